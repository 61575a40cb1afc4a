/*
 * Base request plus a list of user ids, stored as given and null until it is set.
 */
package com.ixbetia.baseapp.net.request;

import java.util.List;

public class UserSettingRequest extends BaseRequest {

    private List<Long> user_ids;

    public void setUser_ids(List<Long> user_ids) {
        this.user_ids = user_ids;
    }
}
