package com.ixbetia.baseapp.net.response;

import java.io.Serializable;

/**
 * Fields every server reply carries: status 200 means success, message explains any other status.
 */
public class BaseResponse implements Serializable {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
