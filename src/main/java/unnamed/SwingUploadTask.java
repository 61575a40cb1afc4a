/*
 * Uploads swings in batches as task type 1 and then uploads each swing's motion zip. The swing
 * named by dataId only triggers the run: if it already has a server id the task is removed;
 * otherwise swings are fetched with 10 as the count, converted into request entries and sent in
 * one blocking call. On success each local swing is matched to a response entry by happened time
 * against client id, given that entry's server id and upload URL, saved, and its motion zip is
 * uploaded to the URL. Motion uploads only log their outcome.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.remote.TennisEngageSwingToUpload;
import com.ixbetia.baseapp.net.request.UploadSwingsRequest;
import com.ixbetia.baseapp.net.request.UploadSwingsResponse;
import com.ixbetia.tennis.app.ZeppApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传挥拍数据到服务器
 */

public class SwingUploadTask extends BgTaskHandler {

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void execute(long dataId) throws Exception {
        SwingRepository swingManager = new SwingRepository();
        Swing swing = swingManager.getSwing(dataId);

        //the swing already has a server id, no need to upload it again
        if (swingManager.getSwing(swing.get_id()).getSId() != 0) {
            BgTaskManager.getInstance().removeTask(getType(), dataId);
            return;
        }
        List<Swing> swings = swingManager.getSwingList(10);
        // A null or empty batch returns without notifying or removing the task.
        if (swings == null || swings.size() == 0) return;
        Logger.info(tag, "handleTask, query to upload swings=%s", Logger.join(swings, new Logger.Formatter<Swing>() {
            @Override
            public String format(Swing swing) {
                return "{id:" + swing.get_id() + '}';
            }
        }));

        UploadSwingsRequest request = new UploadSwingsRequest();
        request.setSwings(new ArrayList<TennisEngageSwingToUpload>());
        for (Swing engageSwing : swings) {
            TennisEngageSwingToUpload swingToUpload = new TennisEngageSwingToUpload();
            swingToUpload.setRacket_speed(engageSwing.getRacketSpeed());
            swingToUpload.setBall_speed(engageSwing.getBallSpeed());
            swingToUpload.setBall_spin(engageSwing.getSpin());
            // The happened time is sent as client_id and is the key used below to pair response
            // entries with local swings, so two swings with the same time would both pair with the
            // first entry carrying that id.
            swingToUpload.setClient_id(engageSwing.getHappenedTime());
            swingToUpload.setHand(engageSwing.getHandType());
            swingToUpload.setSwing_type(engageSwing.getSwingType());
            swingToUpload.setImpact_time(engageSwing.getImpactTime());
            swingToUpload.setUpswing_time(engageSwing.getBackswingTime());
            swingToUpload.setOrigin_length(engageSwing.getOriginLength());
            swingToUpload.setImpact_index(engageSwing.getImpactIndex());
            request.getSwings().add(swingToUpload);
        }

        UploadSwingsResponse response = ApiRepository.getInstance().uploadSwings(request).toBlocking().first();
        // handleResponse receives the local ids of the whole batch instead of dataId.
        if (handleResponse(response.getStatus(), getSwingIds(swings))) {
            List<UploadSwingsResponse.SwingInRsp> swingsInRsp = response.getSwings();
            for (Swing engageSwing : swings) {
                // Pairs each local swing with the first response entry whose client id equals its
                // happened time, then breaks; a swing without a matching entry gets no server id
                // and no motion upload. Ten swings against ten entries means at most 100
                // comparisons.
                for (UploadSwingsResponse.SwingInRsp upload : swingsInRsp) {

                    if (engageSwing.getHappenedTime() == upload.getClient_id()) {

                        // Server id and upload URL go onto the in-memory swing before updateSwing,
                        // since uploadSwingMotions reads the URL from this object afterwards.
                        engageSwing.setSId(upload.getId());
                        engageSwing.setOriginUploadUrl(upload.getOrigin_upload_url());

                        swingManager.updateSwing(engageSwing);

                        uploadSwingMotions(engageSwing);
                        break;

                    }
                }
            }
        }
    }

    private List<Long> getSwingIds(List<Swing> swings) {

        List<Long> ids = new ArrayList<>();
        for (Swing engageSwing : swings) {
            ids.add(engageSwing.get_id());
        }

        return ids;
    }


    /**
     * 根据挥拍的userId和swing产生的时间来上传对应的motionZip文件
     * 在单次请求返回后被调用
     */
    public void uploadSwingMotions(final Swing singSwing) {
        // Queues one UploadTask from the local zip path to the swing's origin upload URL, which
        // must already be set on the swing passed in.
        UploadTask task = new UploadTask();
        String localPath = getMotionsZipPath(singSwing.getUserId(), singSwing.getHappenedTime());

        task.putValue(localPath, singSwing.getOriginUploadUrl());
        task.setCacheOnly(false);
        task.setEnabled(false);
        final String originUrl = singSwing.getOriginUploadUrl();
        task.setCallback(new UploadManager.UploadCallback() {
            @Override
            public void onStart() {
                Logger.debug(tag, "uploadMotionsZipFile, start upload to url: " + originUrl);
            }

            @Override
            public void onProgress(long currentSize) {
                // Logs only when the byte count is an exact multiple of 1000.
                if (currentSize % 1000 == 0)
                    Logger.debug(tag, "uploadMotionsZipFile, onProgress === " + currentSize);
            }

            @Override
            public void onResult(UploadResult result) {
                // The result is only logged and no task is notified, so a failed motion upload
                // leaves the swing's saved server id unchanged.
                Logger.info(tag, "uploadMotionsZipFile, onEnd, result=%b", result.success);
            }
        });

        UploadManager.getInstance().upload(task);
    }

    /**
     * For example, root dir R, user 7 and happened time 1500 give R/7/motions/1500.zip.
     */
    public String getMotionsZipPath(long userId, long happenedTime) {
        return FileUtils.getRootDir(ZeppApplication.getAppContext()) + "/" + userId + "/motions/" + happenedTime + ".zip";
    }

}
