/*
 * Adapts play history view models to rows of three kinds. getItemViewType maps a null item to 3, a
 * group item to 1 and any other item to 2. createViewHolder passes that style into each
 * ViewHolder, so bindData can branch on holder.getViewType(). Group rows show only a greyed title,
 * and detail rows show the title, description, value and unit.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixbetia.ble.R;
import com.ixbetia.tennis.feature.history.model.PlayHisItemViewModel;

import java.util.List;
import java.util.Map;

public class PlayHistoryAdapter extends RecyclerAdapter<PlayHisItemViewModel, ViewHolder> {
    public PlayHistoryAdapter(Context context,
                              List<PlayHisItemViewModel> items,
                              Map<Integer, Integer> layouts,
                              Map<Integer, View> headFoots) {
        super(context, items, layouts, headFoots);
    }

    @Override
    public int getItemViewType(int position) {
        PlayHisItemViewModel item = getItem(position);
        return item == null ? 3 : item.isGroup() ? 1 : 2;
    }

    @Override
    protected ViewHolder createViewHolder(View itemView,
                                          RecyclerAdapter.ItemListener listener,
                                          int style) {

        return new ViewHolder(itemView, listener, style);
    }

    @Override
    public void bindData(ViewHolder holder, PlayHisItemViewModel item) {
        // Type 3 rows come from null items, so nothing may be read from the item here.
        if (holder.getViewType() == 3) {
            return;
        } else if (holder.getViewType() == 1) {
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setTextColor(R.id.tv_title, com.ixbetia.tennis.R.color.grey_black_6_alpha_60);
        } else {
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setText(com.ixbetia.tennis.R.id.tv_desc, item.getDescription());
            // The value is shown as its plain String.valueOf text, without any formatting.
            holder.setText(com.ixbetia.tennis.R.id.tv_value, String.valueOf(item.getValue()));
            holder.setText(com.ixbetia.tennis.R.id.tv_value_unit, item.getValueUnit());

            // without a description the title is centered vertically
            if (TextUtils.isEmpty(item.getDescription())) {

                View title = holder.getView(R.id.tv_title);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                title.setLayoutParams(params);
            } else {
                // Passing 0 as the subject removes the centering rule. Layout params live on the
                // view, so a rule added for an earlier item would otherwise remain when the holder
                // is bound again.
                View title = holder.getView(R.id.tv_title);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                title.setLayoutParams(params);
            }
        }
    }


}
