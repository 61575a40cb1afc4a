package com.ixbetia.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.FontManager;

/**
 * A TextView in the app's typeface.
 */
public class FontTextView extends TextView {
    protected Context context;

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setTypeface(FontManager.getInstance().getTypeface(context, FontManager.DEFAULT_STYLE));
    }
}
