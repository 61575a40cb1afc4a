/*
 * A horizontal scroll bar of TrainSwingWrapper items. initAdapter builds its adapter from an empty
 * list and two layouts keyed by view type. setFocuses and setMaxHeight pass values on to that
 * adapter once getAdapter() returns it.
 */
package com.ixbetia.tennis.feature.train.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixbetia.tennis.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.TrainSwingBarAdapter;
import unnamed.TrainSwingWrapper;

public class TrainBarView extends ColorfulHorizontalScrollBarView<TrainSwingWrapper> {
	public TrainBarView(Context context) {
		super(context);
	}

	public TrainBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TrainBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void initAdapter() {
		List<TrainSwingWrapper> dataList = new ArrayList<>();
		HashMap<Integer, Integer> viewTypeMap = new HashMap<>();
		// view type 1: bar item, view type 0: placeholder
		viewTypeMap.put(1, R.layout.item_train_bar);
		viewTypeMap.put(0, R.layout.layout_train_review_video_placeholder);

		// Stores the adapter in the inherited adapter field instead of returning it; the setters
		// below read it back through getAdapter() and cast it to TrainSwingBarAdapter.
		adapter = new TrainSwingBarAdapter(getContext(), dataList, viewTypeMap, null);
	}


	public void setFocuses(List<Integer> focuses) {
		TrainSwingBarAdapter adapter = (TrainSwingBarAdapter)getAdapter();
		// While getAdapter() returns null, the call is dropped silently.
		if(adapter != null) {
			adapter.setFocusTypes(focuses);
		}
	}

	public void setMaxHeight(int maxIndex) {
		TrainSwingBarAdapter adapter = (TrainSwingBarAdapter)getAdapter();
		// The maxIndex argument is passed through unchanged as the adapter's maximum value.
		if(adapter != null) {
			adapter.setMaxValue(maxIndex);
		}
	}
}
