/*
 * Serializable holder for the user part of a sign-in reply, with getters only.
 */
package com.ixbetia.tennis.feature.onboarding.data;

import java.io.Serializable;

/**
 * The account part of a sign-in reply. height and weight are null until the user enters them.
 */
public class SignInResponseUser implements Serializable {

    private long id;
    private String username;
    private String email;
    /**
     * Field names keep the underscore form, and the getters use the same names.
     */
    private String first_name;
    private String last_name;
    private String auth_token;
    /**
     * Defaults to 0 when the reply leaves it out.
     */
    private int gender;
    /**
     * Boxed Float so that a missing value (null) differs from 0.
     */
    private Float height;
    private Float weight;

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public int getGender() {
        return gender;
    }

    public Float getHeight() {
        return height;
    }

    public Float getWeight() {
        return weight;
    }
}
