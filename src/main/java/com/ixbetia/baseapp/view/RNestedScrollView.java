/*
 * A NestedScrollView that takes a gesture away from its children once the finger has moved
 * vertically farther than the system touch slop since the press. Shorter moves, and purely
 * horizontal moves, are left to the default interception.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

class RNestedScrollView extends NestedScrollView {


    /**
     * 用于用户手指移动的最小距离,手指在屏幕上滑动的距离小于这个距离的时候,我们就不认为手指运动了
     */
    private int touchSlop;

    //按下的y坐标
    private int downY;

    public RNestedScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int moveY = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //获得按下的坐标
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = (int) ev.getY();
                //判断如果是滚动事件那么我们就拦截

                if (Math.abs(moveY - downY) > touchSlop) {
                    // With a slop of 16 px, a press at y 100 followed by a move to y 120 is
                    // intercepted, while a move to y 110 is not.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
