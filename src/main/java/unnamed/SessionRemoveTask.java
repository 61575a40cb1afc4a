/*
 * Background task that deletes a play session on the server by its server id, then hands the
 * response status to handleResponse.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.net.request.RemoveSessionRequest;
import com.ixbetia.baseapp.net.response.BaseResponse;

public class SessionRemoveTask extends BgTaskHandler {
    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void execute(long id) throws Exception {
        RemoveSessionRequest request = new RemoveSessionRequest();
        // A server id of 0 throws, so no removal is sent for a session whose server id is still 0,
        // and the exception leaves execute.
        if (DBManager.getInstance().querySessionByIdRx(id, true).toBlocking().first().getSId() == 0) {
            throw new IllegalStateException("Session " + id + " has no server id yet");
        }
        request.setId(DBManager.getInstance().querySessionByIdRx(id, true).toBlocking().first().getSId());
        BaseResponse response = ApiRepository.getInstance().removeSession(request).toBlocking().first();
        handleResponse(response.getStatus(), id);
    }
}
