/*
 * Maps numeric metric type codes to colored and white icon drawables and to integer values read
 * from a ShareViewModel, and builds the single-spot list that the heat map themes draw. Codes 1 to
 * 8 have icons and every code but 3 has a value case; any unhandled code yields 0.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.DailySpot;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;

import java.util.ArrayList;
import java.util.List;

public class ShareDataHelper {

    /**
     * Returns 0 for any code outside 1 to 8; codes 3 and 7 share the same icon.
     */
    public static int getIconResource(int metricType) {
        int resourceId = 0;
        switch (metricType) {
            case 1: // speed
                resourceId = R.drawable.speed;
                break;
            case 2: // spin
                resourceId = R.drawable.spin;
                break;
            case 3: // impact location
                resourceId = R.drawable.sweetspot;
                break;
            case 4: // heavyness
                resourceId = R.drawable.intensity;
                break;
            case 5: // strokes
                resourceId = R.drawable.strokesquantity;
                break;
            case 7: // sweet spot
                resourceId = R.drawable.sweetspot;
                break;
            case 6: // play time
                resourceId = R.drawable.activetime;
                break;
            case 8: // calorie
                resourceId = R.drawable.calories;
                break;
        }
        return resourceId;
    }

    /**
     * Same mapping as getIconResource but with the white variants, which ShareStatsHelper uses,
     * while ShareTypeAdapter uses the colored ones.
     */
    public static int getWhiteIconResource(int metricType) {
        int resourceId = 0;
        switch (metricType) {
            case 1:
                resourceId = R.drawable.speed_white;
                break;
            case 2:
                resourceId = R.drawable.spin_white;
                break;
            case 3:
                resourceId = R.drawable.sweetspot_white;
                break;
            case 4:
                resourceId = R.drawable.intensity_white;
                break;
            case 5:
                resourceId = R.drawable.strokesquantity_white;
                break;
            case 7:
                resourceId = R.drawable.sweetspot_white;
                break;
            case 6:
                resourceId = R.drawable.activetime_white;
                break;
            case 8:
                resourceId = R.drawable.calories_white;
                break;
        }
        return resourceId;
    }

    /**
     * Float metrics are rounded with Math.round, so a speed of 12.5 gives 13 and 12.4 gives 12.
     * Count metrics are taken as is, and code 3 has no case and returns 0.
     */
    public static int getMetricValue(int metricType, ShareViewModel vm) {
        int value = 0;
        switch (metricType) {
            case 1:
                value = Math.round(vm.getSpeed());
                break;

            case 2:
                value = Math.round(vm.getSpin());
                break;

            case 6:
                value = vm.getActiveTime();
                break;

            case 4: // heavyness
                value = Math.round(vm.getHeaviness());
                break;
            case 8:
                value = vm.getCalories();
                break;
            case 5:
                value = vm.getStrokes();
                break;

            case 7:
                value = vm.getSweetSpot();
                break;
        }
        return value;
    }

    /**
     * True only for a four-metric selection that contains code 1; a single selected speed metric
     * returns false.
     */
    public static boolean isSpeedIncluded(List<Integer> selectedMetrics) {

        return selectedMetrics != null && selectedMetrics.size() == 4 && selectedMetrics.contains(1);
    }

    /**
     * Returns a one-element list holding the model's x and y with a count of 1.
     */
    public static List<DailySpot> buildHeatSpots(ShareViewModel vm) {
        List<DailySpot> spots = new ArrayList<>();
        DailySpot spot = new DailySpot();
        spot.setX(vm.getX());
        spot.setY(vm.getY());
        spot.setCount(1);
        spots.add(spot);
        return spots;
    }

}
