/*
 * Reply with the users a search matched, each a SearchUserBean; the list may be null.
 */
package com.ixbetia.baseapp.net.response;

import java.util.List;

public class SearchUsersResponse extends BaseResponse {

    private List<SearchUserBean> users;

    public List<SearchUserBean> getUsers() {
        return users;
    }
}
