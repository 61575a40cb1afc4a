/*
 * Reply holding a single session summary, the same type SessionsResponse lists, so the same
 * getters read both.
 */
package com.ixbetia.baseapp.net.response;

import com.ixbetia.baseapp.data.remote.TennisEngageSessionSummary;

public class SessionDetailResponse extends BaseResponse {

    private TennisEngageSessionSummary session;

    public TennisEngageSessionSummary getSession() {
        return session;
    }
}
