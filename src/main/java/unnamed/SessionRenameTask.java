/*
 * Background task that sends a play session's locally stored name to the server, keyed by the
 * session's server id.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.net.request.UpdateSessionNameRequest;
import com.ixbetia.baseapp.net.response.BaseResponse;

public class SessionRenameTask extends BgTaskHandler {
	@Override
	public int getType() {
		return 7;
	}

	@Override
	public void execute(long id) throws Exception {
		PlaySession session = DBManager.getInstance().querySessionByIdRx(id, true).toBlocking().first();
		long sId = session.getSId();
		// As with removal, renaming fails with an exception while the server id is still 0.
		if (sId == 0) {
			throw new Exception("session sId not prepared");
		}
		String name = session.getName();
		// The request takes an int id, so the long sId is narrowed with a cast.
		UpdateSessionNameRequest request = new UpdateSessionNameRequest((int) sId, name);
		BaseResponse response = ApiRepository.getInstance().updateSessionName(request).toBlocking().first();
		handleResponse(response.getStatus(), id);
	}
}
