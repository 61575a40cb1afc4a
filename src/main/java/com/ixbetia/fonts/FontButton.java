/*
 * Sets the app typeface from FontManager's default style while the button is built, whether it is
 * made in code or inflated from XML.
 */
package com.ixbetia.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.FontManager;

/**
 * A Button in the app's typeface.
 */
public class FontButton extends Button {
    protected Context context;

    public FontButton(Context context) {
        this(context, null);
    }

    public FontButton(Context context, AttributeSet attrs) {
        // Passing buttonStyle as the default style attribute keeps the platform button look for
        // views that have no style of their own.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setTypeface(FontManager.getInstance().getTypeface(context, FontManager.DEFAULT_STYLE));
    }
}
