/*
 * Runs the end-of-match screen, where a sync view tracks sensor data upload, a score view lets the
 * user review or edit set scores, and a report button saves the match and opens its report.
 * EventBus status and progress events go to the presenter, which answers through showProgress,
 * showHighlights and finishView. The report button can only be enabled once sync progress reaches
 * 80 percent (the syncComplete flag). After that it follows the score view's edit state. A
 * DATA_COMPLETE sync event marks the match as having its end swing inserted, saves it and starts
 * ClipVideoService for that match.
 */
package com.ixbetia.tennis.feature.match_recording.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.activity.WakeLockActivity;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.Set;
import com.ixbetia.baseapp.event.SyncSwingDataType;
import com.ixbetia.baseapp.view.BaseRoundCornerProgressBar;
import com.ixbetia.fonts.FontButton;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.app.ZeppApplication;
import com.ixbetia.tennis.feature.match.view.FinishMatchScoreView;
import com.ixbetia.tennis.feature.match.view.FinishMatchSyncView;
import com.ixbetia.videorecorder.service.ClipVideoService;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.MatchDataProcessor;
import unnamed.FinishMatchContract;
import unnamed.FinishMatchPresenter;
import unnamed.MatchSetupManager;
import unnamed.Logger;
import unnamed.ThreeButtonDialog;
import unnamed.Navigator;
import unnamed.ToastUtil;
import de.greenrobot.event.EventBus;
import unnamed.NameListParams;
import unnamed.SyncSwingEvent;
import unnamed.UpdateProgressEvent;
import unnamed.AnalyticsEvents;
import unnamed.SwingScene;
import unnamed.ConnStateEvent;

