/*
 * Reply holding a list of daily reports next to the inherited status and message. The list may be
 * null, so check it before iterating.
 */
package com.ixbetia.baseapp.net.response;

import com.ixbetia.baseapp.data.remote.DailyReports;
import java.util.List;

public class DailyReportResponse extends BaseResponse {

    private List<DailyReports> reports;

    public List<DailyReports> getReports() {
        return reports;
    }

    public void setReports(List<DailyReports> reports) {
        this.reports = reports;
    }
}
