package unnamed;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbetia.baseapp.R;

/**
 * Short messages: a Snackbar on the given view, or a Toast when there is none; and the
 * closable loading dialog.
 */
public class ToastUtil {
    public static final int TYPE_DEFAULT = 0;
    /** Alerts stay on screen longer. */
    public static final int TYPE_ALERT = 1;

    public static void show(Context context, String msg) {
        show(context, msg, null);
    }

    public static void show(Context context, String msg, View view) {
        if (view != null) {
            Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(int type, Context context, String msg) {
        Toast.makeText(context, msg, type == TYPE_ALERT ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Shows and returns a loading dialog with msg as its tip. */
    public static LoadingDialog showLoading(Context context, String msg) {
        LoadingDialog dialog = new LoadingDialog(context);
        ((TextView) dialog.findViewById(R.id.tv_tip)).setText(msg);
        dialog.show();
        return dialog;
    }
}
