/*
 * Holds a sign-in result: the user record, an avatar URL, a list of groups, and the tennis
 * settings with their rackets. All of these classes are plain field holders with no logic. The
 * snake_case field names are kept as they are, and the accessors repeat that spelling.
 */
package com.ixbetia.tennis.feature.onboarding.data;

import com.ixbetia.loginsystem.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class SignInResponse extends BaseResponse {

    /**
     * Unlike the other three fields, user is private and can be reached only through its
     * accessors.
     */
    private SignInResponseUser user;
    public String avatar_url;
    public List<Object> groups;
    public TennisSettings tennis_settings;

    public SignInResponseUser getUser() {
        return user;
    }

    public void setUser(SignInResponseUser user) {
        this.user = user;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public List<Object> getGroups() {
        return groups;
    }

    public void setGroups(List<Object> groups) {
        this.groups = groups;
    }

    public TennisSettings getTennis_settings() {
        return tennis_settings;
    }

    public void setTennis_settings(TennisSettings tennis_settings) {
        this.tennis_settings = tennis_settings;
    }

    /**
     * TennisSettings holds a list of these, so Racket must be Serializable for TennisSettings to
     * serialize.
     */
    public static class Racket implements Serializable {
        public String cilo_name;
        public String image_id;
        public int maker_id;
        public int mount_type;
        public int racket_id;
        public String maker_name;
        public int model_id;
        public long user_racket_id;
        public int cilo_id;
        public String model_name;
        public int head_app;
        public int article;
    }

    /**
     * Boxed types let each setting be null when absent, which is distinct from zero. The Object
     * fields accept a value of any type, so callers must check its type before casting.
     */
    public static class TennisSettings implements Serializable {
        public Float smash_offset;
        public Float serve_offset;
        public Integer id;
        public Integer user_id;
        public Integer handed;
        public Integer is_left_handed;
        public Object is_voice_on;
        public Object unit;
        public Float volley_offset;
        public Object racquet;
        public List<Racket> rackets;
        public Long current_racket;
        public String sensor_address;
        public Integer mount_type;
        public Long head_current_racket;
    }
}
