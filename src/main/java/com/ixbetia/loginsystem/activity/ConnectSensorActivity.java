package com.ixbetia.loginsystem.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.loginsystem.fragment.ChargeSensorFragment;
import com.ixbetia.tennis.R;

import unnamed.CachedFragmentNavigation;

/**
 * Sensor set-up after sign-up: hosts the login-system steps in container_login, starting with
 * ChargeSensorFragment; each step pushes the next (activate, Bluetooth or pairing, connected, racket).
 */
public class ConnectSensorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container_login);
        setContentView(container);
        // The steps share one navigator; bind it to this screen's fragment manager.
        CachedFragmentNavigation.reset();
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.container_login, new ChargeSensorFragment(), ChargeSensorFragment.class.getSimpleName())
                    .commit();
        }
    }
}
