/*
 * Fills one stat tile for a swing: each supported stat code sets the tile's label, its unit and a
 * value taken from the swing. Speeds are converted with UnitUtil before rounding, spin is rounded
 * as stored, and the two time stats are formatted by TimeFormatter. A missing view model, a
 * missing swing or the guide entry shows a dash in place of the value.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.play.util.ArrangeHelper;
import com.ixbetia.tennis.feature.practice_serve.model.PracticeSwingViewModel;
import com.ixbetia.tennis.feature.practice_serve.view.StatsItemView;
import com.ixbetia.toolbox.util.UnitUtil;

public class StatsItemBinder {

    public static void bindStatItem(StatsItemView statsItemView,
                                    int statType,
                                    PracticeSwingViewModel mSelectedSwing) {
        Context context = statsItemView.getContext();
        Resources res = context.getResources();

        // Codes match PracticeSwingHelper.getStatValue: 2 ball speed, 5 racket speed, 3 spin, 6
        // backswing time, 7 impact time.
        switch (statType) {
            case 2:
                statsItemView.setName(ArrangeHelper.getArrangeLabel(statType));
                statsItemView.setUnit(UnitUtil.getSpeedUnitString(context));
                // Label and unit are set even without a swing, so the tile keeps its heading while
                // showing a dash.
                if (mSelectedSwing == null || mSelectedSwing.swing == null || mSelectedSwing.isSensorGuide) {
                    statsItemView.setValue("-");
                } else {
                    // Example: a converted speed of 101.6 is rounded and shown as 102.
                    statsItemView.setValue(String.valueOf(Math.round(UnitUtil.convertSpeed(mSelectedSwing.swing.getBallSpeed()))));
                }
                break;
            case 5:
                statsItemView.setName(ArrangeHelper.getArrangeLabel(statType));
                statsItemView.setUnit(UnitUtil.getSpeedUnitString(context));
                if (mSelectedSwing == null || mSelectedSwing.swing == null || mSelectedSwing.isSensorGuide) {
                    statsItemView.setValue("-");
                } else {
                    statsItemView.setValue(String.valueOf(Math.round(UnitUtil.convertSpeed(mSelectedSwing.swing.getRacketSpeed()))));
                }
                break;
            case 3:
                statsItemView.setName(ArrangeHelper.getArrangeLabel(statType));
                statsItemView.setUnit(res.getString(R.string.str_goal_spin_unit));
                if (mSelectedSwing == null || mSelectedSwing.swing == null || mSelectedSwing.isSensorGuide) {
                    statsItemView.setValue("-");
                } else {
                    // Rounded to a whole number, so 2345.4 shows as 2345.
                    statsItemView.setValue(String.valueOf(Math.round(mSelectedSwing.swing.getSpin())));
                }
                break;
            case 6:
                statsItemView.setName(ArrangeHelper.getArrangeLabel(statType));
                // Both time stats use the seconds string, lower-cased, read through the
                // application context.
                statsItemView.setUnit(ZPApplication.getAppContext().getString(R.string.str_common_sec).toLowerCase());
                if (mSelectedSwing == null || mSelectedSwing.swing == null || mSelectedSwing.isSensorGuide) {
                    statsItemView.setValue("-");
                } else {
                    statsItemView.setValue(String.valueOf(TimeFormatter.formatSeconds(mSelectedSwing.swing.getBackswingTime())));
                }
                break;
            case 7:
                statsItemView.setName(ArrangeHelper.getArrangeLabel(statType));
                statsItemView.setUnit(ZPApplication.getAppContext().getString(R.string.str_common_sec).toLowerCase());
                if (mSelectedSwing == null || mSelectedSwing.swing == null || mSelectedSwing.isSensorGuide) {
                    statsItemView.setValue("-");
                } else {
                    statsItemView.setValue(String.valueOf(TimeFormatter.formatSeconds(mSelectedSwing.swing.getImpactTime())));
                }
                break;
            // Any other code leaves the tile unchanged.
            default:break;
        }
    }
}
