/*
 * Pairs an int date value with an int swing count, both settable; the date is an int, unlike the
 * long start and end fields of the session classes.
 */
package com.ixbetia.baseapp.data.remote;

import java.io.Serializable;

public class ServeSession implements Serializable {
    private int date;
    private int swings;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getSwings() {
        return swings;
    }

    public void setSwings(int swings) {
        this.swings = swings;
    }
}
