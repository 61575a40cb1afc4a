/*
 * Serializable wrapper around a list of logged swings; the list is null until set and is stored by
 * reference, not copied.
 */
package com.ixbetia.baseapp.net.request;

import com.ixbetia.baseapp.data.remote.LoggedTennisEngageSwing;

import java.io.Serializable;
import java.util.List;

public class UploadSwingDogsRequest implements Serializable {
    private List<LoggedTennisEngageSwing> swings;

    public List<LoggedTennisEngageSwing> getSwings() {
        return swings;
    }

    public void setSwings(List<LoggedTennisEngageSwing> swings) {
        this.swings = swings;
    }
}
