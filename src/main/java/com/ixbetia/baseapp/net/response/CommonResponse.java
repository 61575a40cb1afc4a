package com.ixbetia.baseapp.net.response;

/**
 * A reply with status and message; id is the server id of what the call created, when it created
 * something.
 */
public class CommonResponse extends BaseResponse {

    private long id;

    public long getId() {
        return id;
    }
}
