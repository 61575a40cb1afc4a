/*
 * Shows per-player swing statistics for one match and, when the report count fits the match type,
 * a side-by-side comparison. The presenter is created and subscribed once per view and
 * unsubscribed in onDestroyView. Each resume reloads the match from the argument id, and each
 * pause logs the seconds spent. With no stored reports but a server id, showMatch asks the
 * presenter to refresh by that id. Otherwise it parses the stored JSON, fills an ExpandableButton
 * with player names and ids, and swaps the compare view and ReportStaticsView as entries are
 * picked.
 */
package com.ixbetia.tennis.feature.match_report.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.GameMatchType;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.net.request.PlayerReport;
import com.ixbetia.baseapp.view.CompareReportView;
import com.ixbetia.baseapp.view.ExpandableButton;
import com.ixbetia.baseapp.view.ReportStaticsView;
import com.ixbetia.baseapp.view.model.ReportStaticsViewModel;
import com.ixbetia.tennis.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvents;
import unnamed.BaseFragment;
import unnamed.DayStatsConverter;
import unnamed.FocusResultsSerializer;
import unnamed.MatchInfoPresenter;
import unnamed.MatchStateContract;
import unnamed.ReportStatsUtil;

public class ReportStaticFragment extends BaseFragment implements MatchStateContract.View {
    @BindView(R.id.layout_report_statistics)
    ReportStaticsView mReportStaticsView;
    @BindView(R.id.layout_compare_report)
    CompareReportView mCompareReportView;
    @BindView(R.id.layout_root)
    RelativeLayout mRootView;
    @BindView(R.id.view_bg)
    View mBackground;
    @BindView(R.id.btn_expandable)
    ExpandableButton mBtnExpandable;

    private long resumeTime;

    private MatchStateContract.Presenter presenter;

    public static ReportStaticFragment newInstance() {
        ReportStaticFragment fragment = new ReportStaticFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report_static, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the presenter registers itself through setPresenter
        new MatchInfoPresenter(this);
        ButterKnife.bind(this, view);
        // Subscribed once when the view is created, and unsubscribed when it is destroyed, while
        // the match is reloaded on every resume.
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the subscribe in onViewCreated; a recreated view builds and subscribes a new
        // presenter.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMatch();
        resumeTime = System.currentTimeMillis();
    }

    private void loadMatch() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong returns 0 for a missing key, so 0 means no match and nothing is loaded.
            long matchId = bundle.getLong("match_id");
            if (matchId != 0L) {
                presenter.loadMatch(matchId);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Whole seconds since onResume; for example, 12900 ms is logged as 12.
        AnalyticsEvents.trackMatchReportStats((System.currentTimeMillis() - resumeTime) / 1000L);
    }

