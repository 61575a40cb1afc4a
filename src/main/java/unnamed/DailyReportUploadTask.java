/*
 * Uploads one day's statistics as task type 13, blocking on each step. It queries day stats with
 * dateTime as both ends of the range, merges them into one record, converts that record to a
 * request body and uploads it. On a successful status every source record is flagged as server
 * data and saved back. A static volatile flag tells other code whether an upload is in progress.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.DayStats;
import com.ixbetia.baseapp.net.request.UploadDailyReportRequestBody;
import com.ixbetia.baseapp.net.response.UploadDailySuccessResponse;

import java.util.List;

import rx.Observable;

/**
 * 上传日报表
 */

public class DailyReportUploadTask extends BgTaskHandler {
    /**
     * Set at the start of execute and cleared in finally, so it reads false again after both
     * success and failure; volatile makes each change visible to threads that call isUploading.
     */
    private static volatile boolean uploading;

    public static boolean isUploading() {
        return uploading;
    }

    @Override
    public int getType() {
        return 13;
    }

    @Override
    public void execute(final long dateTime) throws Exception {
        try {
            uploading = true;
            DayStatsManager dayStatsManager = new DayStatsManager();

            //查询datatime日的日报
            Observable<List<DayStats>> observable = dayStatsManager.queryDayStats(dateTime, dateTime);
            List<DayStats> dayStatsList = observable.toBlocking().first();

            //将查询到的数据合并
            DayStats combineDayStats = DayStatsConverter.combineDayStats(dayStatsList);
            // A null merge result means there is nothing to send, and the task is still reported
            // done so it is not retried.
            if (combineDayStats == null) {
                notifyResult(dateTime);
                Logger.warn(tag, "UploadDailyReportRequestBody no dayStats need to be upload");
                return;
            }

            //转换成网络的body
            UploadDailyReportRequestBody body = DayStatsConverter.toUploadRequestBody(combineDayStats);
            Logger.info(tag, "UploadDailyReportRequestBody body=%s", body);

            //上传至服务器
            UploadDailySuccessResponse rsp = ApiRepository.getInstance().uploadDailyReport(body).toBlocking().first();
            if (handleResponse(rsp.getStatus(), dateTime)) {
                //在返回成功后 将日报表设置成已上传
                for (DayStats dayStats : dayStatsList) {
                    dayStats.setIsServerData(true);
                }

                DBManager.getInstance().updateDayStatsList(dayStatsList);
            }
        } catch (Exception ex) {
            // The exception is reported and then rethrown, so the caller still sees the failure
            // after the flag is cleared.
            ExceptionReporter.report(ex);
            throw ex;
        } finally {
            uploading = false;
        }
    }
}
