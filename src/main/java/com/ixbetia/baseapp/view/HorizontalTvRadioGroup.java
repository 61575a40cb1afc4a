/*
 * Lays out a horizontal row of equal-width sections separated by thin divider views, and fills
 * each section with a layout the caller names. populate inflates the layouts, passes each to the
 * inflate listener, places it in its section and attaches a click handler. A click tells every
 * registered listener which section was chosen, then selects that view and deselects all the
 * others. setCurrentItem selects by simulating a click, so it works only after populate. Divider
 * colour and size are read when populate creates the dividers, so they must be set before it.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;

/**
 * 可以包装TextView和竖向分隔线的RadioGroup
 * <p>
 * <p>
 * 用法
 * <pre><code>
 *
 * List&lt;Integer&gt; list = new ArrayList&lt;&gt;();
 * list.add(R.layout.item_actions);
 * list.add(R.layout.item_helps);
 * list.add(R.layout.item_likes);
 * list.add(R.layout.item_new_followers);
 * list.add(R.layout.item_new_messages);
 *
 * tabGroup.populate(list, inflateListener);
 * tabGroup.setOnSelectedListener(new HorizontalTvRadioGroup.OnSelectedListener() {
 *     public void onSectionSelected(int index, List&lt;View&gt; items) {
 *         Log.d("HomeActivity", "Selected " + index);
 *     }
 *     public void onViewSelected(View view) {
 *         ((TextView) view.findViewById(TEXT_VIEW_ID)).setTextColor(Color.BLUE);
 *     }
 *     public void onViewDeselected(View view) {
 *         ((TextView) view.findViewById(TEXT_VIEW_ID)).setTextColor(Color.BLACK);
 *     }
 * });</code></pre>
 */
public class HorizontalTvRadioGroup extends RelativeLayout {

    protected final String className = getClass().getSimpleName();

    private LinearLayout container;
    private int dividerColor = Color.TRANSPARENT;
    /**
     * Defaults to 1 dp; it is both the divider width and a term in the section width calculation.
     */
    protected int dividerSize = DensityUtil.dpToPx(getContext(), 1);

    /**
     * Listeners accumulate, and each click notifies all of them in the order they were added.
     */
    private List<OnSelectedListener> listeners = new ArrayList<>();

    /**
     * Set only by setCurrentItem; clicks do not update it.
     */
    protected int currentItem;
    protected int itemCount;

    public HorizontalTvRadioGroup(Context context) {
        this(context, null);
    }

    public HorizontalTvRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalTvRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * The row matches the parent's width and wraps its height; sections and dividers go into it
     * rather than into this RelativeLayout.
     */
    protected void init() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(container);
    }

    /**
     * 添加view
     *
     * @param layoutIds 资源id
     */
    public void populate(List<Integer> layoutIds, OnItemInflateListener listener) {

        // itemCount must be set before addSections, because each section's width is computed from
        // it.
        itemCount = layoutIds.size();

        addSections(itemCount);

        final List<View> views = new ArrayList<>();
        for (Integer id : layoutIds) views.add(LayoutInflater.from(getContext()).inflate(id, null));

        for (int i = 0; i < views.size(); i++) {
            // The listener sees each view before it is attached to its section.
            listener.onItemInflated(i, views.get(i));
            getSectionAt(i).addView(views.get(i));

            final int idx = i;
            // The handler is on the section frame, not on the inflated view; idx fixes the index
            // for each iteration.
            getSectionAt(i).setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    if (listeners.size() > 0) {
                        for (OnSelectedListener l : listeners) {
                            l.onSectionSelected(idx, views);
                            l.onViewSelected(views.get(idx));
                            // Every view except the clicked one is deselected, including views
                            // that were already unselected.
                            for (int i = 0; i < views.size(); i++) {
                                if (i != idx) {
                                    l.onViewDeselected(views.get(i));
                                }
                            }
                        }
                    }
                }
            });
        }

        // Hook for subclasses, called once all sections are filled.
        onPopulated();
    }

    protected void onPopulated() {

    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        // Goes through the section's click handler, so listeners are notified just as for a tap.
        getSectionAt(currentItem).performClick();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setVerticalDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    public void setOnSelectedListener(OnSelectedListener l) {
        listeners.add(l);
    }

    /**
     * Counts only ViewGroup children, which skips the plain-View dividers: with children [S, D, S,
     * D, S], index 2 returns the fifth child. Returns null past the last section.
     */
    private ViewGroup getSectionAt(int index) {
        int ct = 0;
        for (int i = 0, l = container.getChildCount(); i < l; i++) {
            View c = container.getChildAt(i);
            if (c instanceof ViewGroup) {
                if (index == ct) return (ViewGroup) c;
                ct++;
            }
        }
        return null;
    }

    private void addSections(int size) {
        for (int i = 0; i < size; i++) {
            container.addView(createSection());
            // Dividers go only between sections, so n sections get n - 1 dividers.
            if (!(i == size - 1)) container.addView(createDivider());
        }
    }

    private FrameLayout createSection() {
        FrameLayout section = new FrameLayout(getContext());
        section.setLayoutParams(new RelativeLayout.LayoutParams(computeSectionWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        return section;
    }

    private View createDivider() {
        View divider = new View(getContext());
        divider.setLayoutParams(new LinearLayout.LayoutParams(dividerSize, ViewGroup.LayoutParams.MATCH_PARENT));
        divider.setBackgroundColor(dividerColor);
        return divider;
    }

    /**
     * Splits the screen width, not the view width. For example, 1080 px with 5 items and 2 px
     * dividers gives round(1072 / 5) = 214. With no items it returns 0.
     */
    private int computeSectionWidth() {
        int screenWidth = DensityUtil.getScreenWidth(getContext());
        return itemCount > 0
                ? Math.round((float) (screenWidth - (itemCount - 1) * dividerSize) / itemCount)
                : 0;
    }

    /**
     * Wrap-content parameters with centre gravity, for content placed in a section's FrameLayout.
     */
    public static FrameLayout.LayoutParams getCenterLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    public interface OnSelectedListener {
        void onSectionSelected(int index, List<View> items);

        void onViewSelected(View view);

        void onViewDeselected(View view);
    }

    public interface OnItemInflateListener {
        void onItemInflated(int position, View inflated);
    }

}
