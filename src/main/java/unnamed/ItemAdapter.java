/*
 * Binds a list of ListItem subclasses to a RecyclerView, reporting each row's itemType as its view
 * type so row kinds follow the ListItem constants.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter<T extends ListItem> extends RecyclerView.Adapter {
    protected final String tag = getClass().getSimpleName();

    protected List<T> items = new ArrayList<>();

    protected Context context;
    protected ItemClickListener<T> itemClickListener;

    /**
     * Keeps the caller's list itself, so later edits to it show only after a notify call; a null
     * list makes getItemCount throw.
     */
    public ItemAdapter(Context context, List<T> items) {
        super();
        this.items = items;
        this.context = context;
    }

    /**
     * Swaps the whole list and asks for a full rebind rather than per-item change events.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. an item built with ListItem.RACKET_LIST reports view type 5.
        return items.get(position).itemType;
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }
}
