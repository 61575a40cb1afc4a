/*
 * Shows swing statistics for one day, month or year, and lets the user step between periods and
 * switch the period type. The state lives in dateType and currentDate: currentDate holds yyyyMMdd
 * for days, yyyyMM for months and yyyy for years. Each change to currentDate is followed by
 * loadStatistics, which asks the presenter for data, and then updateDateView, which sets the title
 * and the arrow buttons. The presenter answers through the ReportStaticsContract.View methods, and
 * showReportStatics ends the loading state. Period switches and destruction also log analytics for
 * the time spent in each period type.
 */
package com.ixbetia.tennis.feature.daily;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.dialog.CommonMoreDialog;
import com.ixbetia.baseapp.util.DateType;
import com.ixbetia.baseapp.view.model.ReportStaticsViewModel;
import com.ixbetia.bleui.activity.MainUserSensorBaseActivity;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.daily.view.DailyReportStaticsView;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import unnamed.Analytics;
import unnamed.AnalyticsEvents;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PathUtils;
import unnamed.ReportStatsPresenter;
import unnamed.ReportStaticsContract;
import unnamed.SensorDataEvent;
import unnamed.SwingScene;

public abstract class DailyReportBaseActivity extends MainUserSensorBaseActivity implements ReportStaticsContract.View {

    private static final String TAG = DailyReportBaseActivity.class.getSimpleName();

    /**
     * Not bound by ButterKnife; it is looked up from the header that initTopBar inflates, as are
     * mIvMore and mIvShare.
     */
    protected ImageView mIvSensor;
    private ImageView mIvMore;
    private ImageView mIvShare;
    @BindView(R.id.layout_daily_report_statistics)
    DailyReportStaticsView mLayoutDailyReportStatistics;
    @BindView(R.id.tv_top_bar_title)
    protected TextView mTvTitle;
    @BindView(R.id.iv_top_bar_left)
    ImageView mIvLeft;
    @BindView(R.id.layout_top_right)
    RelativeLayout mRlRight;
    @BindView(R.id.layout_top_bar)
    RelativeLayout mLayoutTopBar;

    /**
     * Created in onCreate and replaceable through setPresenter; onResume starts it and onPause
     * stops it.
     */
    private ReportStaticsContract.Presenter presenter;
    private CommonMoreDialog moreDialog;
    /**
     * Period type in effect before the latest switch; it stays null until a dialog choice or
     * onDestroy sets it, and trackTimeSpent logs nothing while it is null.
     */
    private DateType lastDateType;
    private DateType dateType = DateType.DAY;
    /**
     * Starts as today's value in day form, matching the initial DateType.DAY.
     */
    private Long currentDate = (long) DateUtil.getTodayAsInt();

