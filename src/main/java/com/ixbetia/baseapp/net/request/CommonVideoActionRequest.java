/*
 * Request body that identifies a single video by its long id.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;

public class CommonVideoActionRequest implements Serializable {

    private long video_id;

    public long getVideo_id() {
        return video_id;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }
}
