/*
 * Daily report screen for the slide page, which adds navigation to the racket and sensor screen
 * after the base sensor-click handling.
 */
package com.ixbetia.tennis.feature.daily;

import unnamed.RacketNavigator;

public class DailyReportActivity extends DailyReportBaseActivity {

    @Override
    public int getPageId() {
        return PAGE_SLIDE;
    }

    @Override
    public void onSensorClick() {
        super.onSensorClick();
        RacketNavigator.startRacketAndSensorActivity(this);
    }
}
