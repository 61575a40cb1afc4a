/*
 * Serializable swing payload with a long client id, int hand and swing type codes, double speed,
 * spin and timing values, a long origin length and an int impact index, each behind a getter and
 * setter. TennisEngageListSwing extends it, so any field added here is also carried by that class.
 */
package com.ixbetia.baseapp.data.remote;

import java.io.Serializable;

public class TennisEngageSwingToUpload implements Serializable {
    /**
     * A long id separate from the long id that TennisEngageListSwing adds.
     */
    private long client_id;
    /**
     * Hand and swing type are int codes; this class defines no constants or checks for their
     * values.
     */
    private int hand;
    private int swing_type;
    /**
     * Doubles here, where LoggedTennisEngageSwing uses floats for similar measurements, so copying
     * from here to there narrows precision.
     */
    private double racket_speed;
    private double ball_spin;
    private double ball_speed;
    private double upswing_time;
    private double impact_time;
    /**
     * A long, set independently of every other field.
     */
    private long origin_length;
    /**
     * Set independently of impact_time; nothing here checks that the two agree.
     */
    private int impact_index;


    public double getBall_speed() {
        return ball_speed;
    }

    public void setBall_speed(double ball_speed) {
        this.ball_speed = ball_speed;
    }



    public long getClient_id() {
        return client_id;
    }

    public void setClient_id(long client_id) {
        this.client_id = client_id;
    }

    public int getHand() {
        return hand;
    }

    public void setHand(int hand) {
        this.hand = hand;
    }

    public int getSwing_type() {
        return swing_type;
    }

    public void setSwing_type(int swing_type) {
        this.swing_type = swing_type;
    }

    public double getRacket_speed() {
        return racket_speed;
    }

    public void setRacket_speed(double racket_speed) {
        this.racket_speed = racket_speed;
    }

    public double getBall_spin() {
        return ball_spin;
    }

    public void setBall_spin(double ball_spin) {
        this.ball_spin = ball_spin;
    }

    public double getUpswing_time() {
        return upswing_time;
    }

    public void setUpswing_time(double upswing_time) {
        this.upswing_time = upswing_time;
    }

    public double getImpact_time() {
        return impact_time;
    }

    public void setImpact_time(double impact_time) {
        this.impact_time = impact_time;
    }

    public long getOrigin_length() {
        return origin_length;
    }

    public void setOrigin_length(long origin_length) {
        this.origin_length = origin_length;
    }

    public int getImpact_index() {
        return impact_index;
    }

    public void setImpact_index(int impact_index) {
        this.impact_index = impact_index;
    }
}
