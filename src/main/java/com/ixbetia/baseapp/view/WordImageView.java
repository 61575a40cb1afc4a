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
 * image as the button's word, white on a dark band so it reads on light and dark art alike.
 * A slot with no art (one the code leaves unused) shows no word.
 */
public class WordImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint band = new Paint();
    private int artAlpha = 255;

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        band.setColor(0x99000000);
    }

    /** A word wider than the slot widens the button to hold it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence word = getContentDescription();
        int need = word == null ? 0 : (int) Math.ceil(paint.measureText(word.toString())) + 8;
        if (need > getMeasuredWidth()) {
            setMeasuredDimension(need, getMeasuredHeight());
        }
    }

    /** A dimmed button (a disconnected sensor) dims its art only; its word stays readable. */
    @Override
    protected boolean onSetAlpha(int alpha) {
        artAlpha = alpha;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), artAlpha);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
        CharSequence word = getContentDescription();
        if (word != null && (getDrawable() != null || getBackground() != null)) {
            float half = (paint.descent() - paint.ascent()) / 2f + 2f;
            canvas.drawRect(0, getHeight() / 2f - half, getWidth(), getHeight() / 2f + half, band);
            canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        }
    }
}
