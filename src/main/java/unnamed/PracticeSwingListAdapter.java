/*
 * Binds practice-swing view models to bar rows in a list. Each swing's bar height comes from the
 * selected stat, scaled by BarLengthCalculator for the current unit mode. The bar's colour and its
 * crown icon come from tags on the view model: a crown tag makes the bar orange instead of white,
 * and a highlight tag makes it fully opaque instead of 30% alpha. Null items get view type 0 and
 * are not bound.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixbetia.ble.R;
import com.ixbetia.tennis.feature.practice_serve.model.PracticeSwingViewModel;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.List;
import java.util.Map;

public class PracticeSwingListAdapter extends BaseListAdapter<PracticeSwingViewModel> {
    public static final String TAG = PracticeSwingListAdapter.class.getSimpleName();

    /**
     * Stat code choosing which swing value sets bar heights, using the same codes as
     * PracticeSwingHelper.getStatValue.
     */
    private int selectedStat;
    private int unitMode;

    public PracticeSwingListAdapter(Context context, List<PracticeSwingViewModel> data,
                                    Map<Integer, Integer> viewTypeToLayoutId,
                                    Map<Integer, View> staticViews) {
        super(context, data, viewTypeToLayoutId, staticViews);
    }

    /**
     * Rebinds every row so bars are rescaled for the new unit mode.
     */
    public void setUnitMode(int metric) {
        unitMode = metric;

        notifyDataSetChanged();
    }

    /**
     * Unlike setUnitMode this does not refresh rows; the new stat shows on the next bind.
     */
    public void setSelectedStat(int selectedStat) {
        this.selectedStat = selectedStat;
    }

    @Override
    protected void bindViewHolder(int viewType, ViewHolder vh, PracticeSwingViewModel item) {
        switch (viewType) {
            // Only swing rows, type 1, are bound; type 0 rows get no data.
            case 1:
                Resources res = context.getResources();
                int white = res.getColor(R.color.white);
                int whiteA30 = ColorUtil.withAlpha(white, 0.3f);
                int orange = res.getColor(com.ixbetia.im_lib.R.color.head_theme);
                int orangeA30 = ColorUtil.withAlpha(orange, 0.3f);

                // An unknown stat code gives length 0, so the bar collapses to zero height.
                int barLen = getStatValue(selectedStat, item);
                setBarHeight(vh, barLen);

                View viewBar = vh.getView(com.ixbetia.tennis.R.id.view_bar);
                View ivCrown = vh.getView(com.ixbetia.tennis.R.id.iv_crown);

                // Four cases: crowned and highlighted is solid orange, crowned only is orange at
                // 30% alpha, highlighted only is solid white, and neither is white at 30% alpha.
                if (hasHighlight(item)) {
                    viewBar.setBackgroundColor(hasCrown(item) ? orange : white);
                } else {
                    viewBar.setBackgroundColor(hasCrown(item) ? orangeA30 : whiteA30);
                }

                if (hasCrown(item)) {
                    ivCrown.setVisibility(View.VISIBLE);
                } else {
                    ivCrown.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Same stat codes as PracticeSwingHelper.getStatValue, but returns a layout height from
     * BarLengthCalculator instead of the raw value; the two speed stats also pass the unit from
     * UnitUtil.
     */
    private int getStatValue(int selectedStat, PracticeSwingViewModel item) {
        int barLen = 0;

        if (selectedStat == 2) {
            barLen = BarLengthCalculator.getSpeedLength(item.swing.getBallSpeed(), UnitUtil.getUnit(), unitMode);
        } else if (selectedStat == 3) {
            barLen = BarLengthCalculator.getSpinLength(item.swing.getSpin(), unitMode);
        } else if (selectedStat == 5) {
            barLen = BarLengthCalculator.getDistanceLength(item.swing.getRacketSpeed(), UnitUtil.getUnit(), unitMode);
        } else if (selectedStat == 6) {
            barLen = BarLengthCalculator.getThirdLength(item.swing.getBackswingTime(), unitMode);
        } else if (selectedStat == 7) {
            barLen = BarLengthCalculator.getRatioLength(item.swing.getImpactTime(), unitMode);
        }
        return barLen;
    }

    private boolean hasCrown(PracticeSwingViewModel item) {
        // Only the tag's presence matters; the stored object is ignored.
        return item.getTag("tag_crown") != null;
    }

    private boolean hasHighlight(PracticeSwingViewModel item) {
        return item.getTag("tag_highlight") != null;
    }

    @Override
    protected int getItemViewType(PracticeSwingViewModel item, int position) {
        // Null entries get type 0, which bindViewHolder leaves unbound.
        if (item == null) {
            return 0;
        } else {
            return 1;
        }
    }

    private void setBarHeight(ViewHolder vh, int barLen) {
        View viewBar = vh.getConvertView().findViewById(com.ixbetia.tennis.R.id.view_bar);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBar.getLayoutParams();
        // When the bar has no params, new ones 14dp wide are made; the cast requires the bar's
        // parent to be a RelativeLayout.
        if (params == null) {
            params = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 14.0f), barLen);
        }
        params.height = barLen;
        viewBar.setLayoutParams(params);
    }
}
