/*
 * A horizontal list used as a scroll wheel that turns scrolling into discrete forward or backward
 * step events. Each scroll callback compares the first visible item with the last recorded one.
 * Once the gap reaches frameInterval and at least minIntervalMs have passed since the previous
 * event, it reports gap / frameInterval steps. Touches are passed to the same listener without
 * being consumed. The adapter and starting position are set in init before the listeners are
 * installed.
 */
package com.ixbetia.tennis.feature.train.view.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import unnamed.JogWheelAdapter;

public class JogWheel extends HListView implements View.OnTouchListener, AbsHListView.OnScrollListener {
    /**
     * Uptime in ms of the last fired event; it starts at 0, so the first event is not held back.
     */
    private long lastFireTime;
    /**
     * Zero means no position has been recorded yet, and onScroll then only records the current
     * one.
     */
    private int lastPosition = 0;

    public interface OnScrollEventListener {
        void onTouched(JogWheel view);

        void onScrollForward(JogWheel view, int step);

        void onScrollBackward(JogWheel view, int step);
    }

    private int frameInterval = 2;
    private int minIntervalMs = 40;
    private boolean frameSeekingEnabled = true;
    private OnScrollEventListener scrollEventListener;

    public JogWheel(Context context) {
        super(context);
        init(context);
    }

    public JogWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JogWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Friction is 1.5 times the platform default, so flings stop sooner.
        setFriction(ViewConfiguration.getScrollFriction() * 1.5f);
        setAdapter(new JogWheelAdapter(context));
        setSelection(1073741824);
        // Records the starting position so the first scroll callback has something to compare
        // against.
        lastPosition = getFirstVisiblePosition();
        setOnScrollListener(this);
        setOnTouchListener(this);
    }

    public void setMinIntervalToFireScrollEvent(int minInterval) {
        this.minIntervalMs = minInterval;
    }

    public void setFrameInterval(int frameInterval) {
        this.frameInterval = frameInterval;
    }


    public void setEnableFrameSeekingTrigger(boolean enable) {
        frameSeekingEnabled = enable;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (scrollEventListener != null) {
            scrollEventListener.onTouched(this);
        }
        // Returning false leaves the touch to the list, so scrolling still works.
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // While seeking is disabled the position keeps being tracked, so re-enabling seeking does
        // not fire one large jump.
        if (lastPosition == 0 || !frameSeekingEnabled) {
            lastPosition = firstVisibleItem;
            return;
        }

        // 最小触发间隔时间
        if (SystemClock.uptimeMillis() - lastFireTime < minIntervalMs) {
            // The position is not updated on this early return, so the skipped movement counts
            // toward the next event's steps.
            return;
        }

        // ---------- 触发view事件时机，并更新lastPosition位置 ----------
        // 1. 如果假设正向滚动为+，则反向滚动为-
        // 2. seek帧间隔
        int dif = firstVisibleItem - lastPosition;
        int absDif = Math.abs(dif);

        // lastPosition is not updated here, so small moves add up until they reach frameInterval.
        if (absDif < frameInterval) {
            return;
        }

        if (scrollEventListener != null) {
            // Integer division drops the remainder. With frameInterval 2, a jump of 5 items gives
            // 2 steps, and the leftover item is not carried forward because lastPosition moves to
            // the new item below.
            int step = absDif / frameInterval;
            if (dif > 0) {
                // 正向滚动
                scrollEventListener.onScrollForward(this, step);
            } else {
                // 反向滚动
                scrollEventListener.onScrollBackward(this, step);
            }
            // The interval clock restarts only when a listener actually received the event.
            lastFireTime = SystemClock.uptimeMillis();
        }
        // Without a listener the position still advances, so no movement is replayed once a
        // listener is set.
        lastPosition = firstVisibleItem;
    }

    public void setOnScrollEventListener(OnScrollEventListener scrollEventListener) {
        this.scrollEventListener = scrollEventListener;
    }
}
