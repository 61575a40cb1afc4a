/*
 * Home screen with four mode tiles: play, train, compete and serve practice. Each tile gets its
 * label and two drawables once the view exists. Each click, wired through the generated binding,
 * opens the matching screen through Navigator, and every tile except train records an analytics
 * event. The other lifecycle overrides only call the base class.
 */
package com.ixbetia.tennis.feature.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.home.view.HeadStyleHomeItemView;

import unnamed.Analytics;
import unnamed.BaseFragment;
import unnamed.MatchSetupManager;
import unnamed.Navigator;
import unnamed.SensorStatusHelper;
import unnamed.ToastUtil;

public class HomeFragment extends BaseFragment{

    @BindView(R.id.layout_play)
    HeadStyleHomeItemView mLayoutPlay;
    @BindView(R.id.layout_train)
    HeadStyleHomeItemView mLayoutTrain;
    @BindView(R.id.layout_compete)
    HeadStyleHomeItemView mLayoutCompete;
    @BindView(R.id.layout_3d_serve)
    HeadStyleHomeItemView mLayout3dServe;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container without attaching, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setContent takes the label and then two icons, the second from the matching _dark set.
        mLayoutPlay.setContent(getResources().getString(R.string.ht_play), R.drawable.mode_play, R.drawable.mode_play_dark);
        mLayoutTrain.setContent(getResources().getString(R.string.ht_train), R.drawable.mode_train, R.drawable.mode_train_dark);
        mLayoutCompete.setContent(getResources().getString(R.string.ht_compete), R.drawable.mode_compete, R.drawable.mode_compete_dark);
        mLayout3dServe.setContent(getResources().getString(R.string.ht_practice_serve), R.drawable.mode_practiceserve, R.drawable.mode_practiceserve_dark);
    }

    @OnClick(R.id.layout_play)
    public void onClickPlay() {
        Navigator.openPlay(getActivity());
        Analytics.trackEvent("click.home_play_button");
    }

    @OnClick(R.id.layout_train)
    public void onClickTrain() {
        Navigator.openTrainLand(getActivity());
    }

    @OnClick(R.id.layout_compete)
    public void onClickCompete() {
        // The shared match setup session is reset before initCurrentUser runs, so the current user
        // is loaded into a fresh session before the setup screen opens.
        MatchSetupManager.getInstance().resetSession();
        MatchSetupManager.getInstance().initCurrentUser();
        Navigator.openMatchSetup((Context) getActivity());
        Analytics.trackEvent("click.home_start_compete_button");
    }

    @OnClick(R.id.layout_3d_serve)
    public void onClick3D() {
        // When the sensor is blocked, only a toast with the helper's message is shown. The
        // analytics event below is tracked in both cases.
        if (SensorStatusHelper.isBlocked()) {
            ToastUtil.show(getActivity(), SensorStatusHelper.getBlockedMessage());
        } else {
            Navigator.openPracticeServe(getActivity());
        }
        Analytics.trackEvent("click.home_practice_serve_button");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the tile fields and their click listeners through the generated binding.
        unbinder.unbind();
    }
}
