package com.ixbetia.baseapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * Image button whose art is a plain placeholder: it writes its content description over the
 * image as the button's word, white with a dark edge so it reads on light and dark backgrounds.
 */
public class WordImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setShadowLayer(2f, 0f, 0f, Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word != null) {
            canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        }
    }
}
