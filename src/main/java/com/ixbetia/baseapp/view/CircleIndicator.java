/*
 * Draws a row of round white dots, one per page of the attached pager's adapter, and fades all but
 * the current one. setViewPager must be called first: it stores the pager that createDots and
 * select read, hooks page selection to select, and hooks adapter changes to a full rebuild of the
 * dots.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One dot per page of a ViewPager; the current page's dot is solid, the others faded.
 */
public class CircleIndicator extends LinearLayout {

    private ViewPager viewPager;
    /**
     * Rebuilds every dot when the adapter reports a data change, so the dot count follows the page
     * count; it is registered only if the pager already had an adapter when setViewPager ran.
     */
    private final DataSetObserver pagesObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            createDots();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(pagesObserver);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        createDots();
    }

    private void createDots() {
        removeAllViews();
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Dot diameter of 6dp; at density 3 that is 18px, and the 9px margin on each side leaves
        // an 18px gap between neighbours.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.WHITE);
            dot.setBackground(circle);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // New dots start fully opaque, so the current page is applied again after each rebuild.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position outside the dots leaves every dot faded.
            getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
