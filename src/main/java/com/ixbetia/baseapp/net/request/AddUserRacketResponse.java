/*
 * BaseResponse subclass that adds one UserRacket, read and written as getUserRacket and
 * setUserRacket over the snake_case field user_racket.
 */
package com.ixbetia.baseapp.net.request;

import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.baseapp.net.response.BaseResponse;

public class AddUserRacketResponse extends BaseResponse{

    private UserRacket user_racket;

    public UserRacket getUserRacket() {
        return user_racket;
    }

    public void setUserRacket(UserRacket user_racket) {
        this.user_racket = user_racket;
    }

}
