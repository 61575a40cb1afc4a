package com.ixbetia.debugtool;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Developer screen: the sensor firmware and swing-engine versions it was opened with.
 */
public class DebugTennisSensorAlgoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("sensor " + getIntent().getIntExtra("sensor_version", 0)
                + "\nplatform " + getIntent().getStringExtra("platform_version"));
        setContentView(text);
    }
}
