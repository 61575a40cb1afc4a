package unnamed;

/**
 * Durations in other units.
 */
public class DurationUtil {

    /** Whole days in the milliseconds, rounded down. */
    public static long toDays(long millis) {
        return millis / (24L * 60 * 60 * 1000);
    }
}
