/*
 * Request body for a user search, holding the input text, an int sport type and a context string,
 * each with a plain getter and setter. The strings start null and sport_type starts at 0 until
 * they are set.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;

public class SearchUsersRequest implements Serializable {

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public int getSport_type() {
        return sport_type;
    }

    public void setSport_type(int sport_type) {
        this.sport_type = sport_type;
    }

    private String input;

    private int sport_type;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    private String context;

}
