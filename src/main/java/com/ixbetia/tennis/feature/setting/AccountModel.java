/*
 * Plain mutable bean in which each field has a getter and a setter, and the setters store what
 * they get with no checks or conversion.
 */
package com.ixbetia.tennis.feature.setting;

/**
 * The account screen's copy of the user's editable fields; the presenter sends the changed ones.
 */
public class AccountModel {
    /**
     * Until set, numeric fields read 0 and string fields read null, so a fresh model cannot tell
     * an unset value from a real 0.
     */
    private long sId;
    private String userName;
    private String firstName;
    private String lastName;
    /**
     * Any int is accepted here; the model itself gives these codes no meaning.
     */
    private int gender;
    private int handed;
    /**
     * Stored as floats, with no unit recorded alongside them.
     */
    private float height;
    private float weight;
    private String avatar;
    private String token;

    public long getSId() {
        return sId;
    }

    public void setSId(long sId) {
        this.sId = sId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHanded() {
        return handed;
    }

    public void setHanded(int handed) {
        this.handed = handed;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
