/*
 * A demo hub page that reports PAGE_SLIDE as its page id. Its buttons open the close-type demo
 * through Navigator and the file uploader demo through an explicit intent.
 */
package com.ixbetia.tennis.demo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.tennis.R;

import unnamed.Navigator;

public class DemoLeftActivity extends BaseActivity {

	@Override public int getPageId() {
		return PAGE_SLIDE;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_demo_left);

		Button btnLeft = (Button) findViewById(R.id.btn_demo_left);
		// The shared layout's button is relabelled here, and DemoCloseActivity relabels the same
		// button id to Close.
		btnLeft.setText("Start close type page");
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Navigator.openDemoClose(DemoLeftActivity.this);
			}
		});

		findViewById(R.id.btn_start_skin).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {

			}
		});

		findViewById(R.id.btn_start_upload).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// An explicit intent that names the class starts DemoFileUploaderActivity
				// directly, without going through Navigator.
				Intent intent = new Intent();
				intent.setClass(DemoLeftActivity.this, DemoFileUploaderActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override public void onBackPressed() {
		super.onBackPressed();
	}
}
