/*
 * A compound input with an optional left icon and an edit text, inflated from a layout and
 * configured from XML attributes. The three-argument constructor, which the others reach, inflates
 * and finds the children before setAttr applies the icon and hint. Callers read trimmed text
 * through getText, or work with the edit text and the two placeholder layouts directly.
 */
package com.ixbetia.loginsystem.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixbetia.fonts.FontEditText;
import com.ixbetia.tennis.R;

public class WhiteLineEditTextView extends RelativeLayout {

    private FontEditText editText;
    ImageView leftIcon;

    RelativeLayout leftPlaceholder;
    RelativeLayout rightPlaceholder;

    public WhiteLineEditTextView(Context context) {
        this(context, null);
    }

    public WhiteLineEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteLineEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        setAttr(attrs);
    }

    private void setAttr(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.WhiteLineEditTextView);

            // A resource id of 0 means no icon attribute was given, so the icon is set to GONE and
            // takes no space. Without any attributes, the icon keeps whatever the layout defines.
            int resId = array.getResourceId(0,0);
            if(resId != 0){
                leftIcon.setImageResource(resId);
            } else {
                leftIcon.setVisibility(View.GONE);
            }
            String hint = array.getString(1);
            editText.setHint(hint);

            array.recycle();
        }

    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_text, this, true);
        leftIcon = (ImageView) findViewById(R.id.iv_left);
        leftPlaceholder = (RelativeLayout) findViewById(R.id.rl_et_left_placeholder);
        rightPlaceholder = (RelativeLayout) findViewById(R.id.rl_et_right_placeholder);
        editText = (FontEditText) findViewById(R.id.et);
    }

    /**
     * Leading and trailing whitespace is trimmed, so input made only of spaces returns an empty
     * string.
     */
    public String getText() {
        return editText.getText().toString().trim();
    }

    public FontEditText getEditText() {
        return editText;
    }

    public RelativeLayout getLeftPlaceholder() {
        return leftPlaceholder;
    }

    public RelativeLayout getRightPlaceholder() {
        return rightPlaceholder;
    }


}
