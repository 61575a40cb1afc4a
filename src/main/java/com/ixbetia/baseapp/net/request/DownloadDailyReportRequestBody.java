/*
 * Start and end dates as two ints set in the constructor; the fields stay public and writable.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;

public class DownloadDailyReportRequestBody implements Serializable {
    public int start_date;
    public int end_date;

    public DownloadDailyReportRequestBody(int start_date, int end_date) {
        this.start_date = start_date;
        this.end_date = end_date;
    }
}