    @Override
    public void setPresenter(MatchStateContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMatch(final Match match) {
        // Hidden first so each call starts without the spinner; only the refresh branch shows it
        // again.
        hideLoading();
        // With no reports and a server id of 0 there is nothing to fetch, so the else branch runs.
        // If parsing yields null, the name and id lists come back empty, the button is hidden and
        // no report is shown.
        if (TextUtils.isEmpty(match.getPlayerReports()) && match.getSId()!=0){
            // reports not stored locally yet, request them from the server
            presenter.refreshMatch(match.getSId());
            showLoading();
        }else {
            final List<PlayerReport> playerReportData = (List<PlayerReport>) FocusResultsSerializer.fromJson(match.getPlayerReports(), new TypeToken<List<PlayerReport>>() {
            }.getType());
            // Names and ids are built in the same order from the same list, so index i of one
            // matches index i of the other when passed to setItemsAndValues.
            List<String> mPlayerNames = getPlayerNames(playerReportData);
            final List<String> mPlayerIds = getPlayerIds(playerReportData);
            // comparison is only offered when every player of the match has a report
            if ((match.getMatchType() == GameMatchType.SINGLE_MATCH.getValue() && playerReportData != null && playerReportData.size() == 2)
                    || (match.getMatchType() == GameMatchType.DOUBLE_MATCH.getValue() && playerReportData != null && playerReportData.size() == 4)) {
                // The label goes in at index 0 of both lists, so that entry's value is the label
                // itself, not a user id. onItemSelected recognises it by comparing against the
                // same upper-cased string.
                mPlayerNames.add(0, getResources().getString(R.string.ht_matchreport_gamestats).toUpperCase());
                mPlayerIds.add(0, getResources().getString(R.string.ht_matchreport_gamestats).toUpperCase());
                List<Pair<Integer, User>> userList = new ArrayList<>();
                for (MatchUser matchUser:match.getMatchUsers()){
                    userList.add(new Pair<Integer, User>(matchUser.getPosition(),matchUser.getUser()));
                }
                mCompareReportView.setVisibility(View.VISIBLE);
                mReportStaticsView.setVisibility(View.GONE);
                mCompareReportView.setPlayerDatas(userList);
                mCompareReportView.setCompareData(ReportStatsUtil.buildCompareItems(playerReportData, match.getMatchUsers()));
            }
            // With one entry or none there is nothing to choose, so the button is hidden but still
            // receives its lists below.
            if (mPlayerNames.size() <= 1) {
                mBtnExpandable.setVisibility(View.GONE);
            }
            mBtnExpandable.setItemsAndValues(mPlayerNames, mPlayerIds);
            mBtnExpandable.setOnItemSelectListener(new ExpandableButton.OnItemSelectListener() {
                @Override
                public void onItemSelected(String item) {
                    // Any entry other than the game-stats label is treated as a user id string.
                    // For example, "1024" parses to 1024L, puts that player's name on the button
                    // and shows that player's report.
                    if (TextUtils.isEmpty(item) || !item.equals(getResources().getString(R.string.ht_matchreport_gamestats).toUpperCase())) {
                        mCompareReportView.setVisibility(View.GONE);
                        mReportStaticsView.setVisibility(View.VISIBLE);
                        String userName = findUserName(Long.parseLong(item), match);
                        mBtnExpandable.filterButton.setText(userName);
                        if (item != null) {
                            showPlayerReport(String.valueOf(item), playerReportData);
                        }
                    } else {
                        mCompareReportView.setVisibility(View.VISIBLE);
                        mReportStaticsView.setVisibility(View.GONE);
                        mBtnExpandable.filterButton.setText(item);
                    }
                }
            });
            mBtnExpandable.bindFilterButton(mRootView, mBackground);
            // When comparing, index 0 is the label, so showPlayerReport matches no user and the
            // hidden statistics view is left as is. Otherwise index 0 is the first player's id,
            // and that report is displayed.
            if (mPlayerIds.size() > 0) {
                showPlayerReport(mPlayerIds.get(0), playerReportData);
                mBtnExpandable.filterButton.setText(mPlayerNames.get(0));
                mBtnExpandable.setSelectListView(0);
            }
        }
    }

    /**
     * Scans every match user without stopping, so if two share the id, the last one's name wins.
     * Returns an empty string when none match.
     */
    private String findUserName(Long userId, Match match) {
        String userName = "";
        List<MatchUser> matchUsers = match.getMatchUsers();
        for (int i = 0; i < matchUsers.size(); i++) {
            userName = (matchUsers.get(i).getUserId() == userId.longValue() ) ? matchUsers.get(i).getUser().getFirstLastNameInstead() : userName;
        }
        return userName;
    }

    private List<String> getPlayerNames(List<PlayerReport> playerReports) {
        List<String> playerNames = new ArrayList<>();
        if (playerReports != null && playerReports.size() > 0) {
            for (int i = 0; i < playerReports.size(); i++) {
                // Each reported user is looked up in the local database, and the result is used
                // directly, so every reported user must be stored locally.
                String name = DBManager.getInstance().queryUserById(playerReports.get(i).getUser_id()).getFirstLastNameInstead();
                playerNames.add(name);
            }
        }
        return playerNames;
    }

    private List<String> getPlayerIds(List<PlayerReport> playerReports) {
        List<String> ids = new ArrayList<>();
        if (playerReports != null && playerReports.size() > 0) {
            for (int i = 0; i < playerReports.size(); i++) {
                // Ids are kept as decimal strings so they can share a list with the game-stats
                // label.
                ids.add(String.valueOf(playerReports.get(i).getUser_id()));
            }
        }
        return ids;
    }

    /**
     * Matches by comparing id with the user id as a string and shows the first match only. An id
     * with no match leaves the view unchanged. An empty id shows a model with an empty swing-type
     * list instead.
     */
    private void showPlayerReport(String id, List<PlayerReport> playerReport) {
        if (!TextUtils.isEmpty(id)) {
            for (PlayerReport player : playerReport) {
                if (id.equals(String.valueOf(player.getUser_id()))) {
                    mReportStaticsView.setData(DayStatsConverter.toReportStaticsViewModel(player));
                    break;
                }
            }
        } else {
            ReportStaticsViewModel reportStaticsViewModel = new ReportStaticsViewModel();
            reportStaticsViewModel.setSwingTypeStatses(new ArrayList<>());
            mReportStaticsView.setData(reportStaticsViewModel);
        }
    }
}
