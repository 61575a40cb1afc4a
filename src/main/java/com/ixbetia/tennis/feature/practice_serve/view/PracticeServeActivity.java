/*
 * Runs serve practice on BaseServeActivity in a mode that always reports the sensor as not ready,
 * using a guide presenter filtered to today. Leaving the screen pauses measurement and, for a
 * valid sensor, also stops it. Each practice result updates the bottom selector and posts
 * ServeSwingsChangedEvent so other screens reload.
 */
package com.ixbetia.tennis.feature.practice_serve.view;

import android.os.Bundle;
import android.view.View;

import com.ixbetia.ble.data.ConnState;
import com.ixbetia.tennis.R;

import unnamed.BleConnectionManager;
import unnamed.SensorRegistry;
import unnamed.ServeSwingsChangedEvent;
import unnamed.DateUtil;
import unnamed.PracticeServeContract;
import unnamed.PracticeSwingGuidePresenter;
import unnamed.SensorUtils;
import de.greenrobot.event.EventBus;

public class PracticeServeActivity extends BaseServeActivity implements PracticeServeContract.PracticeSwingView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Event registration comes before the base onCreate runs. mBottomSelectView is only
        // touched after it.
        beforeCreate();
        super.onCreate(savedInstanceState);
        mBottomSelectView.setName(getString(R.string.ht_no_stroke));
    }

    @Override
    protected boolean isSensorReady() {
        // Always false here, so a DashboardFragment in this activity passes today's date and a
        // false track flag to the focus screen.
        return false;
    }

    @Override public void onBackPressed() {
        mChargingTipSuppressed = true;
        // Measurement is paused for any known address, and stopped as well only when the registry
        // holds a valid sensor for it. Unknown addresses are left alone.
        if (BleConnectionManager.getInstance().isKnownAddress(mSensorAddress)) {
            BleConnectionManager.getInstance().pauseMeasure(mSensorAddress);
            if (SensorUtils.isValid(SensorRegistry.getInstance().
                    getSensor(mSensorAddress))) {
                BleConnectionManager.getInstance().stopMeasure(mSensorAddress);
            }
        }
        super.onBackPressed();
    }

    @Override
    protected PracticeServeContract.Presenter getPresenter() {
        // While no presenter is stored, every call builds a new one and does not keep it.
        return mPresenter != null ? mPresenter : new PracticeSwingGuidePresenter(this);
    }

    @Override
    protected void initPresenterData() {
        int date = DateUtil.getTodayAsInt();
        // Applies today's filter for both flag values. A non-positive date or a missing presenter
        // skips it.
        if (date > 0 && mPresenter != null) {
            mPresenter.setSwingFilter(date, true);
            mPresenter.setSwingFilter(date, false);
        }
    }

    @Override protected void initHeader() {
        super.initHeader();
        mIvSensor.setVisibility(View.VISIBLE);
        bindSensorIcon(mIvSensor);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.ht_practice_serve);
    }

    @Override public void showPracticeResult(String name, boolean hasNext, boolean hasPrev, int index) {
        // The arrows stay disabled unless the sensor is connected.
        if (mConnState == ConnState.CONNECTED) {
            mBottomSelectView.setArrowsEnabled(!hasNext, !hasPrev);
        } else {
            mBottomSelectView.setArrowsEnabled(false, false);
        }
        mBottomSelectView.setName(name);
        // Posts an ServeSwingsChangedEvent; ServeFocusActivity reloads its swings when it receives one.
        EventBus.getDefault().post(new ServeSwingsChangedEvent());
    }

    @Override public void refreshView() {

    }

    @Override
    public int getPageId() {
        return PAGE_SLIDE;
    }
}
