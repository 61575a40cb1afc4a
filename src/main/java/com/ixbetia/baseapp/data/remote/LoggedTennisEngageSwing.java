/*
 * Mutable serializable swing record with device and app strings, a long timestamp value, timing
 * figures, sweet-spot coordinates, ball and racket measurements, player body values and three
 * scores, each reached through a plain getter and setter pair. No setter validates, converts or
 * range-checks its argument, and no field is derived from another, so callers must keep related
 * values consistent themselves.
 */
package com.ixbetia.baseapp.data.remote;

import java.io.Serializable;

public class LoggedTennisEngageSwing implements Serializable {

    /**
     * Free-form String; nothing in this class checks its format.
     */
    private String sensor_address;

    private String app_version;

    private String os_type;

    /**
     * Stored as a long with no unit fixed by this class; the setter writes whatever the caller
     * passes.
     */
    private long happened_at;

    /**
     * Float timing value, whereas TennisEngageSwingToUpload keeps its timing values as doubles.
     */
    private float backswing_time;

    /**
     * Coordinate pair written through separate setters; nothing ties sweet_x to sweet_y, so a
     * caller updating one must update the other too.
     */
    private int sweet_x;
    private int sweet_y;

    private float heaviness;

    /**
     * A String here, while TennisEngageSwingToUpload stores hand as an int, so copying between the
     * two needs an explicit conversion.
     */
    private String hand_type;

    private float impact_time;

    /**
     * Set independently of impact_time; nothing here checks that the two agree.
     */
    private int impact_index;

    /**
     * String stroke type, whereas TennisEngageSwingToUpload uses an int swing_type code.
     */
    private String stroke_type;

    private float ball_spin;

    private float racket_speed;

    private String platform_version;

    /**
     * Weight and height are floats here, while RemoteUser keeps weight and height as Strings, so
     * moving values between them needs parsing.
     */
    private float weight;

    /**
     * A String here but an int in RemoteUser, and set separately from hand_type.
     */
    private String handed;

    private float ball_speed;

    private float height;

    private String mount;
    /**
     * These three are ints rather than booleans, so their setters accept any int; the class
     * enforces no allowed set of values.
     */
    private int is_region;
    private int is_3d;
    private int is_online;

    /**
     * Free-form String payload with no parsing or size check in this class.
     */
    private String data;

    /**
     * Int scene code; this class defines no constants for its values.
     */
    private int swing_scene;

    /**
     * Three independent scores; none is computed from the other measurements, and each stays 0
     * until its setter is called.
     */
    private float score_serve;
    private float score_smash;
    private float score_volley;

    public int getSwing_scene() {
        return swing_scene;
    }

    public void setSwing_scene(int swing_scene) {
        this.swing_scene = swing_scene;
    }

    public float getScore_serve() {
        return score_serve;
    }

    public void setScore_serve(float score_serve) {
        this.score_serve = score_serve;
    }

    public float getScore_smash() {
        return score_smash;
    }

    public void setScore_smash(float score_smash) {
        this.score_smash = score_smash;
    }

    public float getScore_volley() {
        return score_volley;
    }

    public void setScore_volley(float score_volley) {
        this.score_volley = score_volley;
    }

    public String getSensor_address() {
        return sensor_address;
    }

    public void setSensor_address(String sensor_address) {
        this.sensor_address = sensor_address;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getOs_type() {
        return os_type;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public long getHappened_at() {
        return happened_at;
    }

    public void setHappened_at(long happened_at) {
        this.happened_at = happened_at;
    }

    public float getBackswing_time() {
        return backswing_time;
    }

    public void setBackswing_time(float backswing_time) {
        this.backswing_time = backswing_time;
    }

    public int getSweet_x() {
        return sweet_x;
    }

    public void setSweet_x(int sweet_x) {
        this.sweet_x = sweet_x;
    }

    public int getSweet_y() {
        return sweet_y;
    }

    public void setSweet_y(int sweet_y) {
        this.sweet_y = sweet_y;
    }

    public float getHeaviness() {
        return heaviness;
    }

    public void setHeaviness(float heaviness) {
        this.heaviness = heaviness;
    }

    public String getHand_type() {
        return hand_type;
    }

    public void setHand_type(String hand_type) {
        this.hand_type = hand_type;
    }

    public float getImpact_time() {
        return impact_time;
    }

    public void setImpact_time(float impact_time) {
        this.impact_time = impact_time;
    }

    public int getImpact_index() {
        return impact_index;
    }

    public void setImpact_index(int impact_index) {
        this.impact_index = impact_index;
    }

    public String getStroke_type() {
        return stroke_type;
    }

    public void setStroke_type(String stroke_type) {
        this.stroke_type = stroke_type;
    }

    public float getBall_spin() {
        return ball_spin;
    }

    public void setBall_spin(float ball_spin) {
        this.ball_spin = ball_spin;
    }

    public float getRacket_speed() {
        return racket_speed;
    }

    public void setRacket_speed(float racket_speed) {
        this.racket_speed = racket_speed;
    }

    public String getPlatform_version() {
        return platform_version;
    }

    public void setPlatform_version(String platform_version) {
        this.platform_version = platform_version;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getHanded() {
        return handed;
    }

    public void setHanded(String handed) {
        this.handed = handed;
    }

    public float getBall_speed() {
        return ball_speed;
    }

    public void setBall_speed(float ball_speed) {
        this.ball_speed = ball_speed;
    }

    public String getMount() {
        return mount;
    }

    public void setMount(String mount) {
        this.mount = mount;
    }

    public int getIs_region() {
        return is_region;
    }

    public void setIs_region(int is_region) {
        this.is_region = is_region;
    }

    public int getIs_3d() {
        return is_3d;
    }

    public void setIs_3d(int is_3d) {
        this.is_3d = is_3d;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
