/*
 * Pairs an int date value with one DailyReport, exposing getters only, with no setters or
 * constructor arguments.
 */
package com.ixbetia.baseapp.data.remote;

import java.io.Serializable;

public class DailyReports implements Serializable {

    private int date_int;
    private DailyReport report;

    public int getDate_int() {
        return date_int;
    }

    public DailyReport getReport() {
        return report;
    }
}
