/*
 * Draws a filled slanted shape over the right part of a RelativeLayout, with a title on the left
 * and an icon at the end, and swaps the fill color and icon while a finger is down. The
 * constructors run init to prepare the paint and path, and setContent must then add the title and
 * icon views. onTouchEvent stores the down coordinates that isTouched reads, and onDraw picks the
 * color and icon from that state on every draw. The path is cleared on each size change and
 * rebuilt from the new size at the next draw.
 */
package com.ixbetia.tennis.feature.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import unnamed.DensityUtil;
import unnamed.FontManager;
import unnamed.Logger;

public class HeadStyleHomeItemView extends RelativeLayout {
    // fraction of the width covered by the slanted shape
    private float slantRatio = 0.7f;
    // degree, use radian for real, Math.tan(Math.toRadians(32))
    private int slantAngle = 32;

    private static final String TAG = HeadStyleHomeItemView.class.getSimpleName();

    private Paint paint;
    private Path path;
    private int normalColor = Color.parseColor("#343131");
    /**
     * Field initializers run after the RelativeLayout constructor returns, so getResources is
     * already usable here.
     */
    private int pressedColor = getResources().getColor(R.color.head_theme);
    private View.OnClickListener clickListener;
    /**
     * When both coordinates are zero the view is not pressed; ACTION_DOWN sets them, and ACTION_UP
     * or ACTION_CANCEL clears them.
     */
    private float touchDownX;  // whether is touched
    private float touchDownY;
    private ImageView iconView;
    private FontTextView titleView;
    private int normalIconRes; // normal image res
    private int pressedIconRes; // pressed image res

    public HeadStyleHomeItemView(Context context) {
        this(context, null);
    }

    public HeadStyleHomeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadStyleHomeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * call this right after constructor
     *
     * @param title
     * @param normalResId normal icon
     * @param pressedResId pressed icon
     */
    public void setContent(String title, int normalResId, int pressedResId) {
        // Each helper adds its view only when that view does not exist yet. A later call keeps the
        // first title and normal icon, but it still replaces the two stored icon ids that onDraw
        // reads.
        initTitle(title);
        initIcon(normalResId);

        this.normalIconRes = normalResId;
        this.pressedIconRes = pressedResId;
    }

    private void initTitle(String title) {
        if (this.titleView == null) {
            this.titleView = new FontTextView(getContext());
            // The title is a fixed 160dp wide, sits 29dp from the start edge and is vertically
            // centered.
            LayoutParams params = new LayoutParams(DensityUtil.dpToPx(getContext(), 160), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.setMarginStart(DensityUtil.dpToPx(getContext(), 29));
            this.titleView.setLayoutParams(params);
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            this.titleView.setTextColor(Color.WHITE);
            this.titleView.setTypeface(FontManager.getInstance().getTypeface(getContext(), 23));

            this.titleView.setText(title);

            this.addView(this.titleView);
        }
    }

    private void initIcon(int resId) {
        if (this.iconView == null) {
            this.iconView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_VERTICAL);
            params.setMarginEnd(DensityUtil.dpToPx(getContext(), 10));
            params.addRule(ALIGN_PARENT_END);

            this.iconView.setLayoutParams(params);
            this.iconView.setImageResource(resId);

            this.addView(this.iconView);
        }
    }

    private void init() {
        // ViewGroups skip onDraw by default, so without this line the slanted shape would never be
        // painted.
        setWillNotDraw(false);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(normalColor);

        path = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Emptying the path makes onDraw rebuild it with the new width and height.
        path.reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        Logger.logf(TAG, "onDraw, w=%d, h=%d", w, h);

        double slantWidth = w * slantRatio;
        // Example: w=1000 and h=300 give slantWidth 700 and slantHeight about 437, which is taller
        // than the view, so the top edge cuts off the shape's left edge.
        double slantHeight = slantWidth * Math.tan(Math.toRadians(slantAngle));

        // point relative to width axis, when slantHeight > h
        double bottomLeftPos = w - slantWidth;
        double topLeftPos =  w;

        // Continuing the example, the excess of about 137 times tan(58°) is about 220, so
        // topLeftPos is about 780 and the left edge runs from (300,h) to (780,0) at 32°. When
        // slantHeight fits within h, topLeftPos stays at w and the shape is a triangle with its
        // tip at the top-right corner.
        if (slantHeight > h) {
            topLeftPos = w - (slantHeight - h) * Math.tan(Math.toRadians(90 - slantAngle));
        }
        Logger.logf(TAG, "onDraw, bottomLeftPos=%.2f, topLeftPos=%.2f", bottomLeftPos, topLeftPos);

        // The color is chosen on every draw, so an invalidate after a touch change is enough to
        // repaint.
        if (isTouched()) {
            this.paint.setColor(pressedColor);
        } else {
            paint.setColor(normalColor);
        }

        // The path is built from the size at the first draw after a size change and reused until
        // the next one.
        if (path.isEmpty()) {
            buildPath(w, h, (float)bottomLeftPos, (float)topLeftPos);
        }

        canvas.drawPath(path, paint);

        // This needs setContent to have run before the first draw, because iconView is only
        // created there.
        if (isTouched()) {
            iconView.setImageResource(pressedIconRes);
        } else {
            iconView.setImageResource(normalIconRes);
        }
    }

    private void buildPath(int w, int h, float bottomLeftPos, float topLeftPos) {
        path.setFillType(Path.FillType.EVEN_ODD);

        // The points go bottom left, bottom right, top right, top left, and the path closes back
        // to the start.
        path.moveTo(bottomLeftPos, h);
        path.lineTo(w, h);
        path.lineTo(w, 0);
        path.lineTo(topLeftPos, 0);
        path.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A click fires only on ACTION_UP within 20 pixels of the down point on both axes.
                // A cancel or a longer drag only clears the pressed state.
                if (event.getAction() == MotionEvent.ACTION_UP &&
                        Math.abs(event.getX() - touchDownX) < 20 &&
                        Math.abs(event.getY() - touchDownY) < 20) {
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                }

                touchDownX = touchDownY = 0;
                invalidate();
                break;
        }

        // Returning true for every event, ACTION_DOWN included, keeps the later events of the
        // gesture coming to this view.
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is kept here instead of being handed to View, so only the tap test in
        // onTouchEvent calls it.
        this.clickListener = l;
    }

    /**
     * whether is touched
     */
    private boolean isTouched() {
        return touchDownX != 0 || touchDownY != 0;
    }
}
