package com.ixbetia.baseapp.net.request;

/**
 * Entity that used to do set current racket request operation.
 */
public class SetCurrentRacketRequest extends CommonUserRacketRequest {
    /**
     * Adds sport_type to the parent request. It defaults to 0 if never set.
     */
    private int sport_type;

    public int getSport_type() {
        return sport_type;
    }

    public void setSport_type(int sport_type) {
        this.sport_type = sport_type;
    }
}
