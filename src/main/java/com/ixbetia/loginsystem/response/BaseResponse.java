/*
 * Base of the account-server replies: a numeric status and a message, each with a getter and a
 * setter. The subclasses add their own result fields on top.
 */
package com.ixbetia.loginsystem.response;

import java.io.Serializable;

/**
 * Fields every account-server reply carries: status 200 means success.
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
