package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Confirm/cancel dialog whose buttons are stacked full width; useTwoButtons() sets them side by
 * side. Each button only runs its listener.
 */
public class ThreeButtonDialog extends DialogBuilder {

    public ThreeButtonDialog(Context context) {
        super(context);
        setButtonsVertical(true);
    }

    public void setContentText(int textId) {
        setMessage(getContext().getString(textId));
    }

    public void setConfirmText(int textId) {
        setPositiveButtonText(textId);
    }

    public void setCancelText(int textId) {
        setNegativeButtonText(textId);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        getPositiveButtonView().setOnClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        getNegativeButtonView().setOnClickListener(listener);
    }

    public void useTwoButtons() {
        setButtonsVertical(false);
    }
}
