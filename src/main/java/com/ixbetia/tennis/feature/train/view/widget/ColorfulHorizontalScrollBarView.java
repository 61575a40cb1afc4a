/*
 * Shows a horizontal strip of bars in a RecyclerView and turns the scroll position into an item
 * index. It adds up the scroll deltas into overallXScroll and divides that total by a fixed span,
 * which is one swing's bar width plus 5dp. When touch scrolling changes the index, the new index
 * is reported to the listener. scrollToIndex moves the strip in code and mutes the listener until
 * the next touch. highlightIndex re-tags the adapter data so one item is highlighted and the crown
 * tag is kept, then refreshes on a posted runnable. Subclasses supply the adapter through
 * initAdapter.
 */
package com.ixbetia.tennis.feature.train.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.DensityUtil;
import unnamed.EdgeSpacingDecoration;
import unnamed.Logger;
import unnamed.TagStore;

public abstract class ColorfulHorizontalScrollBarView<T extends TagStore> extends RelativeLayout {

    private static final String TAG = ColorfulHorizontalScrollBarView.class.getSimpleName();

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * Assigned by the subclass in initAdapter. That runs inside this constructor, before the
     * subclass's own field initializers, so initAdapter must not depend on them.
     */
    protected BaseListAdapter<T> adapter;

    /**
     * true when scrolling comes from touch, false after a programmatic scrollToIndex
     */
    private boolean scrollFromUser = true;

    /**
     * Last index worked out in onScrolled, used to report only real changes.
     */
    private int currentIndex;
    /**
     * Running total of scroll deltas, kept within 0..getScrollRange() by addOverallXScroll.
     */
    private int overallXScroll;
    private OnScrollToIndexListener scrollToIndexListener;

    /**
     * Number of bars that make up one swing, which sets the width used by getSpan.
     */
    private int barCountPerSwing = 1;

    public interface OnScrollToIndexListener {
        void onScrollToIndex(int index);
    }

    public ColorfulHorizontalScrollBarView(Context context) {
        this(context, null);
    }

    public ColorfulHorizontalScrollBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulHorizontalScrollBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initAdapter();
        recyclerView = new RecyclerView(getContext());
        disableItemAnimations(recyclerView);

