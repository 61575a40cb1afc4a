/*
 * Sends a swing's current name to the server as task type 8, looking the swing up locally by
 * dataId and passing its server id, cast to int, together with the name.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.net.request.UpdateSwingNameRequest;
import com.ixbetia.baseapp.net.response.BaseResponse;

/**
 * 上传挥拍名称。
 */

public class SwingNameUploadTask extends BgTaskHandler {


    @Override
    public int getType() {
        return 8;
    }

    @Override
    public void execute(long dataId) throws Exception {
        Swing swing = DBManager.getInstance().querySwing(dataId);
        long sid = swing.getSId();
        String swingName = swing.getName();
        // The request takes an int, so the long server id is cast and any value outside the int
        // range wraps.
        UpdateSwingNameRequest request = new UpdateSwingNameRequest((int)sid, swingName);
        BaseResponse response = ApiRepository.getInstance().updateSwingName(request).toBlocking().first();
        // The boolean result is not used, and no local state changes after the call.
        handleResponse(response.getStatus(), dataId);
    }
}
