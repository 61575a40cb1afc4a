/*
 * Shows a serve practice dashboard with five stat tiles and, above them, either a connect-sensor
 * prompt or the time of the current swing. The host activity pushes state in through setConnState
 * and setSwingViewModel. Each push re-renders through refreshSensorAndTimeUi, which then rebinds
 * every tile through refreshParametersUi. Tile order comes from the arrangement saved under
 * pref_dashboard_arrange, and each tile's tag holds the metric id for its slot. The click handlers
 * read those tags, and the long-press dialog resets them. The host must be a BaseServeActivity,
 * and a PracticeServeActivity for the connect prompt to work.
 */
package com.ixbetia.tennis.feature.practice_serve.view;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.TextViewCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.play.util.ArrangeHelper;
import com.ixbetia.tennis.feature.play.view.CustomFocusesDialog;
import com.ixbetia.tennis.feature.practice_serve.model.PracticeSwingViewModel;

import unnamed.Analytics;
import unnamed.DensityUtil;
import unnamed.DateUtil;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PathUtils;
import unnamed.StatsItemBinder;

public class DashboardFragment extends Fragment {
  private static final String TAG = DashboardFragment.class.getSimpleName();
  @BindView(R.id.fl_connect_sensor) FrameLayout mFlConnectSensor;
  @BindView(R.id.stats_item_ball_speed) StatsItemView mStatsItem0;
  @BindView(R.id.stats_item_racquet_speed) StatsItemView mStatsItem1;
  @BindView(R.id.stats_item_ball_spin) StatsItemView mStatsItem2;
  @BindView(R.id.stats_item_backswing_time) StatsItemView mStatsItem3;
  @BindView(R.id.stats_impact_time) StatsItemView mStatsItem4;
  @BindView(R.id.tv_connect_sensor) ConnectSensorTv mTvConnectSensor;
  @BindView(R.id.tv_time) FontTextView mTvTime;
  private Unbinder unbinder;

