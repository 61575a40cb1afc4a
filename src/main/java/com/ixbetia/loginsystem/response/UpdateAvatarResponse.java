/*
 * Reply that adds an avatar_url string to the base status and message.
 */
package com.ixbetia.loginsystem.response;

public class UpdateAvatarResponse extends BaseResponse {

    private String avatar_url;

    public String getAvatar_url() {
        return avatar_url;
    }
}
