/*
 * A horizontal scrolling bar chart for one stroke metric, backed by a StrokeBarAdapter whose data
 * type is the metric's focus value. It keeps its own list of the scroll listeners the activity
 * attached to its inner RecyclerView, so the activity can check and remove them. highlightIndex
 * checks the index against the adapter data and posts a full refresh; the highlight itself comes
 * from tags on the models.
 */
package com.ixbetia.tennis.feature.play.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.play.model.StrokeDetailViewModel;
import com.ixbetia.tennis.feature.train.view.widget.ColorfulHorizontalScrollBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.Logger;
import unnamed.StrokeBarAdapter;

public class StrokeDetailBarView extends ColorfulHorizontalScrollBarView<StrokeDetailViewModel> {
    private static final String TAG = StrokeDetailBarView.class.getSimpleName();

    /**
     * Stored here and also passed to the adapter as its data type.
     */
    private int focus;
    private List<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();

    public StrokeDetailBarView(Context context) {
        super(context);
    }

    public StrokeDetailBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeDetailBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initAdapter() {
        // The adapter starts empty. Render type 1 uses the bar item layout and 0 uses the
        // placeholder layout.
        List<StrokeDetailViewModel> adapterData = new ArrayList<>();

        // render type -> item layout
        HashMap<Integer, Integer> renderMap = new HashMap<>();
        renderMap.put(1, R.layout.item_train_bar);
        renderMap.put(0, R.layout.layout_train_review_video_placeholder);

        adapter = new StrokeBarAdapter(getContext(), adapterData, renderMap, null);
    }

    public void setFocus(int focus) {
        this.focus = focus;
        // Does nothing when getAdapter returns null.
        StrokeBarAdapter _adapter = (StrokeBarAdapter) getAdapter();
        if (_adapter != null) {
            _adapter.setDataType(focus);
        }
    }

    /**
     * The height is passed to the adapter as its unit mode.
     */
    public void setMaxHeight(int value) {
        StrokeBarAdapter _adapter = (StrokeBarAdapter) getAdapter();
        if (_adapter != null) {
            _adapter.setUnitMode(value);
        }
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        RecyclerView rv = null;

        int i = getChildCount();
        while (--i >= 0) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                rv = (RecyclerView) child;
                break;
            }
        }
        return rv;
    }

    /**
     * Bookkeeping only: these three methods never touch the RecyclerView, so callers pair them
     * with the RecyclerView's own add and remove calls. The list allows duplicates, and remove
     * drops one occurrence.
     */
    public void addScrollListener(RecyclerView.OnScrollListener xScrollListener) {
        scrollListeners.add(xScrollListener);
    }

    public void removeScrollListener(RecyclerView.OnScrollListener xScrollListener) {
        scrollListeners.remove(xScrollListener);
    }

    public boolean hasScrollListener(RecyclerView.OnScrollListener xScrollListener) {
        return scrollListeners.contains(xScrollListener);
    }

    @Override
    public void highlightIndex(int index) {
        List<StrokeDetailViewModel> adapterData = adapter.getData();
        if (index >= 0 && index < adapterData.size()) {
            post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            Logger.warn(TAG, "request to high light index=%d but adapterData size=%d", index, adapterData.size());
        }
    }
}
