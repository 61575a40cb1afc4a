/*
 * Applies the inherited left, top, right and bottom spacing to each RecyclerView item but drops
 * horizontal spacing at the list ends. The first and last items lose both sides, the second item
 * loses its left side and the second-to-last loses its right side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import java.util.Locale;

/**
 * 用于 Card列表项的分割空隙
 */
public class EdgeSpacingDecoration extends SpacingDecoration {

    private static final String TAG = EdgeSpacingDecoration.class.getSimpleName();

    public EdgeSpacingDecoration(Context context, Rect defRect) {
        super(context, defRect);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        int l = left, t = top, r = right, b = bottom;
        // Needs an attached adapter. With a single item, position 0 is both first and last; with
        // two items, position 0 is also the second-to-last.
        if (parent.getChildAdapterPosition(view)
                == parent.getAdapter().getItemCount() - 1
                || parent.getChildAdapterPosition(view) == 0) {
            r = 0;
            l = 0;
        }

        if (parent.getChildAdapterPosition(view)
                == parent.getAdapter().getItemCount() - 2) {
            r = 0;
        }

        if (parent.getChildAdapterPosition(view) == 1) {
            l = 0;
        }

        Log.d(TAG, String.format(Locale.getDefault(),
                "l t r b =%d,%d,%d,%d", l, t, r, b));

        outRect.set(l, t, r, b);

    }
}
