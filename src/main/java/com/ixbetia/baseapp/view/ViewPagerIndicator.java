/*
 * Lays the given tab layouts out in one horizontal row of equal widths and draws a line one tab
 * wide along its bottom edge. The pager's scroll callbacks set position and offset, which
 * dispatchDraw turns into the line's place, while page selection marks the matching tab selected.
 * Tabs and pager can be set in either order: a tab click checks for a pager, and setTabItemLayouts
 * reapplies the stored position.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Tabs of a ViewPager, one per given layout, with a line under the current tab that follows the
 * swipe. Tapping a tab shows its page; the current tab is selected.
 */
public class ViewPagerIndicator extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    /**
     * Null until setViewPager; tab clicks do nothing before then.
     */
    private ViewPager viewPager;
    private int position;
    private float offset;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // Line thickness of 2dp, kept in pixels.
        lineHeight = 2 * getResources().getDisplayMetrics().density;
    }

    public void setIndicatorColor(int colorRes) {
        paint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    public void setTabItemLayouts(List<Integer> layoutIds) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < layoutIds.size(); i++) {
            // Inflated against this view without attaching, then added with zero width and weight
            // 1 so every tab gets an equal share.
            View tab = inflater.inflate(layoutIds.get(i), this, false);
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(page);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(position);
    }

    public void setViewPager(ViewPager pager, int initialPage) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
                position = pos;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int pos) {
                select(pos);
            }
        });
        // Position and selection are set directly as well as through the listener, so the line and
        // tab are right before any scroll callback arrives.
        pager.setCurrentItem(initialPage);
        position = initialPage;
        select(initialPage);
    }

    private void select(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == page);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        // Drawn after the children so the line lies over the tabs. With 3 tabs on 900px each tab
        // is 300px wide; position 1 at offset 0.5 puts the line from 450 to 750.
        float tabWidth = getWidth() / (float) getChildCount();
        float left = (position + offset) * tabWidth;
        canvas.drawRect(left, getHeight() - lineHeight, left + tabWidth, getHeight(), paint);
    }
}