public class FinishMatchActivity extends WakeLockActivity implements FinishMatchContract.View
        , FinishMatchScoreView.OnEditStateListener {

    @BindView(R.id.layout_top)
    FinishMatchSyncView mFinishMatchSyncView;
    @BindView(R.id.score_view)
    FinishMatchScoreView mFinishMatchScoreView;
    @BindView(R.id.btn_report)
    FontButton mBtnReport;

    /**
     * Set when the user taps retry; finishView shows its unable-to-connect toast only while this
     * is true.
     */
    private boolean retrying = false;
    /**
     * Becomes true once sync progress reaches 80 percent; until then both edit callbacks force the
     * report button off.
     */
    private boolean syncComplete = false;

    private FinishMatchPresenter presenter;
    /**
     * Sensors the presenter reported as failed through showHighlights; null until then, and the
     * discard dialog picks its path from it.
     */
    private List<String> failedUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_match);
        // Binding has to run before anything below touches the @BindView fields, or they are still
        // null.
        ButterKnife.bind(this);

        presenter = new FinishMatchPresenter(this);

        // Sets come from the presenter, while match type, players and current set come from the
        // MatchSetupManager singleton, so the score view shows the session that just ended.
        List<Set> sets = presenter.getSets();

        mFinishMatchScoreView.bindMatch(MatchSetupManager.getInstance().getMatchType(),
                MatchSetupManager.getInstance().getAllPlayers(), sets,
                MatchSetupManager.getInstance().getCurrentSet(), true);

        // Registers this activity as the edit-state listener, so onEditStarted and onEditFinished
        // drive the report button.
        mFinishMatchScoreView.setOnScoreChangeListener(this);

        // Pairs with the unregister in onDestroy; events arrive at the onEvent and
        // onEventMainThread methods below.
        EventBus.getDefault().register(this);

        // The button starts disabled; only the progress listener or an edit callback after sync
        // can enable it.
        updateReportButton(false);

        setupSyncListeners();
        Navigator.startSensorReconnect(this, false);
    }

    private void setupSyncListeners() {
        mFinishMatchSyncView.setOnDiscardListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiscardDialog();
            }
        });
        mFinishMatchSyncView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // View type 1 is also set when discard is confirmed; type 2 follows sync
                // completion and type 3 follows showHighlights.
                mFinishMatchSyncView.setViewType(1);
                keepScreenOn();
                retrying = true;
            }
        });

        mFinishMatchSyncView.setOnProgressChangedListener(new BaseRoundCornerProgressBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressPercent, boolean reachedFirstSection, boolean reachedSecondSection) {

                // Completion counts from 80 percent: 79.9 changes nothing, while 80.0 or more runs
                // this block, and it runs again on every later progress change at or above that.
                if (progressPercent >= 80.0f) {
                    Logger.log(TAG, "match data .. FinishMatchReport progress == 100 ... ");
                    syncComplete = true;
                    mFinishMatchSyncView.setViewType(2);
                    Match match = presenter.getMatch(MatchSetupManager.getInstance().getMatchLocalId());
                    // True when the score view's scores differ from those stored on the match,
                    // meaning the user edited them; the value is only sent to analytics.
                    boolean editedScore = !mFinishMatchScoreView.getScores().equals(match.getScores());
                    onSyncComplete();

                    SwingScene.getInstance().setScene(SwingScene.SCENE_IDLE);
                    // Follows the score view: when isScoreDone is true the button stays disabled,
                    // when false it is enabled.
                    if (mFinishMatchScoreView.isScoreDone()) {
                        updateReportButton(false);
                    } else {
                        updateReportButton(true);
                    }
                    AnalyticsEvents.trackMatchSensorSyncComplete(editedScore);

                }
            }
        });
    }


    /**
     * Two-button confirmation; confirming drops the outstanding sensor data and goes straight on
     * to the report.
     */
    private void showDiscardDialog() {

        final ThreeButtonDialog dialog = new ThreeButtonDialog(this);
        dialog.setTitle(R.string.discard_popup_title);
        dialog.setContentText(R.string.discard_popup_text);
        dialog.setConfirmText(R.string.str_common_discard);
        dialog.setCancelText(R.string.s_cancel);
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mFinishMatchSyncView.setViewType(1);
                // With failed sensors, processing is restarted on that list with no-data sensors
                // skipped. Otherwise progress is set to 80 and DATA_COMPLETE is posted, which this
                // registered activity also receives in onEvent(SyncSwingEvent).
                if (failedUsers != null && failedUsers.size() > 0) {
                    MatchDataProcessor.getInstance().setSkipNoDataSensor(true);
                    MatchDataProcessor.getInstance().onSensorsReady(failedUsers);
                } else {
                    Logger.log(TAG, "match data .. discard data failsensor.size == 0 ... ");
                    mFinishMatchSyncView.setProgress(80);
                    EventBus.getDefault().post(new SyncSwingEvent(SyncSwingDataType.DATA_COMPLETE));
                }

                // The report is opened right after either path, without waiting for the restarted
                // processing to finish.
                onClickGotoReport();
            }
        });

        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.useTwoButtons();
        dialog.show();
    }

    private void onSyncComplete() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screen setup is applied again on every resume; the retry handler calls it as well.
        keepScreenOn();
    }

    private void keepScreenOn() {
        Navigator.setupScreen(this, false);
    }


    public void onEventMainThread(ConnStateEvent event) {
        Logger.log(TAG, "TournamentMode: " + event.tournamentMode + " , " + event.state);
    }


    @Override
    public void showProgress(int progress) {
        mFinishMatchSyncView.setProgress(progress);
    }

    @Override
    public void showHighlights(List<String> sensors) {
        // Kept for the discard dialog and shown in the sync view under view type 3.
        failedUsers = sensors;
        mFinishMatchSyncView.setFailedUsers(sensors);
        mFinishMatchSyncView.setViewType(3);
    }

    @Override
    public void finishView() {
        // Without a prior retry this does nothing.
        if (retrying) {
            ToastUtil.show(ToastUtil.TYPE_ALERT, this, getString(R.string.str_sensor_unable_connect_tip));
        }
    }

    @Override
    public void setPresenter(FinishMatchContract.Presenter presenter) {

    }

    /**
     * Status and progress events are handed to the presenter on the main thread; it reports back
     * through the view methods above.
     */
    public void onEventMainThread(NameListParams event) {
        presenter.onStatusEvent(event);
    }

    public void onEventMainThread(UpdateProgressEvent event) {
        presenter.onUpdateProgress(event);
    }

    @Override
    public void onEditFinished(boolean complete) {
        // Before sync completes the button stays disabled whatever complete is; afterwards it
        // follows complete.
        if (syncComplete) {
            updateReportButton(complete);
        } else {
            updateReportButton(false);
        }
    }

    @Override
    public void onEditStarted(boolean started) {
        // After sync, starting an edit (true) disables the button and false enables it.
        if (syncComplete) {
            updateReportButton(!started);
        } else {
            updateReportButton(false);
        }
    }

    private void updateReportButton(boolean enable) {
        // The background never changes; enabled and disabled show only through white versus
        // half-transparent white text, with clickable matching enabled.
        mBtnReport.setBackgroundResource(R.drawable.selector_grey_theme_rect);
        mBtnReport.setEnabled(enable);

        if (enable) {
            mBtnReport.setTextColor(getResources().getColor(R.color.white));
            mBtnReport.setClickable(true);
        } else {
            mBtnReport.setTextColor(getResources().getColor(R.color.white_alpha_50));
            mBtnReport.setClickable(false);
        }
    }

    @OnClick(R.id.btn_report)
    public void onClickGotoReport() {
        showLoading();
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // The score view's current scores are passed in, so edits made here are saved with
                // the match.
                presenter.finishMatch(FinishMatchActivity.this, mFinishMatchScoreView.getScores());
                // A single item is emitted so the success action runs once; its value is ignored.
                subscriber.onNext(0);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        // The match id is read here, before resetSession runs below.
                        Navigator.openMatchReport(FinishMatchActivity.this, MatchSetupManager.getInstance().getMatchLocalId());
                        hideLoading();
                        finish();
                        MatchSetupManager.getInstance().resetSession();
                        Navigator.onMatchFinished(ZeppApplication.getAppContext());
                        SwingScene.getInstance().setScene(SwingScene.SCENE_IDLE);
                        AnalyticsEvents.trackMatchReport(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only the loading indicator is hidden; the screen stays open
                        // with the button state unchanged.
                        hideLoading();
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Plain onEvent runs on the posting thread. Only DATA_COMPLETE is handled: the session is
     * ended unless capture is manual, the match is flagged and saved, then clipping starts.
     */
    public void onEvent(SyncSwingEvent event) {
        Logger.logFormat(TAG + " debugrally", "onEvent  SyncOfflineDataStateEvent  type = %s", event.dataType);

        if (event.dataType == SyncSwingDataType.DATA_COMPLETE) {

            if (!MatchSetupManager.getInstance().isManualCapture()) {
                MatchSetupManager.getInstance().notifySessionEnd();
            }

            Match match = presenter.getMatch(MatchSetupManager.getInstance().getMatchLocalId());
            match.setEndSwingInserted(true);
            presenter.saveMatch(match);

            Logger.logFormat(TAG + " debugrally", "onEvent  SyncOfflineDataStateEvent  update game bth swing end true");

            Intent intent = new Intent(ZeppApplication.getAppContext(), ClipVideoService.class);
            // The clip-match message plus the match id tells ClipVideoService which match to process.
            intent.putExtra(ClipVideoService.KEY_MESSAGE_TYPE, ClipVideoService.MESSAGE_CLIP_MATCH);
            intent.putExtra(ClipVideoService.KEY_MATCH_ID, MatchSetupManager.getInstance().getMatchLocalId());
            startService(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; after this no events reach the activity.
        EventBus.getDefault().unregister(this);
    }

}
