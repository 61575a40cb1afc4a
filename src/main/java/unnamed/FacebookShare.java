/*
 * Shares a video, an image or a web page to Facebook through the SDK's ShareDialog, building the
 * share content from a string map. init must run with a non-empty app id before share is used.
 * Each share call makes a new dialog and registers its callback on the one CallbackManager held by
 * the instance. Only errors are reported back through ShareUtils.ShareCallback. A dialog that
 * cannot show the content throws instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.util.Map;

public class FacebookShare {
    private static final String TAG = FacebookShare.class.getSimpleName();

    /**
     * Created once in the constructor and reused by every share call on this instance. Results
     * reach the registered callbacks only when the hosting activity forwards its activity results
     * to this manager.
     */
    private CallbackManager callbackManager;

    /**
     * The holder class is loaded on the first getInstance call, so the shared instance and its
     * CallbackManager are built lazily. The public constructor still allows separate instances,
     * each with its own manager.
     */
    static class Holder {
        public static FacebookShare INSTANCE = new FacebookShare();

        private Holder() {
        }
    }

    public FacebookShare() {
        callbackManager = CallbackManager.Factory.create();
    }

    public static FacebookShare getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Does nothing when fbId is empty or the SDK is already initialized, so later calls never
     * replace the first application id.
     */
    public static void init(final Context context, final String fbId) {
        if (!TextUtils.isEmpty(fbId) && !FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(fbId);
            FacebookSdk.sdkInitialize(context);
            AppEventsLogger.activateApp(context);
        }
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * Reads the keys videourl, imageurl, webpage, title and description from params. Throws
     * RuntimeException when the dialog cannot show the built content.
     */
    public void share(final Activity activity,
                      final Map<String, String> params,
                      final ShareUtils.ShareCallback callback) {
        final ShareDialog shareDialog = new ShareDialog(activity);
        // 点击分享后的回调

        FacebookCallback shareCallback = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                handleResult(result);
            }

            public void handleResult(Sharer.Result result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
                callback.onShareFail(2); // 分享失败 2
            }
        };
        shareDialog.registerCallback(getCallbackManager(), shareCallback);

        String imageUrl = params.get("imageurl");
        String videoUrl = params.get("videourl");
        String webPage = params.get("webpage");
        String description = params.get("description");
        String title = params.get("title");

        boolean isTypeUrl = false;

        ShareContent shareContent = null;

        // video
        if (!TextUtils.isEmpty(videoUrl)) {
            // Branches are tried in the order video, image, web page, and the first non-empty key
            // wins. For example, with both videourl and imageurl set, a video is shared and
            // imageurl is ignored. The video path is always treated as a local file and turned
            // into a uri by ApkUriHelper.
            File file   = new File(videoUrl);
            ShareVideo shareVideo = new ShareVideo.Builder()
                    .setLocalUrl(ApkUriHelper.getApkUri(activity, file))
                    .build();
            ShareVideoContent content = new ShareVideoContent.Builder()
                    .setVideo(shareVideo)
                    .setContentTitle(title)
                    .setContentDescription(description)
                    .build();
            shareContent = content;
        }
        // image
        else if (!TextUtils.isEmpty(imageUrl)) {
            // An image value that ShareUtils.isUrl accepts is parsed as a remote uri. Any other
            // value is wrapped as a local file uri. Title and description are not attached to
            // photo shares.
            isTypeUrl = ShareUtils.isUrl(imageUrl);
            Uri uri = isTypeUrl ? Uri.parse(imageUrl) : Uri.fromFile(new File(imageUrl));
            SharePhoto photo = new SharePhoto.Builder().setImageUrl(uri).build();
            SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();

            shareContent = content;
        }
        // web page
        else if (!TextUtils.isEmpty(webPage)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(webPage))
                    .setContentTitle(title)
                    .setContentDescription(description).build();
            shareContent = linkContent;
        }

        // If none of the three keys is set, shareContent is still null at this point. A false
        // canShow ends in an exception, not a callback call, so callers have to catch it.
        boolean canShow = shareDialog.canShow(shareContent, ShareDialog.Mode.AUTOMATIC);
        Logger.logFormat(TAG, "shareToFacebook, shareDialog canShow=%b", canShow);
        if (!canShow) {
            throw new RuntimeException("shareToFacebook shareDialog can not show");
        }

        shareDialog.show(shareContent, ShareDialog.Mode.AUTOMATIC);
    }
}
