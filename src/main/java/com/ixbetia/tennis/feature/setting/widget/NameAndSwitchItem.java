package com.ixbetia.tennis.feature.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.ixbetia.baseapp.view.CommonItemView;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import unnamed.FontManager;
import unnamed.DensityUtil;

/**
 * The type Name and switch item.
 */
public class NameAndSwitchItem extends CommonItemView {

	private FontTextView	titleText;
	private ShSwitchView	switchView;

	/**
	 * Instantiates a new Name and switch item.
	 *
	 * @param context the context
	 * @param attrs   the attrs
	 */
	public NameAndSwitchItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Instantiates a new Name and switch item.
	 *
	 * @param context  the context
	 * @param attrs    the attrs
	 * @param defStyle the def style
	 */
	public NameAndSwitchItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		int padding = DensityUtil.dpToPx(getContext(), 14.0F);
		this.setPadding(padding, 0, padding, 0);

		getRlLeftPlaceholder().addView(getLeftTextView());
		getRlRightPlaceholder().addView(getRightView());

		this.setBackgroundResource(R.color.white);
	}

	/**
	 * Built once; repeated calls return the same view.
	 */
	private FontTextView getLeftTextView() {
		if (titleText == null) {
			titleText = new FontTextView(getContext());
			titleText.setTextAppearance(getContext(), R.style.ListItemLargeTitle);
			titleText.setTypeface(FontManager.getInstance().getTypeface(this.getContext(), 5));
			titleText.setText(title);
		}
		return this.titleText;
	}

	private ShSwitchView getRightView() {
		if (switchView == null) {
			// Inflating with a null parent drops the root's layout attributes, so the size is set
			// on the next lines.
			switchView = (ShSwitchView) LayoutInflater.from(getContext()).inflate(R.layout.widget_settings_shswitch, null);
			// Fixed switch size of 48dp by 31dp.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 48.0F), DensityUtil.dpToPx(getContext(), 31.0F));
			switchView.setLayoutParams(lp);
		}

		return switchView;
	}

	/**
	 * Switch on set.
	 *
	 * @param isOn the is on
	 */
	public void setSwitchOn(boolean isOn) {
		// switchView is built in init, so it is non-null once either constructor has run.
		switchView.setOn(isOn);
	}

	/**
	 * 设置switch change监听
	 *
	 * @param listener listener
	 */
	public void setOnSwitchStateChangedListener(ShSwitchView.OnSwitchStateChangeListener listener) {
		this.switchView.setOnSwitchStateChangeListener(listener);
	}
}
