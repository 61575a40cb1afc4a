/*
 * Shows the signed-in user's name, avatar and a grid of career and personal-best tennis
 * statistics, and reports how long the tab stays visible. On view creation it binds the layout's
 * views, fills the stats items with placeholders from an empty ProfileViewModel, starts timing and
 * asks ProfilePresenter to load the profile. The presenter answers through onProfileLoaded, which
 * re-runs the same binding. Showing or hiding the fragment starts or ends a timing period, and
 * showing it again triggers another load. The begin and end calls share trackStartTime, so each
 * end report measures from the latest begin.
 */
package com.ixbetia.tennis.feature.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.home.model.ProfileViewModel;
import com.ixbetia.tennis.feature.practice_serve.view.StatsItemView;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.Analytics;
import unnamed.AvatarLoader;
import unnamed.BaseFragment;
import unnamed.DateUtil;
import unnamed.Logger;
import unnamed.ProfileContract;
import unnamed.ProfilePresenter;
import unnamed.UserSession;

public class ProfileFragment extends BaseFragment implements ProfileContract.ProfileView
{
	/**
	 * Created in onCreateView, then reused by onHiddenChanged to reload the profile each time the
	 * fragment is shown again.
	 */
	private ProfilePresenter presenter;

	@BindView(R.id.iv_avatar) ImageView mIvAvatar;
	@BindView(R.id.tv_name) FontTextView mTvName;
	@BindView(R.id.tv_career_total) FontTextView mTvCareerTotal;
	@BindView(R.id.career_item_1) StatsItemView mCareerItem1;
	@BindView(R.id.career_item_2) StatsItemView mCareerItem2;
	@BindView(R.id.ll_career_1) LinearLayout mLlCareer1;
	@BindView(R.id.rl_career_total) RelativeLayout mRlCareerTotal;
	@BindView(R.id.tv_personal_best) FontTextView mTvPersonalBest;
	@BindView(R.id.rl_personal_best) RelativeLayout mRlPersonalBest;
	@BindView(R.id.career_item_3) StatsItemView mCareerItem3;
	@BindView(R.id.career_item_4) StatsItemView mCareerItem4;
	@BindView(R.id.ll_career_2) LinearLayout mLlCareer2;
	@BindView(R.id.career_item_5) StatsItemView mCareerItem5;
	@BindView(R.id.career_item_6) StatsItemView mCareerItem6;
	@BindView(R.id.ll_career_3) LinearLayout mLlCareer3;
	@BindView(R.id.personal_item_1) StatsItemView mPersonalItem1;
	@BindView(R.id.personal_item_2) StatsItemView mPersonalItem2;
	@BindView(R.id.ll_personal_1) LinearLayout mLlPersonal1;
	@BindView(R.id.personal_item_3) StatsItemView mPersonalItem3;
	@BindView(R.id.personal_item_4) StatsItemView mPersonalItem4;
	@BindView(R.id.ll_personal_2) LinearLayout mLlPersonal2;

	/**
	 * Returned by ButterKnife.bind; onDestroyView calls unbind on it to null the view fields, so
	 * the views are usable only between those two calls.
	 */
	Unbinder unbinder;
	/**
	 * Wall-clock start, in milliseconds, of the current visible period; set when tracking begins
	 * and read when it ends.
	 */
	private long trackStartTime;

	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The presenter is built first so the load request below has a target, and it receives
		// this fragment as the view it calls back.
		presenter = new ProfilePresenter(this);

		View view = inflater.inflate(R.layout.layout_profile, null);
		// Binding must come before loadDefaultModel, because bindProfile writes to the bound
		// StatsItemView fields.
		unbinder = ButterKnife.bind(this, view);

		// An empty model has all-zero values, so the bound items show "--" until the presenter
		// delivers real data.
		loadDefaultModel();

