/*
 * Reply to a video post. It carries the base status and message plus a bean with the stored
 * video's server id, its video link, and two thumbnail links, one of them larger. The video field
 * is null when the reply has no video object.
 */
package com.ixbetia.baseapp.net.response;

import java.io.Serializable;

public class PostVideoResponse extends BaseResponse {

    private VideoBean video;

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    /**
     * Serializable on its own, so it can be kept or passed around without the outer reply. Every
     * field has a getter and a setter.
     */
    public static class VideoBean implements Serializable {
        private long id;
        private String video_url;
        private String thumb_url;
        private String thumb_url_large;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }

        public String getThumb_url_large() {
            return thumb_url_large;
        }

        public void setThumb_url_large(String thumb_url_large) {
            this.thumb_url_large = thumb_url_large;
        }
    }
}
