/*
 * Reply listing session summaries in the order of the JSON array; the list is null when it is
 * missing.
 */
package com.ixbetia.baseapp.net.response;

import com.ixbetia.baseapp.data.remote.TennisEngageSessionSummary;
import java.util.List;

public class SessionsResponse extends BaseResponse {

    private List<TennisEngageSessionSummary> sessions;

    public List<TennisEngageSessionSummary> getSessions() {
        return sessions;
    }
}
