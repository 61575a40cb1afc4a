/*
 * A row with a title, a description and a radio button, usable as a RadioItem in TextRadioGroup.
 * The layout is inflated straight into this view. A tap anywhere on the container toggles the
 * radio and reports the new state to the listener. The radio itself takes no clicks, so the
 * container is the only tap path. The Checkable methods act on the radio button and do not notify
 * the listener.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.ixbetia.baseapp.R;
import com.ixbetia.fonts.FontTextView;

public class TitleDescRadioButton extends RelativeLayout implements Checkable, TextRadioGroup.RadioItem {

    FontTextView titleText;
    FontTextView descText;
    RadioButton radioButton;
    RelativeLayout container;

    private TextRadioGroup.OnCheckedChangeListener checkedChangeListener;

    /**
     * Built from code, it skips attributes, so the title and description keep the layout's texts
     * and the radio keeps its layout drawable.
     */
    public TitleDescRadioButton(Context context) {
        super(context);

        initView();
    }

    public TitleDescRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
        applyAttributes(context, attrs);
    }

    public TitleDescRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
        applyAttributes(context, attrs);
    }

    public TitleDescRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView();
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attr) {
        if (attr != null) {
            TypedArray array = context.obtainStyledAttributes(attr, R.styleable.TitleDescRadioButton);

            String title = array.getString(R.styleable.TitleDescRadioButton_rb_title);
            // A missing or empty title or description shows as "--".
            if (TextUtils.isEmpty(title)) {
                title = "--";
            }

            if (titleText != null) {
                titleText.setText(title);
            }

            String desc = array.getString(R.styleable.TitleDescRadioButton_rb_desc);
            if (TextUtils.isEmpty(desc)) {
                desc = "--";
            }

            if (descText != null) {
                descText.setText(desc);
            }

            // Without rb_btn_icon, the green circle selector is used.
            int iconResId = array.getResourceId(R.styleable.TitleDescRadioButton_rb_btn_icon,
                    R.drawable.selector_circle_green_checkbox);

            if (radioButton != null) {
                radioButton.setButtonDrawable(iconResId);
            }
            array.recycle();
        }
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout directly, so the findViewById
        // calls below search the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_match_setup_radio_item, this);
        titleText = (FontTextView) findViewById(R.id.tv_setting_item_title);
        descText = (FontTextView) findViewById(R.id.tv_setting_item_desc);
        radioButton = (RadioButton) findViewById(R.id.rb_setting_item);
        container = (RelativeLayout) findViewById(R.id.rl_item_container);

        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggle flips the state, so tapping a checked radio unchecks it here; inside
                // TextRadioGroup, the group's sweep checks it again.
                radioButton.toggle();

                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(TitleDescRadioButton.this, radioButton.isChecked());
                }
            }
        });

        // A radio that is not clickable lets taps fall through to the container, whose handler is
        // the only one that changes state and notifies.
        radioButton.setClickable(false);
    }

    @Override
    public RadioButton getRadioButton() {
        return radioButton;
    }

    public void setTitleStr(String str) {
        titleText.setText(str);
    }

    public void setDescriptionStr(String str) {
        descText.setText(str);
    }

    @Override
    public void setOnCheckedChangeListener(TextRadioGroup.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    /**
     * Hides the description with INVISIBLE, so it still takes its space, and centres the title
     * vertically. The title's layout params must be RelativeLayout ones or the cast throws.
     */
    public void centerTitle() {
        descText.setVisibility(View.INVISIBLE);
        LayoutParams titleLP = (LayoutParams) titleText.getLayoutParams();
        titleLP.addRule(CENTER_VERTICAL);
        titleText.setLayoutParams(titleLP);
    }

    /**
     * Changes the radio silently; the checked-change listener only hears about container taps.
     */
    @Override
    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return radioButton.isChecked();
    }

    @Override
    public void toggle() {
        radioButton.toggle();
    }
}
