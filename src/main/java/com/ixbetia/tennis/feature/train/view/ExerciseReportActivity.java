/*
 * Shows one exercise report as two switchable pages, a dashboard and a video view, chosen by a
 * two-tab strip under a top bar with back and more buttons. onCreate reads the exercise and report
 * ids from the launching intent, builds the bar and tabs, and asks the presenter to load the
 * report. The presenter answers through the view methods: showReport creates both fragments with
 * the dashboard visible, and showEmpty closes the screen. Tab changes swap the visible fragment by
 * hide and show rather than by replacement. The more menu leads to a confirm dialog that asks the
 * presenter to delete the report.
 */
package com.ixbetia.tennis.feature.train.view;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.dialog.CommonMoreDialog;
import com.ixbetia.baseapp.view.HorizontalTvRadioGroup;
import com.ixbetia.baseapp.view.UnderlineTvRadioGroup;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorUtil;
import unnamed.DensityUtil;
import unnamed.ExerciseReportPresenterImpl;
import unnamed.ExerciseVideoFragment;
import unnamed.Logger;
import unnamed.SwingReportContracts;

public class ExerciseReportActivity extends BaseActivity implements SwingReportContracts.ExerciseReportView {

  @BindView(R.id.iv_top_bar_left) ImageView mIvLeft;
  @BindView(R.id.tv_top_bar_title) FontTextView mTvTitle;
  @BindView(R.id.tvg_practice_serve) UnderlineTvRadioGroup mTvgPracticeServe;
  @BindView(R.id.layout_top_right) protected RelativeLayout mRlRight;
  private CommonMoreDialog mMoreDialog;

  /**
   * Index of the tab selected before the current one; starts at 0, matching the dashboard being
   * the visible fragment after setupFragments. Int tab indexes widen to double when compared with
   * it.
   */
  private double mLastSelectedIndex;
  /**
   * Null until showReport runs; the two getters and switchFragment depend on it.
   */
  private Fragment[] mFragments;
  private ExerciseReportPresenterImpl mPresenter;
  private long mExerciseId;
  private long mExerciseReportId;
  private ImageView mIvSensor;
  protected ImageView mIvMore;

  /**
   * Counts onAttachFragment calls over the activity's whole life.
   */
  private long mActivityCount;
  private Intent mIntent;

  private void setupFragments() {
    mFragments = new Fragment[2];
    mFragments[0] = ExerciseDashboardFragment.newInstance(mExerciseReportId, mExerciseId);
    mFragments[1] = ExerciseVideoFragment.newInstance(mExerciseReportId, mExerciseId);

    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    // Both fragments go through the base activity's helper under the tag prefix, in the same
    // transaction as the hide below, so they are committed together.
    addFragmentsReplacingRestored(transaction, R.id.fl_frag_container, mFragments, "exercise_report_fragment_");
    // Only the dashboard starts visible; the video fragment stays added but hidden, so later tab
    // changes only toggle visibility.
    transaction.hide(getVideoFragment());
    transaction.commit();
  }

  @Override
  public int getPageId() {
    return PAGE_SLIDE;
  }

  @Override
  public void setPresenter(SwingReportContracts.ExerciseReportPresenter nearbySensorPresenter) {

  }

  private Fragment getDashboardFragment() {
    return mFragments[0];
  }

  private Fragment getVideoFragment() {
    return mFragments[1];
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    mActivityCount ++;
    // The counter keeps rising and the check is >=, so after the second attach each further attach
    // calls onFragmentsReady again.
    if (mActivityCount >= 2) {
      onFragmentsReady();
    }
  }

