/*
 * Serializable user-update payload: an auth token and device identifier plus three nested groups
 * for settings, extra flags and user details, each null until its setter runs. The nested classes
 * expose public fields with no accessors, so callers assign them directly.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;

public class UpdateUserRequest implements Serializable {
    private String auth_token; // zepp user auth token
    private String device_identifier;
    private Settings settings;
    private Extra extra;
    private User user;

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getDevice_identifier() {
        return device_identifier;
    }

    public void setDevice_identifier(String device_identifier) {
        this.device_identifier = device_identifier;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }


    /**
     * Its flag is a primitive int, so an unset value is 0 rather than null, unlike the boxed
     * fields in the other nested classes.
     */
    public static class Extra implements Serializable {
        public int baseball_ready_to_swing;
    }


    /**
     * Distinct from SendMessageRequest.User; sId is camel case while the other fields use snake
     * case, so any name-based mapping sees it as sId.
     */
    public static class User implements Serializable {
        public Long sId;
        public String first_name;
        public String last_name;
        public Integer gender;
        public String username;
        public Integer birth_year;

        /**
         * Height and weight are Float here but Integer in UpdateUserProfileRequest; being boxed,
         * an unset value stays null.
         */
        public Float height;
        public Float weight;
    }


    public static class Settings implements Serializable {

        public Integer grip_position;
        public Integer is_phone_timer;
        public Integer mount_type;
        public Integer handicap_style;
        public Integer video_record;
        public String sensor_address;
        public Integer handicap_style_2;
        public Integer auto_save;
        public Integer power_save;
        public Integer auto_comment;
        public Integer impact_detect;
        public Integer handicap_style_1;
        public Integer sound_effect;
        public Integer handed;
        public Integer text_hint;
        public String goals;
        public Integer grip_posture;
        public Integer grip_position_y;

    }
}
