/*
 * Both getInstance overloads return one shared instance; the Context argument is not used.
 * requestPermissions first checks every permission and calls onGranted at once if all are held.
 * Otherwise it reuses the request fragment found by its tag, or adds one. It then stores the
 * callback on that fragment and asks the system. The fragment keeps a single callback and clears
 * it when the answer arrives.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. A request goes through a headless fragment added to the activity, which
 * receives the system's answer and routes it to the callback: onGranted when every permission
 * was granted, onDenied with the refused ones otherwise.
 */
public class PermissionHelper {
    static final String FRAGMENT_TAG = "permission_helper_request";
    /**
     * The fragment ignores answers that carry any other request code.
     */
    static final int REQUEST_CODE = 0x7e1;
    private static final PermissionHelper INSTANCE = new PermissionHelper();

    public interface PermissionCallback {
        void onGranted();

        void onDenied(PermissionDenied denied);
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public static PermissionHelper getInstance(Context context) {
        return INSTANCE;
    }

    public boolean hasPermissions(Context context, String... permissions) {
        // An empty permission list passes this check, so requestPermissions with no permissions
        // calls onGranted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        if (hasPermissions(activity, permissions)) {
            callback.onGranted();
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // Runs the add at once so the fragment is attached before requestPermissions is called
            // on it; an unattached fragment cannot request permissions.
            fm.executePendingTransactions();
        }
        // Replaces any callback that is still waiting, so only the latest caller hears the next
        // answer.
        fragment.callback = callback;
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    /** Receives the answer of the system permission dialog. */
    public static class RequestFragment extends Fragment {
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            // Cleared before the callback runs, so a repeated delivery is dropped by the null
            // check above.
            PermissionCallback cb = callback;
            callback = null;
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A permission with no matching grant entry counts as refused.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // Empty arrays, as when the request is interrupted, go to onDenied with an empty list.
            if (denied.isEmpty() && permissions.length > 0) {
                cb.onGranted();
            } else {
                cb.onDenied(new PermissionDenied(denied));
            }
        }
    }
}
