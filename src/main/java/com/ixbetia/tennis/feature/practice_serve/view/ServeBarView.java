/*
 * A horizontal bar list of practice swings. Its adapter starts empty and maps item kinds to a bar
 * layout and a placeholder layout. setFocus and setMaxHeight forward to the adapter and do nothing
 * while it is absent.
 */
package com.ixbetia.tennis.feature.practice_serve.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.practice_serve.model.PracticeSwingViewModel;
import com.ixbetia.tennis.feature.train.view.widget.ColorfulHorizontalScrollBarView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.PracticeSwingListAdapter;

public class ServeBarView extends ColorfulHorizontalScrollBarView<PracticeSwingViewModel> {
    public ServeBarView(Context context) {
        super(context);
    }

    public ServeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ServeBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void initAdapter() {
        ArrayList<PracticeSwingViewModel> vmList = new ArrayList<>();
        // Maps item-kind keys to layout resources for the adapter: key 1 to the bar layout, key 0
        // to the placeholder layout.
        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(1, R.layout.item_train_bar);
        map.put(0, R.layout.layout_train_review_video_placeholder);
        adapter = new PracticeSwingListAdapter(getContext(), vmList, map, null);
    }

    public void setFocus(int focus) {
        PracticeSwingListAdapter adapter = (PracticeSwingListAdapter) getAdapter();
        if (adapter != null) {
            adapter.setSelectedStat(focus);
        }
    }

    public void setMaxHeight(int maxHeight) {
        PracticeSwingListAdapter adapter = (PracticeSwingListAdapter) getAdapter();
        if (adapter != null) {
            // The height passed in is the one ServeFocusActivity measures after layout.
            adapter.setUnitMode(maxHeight);
        }
    }
}
