/*
 * Shows a full-width dialog pinned to the bottom of the screen, holding a stack of generated
 * buttons and a cancel button that closes it. The count constructors first run the base
 * constructor, which inflates the layout and wires cancel, then resolve the two text colors and
 * build the buttons. Callers then set up each button by index through the three setters. Buttons
 * are inserted at the front of both the list and the container, so list index 0 is the top button,
 * and the first button created ends up at the bottom.
 */
package com.ixbetia.baseapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixbetia.baseapp.R;
import com.ixbetia.fonts.FontButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;

public class CommonMoreDialog extends Dialog {

    /**
     * Chooses whether the first-created (bottom) button gets the highlight color, or all buttons
     * share the default color.
     */
    public enum ButtonTextColorMode {
        LAST_TEXT_COLOR_DIFFER_WITH_OTHERS,
        SAME_TEXT_COLOR
    }
    /**
     * Kept when the three-argument constructor receives null, so the highlight mode is the
     * default.
     */
    private ButtonTextColorMode textColorMode = ButtonTextColorMode.LAST_TEXT_COLOR_DIFFER_WITH_OTHERS;
    private int defaultTextColor;
    private int highlightTextColor;
    /**
     * Read only by createButtons during construction, so changing it later adds no buttons.
     */
    private int buttonCount;

    private final Button cancelButton;
    /**
     * Stays null when only the single-argument constructor runs; the count constructors replace it
     * with a list ordered top to bottom.
     */
    private List<FontButton> buttons;

    private LinearLayout container;

    public static final int blueColor = R.color.common_blue;
    public static final int redColor = R.color.common_red;

    public CommonMoreDialog(Context context) {
        super(context, R.style.common_more_dialog);
        // Inflated without a parent; the window sizing below controls the dialog's width and
        // placement.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_more_dialog, null);
        container = (LinearLayout)contentView.findViewById(R.id.ll_more_dialog_container);
        cancelButton = (Button)contentView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        // Back press and taps outside the dialog close it as well as the cancel button.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // getWindow can return null, in which case sizing and gravity are skipped.
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public CommonMoreDialog(Context context, int count) {
        this(context, count, null);
    }

    public CommonMoreDialog(Context context, int count, ButtonTextColorMode textColorMode) {
        // The base constructor must run first so that container exists before createButtons adds
        // views to it.
        this(context);
        buttonCount = count;
        buttons = new ArrayList<>();
        if (textColorMode != null) {
            this.textColorMode = textColorMode;
        }
        // Colors are resolved before createButtons because addButton reads them; if they stayed at
        // 0, the text would be transparent.
        Resources resources = context.getResources();
        highlightTextColor = resources.getColor(redColor);
        defaultTextColor = resources.getColor(blueColor);
        createButtons();
    }

    /**
     * Create buttons
     *
     * Each new button is inserted at the top of the container, so the first one created ends up last.
     */
    private void createButtons() {
        // With zero or a negative count the list stays empty, and every index-based setter then
        // throws.
        if (buttonCount <= 0) {
            // do nothing if no additional button required.
            return;
        }
        for (int index = 0; index < buttonCount; index++) {
            // Only the first button created is flagged. Example with count 3: A (flagged), B and C
            // are created in turn, the list becomes [C, B, A], and setButtonText(2, ...) reaches A
            // at the bottom.
            addButton(index == 0);
        }
    }

    /**
     * Add a button in the container
     */
    private void addButton(boolean first) {
        FontButton fontButton = new FontButton(getContext());
        fontButton.setBackground(getContext().getDrawable(R.drawable.button_round_corner_blur_bg_selector));
        // Each button is 50dp tall and full width, with 10dp side margins and a 5dp gap above it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(getContext(), 50.0F));
        params.leftMargin = DensityUtil.dpToPx(getContext(), 10.0F);
        params.rightMargin = DensityUtil.dpToPx(getContext(), 10.0F);
        params.topMargin = DensityUtil.dpToPx(getContext(), 5.0F);
        fontButton.setLayoutParams(params);
        // In SAME_TEXT_COLOR mode every button gets the default color.
        if (first && textColorMode == ButtonTextColorMode.LAST_TEXT_COLOR_DIFFER_WITH_OTHERS) {
            fontButton.setTextColor(highlightTextColor);
        } else {
            fontButton.setTextColor(defaultTextColor);
        }
        // Both inserts use position 0, so list index i is always the i-th button from the top of
        // the container.
        buttons.add(0, fontButton);
        container.addView(fontButton, 0);
    }

    /**
     * Set button's content.
     * @param index Index of additional button.
     */
    public void setButtonText(int index, String text) {
        // Index 0 is the top button, and valid indexes run from 0 to count-1; anything else makes
        // ArrayList throw IndexOutOfBoundsException.
        buttons.get(index).setText(text);
    }

    /**
     * textColorRes is a color resource id that is resolved here, and the result overrides the
     * mode-based color.
     */
    public void setButtonTextColor(int index, int textColorRes) {
        buttons.get(index).setTextColor(getContext().getResources().getColor(textColorRes));
    }

    /**
     * Set button's onClickListener
     */
    public void setButtonOnClickListener(int index, View.OnClickListener listener) {
        // Replaces any earlier listener and does not dismiss the dialog, so callers must dismiss
        // it themselves if needed.
        buttons.get(index).setOnClickListener(listener);
    }
}
