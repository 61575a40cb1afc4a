/*
 * Shows the charge-your-sensor step and hands off to ActivateSensorFragment when the user
 * continues. It inflates the same connect-sensor layout as the other steps, binds it with
 * ButterKnife, and hides both top-bar items. The bindings are released in onDestroyView.
 */
package com.ixbetia.loginsystem.fragment;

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
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import java.util.Locale;

import unnamed.AppConfig;
import unnamed.BaseLoginFragment;
import unnamed.CachedFragmentNavigation;
import unnamed.FragmentNavigation;
import com.bumptech.glide.Glide;

public class ChargeSensorFragment extends BaseLoginFragment {

    private static final String TAG = ChargeSensorFragment.class.getSimpleName();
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
        // initViews below depends on these bindings already being in place.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }


    private void initViews() {
        mIvTopBarLeft.setVisibility(View.GONE);
        mTvTopBarTitle.setText(ZPApplication.getInstance().getString(R.string.ht_charge_your_sensor));
        mTvTopBarRight.setVisibility(View.GONE);
        // The description joins the attach-charger and LED-light strings with one space, formatted
        // with the device's default locale.
        mTvDesc.setText(String.format(Locale.getDefault(), "%s %s" , getResources().getString(R.string.s_attach_charger) ,getResources().getString(R.string.s_charge_led_light) ));
        mBtnNext.setBackground(AppConfig.getInstance().createTintSelector(getActivity(), AppConfig.getInstance().getAccentColor(),
                0, R.color.transprent));
        mBtnNext.setText(getResources().getString(R.string.zt_continue));
        Glide.with(getActivity()).load(R.drawable.charge_your_sensor).into(mIv);
    }

    @OnClick(R.id.btn_next)
    public void onBtnClick(View view) {
        // Moves on through the navigator that createNavigator returns.
        navigateTo(ActivateSensorFragment.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the base class has torn down the view.
        unbinder.unbind();
    }

    @Override
    protected FragmentNavigation createNavigator() {
        return CachedFragmentNavigation.getInstance(getFragmentManager());
    }
}