        EdgeSpacingDecoration spacingDecoration = new EdgeSpacingDecoration(getContext(), getMarginRect());
        recyclerView.addItemDecoration(spacingDecoration);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                addOverallXScroll(dx);
                int i = getCurrentIndex();
                if (i != currentIndex) {
                    currentIndex = i;
                    // Index changes caused by scrollToIndex are not reported, because
                    // scrollFromUser stays false until the next touch.
                    if (scrollFromUser && scrollToIndexListener != null) {
                        scrollToIndexListener.onScrollToIndex(i);
                    }
                }
                Logger.debug(TAG, "onScrolled, dx=%d, mOverallXScroll=%d, calcCurrIndex=%d", dx, overallXScroll, i);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches the RecyclerView's own scrolling.
                scrollFromUser = true;
                return false;
            }
        });
        addView(recyclerView, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
    }


    /**
     * Index derived from the horizontal scroll offset, limited to itemCount - 3.
     */
    private int getCurrentIndex() {
        // With one bar per swing the span is 19dp, so an offset of 57dp gives index 3. With 10
        // items the result is capped at 7. The upper cap is applied last, so with fewer than three
        // items the result is negative: 2 items give -1.
        int i = overallXScroll / getSpan();
        if (i < 0) {
            i = 0;
        }
        if (i > adapter.getItemCount() - 3) {
            i = adapter.getItemCount() - 3;
        }
        return i;
    }

    @NonNull
    private Rect getMarginRect() {
        return new Rect(DensityUtil.dpToPx(getContext(), 2.5f), 0, DensityUtil.dpToPx(getContext(), 2.5f), 0);
    }

    public void setData(List<T> data) {
        // Notifies removal of the old item count and insertion of the new one, instead of a full
        // refresh. overallXScroll is not reset here.
        List<T> oldData = adapter.getData();
        int oldItemSize = oldData == null ? 0 : oldData.size();
        adapter.clearData();
        adapter.notifyItemRangeRemoved(0, oldItemSize);

        int newItemSize = data == null ? 0 : data.size();
        adapter.addData(data);
        adapter.notifyItemRangeInserted(0, newItemSize);
    }

    private void addOverallXScroll(int delta) {
        overallXScroll += delta;
        if (overallXScroll < 0) {
            overallXScroll = 0;
        }
        if (overallXScroll > getScrollRange()) {
            overallXScroll = getScrollRange();
        }
        Logger.debug(TAG, "addToOverallX, mOverallXScroll=%d", overallXScroll);
    }

    private int getScrollRange() {
        // With 10 items the range is 7 spans. With 3 or fewer items it is 0.
        return adapter.getItemCount() - 3 > 0 ? (adapter.getItemCount() - 3) * getSpan() : 0;
    }

    public BaseListAdapter<T> getAdapter() {
        return adapter;
    }

    public void scrollToIndex(int index) {
        if (recyclerView == null || adapter == null) {
            return;
        }
        // index start with 1
        this.scrollFromUser = false;
        // The index starts at 1, so index 1 gives offset 0 and index 4 moves item 0 left by 3
        // spans.
        int offsetMove = (index - 1) * getSpan();
        int offset = -offsetMove;
        layoutManager.scrollToPositionWithOffset(0, offset);

        // Sets overallXScroll to offsetMove, subject to the clamp. For example, a total of 20,
        // index 3 and a span of 19 give offsetMove 38 and dx 18, and the total becomes 38.
        int dx = -overallXScroll - offset;
        addOverallXScroll(dx);
    }

    protected abstract void initAdapter();

    private void disableItemAnimations(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Zero durations make setData and the highlight refresh redraw without animation.
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setRemoveDuration(0);
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    private int getSpan() {
        // One bar per swing gives 5 + 14 = 19dp.
        return DensityUtil.dpToPx(getContext(), 5f) + getOneSwingWidth();
    }

    private int getOneSwingWidth() {
        // The width is 14dp per bar plus 1dp between bars, so 1 bar gives 14dp and 3 bars give
        // 44dp.
        return DensityUtil.dpToPx(getContext(), (barCountPerSwing * 14 + ( (barCountPerSwing -1))));
    }

    public void setOnScrollToIndexListener(OnScrollToIndexListener scrollToIndexListener) {
        this.scrollToIndexListener = scrollToIndexListener;
    }

    /**
     * Note: it must be called after {@link #setData(List)}
     */
    public void highlightIndex(int index) {

        List<T> adapterData = adapter.getData();

        // If more than one item carries the crown tag, only the last one keeps it, because the
        // loop overwrites focusIndex. All other tags on every item are cleared.
        int focusIndex = -1;
        for (int i = 0; i < adapterData.size(); i++) {
            T t = adapterData.get(i);
            if (t != null) {
                if (t.getTag("tag_crown") != null) {
                    focusIndex = i;
                }
                t.clearTag();
            }
        }

        if (focusIndex != -1) {
            adapterData.get(focusIndex).setTag("tag_crown", new Object());
        }

        // 设置点击效果
        if (index >= 0 && index < adapterData.size()) {
            T t = adapterData.get(index);
            t.setTag("tag_highlight", new Object());
            refreshAdapter();
        } else {
            Logger.warn(TAG, "request to high light index=%d but adapterData size=%d", index, adapterData.size());
        }
    }

    private void refreshAdapter() {
        // Posted instead of called directly, so the refresh runs after the current call has
        // returned.
        post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Each call adds another full-width bar aligned to the bottom. Bars added after the
     * RecyclerView are drawn on top of it.
     */
    public void addColorBar(float barHeight, int color) {
        View bar = new View(getContext());
        bar.setBackgroundColor(color);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(getContext(), barHeight));
        params.addRule(ALIGN_PARENT_BOTTOM);
        bar.setLayoutParams(params);
        addView(bar);
    }

    public void setBarCntPerSwing(int barCntPerSwing) {
        // Only later span calculations use the new value. overallXScroll and the margins are not
        // recalculated, so updateLayoutMargins must be called again.
        this.barCountPerSwing = barCntPerSwing;
    }

    public void updateLayoutMargins() {
        // The cast requires the parent to give this view RelativeLayout params. Existing params
        // are changed in place, so the change shows on the next layout pass.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            setLayoutParams(layoutParams);
        }
        // With a 14dp swing, each side gets a -7dp margin, so half a bar reaches past the parent's
        // edges.
        layoutParams.setMarginStart(-getOneSwingWidth() / 2);
        layoutParams.setMarginEnd(-getOneSwingWidth() / 2);
    }
}
