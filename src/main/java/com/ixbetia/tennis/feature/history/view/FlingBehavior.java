/*
 * AppBarLayout behavior that adjusts nested flings before handing them to the standard behavior.
 * Each nested pre-scroll first lets the base behavior act, then records whether the content moved
 * down. A later fling whose vertical velocity has the opposite sign is flipped to match, and an
 * upward fling in a RecyclerView has its consumed flag recomputed from the first visible item.
 */
package com.ixbetia.tennis.feature.history.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * Written by handleNestedPreScroll and read by handleNestedFling; false until the first
     * pre-scroll.
     */
    private boolean scrollingDown;

    public FlingBehavior() {
    }

    /**
     * This constructor lets the behavior be named from layout XML.
     */
    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        return handleNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        handleNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    public boolean handleNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY, boolean consumed) {
        // Flip the fling velocity when it disagrees with the last pre-scroll direction
        if (  (velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown) ) {
            // Example: after a pre-scroll with dy 10, scrollingDown is true, so a velocityY of
            // -800 becomes 800.
            velocityY = velocityY * -1;
        }
        // On an upward fling in a RecyclerView, treat it as consumed only once the list is past its first items
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // The incoming consumed value is overwritten here: the first visible item at adapter
            // position 5 gives true, at position 2 false. Horizontal velocity is passed through
            // unchanged.
            consumed = childAdapterPosition > 3;
        }
        return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
    }

    public void handleNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed);
        // A dy of 0 counts as not scrolling down.
        scrollingDown = dy > 0;
    }
}
