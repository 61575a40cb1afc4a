/*
 * Keeps retry counts per data id in memory only, and a new instance starts them all at 0. The
 * limit is reached at three increments: counts 0, 1 and 2 pass, 3 stops.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class FailureCounter implements RetryTracker {
    private Map<Long, Integer> counts = new HashMap<>();

    @Override
    public int getCount(long dataId) {
        Integer count = counts.get(dataId);
        return count == null ? 0 : count;
    }

    @Override
    public void increment(long dataId) {
        if (!counts.containsKey(dataId)) {
            counts.put(dataId, 1);
        } else {
            Integer value = counts.get(dataId);
            counts.put(dataId, value + 1);
        }
    }

    @Override
    public boolean isRetryLimitReached(long dataId) {
        return getCount(dataId) >= 3;
    }
}
