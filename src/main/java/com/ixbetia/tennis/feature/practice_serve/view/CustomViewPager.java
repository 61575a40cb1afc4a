/*
 * ViewPager whose swiping can be turned off. With paging disabled, touch handling and interception
 * both return false without reaching ViewPager, so drags never change the page. Page changes made
 * in code are not affected.
 */
package com.ixbetia.tennis.feature.practice_serve.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private boolean mPagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mPagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mPagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean b) {
        mPagingEnabled = b;
    }
}
