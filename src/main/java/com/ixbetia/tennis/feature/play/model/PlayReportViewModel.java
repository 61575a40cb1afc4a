/*
 * Plain holder for the play report screen's header text, stats model and stroke-detail flag.
 */
package com.ixbetia.tennis.feature.play.model;

import com.ixbetia.baseapp.view.model.ReportStaticsViewModel;

/**
 * What the play report screen shows: the session's name and time and its stats.
 */
public class PlayReportViewModel {
    private String sessionName;
    /**
     * Held as display text; no date or time value is kept.
     */
    private String sessionTime;
    private ReportStaticsViewModel reportModel;
    /**
     * False by default, so stroke detail is hidden unless it is set.
     */
    private boolean showStrokeDetail;

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(String sessionTime) {
        this.sessionTime = sessionTime;
    }

    public ReportStaticsViewModel getReportModel() {
        return reportModel;
    }

    public void setReportModel(ReportStaticsViewModel reportModel) {
        this.reportModel = reportModel;
    }

    public boolean isShowStrokeDetail() {
        return showStrokeDetail;
    }

    public void setShowStrokeDetail(boolean showStrokeDetail) {
        this.showStrokeDetail = showStrokeDetail;
    }
}
