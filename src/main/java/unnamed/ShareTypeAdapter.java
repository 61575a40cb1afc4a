/*
 * Recycler adapter for the list of share types. Each row shows a title from
 * ShareStatsHelper.buildTitle, one icon for a single-metric type or four icons for a four-metric
 * type, and a check mark with a tinted background when the item is checked.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.share.model.ShareTypeViewModel;

import java.util.List;

public class ShareTypeAdapter extends RecyclerAdapter<ShareTypeViewModel, ViewHolder> {

    public ShareTypeAdapter(Context context, List<ShareTypeViewModel> items, int resourceId) {
        super(context, items, resourceId);
    }

    @Override
    protected ViewHolder createViewHolder(View root, ItemListener itemListener, int resourceId) {
        return new ViewHolder(root, itemListener, resourceId);
    }

    @Override
    public void bindData(ViewHolder holder, ShareTypeViewModel item) {
        List<Integer> types = item.getTypeList();
        String title = ShareStatsHelper.buildTitle(context.getResources(), types);
        holder.setText(R.id.tv_name, title);
        View checkHint = holder.getView(R.id.iv_check);
        // Checked rows show the check mark and the translucent grey background; unchecked rows
        // hide the mark with GONE and use the transparent color.
        checkHint.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);

        View view = holder.getView(R.id.view_bg);
        view.setBackgroundColor(item.isChecked() ?
                context.getResources().getColor(R.color.grey_black_6_alpha_60) :
                context.getResources().getColor(R.color.transprent));
        bindIcons(types, holder);
    }

    /**
     * Icons are set only for lists of size 1 or 4, in list order; other sizes leave the icon views
     * unchanged.
     */
    private void bindIcons(List<Integer> types, ViewHolder holder) {
        if (types == null || types.size() == 0) {
            return;
        }
        if (types.size() == 1) {
            holder.setImageResource(R.id.iv_icon, ShareDataHelper.getIconResource(types.get(0)));
        } else if (types.size() == 4) {
            holder.setImageResource(R.id.iv_icon_1, ShareDataHelper.getIconResource(types.get(0)));
            holder.setImageResource(R.id.iv_icon_2, ShareDataHelper.getIconResource(types.get(1)));
            holder.setImageResource(R.id.iv_icon_3, ShareDataHelper.getIconResource(types.get(2)));
            holder.setImageResource(R.id.iv_icon_4, ShareDataHelper.getIconResource(types.get(3)));
        }

    }
}
