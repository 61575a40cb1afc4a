/*
 * Fills a right triangle whose legs run along the top and left edges, rotated about the view's
 * center by an angle from XML. The color and rotation are read once from styled attributes in the
 * constructor. onDraw rebuilds the path from the current width on each pass.
 */
package com.ixbetia.tennis.feature.train.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ixbetia.tennis.R;

/**
 * 左上角直角等腰三角形View
 */
public class RightTriangleView extends View {
    private Path path;
    private Paint paint;
    private int fillColor;
    private int rotation;

    public RightTriangleView(Context context) {
        this(context, null);
    }

    public RightTriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightTriangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        path = new Path();
        paint = new Paint();
        // Attributes are read by index 0 and 1 of R.styleable.RightTriangleView, so the color and
        // rotation entries must keep that order in the styleable.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RightTriangleView);
        // Falls back to head_theme when no color is given.
        fillColor = typedArray.getColor(0, getResources().getColor(R.color.head_theme));
        rotation = typedArray.getInt(1, 0);
        paint.setColor(fillColor);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is used: both legs are as long as the width, and the rotation center is
        // (width/2, width/2), so in a view taller than it is wide the triangle does not reach the
        // bottom.
        int width = getWidth();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(0, width);
        path.lineTo(0, 0);
        path.close();

        // save and restore keep the rotation from affecting anything drawn on this canvas
        // afterward.
        canvas.save();
        if (rotation != 0) {
            // For example, rotation 90 in a 100px view turns about (50, 50) and moves the right
            // angle from the top-left corner to the top-right.
            canvas.rotate(rotation, width / 2f, width / 2f);
        }
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
