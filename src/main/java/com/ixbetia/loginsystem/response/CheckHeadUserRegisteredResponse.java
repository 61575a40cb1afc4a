/*
 * Reply that adds a registered flag to the base fields; the flag is false until it is set.
 */
package com.ixbetia.loginsystem.response;

public class CheckHeadUserRegisteredResponse extends BaseResponse {

    private boolean registered;

    public boolean isRegistered() {
        return registered;
    }
}
