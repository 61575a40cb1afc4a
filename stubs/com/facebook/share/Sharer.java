// Stand-in for the Facebook SDK's Sharer: the result a share dialog reports.
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
