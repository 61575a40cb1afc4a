/*
 * Shows the activate-sensor step and, on the next button, routes the user by Bluetooth and sensor
 * state. onCreateView inflates the shared connect-sensor layout, binds it with ButterKnife and
 * fills it in initViews. With Bluetooth off, onBtnClick goes to EnableBluetoothFragment. Otherwise
 * connectSensor goes straight to SensorConnectedFragment for a known sensor address, or launches
 * SensorManagerActivity, whose result onActivityResult handles.
 */
package com.ixbetia.loginsystem.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.bleui.activity.SensorManagerActivity;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import unnamed.AppConfig;
import unnamed.BaseLoginFragment;
import unnamed.BleConnectionManager;
import unnamed.CachedFragmentNavigation;
import unnamed.FragmentNavigation;
import com.bumptech.glide.Glide;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class ActivateSensorFragment extends BaseLoginFragment {

    private static final String TAG = ActivateSensorFragment.class.getSimpleName();
    @BindView(R.id.iv_top_bar_left)
    ImageView mIvTopBarLeft;
    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTopBarTitle;
    @BindView(R.id.tv_top_bar_right)
    FontTextView mTvTopBarRight;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_desc)
    FontTextView mTvDesc;
    @BindView(R.id.btn_next)
    FontTextView mBtnNext;
    Unbinder unbinder;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_connect_sensor_base, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields, and initViews must run
        // after this line because it dereferences the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        mIvTopBarLeft.setVisibility(View.VISIBLE);
        mIvTopBarLeft.setImageResource(R.drawable.topnav_back);
        mTvTopBarTitle.setText(ZPApplication.getInstance().getString(R.string.ht_activate_your_sensor));
        mTvTopBarRight.setVisibility(View.GONE);
        mTvDesc.setText(getString(R.string.ht_shake_your_racquet_rapidly));
        // The background is a tint selector built from the configured accent colour and a
        // transparent resource, so the button follows the app theme.
        mBtnNext.setBackground(AppConfig.getInstance().createTintSelector(getActivity(), AppConfig.getInstance().getAccentColor(),
                0, R.color.transprent));
        mBtnNext.setText(ZPApplication.getInstance().getString(R.string.s_connect_sensor));
        Glide.with(getActivity()).load(R.drawable.check_sensor_status).into(mIv);
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onLeftClick(View view) {
        // Back pops this fragment off the fragment manager's back stack instead of finishing the
        // hosting activity.
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_next)
    public void onBtnClick(View view) {
        if (!BleConnectionManager.getInstance().isBluetoothEnabled()) {
            navigateTo(EnableBluetoothFragment.class);
        } else {
            connectSensor();
        }
    }

    public void connectSensor() {
        User currUser = UserSession.getInstance().getCurrentUser();
        // A current user must exist in the session here. An address the connection manager already
        // knows skips the device-picker activity.
        if (BleConnectionManager.getInstance().isKnownAddress(currUser.getSensorAddress())) {
            navigateTo(SensorConnectedFragment.class);
        } else {
            // The extras pass the login origin, the user's id, the stored sensor address, and a
            // flag that is true only when BleConnectionManager reports it is not running.
            Intent intent = new Intent(getActivity(), SensorManagerActivity.class);
            intent.putExtra("from_where", SensorManagerActivity.FROM_LOGIN);
            intent.putExtra("user_id", currUser.getSId());
            intent.putExtra("device_address", currUser.getSensorAddress());
            intent.putExtra("only_show_head_sensor", !BleConnectionManager.getInstance().isRunning());
            // Request code 20 must match the check in onActivityResult, or the result is ignored.
            startActivityForResult(intent, 20);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 20 is handled, so a cancelled picker leaves the user here.
        // A set connect-fail flag shows a toast and stays. Without it, including when data is
        // null, the user moves on to SensorConnectedFragment.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra("is_show_connect_fail_toast", false))
                ToastUtil.show(ToastUtil.TYPE_DEFAULT, getActivity(), getString(R.string.str_sensor_unable_connect_tip));
            else navigateTo(SensorConnectedFragment.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected FragmentNavigation createNavigator() {
        // navigateTo resolves its targets through this navigator, taken from
        // CachedFragmentNavigation for this fragment's manager.
        return CachedFragmentNavigation.getInstance(getFragmentManager());
    }
}
