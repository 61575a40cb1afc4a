/*
 * Binds the capture screen's views into fields of the target activity and wires three click
 * handlers: setting, capture and close. The constructor looks up every view by id in source,
 * casting it to the field's type and using the quoted field name in the error if a required view
 * is missing. For the three clickable views it keeps the view so that unbind can detach its
 * listener. unbind nulls every bound field, removes the three listeners and then clears target, so
 * it can run only once.
 */
package com.ixbetia.tennis.feature.train.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meg7.widget.CircleImageView;
import com.timqi.sectorprogressview.SectorProgressView;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class ExerciseCaptureActivity_ViewBinding<T extends ExerciseCaptureActivity> implements Unbinder {
	/**
	 * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
	 * a second call.
	 */
	protected T target;

	/**
	 * Kept only so unbind can remove this view's click listener; the same applies to captureView
	 * and closeView.
	 */
	private View settingView;

	private View captureView;

	private View closeView;

	@UiThread
	public ExerciseCaptureActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'",
			SurfaceView.class);
		target.mTimer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mTimer'", Chronometer.class);
		View view;
		// Clickable views are looked up once as plain Views, then cast for the field and reused as
		// the listener host, so field and handler always refer to the same view.
		view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onSetting'");
		target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
		settingView = view;
		// The debouncing listener stops a burst of rapid taps from calling onSetting several
		// times; the capture and close handlers below work the same way.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSetting();
			}
		});
		target.mIvSensor = Utils.findRequiredViewAsType(source, R.id.iv_sensor, "field 'mIvSensor'",
			ImageView.class);
		view = Utils
			.findRequiredView(source, R.id.iv_capture, "field 'mIvCapture' and method 'onCapture'");
		target.mIvCapture = Utils.castView(view, R.id.iv_capture, "field 'mIvCapture'", ImageView.class);
		captureView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCapture();
			}
		});
		target.mIvRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'mIvRedPoint'",
			ImageView.class);
		target.mRlRightPanel = Utils.findRequiredViewAsType(
			source, R.id.rl_right_panel, "field 'mRlRightPanel'", RelativeLayout.class);
		target.mIvCloseBg = Utils.findRequiredViewAsType(source, R.id.iv_close_bg, "field 'mIvCloseBg'",
			CircleImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClose'");
		target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", CircleImageView.class);
		closeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClose();
			}
		});
		target.mIvSensorBg = Utils.findRequiredViewAsType(source, R.id.iv_sensor_bg, "field 'mIvSensorBg'",
			CircleImageView.class);
		target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'",
			ImageView.class);
		target.mRlProcessing = Utils.findRequiredViewAsType(
			source, R.id.rl_processing, "field 'mRlProcessing'", RelativeLayout.class);
		target.mTvProcessing = Utils.findRequiredViewAsType(source, R.id.tv_processing,
			"field 'mTvProcessing'", FontTextView.class);
		target.mSectorProgressView = Utils.findRequiredViewAsType(
			source, R.id.sector_progress_view, "field 'mSectorProgressView'", SectorProgressView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Read into a local so the null check and the clearing below act on one consistent
		// reference.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mSurfaceView = null;
		target.mTimer = null;
		target.mIvSetting = null;
		target.mIvSensor = null;
		target.mIvCapture = null;
		target.mIvRedPoint = null;
		target.mRlRightPanel = null;
		target.mIvCloseBg = null;
		target.mIvClose = null;
		target.mIvSensorBg = null;
		target.mIvLoading = null;
		target.mRlProcessing = null;
		target.mTvProcessing = null;
		target.mSectorProgressView = null;

		// Detaching the anonymous listeners drops their reference to the activity before the
		// holder fields are nulled.
		settingView.setOnClickListener(null);
		settingView = null;
		captureView.setOnClickListener(null);
		captureView = null;
		closeView.setOnClickListener(null);
		closeView = null;

		// Cleared last, so a second unbind call fails the null check at the top instead of hitting
		// null listener views.
		this.target = null;
	}
}
