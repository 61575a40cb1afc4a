package com.ixbetia.snslib;

import java.util.HashMap;
import java.util.Map;

/**
 * One thing to share. getShareData gives it as the key/value map the share code reads: "imageurl"
 * (a file path or URL), "videourl", "webpage", "title" and "description"; unset values are left out.
 */
public class SnsEntity {
    private final Map<String, String> shareData;

    private SnsEntity(Map<String, String> shareData) {
        this.shareData = shareData;
    }

    public Map<String, String> getShareData() {
        return new HashMap<>(shareData);
    }

    public static class Builder {
        private final Map<String, String> data = new HashMap<>();

        public Builder setImageUrl(String imageUrl) {
            return put("imageurl", imageUrl);
        }

        public Builder setDescription(String description) {
            return put("description", description);
        }

        private Builder put(String key, String value) {
            if (value != null) {
                data.put(key, value);
            }
            return this;
        }

        public SnsEntity build() {
            return new SnsEntity(new HashMap<>(data));
        }
    }
}
