/*
 * Shows the match-setup screen for how a match is won. Two exclusive rows choose the number stored
 * as the current set in MatchSetupManager, and a switch mirrors the manager's tie-break flag. The
 * screen reads both values when its view is created and writes each change straight back to the
 * manager. On back it returns to the match settings screen and posts MatchSettingChangedEvent.
 */
package com.ixbetia.tennis.feature.match_setup.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_setup.activity.MatchSettingActivity;

import unnamed.BaseFragment;
import unnamed.MatchSetupManager;
import unnamed.MatchSettingChangedEvent;
import de.greenrobot.event.EventBus;

public class MatchWinningFragment extends BaseFragment {

    /**
     * MatchWinningFragment_ViewBinding assigns these fields directly, so they must stay
     * non-private. onViewCreated relies on them being filled.
     */
    @BindView(R.id.iv_top_back)
    ImageView mIvBack;
    @BindView(R.id.tv_top_title)
    FontTextView mTvTitle;
    @BindView(R.id.sh_switch)
    ShSwitchView mSwitchView;
    @BindView(R.id.v_point_item_1)
    View mPoint1;
    @BindView(R.id.v_point_item_2)
    View mPoint2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_winning, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIvBack.setImageResource(R.drawable.topnav_back_dark);
        mTvTitle.setText(R.string.ht_matchsetup_winning);
        // This initial on state is overwritten a few lines down by the stored tie-break flag.
        mSwitchView.setOn(true);

        // A current set of 2 marks the first row and 1 marks the second. Any other value leaves
        // both markers as the layout declares them.
        if (MatchSetupManager.getInstance().getCurrentSet() == 2) {
            mPoint1.setVisibility(View.VISIBLE);
        } else if (MatchSetupManager.getInstance().getCurrentSet() == 1) {
            mPoint2.setVisibility(View.VISIBLE);
        }
        mSwitchView.setOn(MatchSetupManager.getInstance().isTieBreakEnabled());
        mSwitchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                MatchSetupManager.getInstance().setTieBreakEnabled(isOn);
            }
        });
    }

    @OnClick(R.id.iv_top_back)
    public void onBackClick() {
        ((MatchSettingActivity) getActivity()).showMatchSetting();
        // Posting after switching screens lets subscribers re-read MatchSetupManager once this
        // screen has been left.
        EventBus.getDefault().post(new MatchSettingChangedEvent());
    }

    /**
     * The rows map inversely to the stored number: the first row stores 2 and the second stores 1.
     * Each click hides the other marker, so exactly one marker shows afterwards.
     */
    @OnClick(R.id.rl_item_1)
    public void onItem1Click() {
        mPoint1.setVisibility(View.VISIBLE);
        mPoint2.setVisibility(View.GONE);
        MatchSetupManager.getInstance().setCurrentSet(2);

    }

    @OnClick(R.id.rl_item_2)
    public void onItem2Click() {
        mPoint2.setVisibility(View.VISIBLE);
        mPoint1.setVisibility(View.GONE);
        MatchSetupManager.getInstance().setCurrentSet(1);

    }
}
