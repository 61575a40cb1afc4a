/*
 * Shows the goal categories as a vertical list and passes a tapped category to the hosting
 * AddGoalActivity. Once the view exists, loadCategories reads the list from the activity's goal
 * manager on an IO thread. On the main thread it then either creates the adapter or hands the new
 * list to the existing one. The host must be an AddGoalActivity, because both loading and
 * selection cast getActivity() to it.
 */
package com.ixbetia.tennis.feature.match_setup.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_setup.activity.AddGoalActivity;
import com.ixbetia.tennis.feature.match_setup.adapter.AddGoalCategoryAdapter;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.BaseFragment;
import unnamed.GoalCategory;

public class AddGoalCategoryFragment extends BaseFragment implements AddGoalCategoryAdapter.OnCategoryClickListener
{
	@BindView(R.id.tv_top_title)
	FontTextView mTvTitle;
    @BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;

	/**
	 * Filled on the IO thread inside loadCategories and read later in onCompleted on the main
	 * thread.
	 */
	private List<GoalCategory> categories;

	/**
	 * Created on the first load; later loads reuse it and only swap in the new list.
	 */
	private AddGoalCategoryAdapter adapter;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_add_gaol_category, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		mTvTitle.setText(R.string.ht_goalsetting_title);
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(manager);
		loadCategories();
	}

	/**
	 * The emitted empty string only signals that work is done. The real result travels through the
	 * categories field, which is why onNext does nothing.
	 */
	private void loadCategories()
	{
		Observable.create(new Observable.OnSubscribe<Object>()
		{
			@Override
			public void call(Subscriber<? super Object> subscriber)
			{
				categories = ((AddGoalActivity) getActivity()).getGoalManager().getCategories();
				subscriber.onNext("");
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>()
		{
			@Override
			public void onCompleted()
			{
				// The first load attaches a new adapter. A reload keeps that adapter and calls
				// notifyDataSetChanged so the RecyclerView redraws from the new list.
				if (adapter == null)
				{
					adapter = new AddGoalCategoryAdapter(categories, AddGoalCategoryFragment.this);
					mRecyclerView.setAdapter(adapter);
				}
				else
				{
					adapter.setGoals(categories);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(Throwable e)
			{
				// Failures from getCategories or the activity cast are only printed, and the list
				// on screen stays as it was.
				e.printStackTrace();
			}

			@Override
			public void onNext(Object o)
			{
			}
		});
	}

	/**
	 * Forwards the category type chosen in the adapter to the activity, which switches to the item
	 * list for that type.
	 */
	@Override
	public void onCategorySelected(int type)
	{
		((AddGoalActivity) getActivity()).showItemFragment(type);
	}
}
