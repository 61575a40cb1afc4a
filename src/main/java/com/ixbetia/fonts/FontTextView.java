/*
 * Sets the app typeface at construction, and setVertical can turn the text sideways. When
 * vertical, onMeasure lays the text out against swapped width and height limits and swaps the
 * result. onDraw then rotates the canvas so the text runs up the view.
 */
package com.ixbetia.fonts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.FontManager;

/**
 * A TextView in the app's typeface. Set vertical, its text is turned a quarter turn to read
 * bottom to top.
 */
public class FontTextView extends TextView {
    protected Context context;
    private boolean vertical;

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

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
        // requestLayout is needed because the measured size swaps axes; invalidate redraws in the
        // new direction.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (vertical) {
            // Measures the text as if horizontal within the height limit, then swaps the result so
            // the text's length becomes the view's height.
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!vertical) {
            super.onDraw(canvas);
            return;
        }
        // The layout is drawn directly instead of through TextView's own drawing, so the current
        // text color and drawable state are set on the paint here.
        getPaint().setColor(getCurrentTextColor());
        getPaint().drawableState = getDrawableState();
        canvas.save();
        // Moving the origin to the bottom edge and rotating by -90 degrees makes the text run from
        // bottom to top; the next translate applies the padding in the rotated frame.
        canvas.translate(0, getHeight());
        canvas.rotate(-90);
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }
}
