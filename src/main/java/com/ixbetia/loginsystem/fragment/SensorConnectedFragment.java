/*
 * Connected step built on the shared set-up layout. Once view binding fills the fields, it shows a
 * back arrow, hides the right top-bar item and shows the name SensorRegistry gives for the current
 * user's sensor address. It also tints the continue button with the app accent colour and loads a
 * status image with Glide. onLeftClick pops back, onBtnClick goes on to AddRacketFragment, and the
 * binding is released in onDestroyView.
 */
package com.ixbetia.loginsystem.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import unnamed.AppConfig;
import unnamed.BaseLoginFragment;
import unnamed.CachedFragmentNavigation;
import unnamed.FragmentNavigation;
import com.bumptech.glide.Glide;
import unnamed.SensorRegistry;
import unnamed.UserSession;

/**
 * Set-up step shown once the user's sensor is connected: names the sensor and goes on to adding a
 * racket.
 */
public class SensorConnectedFragment extends BaseLoginFragment {

    /**
     * Assigned through ButterKnife.bind in onCreateView; usable only between that call and
     * onDestroyView.
     */
    ImageView mIvTopBarLeft;
    FontTextView mTvTopBarTitle;
    FontTextView mTvTopBarRight;
    ImageView mIv;
    FontTextView mTvDesc;
    FontTextView mBtnNext;
    Unbinder unbinder;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_connect_sensor_base, container, false);
        // Must run before any field below is touched, since each is null until bound.
        unbinder = ButterKnife.bind(this, rootView);
        mIvTopBarLeft.setVisibility(View.VISIBLE);
        mIvTopBarLeft.setImageResource(R.drawable.topnav_back);
        mTvTopBarTitle.setText(getString(R.string.str_common_connected));
        mTvTopBarRight.setVisibility(View.GONE);
        // Needs a current user in the session; the sensor name is looked up from that user's
        // stored address.
        String address = UserSession.getInstance().getCurrentUser().getSensorAddress();
        mTvDesc.setText(SensorRegistry.getInstance().getSensorName(address));
        mBtnNext.setBackground(AppConfig.getInstance().createTintSelector(getActivity(), AppConfig.getInstance().getAccentColor(),
                0, R.color.transprent));
        mBtnNext.setText(getString(R.string.zt_continue));
        Glide.with(getActivity()).load(R.drawable.check_sensor_status).into(mIv);
        return rootView;
    }

    public void onLeftClick(View view) {
        // Pops this step off the back stack.
        getFragmentManager().popBackStack();
    }

    public void onBtnClick(View view) {
        // Moves on to the racket step through the navigator that createNavigator supplies.
        navigateTo(AddRacketFragment.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the base teardown; the fields must not be used after this.
        unbinder.unbind();
    }

    @Override
    protected FragmentNavigation createNavigator() {
        return CachedFragmentNavigation.getInstance(getFragmentManager());
    }
}
