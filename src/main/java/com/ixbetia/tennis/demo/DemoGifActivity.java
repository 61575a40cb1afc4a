/*
 * Shows two animated drawables in a demo layout, loading each one through Glide into its own
 * ImageView bound to this activity.
 */
package com.ixbetia.tennis.demo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ixbetia.tennis.R;

import com.bumptech.glide.Glide;

public class DemoGifActivity extends Activity {

	ImageView gifView1 = null;

	ImageView gifView2 = null;

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demo_gif);
		gifView1 = (ImageView) findViewById(R.id.giv_demo_1);
		gifView2 = (ImageView) findViewById(R.id.giv_demo_2);


		// Glide.with(this) ties each load to the activity's lifecycle, so the requests are cleared
		// when the activity is destroyed.
		Glide.with(this).load(R.drawable.charge_your_sensor).into(gifView1);
		Glide.with(this).load(R.drawable.check_sensor_status).into(gifView2);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
	}
}
