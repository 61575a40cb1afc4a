/*
 * Shows a loading dialog with a tip text and a close icon. It is not cancelable, so back presses
 * and outside touches leave it open, and only the close icon or a dismiss call ends it. Clicking
 * close dismisses first and then calls the optional close listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.baseapp.R;

public class LoadingDialog extends Dialog {

    private TextView tipView;
    private final ImageView closeView;
    private View.OnClickListener closeListener;

    public LoadingDialog(Context context) {
        super(context, R.style.theme_common_progress_dialog);
        // Inflated with a null parent, so the dialog window decides the root view's layout.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_closable_loading_dialog, null);
        this.tipView = ((TextView) contentView.findViewById(R.id.tv_tip));
        this.closeView = ((ImageView) contentView.findViewById(R.id.iv_close));
        this.setContentView(contentView);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.closeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LoadingDialog.this.dismiss();
                if (LoadingDialog.this.closeListener != null) {
                    LoadingDialog.this.closeListener.onClick(view);
                }
            }
        });
    }

    /**
     * stringId is a string resource id, not the text itself.
     */
    public void setTipText(int stringId) {
        this.tipView.setText(stringId);
    }

    /**
     * The tip text under the spinner.
     */
    public TextView getMessageView() {
        return tipView;
    }

    /**
     * Replaces any earlier listener; with null, a close click only dismisses.
     */
    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }


}
