/*
 * Base for background task handlers: each subclass reports a type key through getType and does its
 * work for one data id in execute. After an HTTP call it passes the status to handleResponse,
 * which compares it with getExpectedStatus (200 unless overridden). A mismatch throws IOException;
 * a match forwards the finished task id or ids to the listener given to setListener. The listener
 * is optional, so with none set the status is still checked but success is not reported.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public abstract class BgTaskHandler {
    /**
     * Simple name of the concrete subclass, so failure messages name the handler that hit them.
     */
    protected final String tag = getClass().getSimpleName();
    protected TaskResultListener listener;

    public abstract int getType();

    public abstract void execute(long dataId) throws Exception;

    /**
     * 当一个http请求返回后，用于与返回代码比较的期望值
     *
     * @return 期望的http code
     */
    protected int getExpectedStatus() {
        return Constants.STATUS_CODE_200;
    }

    /**
     * 当一个http请求返回后，检查返回代码是否在期望一致，如果不符合期望则抛异常
     *
     * @param status 接口http请求返回的http code
     * @param taskId 当前处理的任务记录
     * @return boolean 检查通过，true;一般将返回结果忽略，只通过是否处任务创出异常来判断
     * @throws IOException
     */
    protected boolean handleResponse(int status, Long taskId) throws IOException {
        // Success is signalled by returning without an exception; the true return value carries no
        // extra information, because failure never returns false.
        if (status != getExpectedStatus()) {
            throw new IOException(String.format(Locale.getDefault(), "Http fail(status=%d) in handler-%s", status, tag));
        } else {
            notifyResult(taskId);
        }
        return true;
    }

    /**
     * 当一个http请求返回后，检查返回代码是否在期望一致，如果不符合期望则抛异常
     *
     * @param status  接口http请求返回的http code
     * @param taskIds 当前处理的任务记录id列表
     * @return boolean 检查通过，true;一般将返回结果忽略，只通过是否处任务创出异常来判断
     * @throws IOException
     */
    protected boolean handleResponse(int status, List<Long> taskIds) throws IOException {
        // Same check as the single-id overload, but one list callback reports all ids at once
        // instead of one callback per id.
        if (status != getExpectedStatus()) {
            throw new IOException(String.format(Locale.getDefault(), "Http fail(status=%d) in handler-%s", status, tag));
        } else {
            notifyResults(taskIds);
        }
        return true;
    }

    protected void notifyResult(Long taskId) {
        if (listener != null) {
            listener.onResult(taskId);
        }
    }

    protected void notifyResults(List<Long> taskIds) {
        if (listener != null) {
            listener.onResults(taskIds);
        }
    }

    public void setListener(TaskResultListener listener) {
        this.listener = listener;
    }
}
