/*
 * Request carrying one boxed session_id, which stays null if null is passed in.
 */
package com.ixbetia.baseapp.net.request;

public class SessionDetailRequest extends BaseRequest {
    private Integer session_id;

    public SessionDetailRequest(Integer session_id) {
        this.session_id = session_id;
    }
}