		trackTabVisibility(true);
		presenter.loadProfile(false);
		return view;
	}

	@Override public void onResume()
	{
		super.onResume();

		// Name and avatar are refreshed on each resume rather than through the presenter; the user
		// is dereferenced without a null check, so a current user is expected here.
		User user = UserSession.getInstance().getCurrentUser();

		mTvName.setText(user.getFirstLastNameInstead());
		AvatarLoader.loadLargeAvatar(getActivity(), mIvAvatar, user.getAvatar(), AvatarLoader.getUserDisplayName(user));

	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);


	}

	private void loadDefaultModel()
	{
		ProfileViewModel model = new ProfileViewModel();
		bindProfile(model);
	}

	/**
	 * Applies one fixed look to a stats item (style 1, theme colour, no arrow, value size 31) and
	 * then its text; a null unit is passed for plain counts and durations.
	 */
	private void setupStatsItem(StatsItemView view, String name, String unit, String value)
	{
		view.setViewStyle(1);
		view.setValueColor(getResources().getColor(R.color.head_theme));
		view.setEnterArrowShow(false);
		view.setValueSize(31);
		view.setUnit(unit);
		view.setName(name);
		view.setValue(value);
	}

	@Override public void onDestroyView()
	{
		super.onDestroyView();
		// Clears the bound view fields, so bindProfile must not run after this point.
		unbinder.unbind();
		// Closes the visible period begun in onCreateView or in the last onHiddenChanged(false).
		trackTabVisibility(false);
	}

	@Override public void setPresenter(ProfileContract.ProfileState state)
	{

	}

	/**
	 * Presenter callback; renders the loaded model through the same path as the placeholder model.
	 */
	@Override public void onProfileLoaded(ProfileViewModel model)
	{
		bindProfile(model);
	}

	/**
	 * Any value that is zero shows as "--". Float values are cast to long before the zero test, so
	 * anything below 1, such as an average speed of 0.6, also shows "--".
	 */
	private void bindProfile(ProfileViewModel model)
	{
		setupStatsItem(mCareerItem1, getResources().getString(R.string.ht_total_strokes), null, model.getTotal_strokes() == 0 ? "--" : String.valueOf(model.getTotal_strokes()));

		// Total play time is divided by 3600 and shown with one decimal, labelled hours: 5400
		// gives "1.5".
		setupStatsItem(mCareerItem2, ZPApplication.getInstance().getString(R.string.ht_total_play_time), "hours", model.getTotal_play_time() == 0 ? "--" : String.format(Locale.getDefault(), "%.1f", model.getTotal_play_time() / 3600f));

		setupStatsItem(mCareerItem3, ZPApplication.getInstance().getString(R.string.ht_total_sessions), null, model.getTotal_sessions() == 0 ? "--" : String.valueOf(model.getTotal_sessions()));

		setupStatsItem(mCareerItem4, ZPApplication.getInstance().getString(R.string.ht_total_matches), null, model.getTotal_matches() == 0 ? "--" : String.valueOf(model.getTotal_matches()));

		// The average duration is truncated to a whole number and multiplied by 1000 before
		// DateUtil.formatDuration joins its parts with ":"; 0.9 truncates to 0 and shows "--".
		setupStatsItem(mCareerItem5, ZPApplication.getInstance().getString(R.string.ht_avg_session_duration), null, (long) model.getAvg_session_duration() == 0 ? "--"
				: DateUtil.formatDuration((long) model.getAvg_session_duration() * 1000, ":"));

		// Speeds use the unit string chosen by UnitUtil and format the raw float, while the zero
		// test uses its truncated value.
		setupStatsItem(mCareerItem6, ZPApplication.getInstance().getString(R.string.ht_avg_serve_speed), getString(UnitUtil.getSpeedUnitResId()), (long) model.getAvg_serve_speed() == 0 ? "--"
				: UnitUtil.formatSpeed(model.getAvg_serve_speed()));

		setupStatsItem(mPersonalItem1, ZPApplication.getInstance().getString(R.string.ht_fastest_serve_speed), getString(UnitUtil.getSpeedUnitResId()), (long) model.getFastest_serve_speed() == 0 ? "--"
				: UnitUtil.formatSpeed(model.getFastest_serve_speed()));

		setupStatsItem(mPersonalItem2, ZPApplication.getInstance().getString(R.string.ht_longest_play_session), null, (long) model.getLongest_play_session() == 0 ? "--"
				: DateUtil.formatDuration((long) model.getLongest_play_session() * 1000, ":"));
	}

	/**
	 * Becoming visible starts a new timing period and reloads the profile; becoming hidden ends
	 * the period and reports its duration without reloading.
	 */
	@Override public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		Logger.d(TAG, "onHiddenChanged, hidden=%b", hidden);
		trackTabVisibility(!hidden);
		if (!hidden)
		{
			presenter.loadProfile(false);
		}
	}

	/**
	 * The begin branch stamps trackStartTime and logs a view event; the end branch reports whole
	 * seconds since that stamp, so 2900 ms elapsed is sent as 2.
	 */
	private void trackTabVisibility(boolean begin)
	{
		Logger.d(TAG, "track, begin=%b", begin);

		if (begin)
		{
			trackStartTime = System.currentTimeMillis();
			Analytics.trackEvent("view.profile_tab");
		}
		else
		{
			Analytics.trackDuration("time.profile_tab", "z_duration", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - trackStartTime));
		}
	}
}
