/*
 * Reply listing serve sessions beside the base status and message. The list may be null, so check
 * it before use.
 */
package com.ixbetia.baseapp.net.response;

import com.ixbetia.baseapp.data.remote.ServeSession;
import java.util.List;

public class ServeSessionsResponse extends BaseResponse {

    private List<ServeSession> sessions;

    public List<ServeSession> getSessions() {
        return sessions;
    }
}
