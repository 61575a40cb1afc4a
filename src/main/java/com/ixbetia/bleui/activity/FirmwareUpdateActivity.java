/*
 * Builds its whole layout in code. A text line shows the sensor's name and the firmware version
 * BleConnectionManager reports. An update button is added only when SensorUtils reports that the
 * sensor needs new firmware. The "device_address" extra is the single key for every lookup, and
 * the button passes it to gotoDfu.
 */
package com.ixbetia.bleui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.ble.ZeppSensor;
import com.ixbetia.tennis.R;

import unnamed.BleConnectionManager;
import unnamed.SensorRegistry;
import unnamed.SensorUtils;

/**
 * Firmware screen of one sensor ("device_address"): shows its name and firmware version. A sensor
 * that needs firmware can be sent to its firmware loader, which drops the link.
 */
public class FirmwareUpdateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String address = getIntent().getStringExtra("device_address");
        ZeppSensor sensor = SensorRegistry.getInstance().getSensor(address);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView info = new TextView(this);
        // The version is a boxed Byte; null means no version is known, and the text then shows
        // "--" in its place.
        Byte version = BleConnectionManager.getInstance().getDeviceVersion(address);
        info.setText(SensorRegistry.getInstance().getSensorName(address) + "\n"
                + getString(R.string.str_common_firmware_update) + ": " + (version == null ? "--" : String.valueOf(version)));
        root.addView(info);
        // Without this condition the screen shows only the info text and offers no way to start an
        // update.
        if (SensorUtils.needsFirmwareUpdate(sensor)) {
            Button update = new Button(this);
            update.setText(R.string.str_common_firmware_update);
            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BleConnectionManager.getInstance().gotoDfu(address);
                    // The screen closes right after the hand-off, so the button cannot be pressed
                    // a second time from here.
                    finish();
                }
            });
            root.addView(update);
        }
        setContentView(root);
    }
}
