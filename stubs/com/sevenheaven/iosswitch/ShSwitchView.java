// Stand-in for sevenheaven's ShSwitchView (iOS-style switch, not served by any registry): a rounded
// track with a knob that a tap turns on or off, animating the knob, and that reports the new state
// to its OnSwitchStateChangeListener.
package com.sevenheaven.iosswitch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ShSwitchView extends View {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    private static final int ON_COLOR = 0xFF4CD864;
    private static final int OFF_COLOR = 0xFFE5E5E5;

    private boolean on;
    /** 0 = knob left (off), 1 = knob right (on). */
    private float knobPosition;
    private ValueAnimator animator;
    private OnSwitchStateChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOn(!on, true);
                if (listener != null) {
                    listener.onSwitchStateChange(on);
                }
            }
        });
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        setOn(on, false);
    }

    public void setOn(boolean on, boolean animated) {
        this.on = on;
        if (animator != null) {
            animator.cancel();
        }
        float target = on ? 1f : 0f;
        if (animated) {
            animator = ValueAnimator.ofFloat(knobPosition, target).setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    knobPosition = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            knobPosition = target;
            invalidate();
        }
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(51 * density), widthMeasureSpec),
                resolveSize(Math.round(31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        float radius = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(blend(OFF_COLOR, ON_COLOR, knobPosition));
        canvas.drawRoundRect(rect, radius, radius, paint);
        float inset = h * 0.06f;
        float knobRadius = radius - inset;
        float cx = radius + (w - 2 * radius) * knobPosition;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, knobRadius, paint);
    }

    private static int blend(int from, int to, float f) {
        return Color.argb(255,
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }
}
