/*
 * Serializable body pairing a date integer with a DailyReport.
 */
package com.ixbetia.baseapp.net.request;

import com.google.gson.annotations.SerializedName;
import com.ixbetia.baseapp.data.remote.DailyReport;

import java.io.Serializable;

public class UploadDailyReportRequestBody implements Serializable{
    public int date_int;
    /**
     * Gson keys this field as report even if the field is renamed; date_int has no annotation, so
     * its key is the field name.
     */
    @SerializedName("report")
    public DailyReport report;

    @Override
    public String toString() {
        return "UploadDailyReportRequestBody{" +
                "date_int=" + date_int +
                ", report=" + report +
                '}';
    }
}
