/*
 * Lays out a horizontal row of StaticItemView tabs, marks one of them as checked and styles it.
 * setItems hands over the list and checks its first item, setItemClickListeners wires each tab's
 * click to selectItem and then to the OnItemSelectedListener, and selectItem sets the checked
 * flags before refreshItemStyles restyles and re-weights every tab. The items are never added as
 * children here, so the caller must place them in this layout itself. Styles and weights are
 * applied only when selectItem runs, since construction restyles an empty list.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixbetia.baseapp.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;

public class StaticItemGroup extends LinearLayout {

    /**
     * Called with the tapped tab's index after the group has restyled; while it is null, taps only
     * restyle.
     */
    private OnItemSelectedListener listener;
    /**
     * Holds the very list passed to setItems, so later changes to that list show up here and
     * getChildViewList returns the same object.
     */
    private List<StaticItemView> itemViews = new ArrayList<StaticItemView>();
    private Context context;

    public StaticItemGroup(Context context) {
        super(context);

        this.context = context;
        init(context);
    }

    public StaticItemGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        refreshItemStyles(context);

        requestDisallowInterceptTouchEvent(true);
    }

    private void refreshItemStyles(Context context) {
        final int padding = DensityUtil.dpToPx(getContext(), 2f);
        int count = itemViews.size();
        for (int i = 0; i < count; i++) {
            final StaticItemView item = itemViews.get(i);
            // Checked and unchecked tabs share the same text colors and both hide icon2. They
            // differ only in the arrow, which is kept INVISIBLE rather than GONE so its space
            // stays, and in the rounded grey background.
            if (item.getChecked()) {
                item.titleText.setTextColor(context.getResources().getColor(R.color.head_black_bg));
                item.setTv2ValueColor(context.getResources().getColor(R.color.head_black_bg));
                item.icon2.setVisibility(View.GONE);
                item.arrowIcon.setVisibility(View.VISIBLE);
                item.topContainer.setBackgroundResource(R.drawable.sp_round_grey_rect);
            } else {
                item.titleText.setTextColor(context.getResources().getColor(R.color.head_black_bg));
                item.setTv2ValueColor(context.getResources().getColor(R.color.head_black_bg));
                item.icon2.setVisibility(View.GONE);
                item.arrowIcon.setVisibility(View.INVISIBLE);
                item.topContainer.setBackground(null);
            }
            item.bringChildToFront(item.arrowIcon);
            // Padding is 2 dp on all sides of the top container and its row, and none on its
            // parent. That parent must be a RelativeLayout or the cast throws.
            item.topContainer.setPadding(padding, padding, padding, padding);
            item.topContainer.getChildAt(0).setPadding(padding, padding, padding, padding);
            ((RelativeLayout) item.topContainer.getParent()).setPadding(0, 0, 0, 0);
            // A tab without an icon gives the icon's room to its name, which keeps 2 dp from the
            // icon and 4 dp from the count.
            item.icon1.setVisibility(item.icon1.getDrawable() == null ? View.GONE : View.VISIBLE);
            ((MarginLayoutParams) item.titleText.getLayoutParams()).leftMargin = padding;
            item.titleText.setPadding(0, 0, 2 * padding, 0);
            // Zero width, weighted by the width its icon, name and count need: the row is split in
            // proportion, so each name stays on one line beside its count.
            item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            // Two tabs measuring 120 px and 60 px get weights 120 and 60, so a 540 px row gives
            // them 360 px and 180 px.
            item.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, item.getMeasuredWidth()));
        }
    }

    public void setItems(List<StaticItemView> items) {
        // An empty list is ignored and the previous items stay. Otherwise the first item is marked
        // checked, without unchecking the others and without restyling.
        if (items.size() > 0) {
            itemViews = items;
            itemViews.get(0).setChecked(true);
        }
    }

    /**
     * Call after setItems, because only the items held at that moment are wired. Each click looks
     * its index up again with indexOf, so if an item appears twice, the index of its first
     * occurrence is used.
     */
    public void setItemClickListeners() {
        for (final StaticItemView itemView : itemViews) {
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    selectItem(context, itemViews.indexOf(itemView));
                    if (listener != null) {
                        listener.onItemSelected(itemViews.indexOf(itemView));
                    }
                }
            });
        }
    }

    /**
     * Checks only the item whose index equals position and unchecks the rest, then restyles all of
     * them; a position outside the list leaves every item unchecked. Colors come from the context
     * argument, not from the one kept by the group.
     */
    public void selectItem(Context context, int position) {
        for (StaticItemView item : itemViews) {
            if (itemViews.indexOf(item) != position) {
                item.setChecked(false);
            } else {
                item.setChecked(true);
            }
        }
        refreshItemStyles(context);
    }

    /**
     * Runs the item's click listener as a real tap would, so it restyles and notifies the listener
     * once setItemClickListeners has run. position must be within the list or get throws.
     */
    public void clickItem(int position) {
        itemViews.get(position).performClick();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public List<StaticItemView> getChildViewList() {
        return itemViews;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
