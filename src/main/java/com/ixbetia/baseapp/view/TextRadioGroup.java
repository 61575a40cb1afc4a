/*
 * A vertical group that acts as a single-choice list over any children implementing RadioItem.
 * Each such child is registered as it is added, with its position among the RadioItem children. It
 * gets a listener that records that position and then turns every radio off except the one at
 * checkedPosition. The same sweep runs after each add and after setCheckedPosition, so position 0
 * starts checked.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class TextRadioGroup extends LinearLayout {

    private static final String TAG = TextRadioGroup.class.getSimpleName();

    private OnGroupCheckedChangeListener groupListener;
    private List<RadioItem> radioItems = new ArrayList<>();

    private int checkedPosition;

    public TextRadioGroup(Context context) {
        super(context);
        init();
    }

    public TextRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TextRadioGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setOnGroupCheckedChangeListener(OnGroupCheckedChangeListener listener) {
        this.groupListener = listener;
    }

    @Override
    public void onViewAdded(View view) {
        if (view instanceof RadioItem) {
            RadioItem item = (RadioItem) view;
            // Positions count only RadioItem children. With a header TextView first and then three
            // items, the items get 0, 1 and 2. Children that are not RadioItems are not tracked.
            int position = radioItems.size();

            item.setOnCheckedChangeListener(createCheckListener(position));
            radioItems.add(item);

            updateCheckedState();
        }
    }

    private OnCheckedChangeListener createCheckListener(final int position) {
        return new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioItem item, boolean checked) {
                // The group listener runs before checkedPosition changes, so getCheckedPosition
                // called inside it still returns the previous choice.
                if (groupListener != null) {
                    groupListener.onGroupChecked(TextRadioGroup.this, position);
                }

                checkedPosition = position;

                // A tap on the item already checked toggles its radio off, but this sweep turns it
                // back on, so the choice never becomes empty.
                updateCheckedState();
            }
        };
    }

    private void updateCheckedState() {
        for (RadioItem item : radioItems) {
            item.getRadioButton().setChecked(false);
        }

        // checkedPosition must lie within the registered items, or get throws
        // IndexOutOfBoundsException.
        radioItems.get(checkedPosition).getRadioButton().setChecked(true);
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int position) {
        this.checkedPosition = position;

        updateCheckedState();
    }

    public interface RadioItem {
        void setOnCheckedChangeListener(OnCheckedChangeListener listener);

        RadioButton getRadioButton();
    }

    public interface OnGroupCheckedChangeListener {
        void onGroupChecked(TextRadioGroup group, int position);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioItem item, boolean checked);
    }

}
