/*
 * Per-data-id failure counting with a limit check, as FailureCounter implements it.
 */
package unnamed;

public interface RetryTracker {
    int getCount(long dataId);
    void increment(long dataId);
    boolean isRetryLimitReached(long dataId);
}
