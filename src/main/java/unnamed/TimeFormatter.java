package unnamed;

import java.util.Locale;

/**
 * Stroke phase times (backswing, impact) as shown next to the "sec" unit: seconds with two
 * decimals, e.g. 0.5 -> "0.50".
 */
public class TimeFormatter {

    public static String formatSeconds(float seconds) {
        return String.format(Locale.getDefault(), "%.2f", seconds);
    }
}
