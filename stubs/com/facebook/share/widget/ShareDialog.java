// Stand-in for the Facebook SDK's ShareDialog (posting to Facebook, not reachable here): it can show
// any content that has something to post, keeps every content it is shown (posts), and reports each
// share as done through the registered callback, as the dialog's result would.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideoContent;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {
    static final int SHARE_REQUEST_CODE = 64207;
    private static final String EXTRA_POST_ID = "post_id";

    public enum Mode {
        AUTOMATIC, NATIVE, WEB, FEED
    }

    /** Every content shown through a share dialog, in order. */
    public static final List<ShareContent> posts = new ArrayList<>();

    private final Activity activity;
    private CallbackManager callbackManager;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        this.callbackManager = callbackManager;
        callbackManager.registerCallback(SHARE_REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    callback.onSuccess(new Sharer.Result(data.getStringExtra(EXTRA_POST_ID)));
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(new FacebookException("share failed"));
                }
                return true;
            }
        });
    }

    /**
     * Ignores mode, unlike the SDK, whose answer also depends on the mode and on what the device
     * can open; here only the content counts.
     */
    public boolean canShow(ShareContent content, Mode mode) {
        if (content instanceof ShareLinkContent) {
            return ((ShareLinkContent) content).getContentUrl() != null;
        }
        if (content instanceof SharePhotoContent) {
            return !((SharePhotoContent) content).getPhotos().isEmpty();
        }
        if (content instanceof ShareVideoContent) {
            return ((ShareVideoContent) content).getVideo() != null;
        }
        return false;
    }

    /**
     * Opens no dialog and always reports success, with the content's 1-based place in posts as the
     * post id.
     */
    public void show(ShareContent content, Mode mode) {
        final int postId;
        synchronized (posts) {
            posts.add(content);
            postId = posts.size();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callbackManager != null) {
                    callbackManager.onActivityResult(SHARE_REQUEST_CODE, Activity.RESULT_OK,
                            new Intent().putExtra(EXTRA_POST_ID, String.valueOf(postId)));
                }
            }
        });
    }
}
