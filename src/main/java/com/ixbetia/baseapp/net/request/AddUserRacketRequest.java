/*
 * Request body holding a racket id and a mount type, both changed through plain getters and
 * setters.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;

public class AddUserRacketRequest implements Serializable{

    public long getRacket_id() {
        return racket_id;
    }

    public void setRacket_id(long racket_id) {
        this.racket_id = racket_id;
    }

    private long racket_id;

    public int getMount_type() {
        return mount_type;
    }

    public void setMount_type(int mount_type) {
        this.mount_type = mount_type;
    }

    /**
     * Stays 0 unless set, whereas the QR request fixes it at 4.
     */
    private int mount_type;
}
