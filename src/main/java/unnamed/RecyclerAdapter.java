package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Recycler adapter over a list of items. Each view type gets its row from a layout (one for all,
 * or one per type) or from a ready view given per type; subclasses make the holder and bind it.
 */
public abstract class RecyclerAdapter<T, VH extends ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> data;
    private Map<Integer, Integer> layouts;
    private Map<Integer, View> views;
    private int itemLayout;
    private ItemListener itemListener;
    /** Handed to every holder, so a listener set later still gets the clicks. */
    private final ItemListener clickForwarder = new ItemListener() {
        @Override
        public void onItemClick(View v, int position) {
            if (itemListener != null) {
                itemListener.onItemClick(v, position);
            }
        }
    };

    public RecyclerAdapter(Context context, List<T> data, Map<Integer, Integer> layouts, Map<Integer, View> views) {
        this.context = context;
        this.data = data != null ? data : new ArrayList<T>();
        this.layouts = layouts;
        this.views = views;
    }

    public RecyclerAdapter(Context context, List<T> data, int itemLayout) {
        this(context, data, null, null);
        this.itemLayout = itemLayout;
    }

    protected abstract VH createViewHolder(View itemView, ItemListener listener, int viewType);

    public abstract void bindData(VH holder, T item);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = views != null ? views.get(viewType) : null;
        if (view == null) {
            int layout = layouts != null ? layouts.get(viewType) : itemLayout;
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        return createViewHolder(view, clickForwarder, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindData(holder, getItem(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Null for a position outside the list.
     */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getItems() {
        return data;
    }

    /**
     * Null is the empty state: one null item, which the adapters give the type of their empty view
     * (BaseHistoryRecyclerFragment.clearData).
     */
    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>(Collections.<T>singletonList(null));
        notifyDataSetChanged();
    }

    public void addData(List<T> more) {
        if (more != null) {
            data.addAll(more);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setOnItemClickListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        void onItemClick(View v, int position);
    }
}
