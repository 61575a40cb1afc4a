/*
 * Serializable wrapper around a single training session to upload; the session is null until set
 * and is stored by reference.
 */
package com.ixbetia.baseapp.net.request;

import com.ixbetia.baseapp.data.remote.TennisEngageTrainSessionToUpload;

import java.io.Serializable;

public class UploadTrainSessionRequest implements Serializable {
    private TennisEngageTrainSessionToUpload session;

    public TennisEngageTrainSessionToUpload getSession() {
        return session;
    }

    public void setSession(TennisEngageTrainSessionToUpload session) {
        this.session = session;
    }
}
