/*
 * Shows the match settings screen: the winning-format label, a tournament-mode switch, and rows
 * that open the winning and goal setting screens in MatchSettingActivity. The switch writes
 * straight to MatchSetupManager. updateViews reads the current set count and tournament mode back
 * from it at creation and on each MatchSettingChangedEvent or GoalsChangedEvent. The fragment
 * registers with the default EventBus in onViewCreated and unregisters in onDestroy.
 */
package com.ixbetia.tennis.feature.match_setup.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_setup.activity.MatchSettingActivity;

import unnamed.BaseFragment;
import unnamed.MatchSetupManager;
import unnamed.GoalsChangedEvent;
import unnamed.MatchSettingChangedEvent;
import de.greenrobot.event.EventBus;

public class MatchSettingFragment extends BaseFragment
{
	@BindView(R.id.tv_top_title)
	FontTextView mTvTitle;
	@BindView(R.id.tv_top_right)
	FontTextView mTvRight;
	@BindView(R.id.tv_winning_value)
	FontTextView mTvWinningValue;
	@BindView(R.id.sh_switch)
	ShSwitchView mSwitchView;
	/**
	 * Bound, but no method here writes to it.
	 */
	@BindView(R.id.tv_gaols)
	FontTextView mTvGaols;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_match_setting, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		mTvTitle.setText(R.string.str_common_header_settings);
		mTvRight.setText(R.string.s_done);
		// Each state change is stored right away with no separate save step, so Done only leaves
		// the screen.
		mSwitchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener()
		{
			@Override public void onSwitchStateChange(boolean on)
			{
				MatchSetupManager.getInstance().setTournamentMode(on);
			}
		});

		updateViews();

		EventBus.getDefault().register(this);
	}

	/**
	 * After relabeling, passes the current set count and tie-break flag to the activity's goal
	 * manager, so its goal selection follows the new settings.
	 */
	public void onEventMainThread(MatchSettingChangedEvent event)
	{
		updateViews();
		((MatchSettingActivity) getActivity()).getGoalManager().setGoalSelected(MatchSetupManager.getInstance().getCurrentSet(),MatchSetupManager.getInstance().isTieBreakEnabled());
	}

	public void onEventMainThread(GoalsChangedEvent event){
		updateViews();
	}

	private void updateViews()
	{
		// A getCurrentSet value of 2 selects the first winning label and 1 selects the second. Any
		// other value leaves the previous text in place.
		if (MatchSetupManager.getInstance().getCurrentSet() == 2)
		{
			mTvWinningValue.setText(R.string.ht_winning_item1);
		}
		else if (MatchSetupManager.getInstance().getCurrentSet() == 1)
		{
			mTvWinningValue.setText(R.string.ht_winning_item2);
		}

		// Re-reads the stored mode so the switch matches MatchSetupManager after changes made
		// elsewhere.
		mSwitchView.setOn(MatchSetupManager.getInstance().isTournamentMode(), false);
	}

	@OnClick(R.id.rl_winning)
	public void onWinningClick()
	{
		((MatchSettingActivity) getActivity()).showWinning();
	}

	@OnClick(R.id.rl_gaol_setting)
	public void onGaolSettingClick()
	{
		((MatchSettingActivity) getActivity()).showGoalSetting();
	}

	@OnClick(R.id.tv_top_right)
	public void onTopRightClick()
	{
		// Done hands off to the activity's back handling.
		getActivity().onBackPressed();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
