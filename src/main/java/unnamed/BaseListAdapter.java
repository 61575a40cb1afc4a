/*
 * Fills RecyclerAdapter's hooks for several row types. Each position's type comes from its item,
 * the holder is built with that type, and binding dispatches on the type the holder keeps.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * Adapter with several row types: the subclass names the type of each item and binds the row.
 */
public abstract class BaseListAdapter<T> extends RecyclerAdapter<T, ViewHolder> {

    public BaseListAdapter(Context context, List<T> data, Map<Integer, Integer> layouts, Map<Integer, View> views) {
        super(context, data, layouts, views);
    }

    protected abstract int getItemViewType(T item, int position);

    protected abstract void bindViewHolder(int viewType, ViewHolder holder, T item);

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(getItem(position), position);
    }

    @Override
    protected ViewHolder createViewHolder(View itemView, ItemListener listener, int viewType) {
        // The type is stored in the holder, so bindData reads it from there instead of computing
        // it again.
        return new ViewHolder(itemView, listener, viewType);
    }

    @Override
    public void bindData(ViewHolder holder, T item) {
        bindViewHolder(holder.getViewType(), holder, item);
    }
}
