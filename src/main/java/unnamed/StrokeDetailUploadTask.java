/*
 * Uploads a play session's stroke-detail zip file as task type 14. execute finds the session by
 * its server id, builds the local zip path from the current user's server id and the session's
 * server id, and queues an UploadTask to the session's data URL. PlaySessionUploadTask is what
 * stores that URL. Progress and results are logged from the callback.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.PlaySession;

/**
 * Uploads the stroke detail data of a play session to the server.
 */

public class StrokeDetailUploadTask extends BgTaskHandler {

    @Override
    public int getType() {
        return 14;
    }

    @Override
    public void execute(long dataId) throws Exception {
        // dataId is treated as a server id here, because the lookup goes through
        // querySessionBySId.
        PlaySession session = DBManager.getInstance().querySessionBySId(dataId, true);
        // The task is reported complete from the upload callback once the upload succeeds.
        uploadStrokeDetail(session);
    }

    /**
     * 上传该场次的击球详情文件到session的data url
     */
    private void uploadStrokeDetail(final PlaySession session) {
        UploadTask task = new UploadTask();
        final String originUrl = session.getData_url();
        String localPath = StrokeDetailManager.getInstance().buildStrokeZipPath(UserSession.getInstance().getCurrentUser().getSId(), 0, session.getSId());

        task.putValue(localPath, originUrl);
        task.setCacheOnly(false);
        task.setEnabled(false);
        task.setCallback(new UploadManager.UploadCallback() {
            @Override
            public void onStart() {
                Logger.debug(tag, "uploadStrokeDetail, start upload to url: " + originUrl);
            }

            @Override
            public void onProgress(long currentSize) {
                // Logs only when the byte count is an exact multiple of 1000, so most progress
                // calls are silent.
                if (currentSize % 1000 == 0)
                    Logger.debug(tag, "uploadStrokeDetail, onProgress === " + currentSize);
            }

            @Override
            public void onResult(UploadResult result) {
                Logger.info(tag, "uploadStrokeDetail, onEnd, result=%b", result.success);
                if (result.success) {
                    // session.getSId() equals the dataId the task ran with, since the session was
                    // found by that server id.
                    notifyResult(session.getSId());
                }
            }
        });

        UploadManager.getInstance().upload(task);
    }
}
