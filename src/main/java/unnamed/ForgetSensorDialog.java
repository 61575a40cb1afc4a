/*
 * Builds a confirm dialog for forgetting a sensor from string resources: a title, a tip message, a
 * cancel button that only dismisses, and a forget button.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.ixbetia.ble.R;

/**
 * Asks before forgetting a sensor: cancel closes, forget runs onConfirm (which closes it).
 */
public class ForgetSensorDialog extends DialogBuilder {

    public ForgetSensorDialog(Activity activity, View.OnClickListener onConfirm) {
        super(activity);
        setTitle(R.string.str_common_forget_sensor);
        setMessage(activity.getString(R.string.ht_forget_sensor_tip));
        setNegativeButton(R.string.s_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The caller's listener runs as given; this class adds nothing to it.
        setPositiveButton(R.string.str_common_forget_sensor, onConfirm);
    }
}
