/*
 * Background task that removes one swing on the server. It looks the swing up by local id with
 * querySwingIgnoreRemoved, sends its server id as a one-element list and passes the response
 * status to handleResponse.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.net.request.RemoveSwingsRequest;
import com.ixbetia.baseapp.net.response.BaseResponse;

import java.util.Collections;

public class SwingRemoveTask extends BgTaskHandler {
    @Override
    public int getType() {
        return 6;
    }

    @Override
    public void execute(long id) throws Exception {
        Swing swing = DBManager.getInstance().querySwingIgnoreRemoved(id);
        RemoveSwingsRequest request = new RemoveSwingsRequest();
        request.setIds(Collections.singletonList(swing.getSId()));
        BaseResponse response = ApiRepository.getInstance().removeSwings(request).toBlocking().first();
        handleResponse(response.getStatus(), id);
    }
}
