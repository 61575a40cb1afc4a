/*
 * Wires MainActivity's annotated fields to views found in a given source view, and routes taps on
 * the title to onClickTopbarTitle through a debouncing listener. unbind reverses this: it clears
 * every bound field and the title's listener, and a second call fails.
 */
package com.ixbetia.tennis.feature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.tennis.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept so that unbind can detach the click listener installed here.
	 */
	private View titleView;

	@UiThread
	public MainActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if the id is missing from source, naming the field in the message, so
		// a layout without one of these views fails at bind time.
		view = Utils.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle' and method 'onClickTopbarTitle'");
		target.mTvTitle = Utils.castView(view, R.id.tv_top_bar_title, "field 'mTvTitle'", TextView.class);
		titleView = view;
		// ButterKnife's DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap
		// calls onClickTopbarTitle once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickTopbarTitle();
			}
		});
		target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_right, "field 'mIvRight'", ImageView.class);
		target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_left, "field 'mIvLeft'", ImageView.class);
		target.mLayoutTopBar = Utils.findRequiredViewAsType(source, R.id.layout_top_header,
				"field 'mLayoutTopBar'", RelativeLayout.class);
		target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", LinearLayout.class);
		target.mRecordTab = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'mRecordTab'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target doubles as the bound flag: it is null after unbind, so calling unbind twice
		// throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.mTvTitle = null;
		target.mIvRight = null;
		target.mIvLeft = null;
		target.mLayoutTopBar = null;
		target.mBottom = null;
		target.mRecordTab = null;

		titleView.setOnClickListener(null);
		titleView = null;

		this.target = null;
	}
}
