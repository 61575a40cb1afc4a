/*
 * Response adding a list of swings to BaseResponse; the list is null until set and is stored and
 * returned without copying.
 */
package com.ixbetia.baseapp.net.request;

import com.ixbetia.baseapp.data.remote.TennisEngageListSwing;
import com.ixbetia.baseapp.net.response.BaseResponse;

import java.util.List;

public class SwingsResponse extends BaseResponse {
    private List<TennisEngageListSwing > swings ;

    public List<TennisEngageListSwing> getSwings() {
        return swings;
    }

    public void setSwings(List<TennisEngageListSwing> swings) {
        this.swings = swings;
    }
}
