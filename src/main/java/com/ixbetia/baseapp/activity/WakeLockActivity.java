package com.ixbetia.baseapp.activity;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen dim-awake only while this activity is resumed (twin of WakeLockFragment).
 */
public abstract class WakeLockActivity extends BaseActivity {
    private PowerManager.WakeLock wakeLock;

    @Override
    protected void onResume() {
        acquireWakeLock();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseWakeLock();
    }

    private void acquireWakeLock() {
        releaseWakeLock();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, tag + System.currentTimeMillis());
        // released after one hour even without onPause
        wakeLock.acquire(3600000L);
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }
}
