/*
 * Static helpers only; the private constructor stops instances. showDialog builds a standard
 * AlertDialog, adds a negative button only for non-empty text, and shows it. showLoadingDialog
 * creates and shows a LoadingDialog. Both return the dialog already on screen, so the caller can
 * dismiss it later.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Ready-made dialogs.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Message dialog with a positive and, when negativeText is not empty, a negative button.
     * Either button closes it and then tells the callback (which may be null).
     */
    public static AlertDialog showDialog(Context context, String title, String message, String negativeText,
                                         String positiveText, final DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onPositiveClick();
                        }
                    }
                });
        // Without negative text there is no negative button, so onNegativeClick can never be
        // called. Closing the dialog with back calls neither callback method.
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onNegativeClick();
                    }
                }
            });
        }
        // show() both creates and displays the dialog, and like all view work it must run on the
        // UI thread.
        return builder.show();
    }

    /**
     * Shows and returns a loading dialog.
     */
    public static LoadingDialog showLoadingDialog(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        return dialog;
    }

    public interface DialogCallback {
        void onPositiveClick();

        void onNegativeClick();
    }
}