  private void onFragmentsReady() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_exercise_report);

    ButterKnife.bind(this);

    mIntent = getIntent();
    // Missing extras fall back to 0, and that value is then used as the report id for loading and
    // deleting.
    mExerciseId = mIntent.getLongExtra("param_exercise_id", 0L);
    mExerciseReportId = mIntent.getLongExtra("param_exercise_report_id", 0);

    setupTopBar();
    setupTabs();

    mPresenter = new ExerciseReportPresenterImpl(this);
    // View setup is done before loading, so that any presenter callback finds the bound views and
    // tabs ready.
    mPresenter.loadReport(mExerciseReportId);
  }

  protected void setupTopBar() {
    mIvLeft.setVisibility(View.VISIBLE);
    mIvLeft.setImageResource(R.drawable.topnav_back);
    mTvTitle.setVisibility(View.VISIBLE);
    mTvTitle.setText(R.string.ht_exercise_report);
    // Clears whatever the layout put in the right slot before adding the header, so repeated calls
    // do not stack headers.
    mRlRight.removeAllViews();

    LayoutInflater inflater = LayoutInflater.from(this);
    View sensorView = inflater.inflate(R.layout.layout_header_sensor_more, null);
    mRlRight.addView(sensorView);
    mIvMore = (ImageView) sensorView.findViewById(R.id.iv_more);
    mIvSensor = (ImageView) sensorView.findViewById(R.id.iv_sensor);
    // The sensor icon is hidden on this screen; only the more button is used.
    mIvSensor.setVisibility(View.GONE);

    // Vertically centred in the right slot with a 10 dp end margin, converted to pixels for the
    // screen density.
    RelativeLayout.LayoutParams sensorParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    sensorParams.addRule(RelativeLayout.CENTER_VERTICAL);
    sensorParams.setMarginEnd(DensityUtil.dpToPx(this, 10.0f));
    sensorView.setLayoutParams(sensorParams);

    mIvMore.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showMoreDialog();
      }
    });
  }


  private void setupTabs() {
    ArrayList<Integer> tabs = new ArrayList<>();
    tabs.add(R.layout.item_font_textview);
    // Two entries of the same item layout give the two tabs; their text is set per position in the
    // inflate callback.
    tabs.add(R.layout.item_font_textview);

    mTvgPracticeServe.setBackgroundColor(getResources().getColor(R.color.head_black_bg));
    mTvgPracticeServe.populate(tabs, new HorizontalTvRadioGroup.OnItemInflateListener() {
      @Override public void onItemInflated(int position, View inflatedLayout) {
        FontTextView tv = (FontTextView) inflatedLayout.findViewById(R.id.tv_title);
        // Position 1 is the video tab and any other position the dashboard, matching slots 1 and 0
        // of mFragments.
        if (position == 1) {
          tv.setText(R.string.ht_video_tab);
        } else {
          tv.setText(getResources().getString(R.string.ht_dashboard_tab));
        }
        tv.setLayoutParams(HorizontalTvRadioGroup.getCenterLayoutParams());
      }
    });

    mTvgPracticeServe.setOnSelectedListener(new HorizontalTvRadioGroup.OnSelectedListener() {
      @Override
      public void onSectionSelected(int itemIndex, List<View> views) {
        Logger.log(tag, "onSelected: i=%d, view=%s", itemIndex, views);
        // Reselecting the current tab does nothing; only a change of index swaps fragments.
        if (itemIndex != mLastSelectedIndex) {
          // Still uses the previous index to decide which fragment to hide
          switchFragment();
        }
        mLastSelectedIndex = itemIndex;
      }

      @Override
      public void onViewSelected(View child) {
        FontTextView tvText = (FontTextView) child;
        tvText.setSelected(true);
        tvText.setTextColor(getResources().getColor(R.color.white));
        ((FrameLayout) tvText.getParent()).setAlpha(1f);
      }

      @Override
      public void onViewDeselected(View child) {
        final FontTextView tvText = (FontTextView) child;
        tvText.setSelected(false);
        // Deselected tabs show white at 40% alpha with their container at 70% opacity, against
        // full white and full opacity when selected.
        tvText.setTextColor(ColorUtil.withAlpha(getResources().getColor(R.color.white), 0.4f));
        final FrameLayout container = ((FrameLayout) tvText.getParent());
        container.setAlpha(0.7f);
      }
    });
    mTvgPracticeServe.setCurrentItem(0);
  }

  /**
   * Toggles on the previous index alone: from 0 it hides the dashboard and shows the video, and
   * from any other value it does the reverse. With two tabs and calls only on a change, that lands
   * on the newly selected tab. It needs mFragments, so showReport must have run before any tab
   * change.
   */
  private void switchFragment() {
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    Fragment fromFragment;
    if (mLastSelectedIndex != 0) {
      fromFragment = getVideoFragment();
    } else {
      fromFragment = getDashboardFragment();
    }
    Fragment toFragment;
    if (mLastSelectedIndex == 0) {
      toFragment = getVideoFragment();
    } else {
      toFragment = getDashboardFragment();
    }

    transaction.hide(fromFragment);
    transaction.show(toFragment);
    transaction.commit();
  }

  /**
   * The report object is not used here; the fragments get only the ids, and each call creates a
   * fresh pair.
   */
  @Override public void showReport(ExerciseReport report) {
    setupFragments();
  }

  /**
   * When there is no report for this id, the screen closes.
   */
  @Override public void showEmpty() {
    finish();
  }

  @Override public void showLoading() {
    showLoadingDialog();
  }

  @Override public void hideLoading() {
    hideLoadingDialog();
  }

  @OnClick(R.id.iv_top_bar_left)
  public void onClickLeft() {
    finish();
  }

  private void showMoreDialog() {
    // The dialog is built once and then reused; its single button leads to the remove
    // confirmation.
    if (mMoreDialog == null) {
      mMoreDialog = new CommonMoreDialog(this, 1, CommonMoreDialog.ButtonTextColorMode.SAME_TEXT_COLOR);
      mMoreDialog.setButtonTextColor(0, R.color.common_red);
      mMoreDialog.setButtonText(0, ZPApplication.getInstance().getString(R.string.ht_remove_from_history));
      mMoreDialog.setButtonOnClickListener(0, new View.OnClickListener() {
        @Override public void onClick(View v) {
          showRemoveConfirm();
          mMoreDialog.dismiss();
        }
      });
    }
    mMoreDialog.show();
  }

  private void showRemoveConfirm() {
    String title = getString(R.string.ht_remove);
    String content = getString(R.string.ht_remove_text);
    final ConfirmDialog confirmDialog = new ConfirmDialog(this);
    // The title string doubles as the confirm button label.
    confirmDialog.showConfirm(title, content, title, new ConfirmDialog.ConfirmActionListener() {
      @Override public void onConfirm() {
        // Deletes by the report id that onCreate read from the intent.
        mPresenter.deleteReport(mExerciseReportId);
      }

      @Override public void onSecondary() {

      }

      @Override public void onCancel() {
        confirmDialog.dismiss();
      }
    });
    confirmDialog.show();
  }
}
