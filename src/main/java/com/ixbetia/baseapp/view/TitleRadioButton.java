/*
 * A title-only row with a radio button that acts as a RadioItem in TextRadioGroup. Taps on the
 * container toggle the radio and report the new state to the listener, while the radio itself
 * ignores clicks. The Checkable methods act on the radio and do not notify the listener.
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

public class TitleRadioButton extends RelativeLayout implements Checkable, TextRadioGroup.RadioItem {

    FontTextView titleText;
    RadioButton radioButton;
    RelativeLayout container;

    private TextRadioGroup.OnCheckedChangeListener checkedChangeListener;

    /**
     * Built from code, it keeps the layout's title and radio drawable, since only the other
     * constructors read attributes.
     */
    public TitleRadioButton(Context context) {
        super(context);

        initView();
    }

    public TitleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
        applyAttributes(context, attrs);
    }

    public TitleRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attr) {
        if (attr != null) {
            // Reads the TitleDescRadioButton attribute set, so in XML this view also uses rb_title
            // and rb_btn_icon. An empty title shows "--", and a missing icon falls back to the
            // green circle selector.
            TypedArray array = context.obtainStyledAttributes(attr, R.styleable.TitleDescRadioButton);

            String title = array.getString(R.styleable.TitleDescRadioButton_rb_title);
            if (TextUtils.isEmpty(title)) {
                title = "--";
            }

            if (titleText != null) {
                titleText.setText(title);
            }
            int iconResId = array.getResourceId(R.styleable.TitleDescRadioButton_rb_btn_icon,
                    R.drawable.selector_circle_green_checkbox);

            if (radioButton != null) {
                radioButton.setButtonDrawable(iconResId);
            }
            array.recycle();
        }
    }

    private void initView() {
        // Attached directly to this view, so the lookups below find the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_practice_focus_radio_item, this);
        titleText = (FontTextView) findViewById(R.id.tv_setting_item_title);
        radioButton = (RadioButton) findViewById(R.id.rb_setting_item);
        container = (RelativeLayout) findViewById(R.id.rl_item_container);

        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on a checked radio unchecks it here; TextRadioGroup's sweep then checks it
                // again.
                radioButton.toggle();

                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(TitleRadioButton.this, radioButton.isChecked());
                }
            }
        });

        // Taps on the radio fall through to the container, whose handler is the only one that
        // notifies the listener.
        radioButton.setClickable(false);
    }

    @Override
    public RadioButton getRadioButton() {
        return radioButton;
    }

    public void setTitleStr(String str) {
        titleText.setText(str);
    }

    @Override
    public void setOnCheckedChangeListener(TextRadioGroup.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    /**
     * Changes state without calling the listener.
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
