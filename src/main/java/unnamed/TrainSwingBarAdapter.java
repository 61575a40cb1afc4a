/*
 * Binds each swing in a list to a vertical bar whose height shows its speed or spin, scaled
 * against maxValue. With one focus type a single bar is drawn; with two, a left and right bar show
 * both measures side by side, colored from the swing's stroke type. Highlight and crown state come
 * from tags on each TrainSwingWrapper. setFocusTypes must be called before data rows are bound,
 * because binding reads the list without a null check.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.train.data.TrainFocusType;
import com.ixbetia.tennis.feature.train.view.widget.ColorfulStrokeTypeGroup;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.List;
import java.util.Map;

public class TrainSwingBarAdapter extends BaseListAdapter<TrainSwingWrapper> {

    public static final String TAG = TrainSwingBarAdapter.class.getSimpleName();

    /**
     * Zero until setMaxValue is called; passed to BarLengthCalculator as the scale for every bar.
     */
    private int maxValue;
    /**
     * Holds TrainFocusType ordinals: index 0 drives the single or left bar, index 1 the right bar.
     */
    private List<Integer> focusTypes;

    public TrainSwingBarAdapter(Context c, List<TrainSwingWrapper> dataList,
                                Map<Integer, Integer> viewTypeWithViewResId, Map<Integer, View> viewTypeWithView) {
        super(c, dataList, viewTypeWithViewResId, viewTypeWithView);
    }

    /**
     * Rebinds every row so all bars rescale to the new maximum.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        notifyDataSetChanged();
    }

    /**
     * focusType 的角标跟 view id 对应
     */
    public void setFocusTypes(List<Integer> focusTypes) {
        // Unlike setMaxValue this does not rebind, so a change shows only after the next refresh.
        this.focusTypes = focusTypes;
    }

    @Override
    protected void bindViewHolder(int type, final ViewHolder holder, final TrainSwingWrapper data) {
        final int highlightColor;
        final int dimColor;
        final int brightColor;
        final int brightDimColor;

        // view type 1 is a data item
        if (type == 1) {
            // The highlighted bar uses the full stroke color, others the same color at 30% alpha.
            if (focusTypes.size() == 1) {
                highlightColor = ColorfulStrokeTypeGroup.getStrokeColor(context, data.strokeType);
                dimColor = ColorUtil.withAlpha(highlightColor, 0.3f);
                int focusType = focusTypes.get(0);

                int focusLength = computeBarHeight(focusType, data);
                setBarHeight(holder, focusLength);

                // Only the tag's presence matters, not its value.
                if (data.getTag("tag_highlight") != null) {
                    holder.getView(R.id.view_bar).setBackgroundColor(highlightColor);
                } else {
                    holder.getView(R.id.view_bar).setBackgroundColor(dimColor);
                }

                if (data.getTag("tag_crown") != null) {
                    holder.getView(R.id.iv_crown).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_crown).setVisibility(View.GONE);
                }

                holder.getView(R.id.view_bar).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_bar_left).setVisibility(View.GONE);
                holder.getView(R.id.view_bar_right).setVisibility(View.GONE);
            } else if (focusTypes.size() == 2) {
                highlightColor = ColorfulStrokeTypeGroup.getStrokeColor(context, data.strokeType);
                dimColor = ColorUtil.withAlpha(highlightColor, 0.3f);

                brightColor = ColorfulStrokeTypeGroup.getStrokeLightColor(context, data.strokeType);
                brightDimColor = ColorUtil.withAlpha(brightColor, 0.3f);

                int focus1 = focusTypes.get(0);
                int focus2 = focusTypes.get(1);

                int height1 = computeBarHeight(focus1, data);
                int height2 = computeBarHeight(focus2, data);

                setViewHeight(holder, height1, R.id.view_bar_left);
                setViewHeight(holder, height2, R.id.view_bar_right);

                if (data.getTag("tag_highlight") != null) {
                    holder.getView(R.id.view_bar_left).setBackgroundColor(highlightColor);
                    holder.getView(R.id.view_bar_right).setBackgroundColor(brightColor);
                } else {
                    holder.getView(R.id.view_bar_left).setBackgroundColor(dimColor);
                    holder.getView(R.id.view_bar_right).setBackgroundColor(brightDimColor);
                }

                holder.getView(R.id.view_bar).setVisibility(View.GONE);
                holder.getView(R.id.view_bar_left).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_bar_right).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Matches by enum ordinal: speed uses the current unit setting, spin does not, and any other
     * focus type gives height 0.
     */
    private int computeBarHeight(int focusType, TrainSwingWrapper data) {
        int height = 0;
        if (focusType == TrainFocusType.SPEED.ordinal()) {
            height = BarLengthCalculator.getSpeedLength(data.getBallSpeed(), UnitUtil.getUnit(), maxValue);
        } else if (focusType == TrainFocusType.SPIN.ordinal()) {
            height = BarLengthCalculator.getSpinLength(data.getBallSpin(), maxValue);
        }
        return height;
    }

    @Override
    protected int getItemViewType(TrainSwingWrapper data, int position) {
        // 0: empty item, 1: data item
        if (data == null) {
            return 0;
        } else {
            return 1;
        }

    }

    /**
     * Only the height changes on existing params; when the view has none, new 14dp-wide params are
     * made. The cast requires the bar's parent to be a RelativeLayout.
     */
    private void setBarHeight(ViewHolder holder, int barLength) {
        View view = holder.getItemView().findViewById(R.id.view_bar);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context,
                    14.0f), barLength);
        }
        lp.height = barLength;
        view.setLayoutParams(lp);
    }

    /**
     * Same as setBarHeight but for any view id, used for the left and right bars.
     */
    private void setViewHeight(ViewHolder holder, int height, int layoutId) {
        View view = holder.getItemView().findViewById(layoutId);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context,
                    14.0f), height);
        }
        lp.height = height;
        view.setLayoutParams(lp);
    }
}
