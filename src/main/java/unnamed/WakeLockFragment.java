/*
 * Fragment base that holds a screen-dim wake lock, keeping the screen on but dimmed from onResume
 * until onPause.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockFragment extends BaseFragment {
    private PowerManager.WakeLock wakeLock;

    @Override
    public void onResume() {
        this.acquireWakeLock();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.releaseWakeLock();
    }

    private void acquireWakeLock() {
        // Any earlier lock is released first, so repeated resumes never stack locks. The timeout
        // of 3,600,000 ms (one hour) ends the lock even if onPause never runs.
        this.releaseWakeLock();
        PowerManager pm = (PowerManager) this.getActivity().getSystemService(Context.POWER_SERVICE);
        this.wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, tag + System.currentTimeMillis());
        long wakeLockTimeout = 3600000L;
        this.wakeLock.acquire(wakeLockTimeout);
    }

    private void releaseWakeLock() {
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
        // Clearing the field means a later call with no lock held passes the null check and does
        // nothing.
        this.wakeLock = null;
    }
}
