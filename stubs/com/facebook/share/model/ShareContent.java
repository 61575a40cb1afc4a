// Stand-in for the Facebook SDK's ShareContent: what a share dialog is given to post.
package com.facebook.share.model;

public abstract class ShareContent {
}
