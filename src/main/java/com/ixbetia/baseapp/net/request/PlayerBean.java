/*
 * Mutable request bean for one player of a match. It holds a user id, a court position, and a
 * sensor address and name, set through plain setters and sent under their snake_case field names.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;

/**
 * One player of a match being started; sensor is the address of the player's sensor.
 */
public class PlayerBean implements Serializable {

    private long user_id;
    private int position;
    private String sensor;
    private String sensor_name;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Any int is accepted; the setter does no range check on the position.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public String getSensor() {
        return sensor;
    }

    public void setSensor(String sensor) {
        this.sensor = sensor;
    }

    public String getSensor_name() {
        return sensor_name;
    }

    public void setSensor_name(String sensor_name) {
        this.sensor_name = sensor_name;
    }
}
