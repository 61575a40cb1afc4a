/*
 * Shows the goals currently held by MatchSetupManager, with an empty-state panel when there are
 * none, and lets the user add or remove goals. loadGoals runs on the main thread when the view is
 * created, on every GoalsChangedEvent, and after each removal. Adding starts AddGoalActivity for a
 * result from the host activity. Removing deletes the goal from MatchSetupManager's list and from
 * the activity's goal manager, then posts GoalsChangedEvent. The fragment registers with the
 * default EventBus in onViewCreated, unregisters in onDestroy, and expects a MatchSettingActivity
 * host.
 */
package com.ixbetia.tennis.feature.match_setup.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_setup.activity.AddGoalActivity;
import com.ixbetia.tennis.feature.match_setup.activity.MatchSettingActivity;
import com.ixbetia.tennis.feature.match_setup.adapter.GoalsSettingAdapter;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.MatchSetupManager;
import unnamed.Goal;
import unnamed.GoalsChangedEvent;
import de.greenrobot.event.EventBus;

public class MatchGoalSettingFragment extends BaseFragment implements GoalsSettingAdapter.OnGoalRemoveListener
{
	@BindView(R.id.iv_top_back)
	ImageView mIvBack;
	@BindView(R.id.tv_top_title)
	FontTextView mTvTitle;
	@BindView(R.id.tv_top_right)
	FontTextView mTvRight;
	@BindView(R.id.rl_no_gaol)
	RelativeLayout mNoGaol;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;

	/**
	 * Last list read from MatchSetupManager by loadGoals.
	 */
	private List<Goal> goals;
	private GoalsSettingAdapter adapter;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_match_gaolsetting, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		mIvBack.setImageResource(R.drawable.topnav_back_dark);
		mTvTitle.setText(R.string.ht_matchsetup_goal);
		mTvRight.setText(R.string.ht_add);
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(manager);
		loadGoals();
		EventBus.getDefault().register(this);
	}

	private void loadGoals()
	{
		goals = MatchSetupManager.getInstance().getGoals();

		// An empty list hides the RecyclerView and leaves the adapter untouched. For example,
		// removing the last goal shows mNoGaol.
		if (goals.size() == 0)
		{
			mNoGaol.setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.GONE);
		}
		else
		{
			mNoGaol.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
			if (adapter == null)
			{
				adapter = new GoalsSettingAdapter(goals, this);
				mRecyclerView.setAdapter(adapter);
			}
			else
			{
				adapter.setGoals(goals);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * EventBus calls this on the main thread for each posted GoalsChangedEvent, including the one
	 * onRemove posts itself.
	 */
	public void onEventMainThread(GoalsChangedEvent event){
		loadGoals();
	}

	@OnClick(R.id.iv_top_back)
	public void onBackClick(){
		((MatchSettingActivity)getActivity()).showMatchSetting();
	}

	@OnClick(R.id.tv_top_right)
	public void onAddClick()
	{
		Intent intent = new Intent(getActivity(), AddGoalActivity.class);
		// Started from the activity, so any result goes to the activity's onActivityResult, not to
		// this fragment. New goals reach this screen through GoalsChangedEvent instead.
		getActivity().startActivityForResult(intent, 0);
	}

	@Override
	public void onRemove(int position)
	{
		// position indexes MatchSetupManager's list as getGoals returns it. The removed goal is
		// then passed to the activity's goal manager so both stores drop the same entry.
		Goal goal = MatchSetupManager.getInstance().getGoals().remove(position);
		MatchSettingActivity activity = (MatchSettingActivity) getActivity();
		activity.getGoalManager().removeGoal(goal);
		// Because this fragment is registered, the event also runs loadGoals through
		// onEventMainThread, in addition to the direct call below.
		EventBus.getDefault().post(new GoalsChangedEvent());
		loadGoals();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Pairs with the register call in onViewCreated.
		EventBus.getDefault().unregister(this);
	}
}
