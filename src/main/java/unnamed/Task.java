package unnamed;

/**
 * The single outcome of a piece of work, set once by its TaskCompletionSource: a result, an error,
 * or cancellation. Later attempts to set an outcome are refused.
 */
public class Task<TResult> {

    private boolean completed;
    private boolean cancelled;
    private TResult result;
    private Exception error;

    public synchronized boolean trySetCancelled() {
        if (completed) {
            return false;
        }
        completed = true;
        cancelled = true;
        return true;
    }

    public synchronized boolean trySetResult(TResult result) {
        if (completed) {
            return false;
        }
        completed = true;
        this.result = result;
        return true;
    }

    public synchronized boolean trySetError(Exception error) {
        if (completed) {
            return false;
        }
        completed = true;
        this.error = error;
        return true;
    }
}
