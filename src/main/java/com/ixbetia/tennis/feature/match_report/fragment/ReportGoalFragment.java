/*
 * Shows two speed goals beside the values reached in one match, and turns each value green when it
 * meets or beats its goal. On view creation a MatchLoadPresenter is built and ButterKnife binds
 * the four text views. Each resume subscribes the presenter and asks it to load the match id from
 * the arguments. The showMatch callback converts that match with ReportDataManager and fills the
 * views. Each pause unsubscribes and reports the seconds spent on the screen.
 */
package com.ixbetia.tennis.feature.match_report.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import unnamed.AnalyticsEvents;
import unnamed.BaseFragment;
import unnamed.MatchInfoContract;
import unnamed.MatchLoadPresenter;
import unnamed.MatchReportData;
import unnamed.ReportDataManager;

public class ReportGoalFragment extends BaseFragment implements MatchInfoContract.View {
    @BindView(R.id.tv_forehand_avg_speed_goal)
    FontTextView mTvForehandAvgSpeedGoal;
    @BindView(R.id.tv_forehand_avg_speed_performance)
    FontTextView mTvForehandAvgSpeedPerformance;
    @BindView(R.id.tv_backhand_avg_ball_speed_goal)
    FontTextView mTvBackhandAvgBallSpeedGoal;
    @BindView(R.id.tv_backhand_avg_ball_speed_performance)
    FontTextView mTvBackhandAvgBallSpeedPerformance;

    private long resumeTime;

    private MatchInfoContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout_* attributes on the layout's root are not resolved
        // against container.
        return inflater.inflate(R.layout.fragment_report_goal, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the presenter registers itself through setPresenter
        new MatchLoadPresenter(this);
        // The fields must be bound before showMatch can write to them. loadMatch is called only
        // from onResume, which follows this method in the lifecycle.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes before loading so the presenter is active when the request goes out.
        // presenter is non-null here only because the constructor in onViewCreated called
        // setPresenter.
        presenter.subscribe();
        loadMatch();
        resumeTime = System.currentTimeMillis();
    }

    private void loadMatch() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong returns 0 for a missing key, so 0 means "no match" and nothing is loaded.
            long matchId = bundle.getLong("match_id");
            if (matchId != 0L) {
                presenter.loadMatch(matchId);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
        // Milliseconds since onResume, divided by 1000 with integer division; for example, 4700 ms
        // is logged as 4.
        AnalyticsEvents.trackMatchReportGoals((System.currentTimeMillis() - resumeTime) / 1000L);
    }

    @Override
    public void showMatch(Match match) {
        MatchReportData matchReportData = ReportDataManager.getInstance().toMatchReport(match);
        // Despite the serve* names, these hold forehand and backhand speeds: the A values come
        // from the primary goals and the B values from the secondary goals.
        int serveSpeedA = matchReportData.getPrimaryGoals().getSpeed().getForehand();
        int serveRateA = matchReportData.getPrimaryGoals().getSpeed().getBackhand();
        int serveSpeedB = matchReportData.getSecondaryGoals().getSpeed().getForehand();
        int serveRateB = matchReportData.getSecondaryGoals().getSpeed().getBackhand();
        // ht_your_goal is used as a format pattern, with the goal number as its one argument.
        mTvForehandAvgSpeedGoal.setText(String.format(getResources().getString(R.string.ht_your_goal), String.valueOf("" + serveSpeedA)));
        mTvForehandAvgSpeedPerformance.setText(String.valueOf("" + serveSpeedB));
        // Turns green only when the value reaches the goal; for example, goal 80 with value 80
        // turns green, and value 79 leaves the color unchanged.
        if (serveSpeedA <= serveSpeedB) {
            mTvForehandAvgSpeedPerformance.setTextColor(getResources().getColor(R.color.green));
        }
        mTvBackhandAvgBallSpeedGoal.setText(String.format(getResources().getString(R.string.ht_your_goal), String.valueOf("" + serveRateA)));
        mTvBackhandAvgBallSpeedPerformance.setText(String.valueOf("" + serveRateB));
        if (serveRateA <= serveRateB) {
            mTvBackhandAvgBallSpeedPerformance.setTextColor(getResources().getColor(R.color.green));
        }
    }

    @Override
    public void setPresenter(MatchInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
