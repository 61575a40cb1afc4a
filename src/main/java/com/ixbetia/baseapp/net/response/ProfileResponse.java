/*
 * Reply carrying a profile next to the status and message; profile is null when absent.
 */
package com.ixbetia.baseapp.net.response;

import com.ixbetia.baseapp.data.remote.Profile;

public class ProfileResponse extends BaseResponse {

    private Profile profile;

    public Profile getProfile() {
        return profile;
    }
}
