/*
 * Sets the app typeface from FontManager's default style while the field is built, whether it is
 * made in code or inflated from XML.
 */
package com.ixbetia.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.FontManager;

/**
 * An EditText in the app's typeface.
 */
public class FontEditText extends EditText {
    protected Context context;

    public FontEditText(Context context) {
        this(context, null);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style attribute keeps the platform edit-field look
        // for views that have no style of their own.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setTypeface(FontManager.getInstance().getTypeface(context, FontManager.DEFAULT_STYLE));
    }
}
