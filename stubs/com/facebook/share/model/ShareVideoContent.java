// Stand-in for the Facebook SDK's ShareVideoContent: a video post with title and description.
package com.facebook.share.model;

public final class ShareVideoContent extends ShareContent {
    private final ShareVideo video;
    private final String contentTitle;
    private final String contentDescription;

    private ShareVideoContent(Builder builder) {
        video = builder.video;
        contentTitle = builder.contentTitle;
        contentDescription = builder.contentDescription;
    }

    public ShareVideo getVideo() {
        return video;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    /**
     * Unlike the SDK's builder, this one has no preview-photo setter and lacks the ShareContent
     * base fields such as the content URL.
     */
    public static final class Builder {
        private ShareVideo video;
        private String contentTitle;
        private String contentDescription;

        public Builder setVideo(ShareVideo video) {
            this.video = video;
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        public ShareVideoContent build() {
            return new ShareVideoContent(this);
        }
    }
}
