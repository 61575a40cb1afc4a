/*
 * Request body holding one int maker id, read and written through a plain getter and setter.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;

public class GetRacketsByMakerIdRequest implements Serializable {

    public int getMaker_id() {
        return maker_id;
    }

    public void setMaker_id(int maker_id) {
        this.maker_id = maker_id;
    }

    /**
     * maker id
     */
    private int maker_id;


}
