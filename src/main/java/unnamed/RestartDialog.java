package unnamed;

import android.content.Context;

import com.ixbetia.baseapp.R;

/**
 * Shown while the sensor restarts.
 */
public class RestartDialog extends LoadingDialog {

    public RestartDialog(Context context) {
        super(context);
        setTipText(R.string.ht_sensor_restarting);
    }
}
