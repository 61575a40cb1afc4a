/*
 * Shows a stored serve report in the shared serve screen, using a ServeHistoryPresenter that
 * starts at the index from the launch intent. It hides the sensor icon, reports the sensor as
 * ready, applies the date filter to the presenter during data setup, and closes itself when asked
 * to refresh.
 */
package com.ixbetia.tennis.feature.history.view.activity;

import android.view.View;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.practice_serve.view.BaseServeActivity;

import unnamed.ServeHistoryPresenter;
import unnamed.PracticeServeContract;

public class HistoryServeActivity extends BaseServeActivity implements PracticeServeContract.PracticeSwingView {

    @Override
    protected PracticeServeContract.Presenter getPresenter() {
        // Reuses the existing presenter, so repeated calls never build a second one.
        if (mPresenter != null) {
            return mPresenter;
        }
        // The initial index comes from the launch intent and is 0 when "param_position" is absent.
        int initialIndex = getLaunchIntent().getIntExtra("param_position", 0);
        return new ServeHistoryPresenter(this, initialIndex);
    }

    @Override
    protected void initPresenterData() {
        // Runs only when a positive date is set and a presenter exists; the filter is applied
        // twice, first with true and then with false.
        if (getDate() > 0 && mPresenter != null) {
            this.mPresenter.setSwingFilter(getDate(), true);
            this.mPresenter.setSwingFilter(getDate(), false);
        }
    }

    @Override protected void initHeader() {
        super.initHeader();
        mIvSensor.setVisibility(View.GONE);
    }

    /**
     * Returns true in every case, which matches hiding the sensor icon in initHeader.
     */
    @Override protected boolean isSensorReady() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return ZPApplication.getInstance().getString(R.string.ht_serve_report);
    }

    @Override
    public void showPracticeResult(String caller, boolean isFlat, boolean before, int count) {
        // Each arrow flag is the negation of its input, so a flat result disables the first arrow
        // and before disables the second.
        mBottomSelectView.setArrowsEnabled(!isFlat, !before);
        mBottomSelectView.setName(caller);
    }

    @Override
    public void refreshView() {
        // A refresh request closes the screen instead of redrawing it.
        finish();
    }

    @Override public int getPageId() {
        return PAGE_SLIDE;
    }
}
