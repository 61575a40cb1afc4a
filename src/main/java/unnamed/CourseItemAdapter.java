/*
 * Sorts exercise items into three view types for a recycler list and fills each row according to
 * its type. getItemViewType returns TYPE_EMPTY for a null entry, TYPE_COLLECT for an added item
 * and TYPE_RETRY for any other item. bindData writes title, summary and thumbnail for retry rows
 * and only a recoloured title for collect rows.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ixbetia.ble.R;

import java.util.List;
import java.util.Map;

public class CourseItemAdapter extends RecyclerAdapter<ExerciseItemViewModel, ViewHolder> {

    public static final int TYPE_COLLECT = 3;
    public static final int TYPE_RETRY = 2;
    public static final int TYPE_EMPTY = 1;

    public CourseItemAdapter(Context context, List<ExerciseItemViewModel> dataList, Map<Integer, Integer> types, Map<Integer, View> views) {
        super(context, dataList, types, views);
    }

    @Override
    public int getItemViewType(int position) {
        ExerciseItemViewModel data = getItem(position);
        if (data == null) {
            return TYPE_EMPTY;
        } else {
           // Every non-null item lands in one of the two branches handled by bindData, decided
           // only by isAdded.
           return data.isAdded() ? TYPE_COLLECT : TYPE_RETRY;
        }
    }

    @Override
    protected ViewHolder createViewHolder(View item, RecyclerAdapter.ItemListener l,
                                          int resLayout) {
        return new ViewHolder(item, l, resLayout);
    }

    @Override
    public void bindData(ViewHolder holder, ExerciseItemViewModel item) {
        // Branches on the type stored in the holder, not on the item, so the views written always
        // match the layout the holder was created with; TYPE_EMPTY matches neither branch and
        // writes nothing.
        if (holder.getViewType() == TYPE_RETRY) {
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setText(com.ixbetia.tennis.R.id.tv_desc, item.getSummary());
            holder.setImage(com.ixbetia.tennis.R.id.iv_thumbnail, item.getVideoPath());
        } else if(holder.getViewType() == TYPE_COLLECT) {
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setTextColor(R.id.tv_title, com.ixbetia.tennis.R.color.grey_black_6_alpha_60);
        }
    }
}
