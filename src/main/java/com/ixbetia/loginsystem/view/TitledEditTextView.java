/*
 * A compound input made of a title, an edit text and a clear button, inflated from a layout and
 * configured from XML attributes. The constructors chain to the three-argument one, which inflates
 * the children before applying the title and hint, because setAttr writes into views that
 * initViews has found. A text watcher shows the clear button only while there is text and the
 * field is editable. Clicking the button notifies an optional listener and then empties the field.
 * The placeholder layouts to the left and right of the field are exposed so callers can add views.
 */
package com.ixbetia.loginsystem.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixbetia.fonts.FontEditText;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class TitledEditTextView extends RelativeLayout {

    private FontTextView titleTv;
    private FontEditText editText;

    private View closeView;
    private OnClickListener closeClickListener;
    private boolean editable;

    RelativeLayout leftPlaceholder;
    RelativeLayout rightPlaceholder;

    public TitledEditTextView(Context context) {
        this(context, null);
    }

    public TitledEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitledEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        setAttr(attrs);
    }

    private void setAttr(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TitledLineEditTextView);

            // Index 0 is read as the title and index 1 as the hint. An attribute that is absent
            // gives null, which leaves the text or hint empty.
            String title = array.getString(0);
            String hint = array.getString(1);

            titleTv.setText(title);
            editText.setHint(hint);

            array.recycle();
        }

    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_titled_edit_text, this, true);
        titleTv = (FontTextView) findViewById(com.ixbetia.ble.R.id.tv_title);
        leftPlaceholder = (RelativeLayout) findViewById(R.id.rl_et_left_placeholder);
        rightPlaceholder = (RelativeLayout) findViewById(R.id.rl_et_right_placeholder);
        editText = (FontEditText) findViewById(R.id.et);
        closeView = findViewById(com.ixbetia.ble.R.id.iv_close);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // editable starts false, so the clear button stays hidden until setEditable(true)
                // is called. Its visibility is recomputed only when the text changes.
                boolean showClose = !TextUtils.isEmpty(s) && editable;
                closeView.setVisibility(showClose ? VISIBLE : GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeClickListener != null) {
                    closeClickListener.onClick(v);
                }
                // Setting empty text fires the watcher, which then hides the clear button again.
                editText.setText("");
            }
        });
    }


    public FontTextView getTitleTv() {
        return titleTv;
    }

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

    public void setOnCloseClickListener(OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    /**
     * Turning editing off does not hide a visible clear button; the button changes only on the
     * next text change.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        editText.setFocusable(editable);
    }
}
