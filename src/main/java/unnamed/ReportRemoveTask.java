/*
 * Background task that asks the server to delete a report. It reads the report by local id, sends
 * the report's server id in a session removal request, blocks for the first response and passes
 * its status to handleResponse.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.net.request.RemoveSessionRequest;
import com.ixbetia.baseapp.net.response.BaseResponse;

public class ReportRemoveTask extends BgTaskHandler {
    @Override
    public int getType() {
        return 5;
    }

    @Override
    public void execute(long id) throws Exception {
        RemoveSessionRequest request = new RemoveSessionRequest();
        request.setId(DBManager.getInstance().queryReportByReportIdRx(id, true).toBlocking().first().getSId());
        BaseResponse response = ApiRepository.getInstance().removeSession(request).toBlocking().first();
        handleResponse(response.getStatus(), id);
    }
}
