/*
 * Plain serializable holder for one row of a history list, with no logic beyond getters and
 * setters.
 */
package com.ixbetia.tennis.feature.history.model;

import java.io.Serializable;

/**
 * Row of the play and serve history lists: a session (value with unit) or a date group header.
 */
public class PlayHisItemViewModel implements Serializable {
    /**
     * Fixed, so serialized rows stay readable as long as the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    private long sessionId;
    private String title;
    private String description;
    /**
     * Shown together with valueUnit; it defaults to 0 when unset.
     */
    private int value;
    private String valueUnit;
    private int date;
    /**
     * Picks which kind of row this is; false by default, so a row is a session row unless set.
     */
    private boolean group;

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getValueUnit() {
        return valueUnit;
    }

    public void setValueUnit(String valueUnit) {
        this.valueUnit = valueUnit;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }
}
