/*
 * Builds a centred confirmation dialog from the dialog_confirm layout whose title, message and
 * button labels are filled on each showConfirm call. The three showConfirm overloads delegate to
 * the six-argument one: it hides or shows the second button, stores one ConfirmActionListener that
 * all three buttons share, and then hands the buttons to an optional OnButtonsReadyListener. Each
 * button click reports to the listener stored at click time and then dismisses the dialog. The
 * constructor fixes the panel width and the cancel rules once.
 */
package com.ixbetia.tennis.feature.match.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.fonts.FontButton;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import unnamed.DensityUtil;

/**
 * 确认对话框
 */

public class ConfirmDialog extends Dialog {

    /**
     * These views are filled by ButterKnife.bind in the constructor, so they are null before it
     * runs. They are package-visible so ConfirmDialog_ViewBinding can assign them.
     */
    @BindView(R.id.dialog_view)
    RelativeLayout mDialogView;
    @BindView(R.id.tv_title)
    FontTextView mTvTitle;
    @BindView(R.id.tv_content)
    FontTextView mTvContent;
    @BindView(R.id.btn_confirm1)
    FontButton mBtnConfirm1;
    @BindView(R.id.btn_confirm2)
    FontButton mBtnConfirm2;
    @BindView(R.id.btn_cancel)
    FontButton mBtnCancel;

    /**
     * Each showConfirm call sets this: true when secondaryText is null or empty, false otherwise.
     */
    private boolean singleButton = true;
    /**
     * The click listeners read this field when a click happens, not when they are created, so the
     * listener from the most recent showConfirm call is the one notified.
     */
    private ConfirmActionListener callback;
    private Context context;

    public ConfirmDialog(Context context) {
        super(context, R.style.confirm_dialog_style);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        // Binding has to come before the next lines, which use mDialogView.
        ButterKnife.bind(this, view);

        mDialogView.setGravity(Gravity.CENTER);
        // The width is 278 dp converted to pixels by the screen density; for example, a density of
        // 2.0 gives (int) 556.0 = 556 px. The height follows the content.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams((int) (278f * DensityUtil.getDensity(this.context)), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogView.setLayoutParams(layoutParams);

        setContentView(view);

        // The back key cancels the dialog but a touch outside does not. Of the shown code, only
        // the cancel button's listener calls callback.onCancel.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 显示只有一个确定按钮的对话框
     *
     * @param title         标题
     * @param content       内容
     * @param confirmText   确定按钮的文字
     * @param callback      事件回调
     */
    public void showConfirm(String title, String content, String confirmText, ConfirmActionListener callback) {
        // A null secondaryText counts as empty, so this overload always shows a single button.
        showConfirm(title, content, confirmText, null, callback);
    }

    /**
     * 显示可以有一个或两个确定按钮的对话框
     *
     * @param title           标题
     * @param content         内容
     * @param confirmText     确定按钮的文字
     * @param secondaryText   第二个按钮的文字
     * @param callback        事件回调
     */
    public void showConfirm(String title, String content, String confirmText, String secondaryText, ConfirmActionListener callback) {
        showConfirm(title, content, confirmText, secondaryText, callback, null);
    }

    /**
     * 显示可以有一个或两个确定按钮的对话框
     *
     * @param title           标题
     * @param content         内容
     * @param confirmText     确定按钮的文字
     * @param secondaryText   第二个按钮的文字
     * @param callback        事件回调
     * @param readyListener   按钮设置完成后的回调
     */
    public void showConfirm(String title, String content, String confirmText, String secondaryText, ConfirmActionListener callback, OnButtonsReadyListener readyListener) {
        // Only content and listeners are set here; show() is never called, so the caller has to
        // show the dialog itself.
        mTvTitle.setText(title);
        mTvContent.setText(content);
        mBtnConfirm1.setText(confirmText);

        if (TextUtils.isEmpty(secondaryText)) {
            singleButton = true;
            mBtnConfirm2.setVisibility(View.GONE);
        } else {
            singleButton = false;
            mBtnConfirm2.setVisibility(View.VISIBLE);
            mBtnConfirm2.setText(secondaryText);
        }

        this.callback = callback;
        // The listeners are replaced on every call. The callback always runs before dismiss, so it
        // still runs while the dialog is showing.
        mBtnConfirm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConfirmDialog.this.callback != null) {
                    ConfirmDialog.this.callback.onConfirm();
                }
                ConfirmDialog.this.dismiss();
            }
        });

        mBtnConfirm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConfirmDialog.this.callback != null) {
                    ConfirmDialog.this.callback.onSecondary();
                }
                ConfirmDialog.this.dismiss();
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConfirmDialog.this.callback != null) {
                    ConfirmDialog.this.callback.onCancel();
                }
                ConfirmDialog.this.dismiss();
            }
        });

        // This runs last, after texts, visibility and click listeners are set, so the listener
        // sees the buttons in their final state and any changes it makes are kept.
        if (readyListener != null) {
            readyListener.onButtonsReady(mBtnConfirm1, mBtnConfirm2, mBtnCancel);
        }
    }

    public void onConfirm() {

    }

    /**
     * Restyles only the first confirm button, giving it the theme-edged background selector and
     * white text. It can be called before or after showConfirm, because showConfirm does not reset
     * styles.
     */
    public void applyConfirmStyle(){
        mBtnConfirm1.setBackground(getContext().getDrawable(R.drawable.button_edge_theme_color_bg_selector));
        mBtnConfirm1.setTextColor(getContext().getResources().getColor(R.color.white));

    }

    /**
     * The buttons are passed in the order first confirm, second confirm, cancel, even when the
     * second one is hidden.
     */
    public interface OnButtonsReadyListener {
        void onButtonsReady(FontButton btn1, FontButton btn2, FontButton btn3);
    }

    /**
     * Each method matches one button: onConfirm for the first, onSecondary for the second and
     * onCancel for the cancel button.
     */
    public interface ConfirmActionListener {
        void onConfirm();

        void onSecondary();

        void onCancel();
    }
}
