/*
 * Holds one row view for RecyclerAdapter, caches child views by id, and offers chained setters for
 * text, color and images. Every setter goes through getView, so a view that was found is reused
 * and not searched for again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of RecyclerAdapter: finds child views once, binds text and images, and reports row
 * clicks with the row's position.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final int viewType;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView, final RecyclerAdapter.ItemListener listener, int viewType) {
        super(itemView);
        this.viewType = viewType;
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so it follows later moves
                    // of the row; RecyclerView gives NO_POSITION (-1) when the row has no adapter
                    // position.
                    listener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    public int getViewType() {
        return viewType;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // A null here covers both an id never looked up and one whose lookup found nothing, so a
        // missing id is searched for again on each call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: a wrong view type fails with ClassCastException where the caller uses
        // the result.
        return (V) view;
    }

    public View getItemView() {
        return itemView;
    }

    public View getConvertView() {
        return itemView;
    }

    public ViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    /**
     * colorRes is a color resource id, turned into a color through the row's resources.
     */
    public ViewHolder setTextColor(int id, int colorRes) {
        ((TextView) getView(id)).setTextColor(itemView.getResources().getColor(colorRes));
        return this;
    }

    public ViewHolder setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }

    /**
     * Loads a local file or a URL into the image view.
     */
    public ViewHolder setImage(int id, String path) {
        ImageLoader.loadImage(itemView.getContext(), (ImageView) getView(id), path, false);
        return this;
    }
}
