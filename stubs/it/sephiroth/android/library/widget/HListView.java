// Stand-in for it.sephiroth's HListView (horizontal ListView library, not served by any registry):
// the concrete horizontal list; all of its work is in the AbsHListView stand-in.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HListView extends AbsHListView {

    public HListView(Context context) {
        super(context);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
