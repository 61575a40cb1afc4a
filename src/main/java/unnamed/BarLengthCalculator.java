/*
 * Converts a stroke measurement into a bar length in pixels for a given view width. Each scaling
 * method subtracts a fixed 22 dp padding from the width, scales the value against a per-metric
 * maximum, rounds it, and caps the result at the padded width. getBarLength picks the speed or
 * spin scale from a focus type ordinal.
 */
package unnamed;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.tennis.feature.train.data.TrainFocusType;
import com.ixbetia.toolbox.util.UnitUtil;

public class BarLengthCalculator {

    private static final String TAG = BarLengthCalculator.class.getSimpleName();
    /**
     * Computed once, when the class loads, from the application context. It is subtracted from
     * every width passed to the scaling methods except the fallback in getBarLength.
     */
    private static final int padding = DensityUtil.dpToPx(ZPApplication.getAppContext(), 22.0F);

    public static int getSpeedLength(float speed, UnitUtil.UNIT unit, int width) {
        int result = 0;
        width -= padding;
        int maxSpeed = 0;

        if (unit == UnitUtil.UNIT.METRIC) {
            maxSpeed = 240;
        } else {
            maxSpeed = 149;
        }

        speed = UnitUtil.convertSpeed(speed);

        // Example: a converted speed of 120, a metric full scale of 240 and 200 px after padding
        // give 120 * 200 / 240 = 100 px; Math.min caps only the upper end.
        speed = speed * width / (float) maxSpeed;
        result = Math.round(speed);
        return Math.min(result, width);
    }

    public static int getSpinLength(float spin, int width) {
        int result = 0;
        width -= padding;
        spin = spin * width / 4800.0f;
        result = Math.round(spin);
        return Math.min(result, width);
    }

    public static int getAngleLength(float angle, int width) {
        int result = 0;
        width -= padding;
        angle = angle * width / 1000.0f;
        result = Math.round(angle);
        return Math.min(result, width);
    }

    public static int getDistanceLength(float distance, UnitUtil.UNIT unit, int width) {
        int result = 0;
        width -= padding;
        int maxDistance = 0;

        if (unit == UnitUtil.UNIT.METRIC) {
            maxDistance = 160;
        } else {
            maxDistance = 100;
        }

        distance = UnitUtil.convertSpeed(distance) * width / (float) maxDistance;
        result = Math.round(distance);
        return Math.min(result, width);
    }

    public static int getRatioLength(float ratio, int width) {
        int result = 0;
        width -= padding;
        ratio = ratio / 1.0f;
        result = Math.round(ratio * width);
        return Math.min(result, width);
    }

    public static int getThirdLength(float third, int width) {
        int result = 0;
        width -= padding;
        third = third * width / 3.0f;
        result = Math.round(third);
        return Math.min(result, width);
    }

    public static int getBarLength(int type, float grade, int width) {
        if (type == TrainFocusType.SPEED.ordinal()) {
            return getSpeedLength(grade, UnitUtil.getUnit(), width);
        } else if (type == TrainFocusType.SPIN.ordinal()) {
            return getSpinLength(grade, width);
        }

        // Types other than speed and spin get half of the raw width, with no padding subtracted.
        return width / 2;
    }
}
