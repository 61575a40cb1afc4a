/*
 * Copies a Rect's four sides at construction, so later changes to that Rect have no effect.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every list item the same spacing on each side, in pixels.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    protected int left;
    protected int top;
    protected int right;
    protected int bottom;

    public SpacingDecoration(Context context, Rect spacing) {
        left = spacing.left;
        top = spacing.top;
        right = spacing.right;
        bottom = spacing.bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item gets all four sides, so neighbours add up: top 8 and bottom 8 leave 16 pixels
        // between rows.
        outRect.set(left, top, right, bottom);
    }
}
