/*
 * Reply with a list of user settings beans; the list may be null when absent.
 */
package com.ixbetia.baseapp.net.response;

import java.util.List;

public class UserSettingResponse extends BaseResponse {

    private List<UserSettingBean> users;

    public List<UserSettingBean> getUsers() {
        return users;
    }
}
