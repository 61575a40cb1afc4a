package com.ixbetia.baseapp.net.request;

public class SwingsRequest extends BaseRequest {

    /**
     * Swings older than this id; 0 asks for the newest.
     */
    private Integer before;

    public SwingsRequest(int before) {
        this.before = before;
    }
}
