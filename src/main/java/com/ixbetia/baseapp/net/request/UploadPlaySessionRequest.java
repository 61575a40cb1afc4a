/*
 * Serializable wrapper around a single play session to upload; the session is null until set and
 * is stored by reference.
 */
package com.ixbetia.baseapp.net.request;

import com.ixbetia.baseapp.data.remote.TennisEngagePlaySessionToUpload;

import java.io.Serializable;

public class UploadPlaySessionRequest implements Serializable {
    private TennisEngagePlaySessionToUpload session;

    public TennisEngagePlaySessionToUpload getSession() {
        return session;
    }

    public void setSession(TennisEngagePlaySessionToUpload session) {
        this.session = session;
    }
}
