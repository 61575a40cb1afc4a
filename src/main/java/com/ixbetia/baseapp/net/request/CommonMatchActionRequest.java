/*
 * Request body that identifies a single match by its long id.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;

public class CommonMatchActionRequest implements Serializable {

    private long match_id;

    public long getMatch_id() {
        return match_id;
    }

    public void setMatch_id(long match_id) {
        this.match_id = match_id;
    }
}
