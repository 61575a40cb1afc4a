/*
 * A demo page that reuses the left-demo layout: its single button, relabelled Close, finishes the
 * activity, and it reports ActivityLauncher.PAGE_CLOSE to BaseActivity as its page id.
 */
package com.ixbetia.tennis.demo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.tennis.R;

import unnamed.ActivityLauncher;

public class DemoCloseActivity extends BaseActivity {

	@Override public int getPageId() {
		return ActivityLauncher.PAGE_CLOSE;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_demo_left);

		Button btnLeft = (Button) findViewById(R.id.btn_demo_left);
		// The button text is replaced at runtime, so this page and DemoLeftActivity can share one
		// layout and one button id.
		btnLeft.setText("Close");
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});
	}

	@Override public void onBackPressed() {
		super.onBackPressed();
	}
}
