package unnamed;

import android.os.SystemClock;

/**
 * Times one piece of work at a time: start, then stop logs the elapsed time; discard forgets a
 * started timing.
 */
public class PerformanceTimer {
    private static final String TAG = "PerformanceTimer";
    private static long startedAt = -1;

    public static void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public static void stop() {
        if (startedAt >= 0) {
            Logger.d(TAG, "took %d ms", SystemClock.elapsedRealtime() - startedAt);
            startedAt = -1;
        }
    }

    public static void discard() {
        startedAt = -1;
    }
}
