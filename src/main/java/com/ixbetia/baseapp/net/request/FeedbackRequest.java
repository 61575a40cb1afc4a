/*
 * Request body for user feedback: four strings, a device identifier, a sport type, a bundle id and
 * the feedback text, with plain accessors. Every field stays null until its setter is called.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;

public class FeedbackRequest implements Serializable{

    private String device_identifier;
    /**
     * Kept as a String here, while SearchUsersRequest uses an int for sport_type.
     */
    private String sport_type;
    private String bundle_id;
    private String feedback;

    public String getDevice_identifier() {
        return device_identifier;
    }

    public void setDevice_identifier(String device_identifier) {
        this.device_identifier = device_identifier;
    }

    public String getSport_type() {
        return sport_type;
    }

    public void setSport_type(String sport_type) {
        this.sport_type = sport_type;
    }

    public String getBundle_id() {
        return bundle_id;
    }

    public void setBundle_id(String bundle_id) {
        this.bundle_id = bundle_id;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }
}
