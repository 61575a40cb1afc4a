/*
 * Reply listing the user's matches, each reusing the match bean nested in the match report upload
 * response.
 */
package com.ixbetia.baseapp.net.response;

import java.util.List;

public class UserMatchesResponse extends BaseResponse {

    private List<ZeppUploadMatchReportResponse.MatchBean> matches;

    public List<ZeppUploadMatchReportResponse.MatchBean> getMatches() {
        return matches;
    }
}
