/*
 * Request body that names one user racket by its long id, with no other fields.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;

public class CommonUserRacketRequest implements Serializable{

    /**
     * user racket id
     */
    private long user_racket_id;

    public long getUser_racket_id() {
        return user_racket_id;
    }

    public void setUser_racket_id(long user_racket_id) {
        this.user_racket_id = user_racket_id;
    }
}
