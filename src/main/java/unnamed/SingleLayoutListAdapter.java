/*
 * Subclasses supply only convert; binding each row goes straight to it, with a plain ViewHolder
 * built for every row.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Adapter whose rows all use one layout.
 */
public abstract class SingleLayoutListAdapter<T> extends RecyclerAdapter<T, ViewHolder> {

    public SingleLayoutListAdapter(Context context, List<T> data, int itemLayout) {
        super(context, data, itemLayout);
    }

    public abstract void convert(ViewHolder holder, T item);

    @Override
    protected ViewHolder createViewHolder(View itemView, ItemListener listener, int viewType) {
        // The view type is passed through unchanged, though all rows share the one layout given to
        // the constructor.
        return new ViewHolder(itemView, listener, viewType);
    }

    @Override
    public void bindData(ViewHolder holder, T item) {
        convert(holder, item);
    }
}
