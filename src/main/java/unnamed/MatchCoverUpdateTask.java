/*
 * Background task that pushes a match's cover image key to the server, pairing the key with the
 * match's server id and reporting the result through handleResponse.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.net.request.UpdateCoverImageRequest;
import com.ixbetia.baseapp.net.response.CommonResponse;

public class MatchCoverUpdateTask extends BgTaskHandler {

    private MatchRepository matchStore = new MatchRepository();

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public void execute(long id) throws Exception {
        Match match = matchStore.getMatch(id);
        // A missing match or an empty key ends the task with no request and no call to
        // handleResponse.
        if (match == null || TextUtils.isEmpty(match.getCoverImageFileKey())) {
            return;
        }

        UpdateCoverImageRequest request = new UpdateCoverImageRequest();
        request.setCover_key(match.getCoverImageFileKey());
        request.setMatch_id(match.getSId());
        CommonResponse response = ApiRepository.getInstance().updateCoverImage(request).toBlocking().first();
        handleResponse(response.getStatus(), id);
    }
}
