/*
 * Each public share method builds one send intent with buildIntent and passes it to start, which
 * checks that an installed app accepts it before launching a chooser or the intent itself. The
 * instance holds no state; shareToOthers passes no callback, so its failures go unreported.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Shares the app's data (the map of SnsEntity.getShareData: "imageurl", "videourl", "webpage",
 * "title", "description") through the apps on the phone with a send intent. A picture or video is
 * attached as a stream, a URL as text. Failures go to the ShareCallback: 1 = no app to share with,
 * 2 = the share could not start.
 */
public class ShareUtils {
    /**
     * Tells remote media from a local path: after trimming, an http, https or ftp scheme in any
     * case with no whitespace following it, so "/sdcard/a.mp4" is not a URL.
     */
    private static final Pattern URL = Pattern.compile("^(https?|ftp)://\\S+$", Pattern.CASE_INSENSITIVE);
    private static final String WHATSAPP = "com.whatsapp";

    public interface ShareCallback {
        int getRequestCode();

        void onShareFail(int errorCode);
    }

    private static class Holder {
        static final ShareUtils INSTANCE = new ShareUtils();
    }

    public static ShareUtils getInstance() {
        return Holder.INSTANCE;
    }

    public static boolean isUrl(String text) {
        return text != null && URL.matcher(text.trim()).matches();
    }

    public void shareImage(Context context, Map<String, String> shareData, ShareCallback callback) {
        Intent intent = buildIntent(context, shareData);
        // start checks the bare intent, not the chooser, since the chooser itself resolves even
        // when no app accepts the send.
        start(context, Intent.createChooser(intent, null), intent, callback);
    }

    public void shareToWhatsapp(Activity activity, Map<String, String> shareData, ShareCallback callback) {
        // Pinned to one package with no chooser, so start reports code 1 when that app is not
        // installed.
        Intent intent = buildIntent(activity, shareData).setPackage(WHATSAPP);
        start(activity, intent, intent, callback);
    }

    public void shareToOthers(Activity activity, Map<String, String> shareData) {
        Intent intent = buildIntent(activity, shareData);
        start(activity, Intent.createChooser(intent, null), intent, null);
    }

    /**
     * The send intent for the data: a video is preferred over a picture; text carries the title,
     * the description and any web page or remote media URL.
     */
    Intent buildIntent(Context context, Map<String, String> data) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        StringBuilder text = new StringBuilder();
        append(text, data.get("title"));
        append(text, data.get("description"));
        String video = data.get("videourl");
        String image = data.get("imageurl");
        boolean isVideo = !TextUtils.isEmpty(video);
        String media = isVideo ? video : image;
        if (!TextUtils.isEmpty(media) && !isUrl(media)) {
            Uri uri = ApkUriHelper.getApkUri(context, new File(media));
            intent.setType(isVideo ? "video/*" : "image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            append(text, media);
        }
        append(text, data.get("webpage"));
        if (text.length() > 0) {
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        if (!TextUtils.isEmpty(data.get("title"))) {
            intent.putExtra(Intent.EXTRA_SUBJECT, data.get("title"));
        }
        return intent;
    }

    /**
     * Skips null or empty parts; a newline goes only between parts.
     */
    private static void append(StringBuilder text, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(part);
        }
    }

    private void start(Context context, Intent launch, Intent target, ShareCallback callback) {
        // No app accepts the intent: code 1, and nothing is launched.
        if (target.resolveActivity(context.getPackageManager()) == null) {
            if (callback != null) {
                callback.onShareFail(1);
            }
            return;
        }
        try {
            // Only an Activity with a callback gets a result, under the callback's request code.
            if (context instanceof Activity && callback != null) {
                ((Activity) context).startActivityForResult(launch, callback.getRequestCode());
            } else {
                if (!(context instanceof Activity)) {
                    // Android requires a new task when a non-Activity context starts an activity.
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(launch);
            }
        } catch (RuntimeException e) {
            // Any runtime failure while launching maps to code 2.
            if (callback != null) {
                callback.onShareFail(2);
            }
        }
    }
}
