/*
 * Holds one USER row: name, contact and login strings, body and preference values, sensor and
 * racket settings, the winSet and tieBreakEnabled values and sId, each with a plain getter and
 * setter. setName(String, String) stores first and last name, then recomputes name through
 * getFirstLastNameInstead, which trims and joins the two and falls back to userName and then to
 * the current name. There is no DAO session, so the class neither loads relations nor saves
 * itself.
 */
package com.ixbetia.baseapp.data.dbentity;

/**
 * Entity mapped to table "USER".
 */
public class User {

    private long sId;
    private String firstName;
    private String lastName;
    private String userName;
    private String name;
    private String avatar;
    private String email;
    private String phoneNumber;
    private String authToken;
    /**
     * gender, age, handed, mountType, unit, loginFromType and winSet are ints with no meaning
     * defined here; their setters accept any value.
     */
    private int gender;
    private int age;
    private int handed;
    private float height;
    private float weight;
    private int mountType;
    private String sensorAddress;
    private int unit;
    /**
     * The three offset floats are stored as given, with no range check.
     */
    private float serve_offset;
    private float smash_offset;
    private float volley_offset;
    /**
     * The racket is held as a raw long plus an image id String; unlike UserRacket, there is no
     * lazy Racket lookup here.
     */
    private long head_current_racket;
    private String current_racket_image_id;
    private int loginFromType;
    private int winSet;
    private boolean tieBreakEnabled;

    public User() {
    }

    /**
     * Twenty-five positional parameters with runs of String, int and float, so a swapped pair
     * compiles; keep them in field order.
     */
    public User(long sId, String firstName, String lastName, String userName, String name, String avatar, String email, String phoneNumber, String authToken, int gender, int age, int handed, float height, float weight, int mountType, String sensorAddress, int unit, float serve_offset, float smash_offset, float volley_offset, long head_current_racket, String current_racket_image_id, int loginFromType, int winSet, boolean tieBreakEnabled) {
        this.sId = sId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userName = userName;
        this.name = name;
        this.avatar = avatar;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.authToken = authToken;
        this.gender = gender;
        this.age = age;
        this.handed = handed;
        this.height = height;
        this.weight = weight;
        this.mountType = mountType;
        this.sensorAddress = sensorAddress;
        this.unit = unit;
        this.serve_offset = serve_offset;
        this.smash_offset = smash_offset;
        this.volley_offset = volley_offset;
        this.head_current_racket = head_current_racket;
        this.current_racket_image_id = current_racket_image_id;
        this.loginFromType = loginFromType;
        this.winSet = winSet;
        this.tieBreakEnabled = tieBreakEnabled;
    }

    public long getSId() {
        return sId;
    }

    public void setSId(long sId) {
        this.sId = sId;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    /**
     * Sets name alone, leaving firstName and lastName as they were, so the three can disagree
     * until setName(String, String) runs.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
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

    public int getMountType() {
        return mountType;
    }

    public void setMountType(int mountType) {
        this.mountType = mountType;
    }

    public String getSensorAddress() {
        return sensorAddress;
    }

    public void setSensorAddress(String sensorAddress) {
        this.sensorAddress = sensorAddress;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public float getServe_offset() {
        return serve_offset;
    }

    public void setServe_offset(float serve_offset) {
        this.serve_offset = serve_offset;
    }

    public float getSmash_offset() {
        return smash_offset;
    }

    public void setSmash_offset(float smash_offset) {
        this.smash_offset = smash_offset;
    }

    public float getVolley_offset() {
        return volley_offset;
    }

    public void setVolley_offset(float volley_offset) {
        this.volley_offset = volley_offset;
    }

    public long getHead_current_racket() {
        return head_current_racket;
    }

    public void setHead_current_racket(long head_current_racket) {
        this.head_current_racket = head_current_racket;
    }

    public String getCurrent_racket_image_id() {
        return current_racket_image_id;
    }

    public void setCurrent_racket_image_id(String current_racket_image_id) {
        this.current_racket_image_id = current_racket_image_id;
    }

    public int getLoginFromType() {
        return loginFromType;
    }

    public void setLoginFromType(int loginFromType) {
        this.loginFromType = loginFromType;
    }

    public int getWinSet() {
        return winSet;
    }

    public void setWinSet(int winSet) {
        this.winSet = winSet;
    }

    public boolean getTieBreakEnabled() {
        return tieBreakEnabled;
    }

    public void setTieBreakEnabled(boolean tieBreakEnabled) {
        this.tieBreakEnabled = tieBreakEnabled;
    }


    /** Sets the display name from a first and a last name. */
    public void setName(String firstName, String lastName) {
        // Raw, untrimmed values are stored; trimming applies only to the derived name.
        this.firstName = firstName;
        this.lastName = lastName;
        // Runs after both fields are set because getFirstLastNameInstead reads them; name is
        // assigned last, so on fallback the method reads the old name, and with both parts blank
        // and userName null the name stays unchanged.
        this.name = getFirstLastNameInstead();
    }

    /** The first and last name joined by a space; the user name when both are empty. */
    public String getFirstLastNameInstead() {
        // Null and whitespace-only parts both become empty, so they add nothing to the joined
        // result.
        String first = firstName == null ? "" : firstName.trim();
        String last = lastName == null ? "" : lastName.trim();
        // Trimming after the join drops the separating space when one side is empty: first "A"
        // with last "" gives "A", first "A" with last "B" gives "A B".
        String fullName = (first + " " + last).trim();
        // Any non-empty joined name wins; otherwise userName is returned even if empty, and name
        // only when userName is null, so the result can be null.
        return fullName.length() > 0 ? fullName : (userName != null ? userName : name);
    }

}
