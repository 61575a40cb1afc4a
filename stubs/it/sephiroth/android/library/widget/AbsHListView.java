// Stand-in for it.sephiroth's AbsHListView (horizontal list library, not served by any registry):
// the base of the horizontal list, here a RecyclerView laid out left to right that shows a
// ListAdapter's views and reports scroll state and the visible item range to an OnScrollListener.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

public abstract class AbsHListView extends RecyclerView {

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    private final LinearLayoutManager layoutManager;
    private ListAdapter listAdapter;
    private OnScrollListener scrollListener;
    private float friction = ViewConfiguration.getScrollFriction();

    public AbsHListView(Context context) {
        this(context, null);
    }

    public AbsHListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // RecyclerView's idle, dragging and settling states have the list's values 0, 1, 2.
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(AbsHListView.this, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                reportScroll();
            }
        });
    }

    private void reportScroll() {
        if (scrollListener != null) {
            int first = getFirstVisiblePosition();
            int last = layoutManager.findLastVisibleItemPosition();
            int visible = first < 0 ? 0 : last - first + 1;
            scrollListener.onScroll(this, first, visible, listAdapter == null ? 0 : listAdapter.getCount());
        }
    }

    public void setAdapter(ListAdapter adapter) {
        listAdapter = adapter;
        setAdapter(adapter == null ? null : new ListAdapterWrapper(adapter));
    }

    public void setSelection(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    public int getFirstVisiblePosition() {
        // Before the first layout nothing is shown yet, so the first visible item is 0.
        return Math.max(0, layoutManager.findFirstVisibleItemPosition());
    }

    public void setFriction(float friction) {
        this.friction = friction;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // A fling runs a distance inversely proportional to the friction.
        float scale = ViewConfiguration.getScrollFriction() / friction;
        return super.fling((int) (velocityX * scale), (int) (velocityY * scale));
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    /** Shows the list adapter's view for each position, handing the previous view back for reuse. */
    private static class ListAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ListAdapter adapter;

        ListAdapterWrapper(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            View old = frame.getChildCount() > 0 ? frame.getChildAt(0) : null;
            View view = adapter.getView(position, old, frame);
            if (view != old) {
                frame.removeAllViews();
                frame.addView(view);
            }
        }

        @Override
        public int getItemCount() {
            return adapter.getCount();
        }
    }
}
