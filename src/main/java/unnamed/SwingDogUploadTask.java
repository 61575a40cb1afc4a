/*
 * Uploads swing log records in batches as task type 12. The record named by dataId only triggers
 * the run: if it is missing the task is removed; otherwise recent unuploaded records are fetched
 * with 10 as the count, copied field by field into request entries and sent in one blocking call.
 * On a successful status, handleResponse receives the ids of the whole batch and the sent records
 * are deleted locally.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.SwingDog;
import com.ixbetia.baseapp.data.remote.LoggedTennisEngageSwing;
import com.ixbetia.baseapp.net.request.UploadSwingDogsRequest;
import com.ixbetia.baseapp.net.response.CommonResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传挥拍日志信息
 */

public class SwingDogUploadTask extends BgTaskHandler {

    @Override
    public int getType() {
        return 12;
    }

    @Override
    public void execute(long dataId) throws Exception {

        SwingDog log = DBManager.getInstance().querySwingDogByKey(dataId);

        //the swing dog no longer exists locally, drop the task
        if (log == null) {
            BgTaskManager.getInstance().removeTask(getType(), dataId);
            return;
        }

        // The batch is fetched independently of dataId, so the triggering record is not
        // necessarily among those sent.
        List<SwingDog> swingDogs = DBManager.getInstance().getRecentUnUploadSwingDogs(10);
        Logger.info(tag, "handleTask, query to upload swing dogs = %s", Logger.join(swingDogs, new Logger.Formatter<SwingDog>() {
            @Override
            public String format(SwingDog log) {
                return "{id:" + log.get_id() + '}';
            }
        }));

        UploadSwingDogsRequest request = new UploadSwingDogsRequest();
        // The list must be set before the loop, because entries are appended through getSwings().
        request.setSwings(new ArrayList<LoggedTennisEngageSwing>());
        // Each SwingDog field is copied to its matching setter, so a new field is sent only if a
        // line is added here.
        for (SwingDog swingDog : swingDogs) {
            LoggedTennisEngageSwing logData = new LoggedTennisEngageSwing();
            logData.setApp_version(swingDog.getAppVersion());
            logData.setBall_speed(swingDog.getBallSpeed());
            logData.setBall_spin(swingDog.getBallSpin());
            logData.setData(swingDog.getData());
            logData.setHanded(swingDog.getHanded());
            logData.setHand_type(swingDog.getHandType());
            logData.setHappened_at(swingDog.getHappenedAt());
            logData.setHeaviness(swingDog.getHeaviness());
            logData.setHeight(swingDog.getHeight());
            logData.setIs_3d(swingDog.getIs3d());
            logData.setBackswing_time(swingDog.getBackswingTime());
            logData.setImpact_index(swingDog.getImpactIndex());
            logData.setImpact_time(swingDog.getImpactTime());
            logData.setIs_region(swingDog.getIsRegion());
            logData.setMount(swingDog.getMount());
            logData.setOs_type(swingDog.getOsType());
            logData.setPlatform_version(swingDog.getPlatformVersion());
            logData.setRacket_speed(swingDog.getRacketSpeed());
            logData.setSensor_address(swingDog.getSensorAddress());
            logData.setStroke_type(swingDog.getStrokeType());
            logData.setSweet_x(swingDog.getSweetX());
            logData.setSweet_y(swingDog.getSweetY());
            logData.setWeight(swingDog.getWeight());
            logData.setIs_online(swingDog.getIsOnline());
            logData.setSwing_scene(swingDog.getSwingScene());
            logData.setScore_serve(swingDog.getScoreServe());
            logData.setScore_smash(swingDog.getScoreSmash());
            logData.setScore_volley(swingDog.getScoreVolley());

            request.getSwings().add(logData);
        }

        CommonResponse response = ApiRepository.getInstance().uploadSwingDogs(request).toBlocking().first();
        // Passes the local ids of every record in the batch instead of the single dataId.
        if (handleResponse(response.getStatus(), getSwingDogIds(swingDogs))) {
            // Deletion happens only after a successful status; on failure the records remain in
            // the database.
            DBManager.getInstance().deleteSwingDogs(swingDogs);
        }
    }

    /**
     * Collects local ids in batch order; an empty batch gives an empty list.
     */
    private List<Long> getSwingDogIds(List<SwingDog> swingDogs) {

        List<Long> ids = new ArrayList<>();
        for (SwingDog dog : swingDogs) {
            ids.add(dog.get_id());
        }
        return ids;
    }

}
