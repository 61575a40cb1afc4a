/*
 * Bottom-anchored, full-width dialog that lets the user pick which metric leads an arrangement.
 * populate must run before the done button is clicked: it loads the order stored for a key, adds
 * one radio button per metric id in that order and sets the checked position to 0, the current
 * focus. On done, the checked position is mapped back to a metric id, stored as the view's tag and
 * saved as the new focus. The dialog is then dismissed before the done listener receives the same
 * view, so the listener can read the tag.
 */
package com.ixbetia.tennis.feature.play.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.view.TextRadioGroup;
import com.ixbetia.baseapp.view.TitleRadioButton;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.play.util.ArrangeHelper;

import unnamed.FontManager;
import unnamed.PathUtils;

public class CustomFocusesDialog extends Dialog {

    private static final String TAG = CustomFocusesDialog.class.getSimpleName();

    @BindView(R.id.tv_setting_title)
    FontTextView mTvSettingTitle;

    @BindView(R.id.tv_setting_done)
    FontTextView mTvSettingDone;

    @BindView(R.id.rg_custom_focus)
    TextRadioGroup mRgCustomFocus;

    private int arrangeKey;
    private ArrangeHelper.ArrangeWrapper arrangeWrapper;

    private View.OnClickListener clickListener;

    public CustomFocusesDialog(@NonNull Context context) {
        super(context, R.style.match_setup_setting_dialog_style);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }

        initViews();
    }

    private void initViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom_focus, null);
        setContentView(v);
        ButterKnife.bind(this, v);
        mTvSettingTitle.setText(getContext().getResources().getString(R.string.ht_customize_focus_parameter));
        mTvSettingDone.setText(PathUtils.normalize(getContext().getResources().getString(R.string.s_done)));
    }

    public void populate(int key) {
        this.arrangeKey = key;
        arrangeWrapper = ArrangeHelper.loadArrange(arrangeKey);

        // Each call appends buttons and removes none, so calling populate again adds a second set.
        for (Integer item : (arrangeWrapper.getCurrArrange())) {
            int currItem = item;
            TitleRadioButton titleRadioButton = new TitleRadioButton(getContext());
            titleRadioButton.setTitleStr(ArrangeHelper.getArrangeLabel(currItem));
            titleRadioButton.getRadioButton().setTypeface(FontManager.getInstance().getTypeface(getContext(), 27));
            mRgCustomFocus.addView(titleRadioButton);
        }

        // Position 0 holds the stored focus, so the dialog opens with the current choice checked.
        mRgCustomFocus.setCheckedPosition(0);
    }

    @OnClick(R.id.tv_setting_done)
    public void onDoneClick(View v) {
        int position = mRgCustomFocus.getCheckedPosition();
        // arrangeWrapper stays null until populate runs, and the position indexes the order loaded
        // at that time.
        Integer integer = arrangeWrapper.getCurrArrange().get(position);
        v.setTag(integer);
        saveFocus();
        dismiss();

        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    private void saveFocus() {
        int position = mRgCustomFocus.getCheckedPosition();
        // Saves by id, not by position, because ArrangeHelper.saveFocus reloads the stored order
        // and swaps that id to the front.
        Integer integer = arrangeWrapper.getCurrArrange().get(position);
        ArrangeHelper.saveFocus(arrangeKey, integer);
    }

    public void setOnDoneListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
