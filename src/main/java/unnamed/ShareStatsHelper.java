/*
 * Fills stats item views for the share cards and builds the titles for share types. bindStatsItem
 * writes the raw metric value and white icon, then formats the value and unit per metric type;
 * buildTitle picks a title by how many metrics are selected.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.practice_serve.view.StatsItemView;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.List;

public class ShareStatsHelper {

    public static void bindStatsItem(StatsItemView item, int type, ShareViewModel vm) {
        Context context = item.getContext();
        Resources res = context.getResources();
        int value = ShareDataHelper.getMetricValue(type, vm);
        // The raw number is written first because the speed and play time cases below overwrite it
        // with formatted text; moving it after the switch would undo that formatting.
        item.setValue(String.valueOf(value));  // important 注意顺序
        item.setIcon(ShareDataHelper.getWhiteIconResource(type));
        // Code 3 and any unknown code leave the raw value and the unit view untouched.
        switch (type) {
            case 5: // strokes
                // Strokes, play time and heaviness hide the unit with INVISIBLE, which keeps its
                // space in the layout.
                item.findViewById(R.id.tv_unit).setVisibility(View.INVISIBLE);
                break;
            case 2: // spin
                item.findViewById(R.id.tv_unit).setVisibility(View.VISIBLE);
                item.setUnit(res.getString(R.string.str_goal_spin_unit));
                break;
            case 7: // sweet spot
                item.findViewById(R.id.tv_unit).setVisibility(View.VISIBLE);
                item.setUnit("%");
                break;
            case 6: // play time
                // The value is multiplied by 1000 before formatting, so 95 becomes 95000,
                // formatted with ':' as the separator.
                item.setValue(DateUtil.formatDuration(value*1000, ":"));
                item.findViewById(R.id.tv_unit).setVisibility(View.INVISIBLE);
                break;
            case 4: // heavyness
                item.findViewById(R.id.tv_unit).setVisibility(View.INVISIBLE);
                break;
            case 1: // speed
                // For speed, both the shown number and the unit label come from UnitUtil rather
                // than from the raw value.
                item.setValue(UnitUtil.formatSpeed(value));
                item.findViewById(R.id.tv_unit).setVisibility(View.VISIBLE);
                item.setUnit(UnitUtil.getSpeedUnitString(context));
                break;
            case 8: // calorie
                item.findViewById(R.id.tv_unit).setVisibility(View.VISIBLE);
                item.setUnit(res.getString(R.string.s_unit_kcal));
                break;
        }
    }

    /**
     * Returns an empty string for a null or empty list and for any size other than 1 or 4. One
     * metric gives its own name, and four give the "all" label.
     */
    public static String buildTitle(Resources res, List<Integer> selectedMetrics) {
        if (selectedMetrics == null || selectedMetrics.size() == 0) {
            return "";
        }
        String title = "";

        if (selectedMetrics.size() == 1) {
            switch (selectedMetrics.get(0)) {
                case 3:
                    title = PathUtils.formatText(res.getString(R.string.ht_impact_location));
                    break;

                case 5:
                    title = PathUtils.formatText(res.getString(R.string.ht_strokes));
                    break;

                case 7:
                    title = PathUtils.formatText(res.getString(R.string.s_sweet_spot));
                    break;

                case 6:
                    title = PathUtils.formatText(res.getString(R.string.zt_play_time));
                    break;

                case 4:
                    title = PathUtils.formatText(res.getString(R.string.ht_heavyness));
                    break;

                case 1:
                    title = PathUtils.formatText(res.getString(R.string.ht_speed));
                    break;

                case 2:
                    title = PathUtils.formatText(res.getString(R.string.s_spin));
                    break;
                case 8:
                    title = PathUtils.formatText(res.getString(R.string.ht_calorie));
                    break;
            }
        } else if (selectedMetrics.size() == 4) {
            title = PathUtils.formatText(res.getString(R.string.str_all));
        }
        return title;
    }
}