  private PracticeSwingViewModel swingViewModel;
  /**
   * Null until the host calls setConnState; onConnectSensorTvClick treats a null state as not
   * connected.
   */
  private ConnState connState;
  /**
   * Tiles in slot order, filled in setupStatsItems. Index i matches entry i of the saved
   * arrangement, so the arrangement must have at most five entries or statsItems[i] throws.
   */
  private StatsItemView[] statsItems;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_dashboard_practice, container, false);
    // Binding must come before setupStatsItems, which reads the bound tile fields. The returned
    // Unbinder is released in onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    setupStatsItems();
    return view;
  }

  private void setupStatsItems() {
    statsItems = new StatsItemView[5];
    statsItems[0] = mStatsItem0;
    statsItems[1] = mStatsItem1;
    statsItems[2] = mStatsItem2;
    statsItems[3] = mStatsItem3;
    statsItems[4] = mStatsItem4;
    // Only the first tile responds to a long press, which opens the dialog that edits the saved
    // arrangement.
    mStatsItem0.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        CustomFocusesDialog customFocusesDialog = new CustomFocusesDialog(getActivity());
        customFocusesDialog.populate(R.string.pref_dashboard_arrange);
        customFocusesDialog.setOnDoneListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // Rebinding reloads the new arrangement before the tags are reapplied.
            // refreshSensorAndTimeUi does nothing while no view model has been set, so before the
            // first push the tile contents are not rebound here.
            refreshSensorAndTimeUi();
            applyArrangeTags();
            // The chosen metric id is read from the tag of the view handed to the done listener; a
            // missing or non-integer tag throws on the cast.
            Analytics.logEvent("click.practice_serve_change_focus_parameter",
                "z_parameter_changed_to",
                PathUtils.normalize(ArrangeHelper.getArrangeName((int)v.getTag())));
          }
        });
        customFocusesDialog.show();
        return true;
      }
    });
    applyArrangeTags();
    setupItemClickListeners();
    // Binds every slot with a null view model so the tiles are populated before any swing arrives.
    refreshParametersUi(null);
    mStatsItem0.setValueColor(getResources().getColor(R.color.head_theme));
  }

  private void applyArrangeTags() {
    ArrangeHelper.ArrangeWrapper wrapper = ArrangeHelper.loadArrange(R.string.pref_dashboard_arrange);
    // Stores each slot's metric id as the tile tag. Click handlers read the tag when they fire, so
    // they follow a rearrangement without being registered again.
    for (int i = 0; i < wrapper.getCurrArrange().size(); i++) {
      statsItems[i].setTag(wrapper.getCurrArrange().get(i));
    }
  }

  private void setupItemClickListeners() {
    ArrangeHelper.ArrangeWrapper wrapper = ArrangeHelper.loadArrange(R.string.pref_dashboard_arrange);
    BaseServeActivity activity = (BaseServeActivity) getActivity();
    // The date is fixed once, here: the activity's date when its sensor is ready, otherwise today.
    // PracticeServeActivity reports not ready, so under that host this is today.
    int date = activity.isSensorReady() ? activity.getDate() : DateUtil.getTodayAsInt();
    for (int i = 0; i < wrapper.getCurrArrange().size(); i++) {
      statsItems[i].setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Sensor readiness is checked again at click time and passed on as the track flag, while
          // the date stays the one captured above.
          boolean isTrackEnabled = ((BaseServeActivity)getActivity()).isSensorReady();
          Navigator.openServeFocus(getActivity(), (int) v.getTag(), date, isTrackEnabled);
        }
      });
    }
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound views. After this, refreshSensorAndTimeUi finds null views and skips
    // rendering.
    unbinder.unbind();
  }

  @OnClick(R.id.tv_connect_sensor) public void onConnectSensorTvClick(View view) {
    // Offers a connection only while not connected; the cast requires a PracticeServeActivity
    // host.
    if (connState != ConnState.CONNECTED) {
      ((PracticeServeActivity) getActivity()).triggerSensorClick();
    }
  }

  public void setConnState(ConnState connState) {
    this.connState = connState;
    // Can be called before the view exists: the state is stored and drawn by the next refresh that
    // finds bound views.
    refreshSensorAndTimeUi();
  }

  public void setSwingViewModel(PracticeSwingViewModel swingViewModel) {
    this.swingViewModel = swingViewModel;
    refreshSensorAndTimeUi();
  }

  private void refreshSensorAndTimeUi() {
    if (swingViewModel != null && mFlConnectSensor != null && mTvConnectSensor != null) {
      // In guide mode the connect prompt replaces the swing time.
      if (swingViewModel.isSensorGuide) {
        mFlConnectSensor.setVisibility(View.VISIBLE);
        mTvTime.setVisibility(View.GONE);
      } else {
        mFlConnectSensor.setVisibility(View.GONE);
        mTvTime.setVisibility(View.VISIBLE);
        Logger.info(TAG, "render dashboard player by swingVM!");
        // This branch reads swing.getHappenedTime, so a view model that is not in guide mode needs
        // a non-null swing.
        Swing swing = swingViewModel.swing;
        mTvTime.setText(DateUtil.formatTimeAndDate(swing.getHappenedTime(), getResources()
            .getString(R.string.str_filter_today)));
      }
      mTvConnectSensor.setState(connState);
      refreshParametersUi(swingViewModel);
    }
  }

  private void refreshParametersUi(PracticeSwingViewModel vm) {
    Logger.info(TAG, "refreshParametersUI, viewModel=" + vm);
    ArrangeHelper.ArrangeWrapper wrapper = ArrangeHelper.loadArrange(R.string.pref_dashboard_arrange);
    for (int i=0; i<wrapper.getCurrArrange().size(); i++) {
      Integer type = wrapper.getCurrArrange().get(i);
      StatsItemBinder.bindStatItem(statsItems[i], type, vm);
    }
    // Starts at 1, so the first tile's name keeps its own width. The others are capped at half the
    // screen minus the 19 dp arrow. On a 1080 px wide screen where dpToPx returns 57 for 19 dp,
    // maxValueWidth is 540 and the name is capped at 483 px.
    for (int i=1; i<wrapper.getCurrArrange().size(); i++) {
      int arrowWidth = DensityUtil.dpToPx(getActivity(), 19);
      int maxValueWidth = DensityUtil.getScreenWidth() / 2;
      FontTextView tv = (FontTextView) statsItems[i].findViewById(R.id.tv_name);
      tv.setMaxWidth(maxValueWidth - arrowWidth);
      Logger.debug(DashboardFragment.TAG, "itemWidth=%d, arrowWidth=%d",
          maxValueWidth, arrowWidth);
      // Within that width, names shrink uniformly between 10 and 12 dip in 1 dip steps.
      tv.setAutoSizeTextTypeUniformWithConfiguration(
          10, 12, 1, TypedValue.COMPLEX_UNIT_DIP);
      tv.invalidate();
    }
  }
}
