package unnamed;

/**
 * Rounding of converted values.
 */
public class NumberUtil {

    /** Rounded to one decimal place: 62.137 gives 62.1. */
    public static float round(float value) {
        return Math.round(value * 10f) / 10f;
    }
}
