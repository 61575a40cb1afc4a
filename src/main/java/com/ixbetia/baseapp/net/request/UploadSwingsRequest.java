/*
 * Serializable wrapper around a list of swings to upload; the list is null until set and is stored
 * by reference, not copied.
 */
package com.ixbetia.baseapp.net.request;

import com.ixbetia.baseapp.data.remote.TennisEngageSwingToUpload;

import java.io.Serializable;
import java.util.List;

public class UploadSwingsRequest implements Serializable {
    private List<TennisEngageSwingToUpload> swings;

    public List<TennisEngageSwingToUpload> getSwings() {
        return swings;
    }

    public void setSwings(List<TennisEngageSwingToUpload> swings) {
        this.swings = swings;
    }
}
