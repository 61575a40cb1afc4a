/*
 * Filter button that opens a dropdown list of text choices in a PopupWindow below an anchor and
 * reports the picked choice. Callers set the items and optional parallel values, build the list
 * with setSelectListView, then call bindFilterButton to wire the toggle. While the popup is open,
 * a separate expanded view is shown with the anchor's bottom as its height. Closing through the
 * button or a list item hides that view again and clears the button's selected state.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetia.baseapp.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;

public class ExpandableButton extends RelativeLayout
{
	public Button filterButton;
	private LinearLayout selectList;
	/**
	 * These are the display texts; values, when non-empty, supplies the value reported for the
	 * same index.
	 */
	private List<String> items = new ArrayList<String>();
	private List<String> values = new ArrayList<String>();
	private OnItemSelectListener itemSelectListener;
	private String selectedText;
	private Context context;
	private View expandedView;

	public ExpandableButton(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		requestDisallowInterceptTouchEvent(true);
		initViews(context);
	}

	private void initViews(Context context){
		View view = View.inflate(context, R.layout.layout_expandable_button, null);
		addView(view);
		filterButton = (Button) view.findViewById(R.id.btn_filter);
		items.clear();
	}

	/**
	 * Toggles the popup: it opens when no popup exists or the expanded view is gone, and otherwise
	 * closes and clears state. Checking visibility means that after an outside tap, which hides
	 * expandedView, the next click reopens the popup.
	 */
	public void bindFilterButton(final View anchor,final View expanded){
		expandedView = expanded;
		filterButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				if (popupWindow == null || expandedView.getVisibility() == View.GONE){
					showPopup(v);
					adjustExpandedHeight(anchor, expanded);
					filterButton.setSelected(true);
				}else{
					popupWindow.dismiss();
					expanded.setVisibility(View.GONE);
					popupWindow = null;
					filterButton.setSelected(false);
				}
			}
		});
	}

	/**
	 * Affects only lists that setSelectListView builds afterwards.
	 */
	public void setData(List<String> list){
		items = list;
	}

	public void setItemsAndValues(List<String> items, List<String> values){
		this.items = items;
		this.values = values;
	}

	public PopupWindow popupWindow = null;
	/**
	 * selectList is built once and reused, so it is detached from its previous popup container
	 * before a new PopupWindow takes it. Any popup still showing is dismissed first, and
	 * setSelectListView must have run before this.
	 */
	public void showPopup(View anchor){
		View popupView = selectList;
		if (popupView != null && popupView.getParent() != null){
			((ViewGroup) popupView.getParent()).removeAllViews();
		}

		if (popupWindow != null){
			popupWindow.dismiss();
			popupWindow = null;
		}
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		popupWindow.setTouchable(true);
		popupWindow.setFocusable(false);
		// The popup matches the width of the anchor passed in, which is the clicked button.
		popupWindow.setWidth(anchor.getWidth());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchInterceptor(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event){
				// Returns false so the popup still handles the touch itself; this listener only
				// resets the button state and the expanded view.
				if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_OUTSIDE == event.getAction()){
					expandedView.setVisibility(View.GONE);
					filterButton.setSelected(false);
				}

				return false;
			}
		});
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_edittext));
		
		int xoff = 0;
		float yoff = 2.0f;
		// Opens the popup 2 dp below the anchor.
		popupWindow.showAsDropDown(anchor, xoff, DensityUtil.dpToPx(context, yoff));
	}
	
	/**
	 * Builds the list from the current items with row p checked. Call it after setting items and
	 * before the first click.
	 */
	public void setSelectListView(int p){
		selectList = createSelectList(p);
	}
	public void setBtnFilterName(String name){
		filterButton.setText(name);

	}

	/**
	 * Resizes the expanded view to the anchor's bottom coordinate within its parent, then shows
	 * it. The layout params type follows the anchor's class when the anchor is a LinearLayout or
	 * RelativeLayout. Otherwise the view's existing params, or a default of match-parent width and
	 * wrap-content height, are reused.
	 */
	private void adjustExpandedHeight(View anchor,View expanded){
		int expandedHeight = anchor.getBottom() ;
		ViewGroup.LayoutParams lp = expanded.getLayoutParams() != null ? expanded.getLayoutParams() : new ViewGroup.LayoutParams(-1, -2);
		if (anchor instanceof LinearLayout){
			lp = new LinearLayout.LayoutParams(-1, -2);
		}

		if (anchor instanceof RelativeLayout){
			lp = new RelativeLayout.LayoutParams(-1, -2);
		}

		lp.height = expandedHeight;
		expanded.setLayoutParams(lp);
		expanded.setVisibility(View.VISIBLE);
	}

	class ItemViewHolder
	{
		TextView nameView;
		View itemView;
		ImageView checkView;
		View bottomLine;

		public ItemViewHolder(View item) {
			this.itemView = item;
			nameView = (TextView) itemView.findViewById(R.id.tv_item_name);
			checkView = (ImageView) itemView.findViewById(R.id.iv_select);
			bottomLine = itemView.findViewById(R.id.bottom_line);
		}
	}

	private LinearLayout createSelectList(int p)
	{
		int select_pos = p;
		LinearLayout ll_list = (LinearLayout) View.inflate(context, R.layout.layout_linear, null);
		ll_list.removeAllViews();

		ll_list.setOrientation(LinearLayout.VERTICAL);
		if(items != null && items.size() > 0)
		{
			// Holds the check marks of all rows, so that a click can clear every mark before
			// setting its own.
			final ImageView[] imageViews = new ImageView[items.size()];
			for(int i=0;i<items.size();i++)
			{
				if(items != null)
				{
					selectedText = items.get(i);
				}
				ItemViewHolder itemHolder;
				View view = null;
				if (view == null)
				{
					view = View.inflate(context, R.layout.item_compare_select_view, null);
					itemHolder = new ItemViewHolder(view);
					view.setTag(itemHolder);
				} 
				else
				{
					itemHolder=(ItemViewHolder) view.getTag();
				}

				// The last row hides its divider.
				if(i == items.size()-1)
				{
					itemHolder.bottomLine.setVisibility(View.GONE);
				}
				if (i == select_pos)
				{
					itemHolder.checkView.setImageResource(R.drawable.dropdown_selected);
				}
				imageViews[i] = itemHolder.checkView;
				itemHolder.nameView.setText(selectedText);

				final ItemViewHolder itemViewHolder = itemHolder;
				final int position = i;
				itemHolder.itemView.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{

						for(ImageView image:imageViews)
						{
							image.setImageResource(0);
						}

						itemViewHolder.checkView.setImageResource(R.drawable.dropdown_selected);
						popupWindow.dismiss();
						popupWindow = null;
						filterButton.setText(itemViewHolder.nameView.getText());
						filterButton.setSelected(false);
						expandedView.setVisibility(View.GONE);
						// Reports the value at the same position when values is non-empty, and
						// otherwise the display text. For example, items All and Open with values
						// 0 and 1 report 1 for a tap on Open. values must then be at least as long
						// as items.
						String value = items.get(position);

						if (null != itemSelectListener)
						{
							if(values != null && values.size() > 0)
							{
								value = values.get(position);
							}
							itemSelectListener.onItemSelected(value);
						}
					}
				});
				ll_list.addView(itemHolder.itemView);
			}
		}
		return ll_list;
	}


	public interface OnItemSelectListener
	{
		public void onItemSelected(String value);
	}

	public void setOnItemSelectListener(OnItemSelectListener listener)
	{
		itemSelectListener = listener;
	}
}
