package com.ixbetia.baseapp.net.request;

public class SwingsRequest extends BaseRequest {

    /**
     * The day (yyyyMMdd) whose swings are asked for.
     */
    private Integer before;

    public SwingsRequest(int before) {
        this.before = before;
    }
}
