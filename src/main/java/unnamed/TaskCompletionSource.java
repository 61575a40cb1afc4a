/*
 * Producer side of a Task: consumers get the Task from getTask, and it is completed once through
 * this object. The try methods return the Task's own success flag. cancel, setResult and setError
 * turn a false flag into IllegalStateException, so a second completion either returns false or
 * throws.
 */
package unnamed;

public class TaskCompletionSource<TResult> {


    /**
     * Created together with the source and never replaced, so getTask returns the same instance on
     * every call.
     */
    private final Task<TResult> task = new Task<>();

    /**
     * @return 返回此任务关联的Task实例
     */
    public Task<TResult> getTask() {
        return task;

    }

    /**
     * 尝试将任务状态设置为cancelled，成功返回true，任务已经complete则返回false
     */

    public boolean trySetCancelled() {
        return task.trySetCancelled();
    }


    /**
     * 将此任务的状态设置为Cancel，如果它已经是complete则抛出异常
     */

    public void cancel() {
        if (!trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");

        }
    }


    /**
     * 将此任务的状态设置为complete，如果它已经不是complete的话
     */

    public void setResult(TResult result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");

        }
    }


    /**
     * 将此任务的状态设置为er，如果它已经不是complete的话
     */

    public void setError(Exception error) {
        if (!trySetError(error)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");

        }
    }


    /**
     * 将任务状态设置为complete,如果成功返回true，如果它已经 没有被complete,则返回false
     */

    public boolean trySetResult(TResult result) {
        return task.trySetResult(result);

    }


    /**
     * 将任务状态设置为complete,如果成功返回true，如果它已经 没有被complete,则返回false
     */

    public boolean trySetError(Exception error) {
        return task.trySetError(error);

    }

}
