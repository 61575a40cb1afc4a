/*
 * Shows a match's time range and its players with their scores at the top of a report. On view
 * creation it builds a MatchDetailPresenter and binds the time text and score view with
 * ButterKnife. If the arguments carry a nonzero match id, it then asks the presenter to refresh
 * that match. The showMatch callback formats the start and end times and passes the match type,
 * users and scores to GameUserAndScoreView. Loading happens once per created view, not on each
 * resume.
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
import com.ixbetia.tennis.feature.game_history.view.GameUserAndScoreView;

import unnamed.BaseFragment;
import unnamed.DateUtil;
import unnamed.MatchDetailPresenter;
import unnamed.MatchSaveContract;

public class ReportHeaderFragment extends BaseFragment implements MatchSaveContract.View {
    @BindView(R.id.game_time_tv)
    FontTextView mGameTimeTv;
    @BindView(R.id.view_user_score)
    GameUserAndScoreView mViewUserScore;

    private MatchSaveContract.Presenter presenter;

    public static ReportHeaderFragment newInstance() {
        ReportHeaderFragment fragment = new ReportHeaderFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report_header, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the presenter registers itself through setPresenter
        new MatchDetailPresenter(this);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            long matchId = bundle.getLong("match_id");
            if (matchId != 0L) {
                // Called after binding, so the view fields are already set if showMatch runs.
                presenter.refresh(true, matchId);
            }
        }
    }

    /**
     * These lifecycle overrides only call super; this presenter is never subscribed or
     * unsubscribed.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showMatch(Match match) {
        mGameTimeTv.setText(DateUtil.formatTimeRange(match.getStartTime(),match.getEndTime()));
        mViewUserScore.setMatchData(match.getMatchType(), match.getMatchUsers(), match.getScores());
    }

    @Override
    public void setPresenter(MatchSaveContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
