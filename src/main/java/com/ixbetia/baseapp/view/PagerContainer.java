/*
 * Wraps a ViewPager that must be its first child and sends every touch on the container to it, so
 * a drag anywhere in the container moves the pager. Children are not clipped, and the container
 * invalidates itself while the pager scrolls, so content drawn beyond the pager's bounds repaints
 * during a swipe. onSizeChanged keeps the centre point that touches are shifted to.
 */
package com.ixbetia.baseapp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    /*是否正在滚动*/
    boolean isScrolling = false;
    private Point center = new Point();
    private Point touchDown = new Point();
    private Point lastPoint = new Point();


    public PagerContainer(Context context) {
        super(context);
        setupView();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }


    private void setupView() {
        // Without clipping, the pager's children can draw outside the pager's own bounds.
        setClipChildren(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onFinishInflate() {
        try {
            // A missing first child, or one that is not a ViewPager, ends in
            // IllegalStateException.
            viewPager = (ViewPager) getChildAt(0);
            viewPager.addOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException(
                    "The root child of PagerContainer must be a ViewPager");
        }
    }


    public ViewPager getViewPager() {
        return viewPager;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.d("@@@", "w:" + w + "\n" + "h: " + h);
        center.x = w / 2;
        center.y = h / 2;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown.x = (int) ev.getX();
                touchDown.y = (int) ev.getY();
                break;
            default:
                break;
        }

        // Each event in a gesture is shifted by the same offset, so the down point lands on the
        // centre and later moves keep their distance from it. In a 400 x 200 container, a down at
        // (50, 80) becomes (200, 100) and a move to (30, 80) becomes (180, 100).
        ev.offsetLocation(center.x - touchDown.x, center.y - touchDown.y);
        /*把事件传递给viewPager*/
        return viewPager.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (isScrolling) invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // True while dragging or settling; onPageScrolled redraws only then.
        isScrolling = state != ViewPager.SCROLL_STATE_IDLE;
    }
}
