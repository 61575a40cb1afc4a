/*
 * Base request plus a match_type, which stays 0 until setMatchType is called.
 */
package com.ixbetia.baseapp.net.request;

public class UserMatchRequest extends BaseRequest {

    private int match_type;

    public void setMatchType(int match_type) {
        this.match_type = match_type;
    }
}
