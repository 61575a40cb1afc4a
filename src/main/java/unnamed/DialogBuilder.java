/*
 * Builds its whole layout in code: a white vertical column holding the title, message and detail
 * texts, a body frame and a button bar. Every part starts hidden. Setters route text through
 * show(), which shows a part only for non-empty text and hides it again otherwise, and most return
 * the dialog for chaining. The window background is made transparent so that only the white column
 * is drawn.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a title, message, detail text, an optional content view and up to two buttons.
 * Parts left unset stay hidden. Buttons do not close the dialog by themselves: their listener
 * decides.
 */
public class DialogBuilder extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final TextView detailView;
    private final FrameLayout contentView;
    private final LinearLayout buttonBar;
    private final TextView positiveButton;
    private final TextView negativeButton;

    public DialogBuilder(Context context) {
        super(context);
        // This must come before any content is set, because the framework rejects window features
        // requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = DensityUtil.dpToPx(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is halved: at density 2, 20dp gives 40px on three sides and 20px
        // below, while the buttons underneath carry their own 12dp padding.
        root.setPadding(pad, pad, pad, pad / 2);
        root.setBackgroundColor(Color.WHITE);
        titleView = addText(root, 18);
        messageView = addText(root, 15);
        detailView = addText(root, 13);
        contentView = new FrameLayout(context);
        contentView.setVisibility(View.GONE);
        root.addView(contentView);
        buttonBar = new LinearLayout(context);
        buttonBar.setGravity(Gravity.END);
        root.addView(buttonBar);
        // Negative is added first, so in the default horizontal bar it sits to the left of the
        // positive button, and Gravity.END pushes both to the end.
        negativeButton = addButton();
        positiveButton = addButton();
        // super is required here, because this class's own setContentView puts a view into the
        // body frame instead of making it the dialog's root.
        super.setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private TextView addText(LinearLayout root, int sp) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setTextColor(Color.DKGRAY);
        view.setPadding(0, 0, 0, DensityUtil.dpToPx(getContext(), 12));
        view.setVisibility(View.GONE);
        root.addView(view);
        return view;
    }

    private TextView addButton() {
        TextView button = new TextView(getContext());
        int pad = DensityUtil.dpToPx(getContext(), 12);
        button.setPadding(pad, pad, pad, pad);
        button.setTextSize(15);
        button.setTextColor(Color.BLACK);
        button.setGravity(Gravity.CENTER);
        button.setVisibility(View.GONE);
        buttonBar.addView(button);
        return button;
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        // TextUtils.isEmpty treats null and an empty string alike, so passing either one hides the
        // part.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        show(titleView, getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        show(titleView, title);
    }

    public DialogBuilder setMessage(CharSequence message) {
        show(messageView, message);
        return this;
    }

    public DialogBuilder setDetail(CharSequence detail) {
        show(detailView, detail);
        return this;
    }

    /**
     * Puts the view in the body of the dialog, between the texts and the buttons.
     */
    @Override
    public void setContentView(View view) {
        // Any earlier body view is removed first, so the frame holds only one body view at a time.
        contentView.removeAllViews();
        contentView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setVisibility(View.VISIBLE);
    }

    public DialogBuilder setPositiveButton(int textId, View.OnClickListener listener) {
        return setButton(positiveButton, getContext().getString(textId), listener);
    }

    public DialogBuilder setNegativeButton(int textId, View.OnClickListener listener) {
        return setButton(negativeButton, getContext().getString(textId), listener);
    }

    protected DialogBuilder setButton(TextView button, CharSequence text, View.OnClickListener listener) {
        show(button, text);
        button.setOnClickListener(listener);
        return this;
    }

    /**
     * Only the label changes; whatever listener was set before stays on the button.
     */
    public DialogBuilder setPositiveButtonText(int textId) {
        show(positiveButton, getContext().getString(textId));
        return this;
    }

    public DialogBuilder setNegativeButtonText(int textId) {
        show(negativeButton, getContext().getString(textId));
        return this;
    }

    public TextView getPositiveButtonView() {
        return positiveButton;
    }

    public TextView getNegativeButtonView() {
        return negativeButton;
    }

    /**
     * Vertical puts the buttons under each other (positive first), full width.
     */
    protected void setButtonsVertical(boolean vertical) {
        buttonBar.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // The bar is cleared first because a view can have only one parent. Re-adding in the
        // chosen order gives negative then positive when the bar is horizontal.
        buttonBar.removeAllViews();
        buttonBar.addView(vertical ? positiveButton : negativeButton);
        buttonBar.addView(vertical ? negativeButton : positiveButton);
    }
}
