/*
 * Response listing user rackets, null until set; the accessors are named getRackets and setRackets
 * while the field itself is user_rackets.
 */
package com.ixbetia.baseapp.net.request;

import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.baseapp.net.response.BaseResponse;

import java.util.List;

public class UserRacketListResponse extends BaseResponse {
    private List<UserRacket> user_rackets;

    public List<UserRacket> getRackets() {
        return user_rackets;
    }

    public void setRackets(List<UserRacket> user_rackets) {
        this.user_rackets = user_rackets;
    }
}
