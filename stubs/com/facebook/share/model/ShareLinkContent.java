// Stand-in for the Facebook SDK's ShareLinkContent: a web page to post, with title and description.
package com.facebook.share.model;

import android.net.Uri;

/**
 * The SDK puts the content URL and its setter on the generic ShareContent base and builder; this
 * stub keeps them here instead.
 */
public final class ShareLinkContent extends ShareContent {
    private final Uri contentUrl;
    private final String contentTitle;
    private final String contentDescription;

    private ShareLinkContent(Builder builder) {
        contentUrl = builder.contentUrl;
        contentTitle = builder.contentTitle;
        contentDescription = builder.contentDescription;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public static final class Builder {
        private Uri contentUrl;
        private String contentTitle;
        private String contentDescription;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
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

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