    /**
     * Start of the window that trackTimeSpent measures; it is reset each time a duration is
     * logged.
     */
    private long startTime;
    private boolean dayChanged;
    private boolean monthChanged;
    private boolean yearChanged;
    private boolean dateChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_report);
        // Binding has to come before initTopBar, which uses mIvLeft, mRlRight and mTvTitle.
        unbinder = ButterKnife.bind(this);
        initTopBar();
        presenter = new ReportStatsPresenter(this);
        startTime = System.currentTimeMillis();
        SwingScene.getInstance().setScene(SwingScene.DAILY_REPORT);
    }

    @OnClick(R.id.tv_top_bar_title)
    public void pressTitle(View v) {
        showMoreDialog();
    }

    @OnClick(R.id.iv_top_bar_left)
    public void pressBack(View v) {
        // Calls the superclass directly, so unlike the back key it does not first close an open
        // period dialog.
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is started before bindListeners, because the initial loadStatistics call
        // there uses it.
        presenter.onStart();
        // Runs on every resume, so the arrow listeners are set again and the current period is
        // reloaded each time the activity returns.
        bindListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onStop();
        // Logs the swing total currently shown in the statistics view.
        AnalyticsEvents.trackDailyReport(mLayoutDailyReportStatistics.getTotalSwingCount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Copying the current type into lastDateType lets trackTimeSpent charge the final stretch
        // to the type on screen, even when the dialog was never used.
        lastDateType = dateType;
        trackTimeSpent();
    }

    /**
     * Shows the loading state, then requests the report for the given period value twice, first
     * with refresh set and then without.
     */
    private void loadStatistics(long millis) {
        showLoading();
        presenter.loadDayReportWithRefresh(millis, true);
        presenter.loadDayReportWithRefresh(millis, false);
    }

    private void bindListeners() {

        mLayoutDailyReportStatistics.setOnPreDateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps one unit of the current type back, then reloads and redraws; the
                // next-arrow listener below does the same one unit forward.
                currentDate = shiftDate(currentDate, dateType, -1);
                loadStatistics(currentDate);
                updateDateView(currentDate, dateType);
                dateChanged = true;
            }
        });

        mLayoutDailyReportStatistics.setOnNextDateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDate = shiftDate(currentDate, dateType, 1);
                loadStatistics(currentDate);
                updateDateView(currentDate, dateType);
                dateChanged = true;
            }
        });

        final View dailyView = mLayoutDailyReportStatistics.findViewById(R.id.layout_report_statistics);
        // Zeroes only the top padding of the inner statistics layout and keeps the other three
        // sides.
        dailyView.setPadding(dailyView.getPaddingLeft(), 0, dailyView.getPaddingRight(), dailyView.getPaddingBottom());
        mLayoutDailyReportStatistics.invalidate();

        loadStatistics(currentDate);
        updateDateView(currentDate, dateType);
    }

    /**
     * Moves a period value by step units of the given type through DateUtil; for example, DAY with
     * -1 goes one day back and MONTH with 1 goes one month forward.
     */
    private long shiftDate(Long date, DateType type, int step) {
        Long temp = 0L;
        switch (type) {
            case DAY:
                temp = DateUtil.addDays(date, step);
                break;
            case MONTH:
                temp = DateUtil.addMonths(date, step);
                break;
            case YEAR:
                temp = DateUtil.addYears(date, step);
                break;
            default:
                break;
        }
        return temp;
    }

    private void updateDateView(Long date, DateType type) {
        // today as yyyyMMdd, reduced to yyyyMM or yyyy for the coarser views
        long currentDate = DateUtil.getTodayAsInt();
        switch (type) {
            case DAY:
                mTvTitle.setText(getResources().getString(R.string.ht_daily_stats).toUpperCase());
                break;
            case MONTH:
                mTvTitle.setText(getResources().getString(R.string.ht_monthly_stats).toUpperCase());
                currentDate /= 100;
                break;
            case YEAR:
                mTvTitle.setText(getResources().getString(R.string.ht_yearly_stats).toUpperCase());
                currentDate /= 10000;
                break;
            default:
                break;
        }
        // Works because the division above reduces today to the same digit form as date, e.g.
        // MONTH drops the two day digits to compare yyyyMM with yyyyMM. At or after the current
        // period the next arrow is disabled, which keeps the user out of the future; the previous
        // arrow is enabled in both branches.
        if (date >= currentDate) {
            mLayoutDailyReportStatistics.setLeftButtonEnable(true);
            mLayoutDailyReportStatistics.setRightButtonEnable(false);
        } else {
            mLayoutDailyReportStatistics.setLeftButtonEnable(true);
            mLayoutDailyReportStatistics.setRightButtonEnable(true);
        }
        mLayoutDailyReportStatistics.setCurrentDate(date);
    }

    private void initTopBar() {
        mIvLeft.setImageResource(R.drawable.topnav_back);

        // Inflating with mRlRight as parent but without attaching gives the root
        // RelativeLayout.LayoutParams, which the cast below needs; the null branch supplies
        // wrap-width, full-height params instead.
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_header_share_more, mRlRight, false);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(params);
        }
        params.setMarginEnd(DensityUtil.dpToPx(this, 10f));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // Clears the right slot so the inflated header becomes its only child.
        mRlRight.removeAllViews();
        mRlRight.addView(layout);

        mIvSensor = (ImageView) layout.findViewById(R.id.iv_sensor);
        mIvMore = (ImageView) layout.findViewById(R.id.iv_more);
        mIvShare = (ImageView) layout.findViewById(R.id.iv_share);
        mIvSensor.setVisibility(View.VISIBLE);
        mIvMore.setVisibility(View.GONE);
        mIvShare.setVisibility(View.VISIBLE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share only asks the presenter for reports; the share dialog itself opens in
                // showShareView.
                presenter.loadReports();
            }
        });
        initSensorIcon();

        mTvTitle.setText(getResources().getString(R.string.ht_daily_stats).toUpperCase());
        // The down triangle marks the title as the control that opens the period dialog through
        // pressTitle.
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdownbtn_triangle_down_white, 0);
        mTvTitle.setCompoundDrawablePadding(DensityUtil.dpToPx(getApplicationContext(), 3f));
    }

    private void initSensorIcon() {
        bindSensorView(mIvSensor);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open period dialog, so only a second press leaves the activity.
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setPresenter(ReportStaticsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showReportStatics(ReportStaticsViewModel data) {
        mLayoutDailyReportStatistics.setData(data);
        // Loading ends only when data arrives here or when showLoading is called again for another
        // period.
        hideLoading();
    }

    public void showLoading() {
        mLayoutDailyReportStatistics.showLoading();
    }

    public void hideLoading() {
        mLayoutDailyReportStatistics.hideLoading();
    }

    @Override
    public void showShareView(ShareViewModel data) {
        Navigator.openSharePicDialog(this, data, 3);
    }

    @Override
    public void showEmpty() {
        // When the presenter reports no data, resets to the current period in the active unit and
        // reloads; for example, YEAR keeps only the yyyy part of today's value by dividing by
        // 10000.
        int now = DateUtil.getTodayAsInt();
        if (dateType == DateType.YEAR) {
            currentDate = (long) (now / 10000);
        } else if (dateType == DateType.MONTH) {
            currentDate = (long) (now / 100);
        } else {
            currentDate = (long) now;
        }
        loadStatistics(currentDate);
        updateDateView(currentDate, dateType);
    }

    private void showMoreDialog() {
        // The dialog is built once and reused, since its listeners read dateType and currentDate
        // at click time rather than capturing them.
        if (moreDialog == null) {
            moreDialog = new CommonMoreDialog(this, 3, CommonMoreDialog.ButtonTextColorMode.SAME_TEXT_COLOR);

            moreDialog.setButtonText(0, PathUtils.formatText(getResources().getString(R.string.ht_daily_stats)));
            moreDialog.setButtonOnClickListener(0, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moreDialog.dismiss();

                    // The outgoing type is recorded before the switch, so trackDurationChange can
                    // charge the elapsed time to it.
                    lastDateType = dateType;
                    dateType = DateType.DAY;
                    currentDate = (long) DateUtil.getTodayAsInt();
                    Logger.debug(TAG, "Select dateType=" + dateType.name() + ", mCurrentDate=" + String.valueOf(currentDate));
                    loadStatistics(currentDate);
                    updateDateView(currentDate, dateType);

                    dayChanged = true;
                    trackDurationChange();
                }
            });

            moreDialog.setButtonText(1, PathUtils.formatText(getResources().getString(R.string.ht_monthly_stats)));
            moreDialog.setButtonOnClickListener(1, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moreDialog.dismiss();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    lastDateType = dateType;
                    dateType = DateType.MONTH;
                    // Calendar.MONTH is zero-based, hence the + 1; month index 2 gives year * 100
                    // + 3, which matches the yyyyMM form.
                    currentDate = year * 100L + month + 1;
                    Logger.debug(TAG, "Select dateType=" + dateType.name() + ", mCurrentDate=" + String.valueOf(currentDate));
                    loadStatistics(currentDate);
                    updateDateView(currentDate, dateType);

                    monthChanged = true;
                    trackDurationChange();
                }
            });

            moreDialog.setButtonText(2, PathUtils.formatText(getResources().getString(R.string.ht_yearly_stats)));
            moreDialog.setButtonOnClickListener(2, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moreDialog.dismiss();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    int year = calendar.get(Calendar.YEAR);
                    lastDateType = dateType;
                    dateType = DateType.YEAR;
                    // The year alone is the yyyy form that YEAR uses.
                    currentDate = (long) year;
                    Logger.debug(TAG, "Select dateType=" + dateType.name() + ", mCurrentDate=" + String.valueOf(currentDate));
                    loadStatistics(currentDate);
                    updateDateView(currentDate, dateType);

                    yearChanged = true;
                    trackDurationChange();
                }
            });
        }
        moreDialog.show();
    }

    /**
     * Logs the newly chosen type first, then the time spent in the previous one.
     */
    private void trackDurationChange() {
        if (dateType == DateType.DAY) {
            Analytics.trackEvent("event.daily_report_change_duration", "z_duration_type", "By Day");
        } else if (dateType == DateType.MONTH) {
            Analytics.trackEvent("event.daily_report_change_duration", "z_duration_type", "By Month");
        } else {
            Analytics.trackEvent("event.daily_report_change_duration", "z_duration_type", "By Year");
        }
        trackTimeSpent();
    }

    private void trackTimeSpent() {
        if (lastDateType != null) {
            // Whole seconds since startTime, truncated; for example, 90500 ms gives 90.
            long spent = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime);
            if (lastDateType == DateType.DAY) {
                Analytics.trackEvent("time.daily_report_daily", "z_duration", spent);
            } else if (lastDateType == DateType.MONTH) {
                Analytics.trackEvent("time.daily_report_monthly", "z_duration", spent);
            } else {
                Analytics.trackEvent("time.daily_report_yearly", "z_duration", spent);
            }
            // Restarting the window keeps the next log from counting the same time again.
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * Each sensor data event triggers a day report load for its swing id, whatever period type is
     * on screen.
     */
    public void onEventMainThread(SensorDataEvent event) {
        presenter.loadDayReport(event.swingId);
    }
}
