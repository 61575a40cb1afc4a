/*
 * Lists the goals of one category, lets the user toggle them, and adds the selected ones to the
 * match setup. The category type comes from the "type" argument or from setType. onViewCreated,
 * setType and reloadGoals each call loadGoals, which reads the activity's goal manager on an IO
 * thread and refreshes the adapter on the main thread. The hasSelection flag is recomputed after
 * each load and each toggle, and it sets the add button's enabled state and text color. Pressing
 * add copies the selected goals into MatchSetupManager and the activity's goal manager, posts
 * GoalsChangedEvent, and finishes the activity.
 */
package com.ixbetia.tennis.feature.match_setup.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixbetia.fonts.FontButton;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_setup.activity.AddGoalActivity;
import com.ixbetia.tennis.feature.match_setup.adapter.AddGoalItemAdapter;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.BaseFragment;
import unnamed.MatchSetupManager;
import unnamed.Goal;
import unnamed.GoalsChangedEvent;
import de.greenrobot.event.EventBus;

public class AddGoalItemFragment extends BaseFragment implements AddGoalItemAdapter.OnItemToggleListener
{
	@BindView(R.id.iv_top_back)
	ImageView mIvBack;
	@BindView(R.id.tv_top_title)
	FontTextView mTvTitle;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.btn_add)
	FontButton mBtnAdd;

	/**
	 * Category id passed to getGoalsForCategory. It stays 0 when no arguments were given and
	 * setType was never called.
	 */
	private int type;
	private List<Goal> goals;
	private AddGoalItemAdapter adapter;

	/**
	 * True when at least one goal in the current list is selected. btnAddClick does nothing while
	 * it is false.
	 */
	private boolean hasSelection;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_add_gaol_item, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Arguments are optional; without them, type keeps its previous value.
		if (getArguments() != null)
		{
			Bundle bundle = getArguments();
			AddGoalActivity activity = (AddGoalActivity) getActivity();
			type = bundle.getInt("type");
		}
		mIvBack.setImageResource(R.drawable.topnav_back_dark);
		mTvTitle.setText(R.string.ht_goalsetting_subtitle);
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(manager);
		loadGoals();
	}

	/**
	 * Changes the category and reloads at once. The view must already be bound, because
	 * onCompleted writes to mRecyclerView.
	 */
	public void setType(int type)
	{
		this.type = type;
		loadGoals();
	}

	public void reloadGoals(){
		loadGoals();
	}

	private void loadGoals()
	{
		Observable.create(new Observable.OnSubscribe<Object>()
		{
			@Override
			public void call(Subscriber<? super Object> subscriber)
			{
				// Uses type as it stands when the IO work runs, not as it stood when loadGoals was
				// called.
				goals = ((AddGoalActivity) getActivity()).getGoalManager().getGoalsForCategory(type);
				subscriber.onNext("");
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>()
		{
			@Override
			public void onCompleted()
			{
				if (adapter == null)
				{
					adapter = new AddGoalItemAdapter(goals, AddGoalItemFragment.this);
					mRecyclerView.setAdapter(adapter);
				}
				else
				{
					adapter.setGoals(goals);
					adapter.notifyDataSetChanged();
				}

				// Recomputed from scratch so that a reload clears a stale flag. For example, in
				// three goals where only the second is selected, the flag becomes true and the
				// loop stops at index 1.
				hasSelection = false;
				for (int i = 0; i < goals.size(); i++)
				{
					if (goals.get(i).selected)
					{
						hasSelection = true;
						break;
					}
				}

				updateAddButton();
			}

			@Override
			public void onError(Throwable e)
			{
				e.printStackTrace();
			}

			@Override
			public void onNext(Object o)
			{
			}
		});
	}

	private void updateAddButton()
	{
		// The background is set on every call. Only the enabled state and text color depend on the
		// selection: white when something is selected, half-alpha white otherwise.
		mBtnAdd.setBackgroundResource(R.drawable.selector_grey_theme_rect);
		mBtnAdd.setEnabled(hasSelection);

		if(hasSelection){
			mBtnAdd.setTextColor(getResources().getColor(R.color.white));
		}else{
			mBtnAdd.setTextColor(getResources().getColor(R.color.white_alpha_50));
		}
	}

	@OnClick(R.id.iv_top_back)
	public void onTopBackClicK()
	{
		((AddGoalActivity)getActivity()).showCategoryFragment();
	}

	@OnClick(R.id.btn_add)
	public void btnAddClick()
	{
		// Ignores the click when nothing is selected.
		if (hasSelection)
		{
			AddGoalActivity activity = (AddGoalActivity) getActivity();
			Goal goal;
			// Reads the adapter's current list, the same list onToggle checks for selection flags.
			for (int i = 0; i < adapter.getGoals().size(); i++)
			{
				goal = adapter.getGoals().get(i);
				if (goal.selected)
				{
					// Each selected goal is written to both stores: MatchSetupManager, whose list
					// MatchGoalSettingFragment shows, and the activity's goal manager.
					MatchSetupManager.getInstance().addOrUpdateGoal(goal);
					activity.getGoalManager().addGoal(goal);
				}

			}

			// Lets registered screens such as MatchGoalSettingFragment and MatchSettingFragment
			// refresh before this activity closes.
			EventBus.getDefault().post(new GoalsChangedEvent());
			getActivity().finish();
		}
	}

	/**
	 * Called by the adapter after a goal changes. It returns at the first selected goal found, and
	 * clears the flag only when none is selected.
	 */
	@Override public void onToggle()
	{
		for (int i = 0; i < adapter.getGoals().size(); i++)
		{
			if (adapter.getGoals().get(i).selected)
			{
				hasSelection = true;
				updateAddButton();
				return;
			}
		}

		hasSelection = false;
		updateAddButton();
	}
}
