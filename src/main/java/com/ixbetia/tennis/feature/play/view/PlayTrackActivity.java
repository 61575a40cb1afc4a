/*
 * Runs a live play-tracking screen. Swings reported on the event bus go to a presenter, which
 * calls back into the view methods to fill the stats panel, the prev/next stroke selector and the
 * chronometer. onCreate saves the current match type and swing-scene mode into fields and switches
 * both to practice and play values; onDestroy writes them back, so the two act as a pair. The back
 * key, the top-bar back icon and the end icon open confirm dialogs that ask the presenter to
 * discard or end the session. The last swing is kept in a field so the focus dialog can redraw it
 * and the share button can share it.
 */
package com.ixbetia.tennis.feature.play.view;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.GameMatchType;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.bleui.activity.MainUserSensorBaseActivity;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.dialog.ConfirmDialog;
import com.ixbetia.tennis.feature.play.model.PlaySwingViewModel;
import com.ixbetia.tennis.feature.play.util.ArrangeHelper;
import com.ixbetia.tennis.feature.practice_serve.view.StatsItemView;
import com.ixbetia.tennis.feature.practice_serve.view.SwingSelectView;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;

import unnamed.PlaySwingShownEvent;
import de.greenrobot.event.EventBus;
import unnamed.Analytics;
import unnamed.ConnStateEvent;
import unnamed.BleConnectionManager;
import unnamed.FontManager;
import unnamed.MatchSetupManager;
import unnamed.Navigator;
import unnamed.PathUtils;
import unnamed.PlayDataMapper;
import unnamed.PlaySessionPresenter;
import unnamed.PlaySwingContract;
import unnamed.PracticeSwingHelper;
import unnamed.RacketNavigator;
import unnamed.SensorDataEvent;
import unnamed.UserSession;
import unnamed.SwingRepository;
import unnamed.SwingScene;

public class PlayTrackActivity extends MainUserSensorBaseActivity implements PlaySwingContract.PlaySwingView {

    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTitle;
    @BindView(R.id.iv_top_bar_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_top_bar_right)
    ImageView mIvRight;
    @BindView(R.id.play_swing_stats_view)
    PlaySwingStatsView mPlaySwingStatsView;
    @BindView(R.id.swing_select_view)
    SwingSelectView mBottomSelectView;
    @BindView(R.id.iv_end_match)
    ImageView mIvEndMatch;
    @BindView(R.id.iv_view_report)
    ImageView mIvViewReport;
    @BindView(R.id.timer)
    Chronometer mTimer;

    /**
     * Match type that was active before this screen, read in onCreate and written back in
     * onDestroy.
     */
    private int savedMode;
    /**
     * Swing-scene mode that was active before this screen; onDestroy restores it only when it is
     * non-zero.
     */
    private int savedSetting;
    /**
     * Set only through onSwingShared; until then it holds the Java default 0, and that value is
     * what the report and focus screens receive.
     */
    private long sessionId;

    private PlaySessionPresenter presenter;

    private SwingRepository swingRepository;
    private Unbinder unbinder;
    /**
     * Created on the first long-press of the focus item and reused after that; onDestroy dismisses
     * and clears it.
     */
    private CustomFocusesDialog focusesDialog;
    /**
     * Last swing taken from a sensor event or from showSwingDetail. While it is null, the focus
     * dialog's Done clears the panel and the share button does nothing.
     */
    private Swing selectedSwing;

    private void initTopBar() {
        mIvLeft.setVisibility(View.VISIBLE);
        mIvLeft.setImageResource(R.drawable.topnav_back);
        mIvRight.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.str_play_tracking));
        initSensorIcon(mIvRight);
    }

    @Override
    public void onEventMainThread(ConnStateEvent event) {
        super.onEventMainThread(event);
        // Events for any other sensor are ignored; a null address is dropped before equals is
        // called on it.
        if (event.sensorAddress == null ||
                !event.sensorAddress.equals(UserSession.getInstance().getCurrentUser().getSensorAddress())) {
            return;
        }
        handleConnState(event.state);
    }

    public void onEventMainThread(SensorDataEvent event) {
        // The presenter handles the new swing id first, and then selectedSwing is overwritten with
        // the repository's copy of that swing. Share becomes visible from the first swing on,
        // since it starts hidden.
        presenter.handleNewSwing(event.swingId);
        selectedSwing = swingRepository.getSwing(event.swingId);
        mPlaySwingStatsView.setShareVisible(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        beforeCreate();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_track);
        // Binding has to come before initTopBar and initListeners, which use the bound fields.
        unbinder = ButterKnife.bind(this);
        swingRepository = new SwingRepository();
        presenter = new PlaySessionPresenter(this);
        initTopBar();
        initListeners();
        // The swing-type label is made visible again after clearing; the focus dialog's Done uses
        // the same pair when no swing is selected.
        mPlaySwingStatsView.clearData();
        mPlaySwingStatsView.findViewById(R.id.tv_swing_type).setVisibility(View.VISIBLE);
        // The previous values are read before they are overridden, so that onDestroy can put them
        // back.
        savedMode = MatchSetupManager.getInstance().getMatchType();
        MatchSetupManager.getInstance().setMatchType(GameMatchType.TENNIS_PRACTICE.getValue());
        savedSetting = SwingScene.getInstance().getMode();
        SwingScene.getInstance().setMode(SwingScene.PLAY_MODE);
        // Loading comes last, after the views, listeners and modes are set, because presenter
        // callbacks write to those views.
        presenter.loadSession();
    }

    private void initListeners() {

        mBottomSelectView.setName(getString(R.string.ht_no_stroke));

        //For Prev and next button in SwingSelectView
        mBottomSelectView.setPrevClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps the selection one swing back or forward; showPlayInfo later sets the
                // arrows from the first and last flags.
                presenter.moveBy(-1);
            }
        });
        mBottomSelectView.setNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.moveBy(1);
            }
        });
        mTimer.setTypeface(FontManager.getInstance().getTypeface(this, 23));
        mIvEndMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDialog();
            }
        });
        mBottomSelectView.setViewStyle(1);
        mPlaySwingStatsView.setStatsItemsStyle(1);
        mIvViewReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report with the current sessionId and flags true, false, while
                // onSwingDeleted opens it with false, false.
                Navigator.openPlayReport(PlayTrackActivity.this, sessionId, true, false);
                Analytics.trackEvent("click.play_mid_session_report_button");
            }
        });

        mPlaySwingStatsView.setOnStatsItemClick(new PlaySwingStatsView.OnStatsItemClickListener() {
            @Override
            public void onStatsItemClick(StatsItemView view, int rowIdx, int itemIdx) {
                // The index of the tapped stat item is passed on as the focus to open.
                Navigator.openPlayFocus(PlayTrackActivity.this, sessionId, itemIdx);
            }
        });

        mPlaySwingStatsView.findViewById(R.id.stats_item_focus)
                .setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The Done listener is attached only once, when the dialog is first built.
                        if (focusesDialog == null) {
                            focusesDialog = new CustomFocusesDialog(PlayTrackActivity.this);
                            focusesDialog.populate(R.string.pref_play_arrange);
                            focusesDialog.setOnDoneListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    focusesDialog.dismiss();
                                    if (selectedSwing == null) {
                                        mPlaySwingStatsView.clearData();
                                        mPlaySwingStatsView.findViewById(R.id
                                                .tv_swing_type).setVisibility(View.VISIBLE);
                                    } else {
                                        mPlaySwingStatsView.setData(PlayDataMapper.toPlaySwingViewModel(selectedSwing));
                                    }
                                    // The clicked view's tag is unboxed to an int, so it has to
                                    // hold an Integer; a null tag would throw here.
                                    Analytics.trackEvent("click.play_change_focus_parameter", "z_parameter_changed_to", PathUtils.normalize(ArrangeHelper.getArrangeName((int) view.getTag())));
                                }
                            });
                        }
                        focusesDialog.show();
                        // Returning true consumes the long press, so it is not handled any
                        // further.
                        return true;
                    }
                });

        mPlaySwingStatsView.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until a swing has been selected.
                if (selectedSwing != null) {
                    ShareViewModel sharedItems = PlayDataMapper.toSwingShareViewModel(selectedSwing);
                    Navigator.openSharePicDialog(PlayTrackActivity.this, sharedItems, 1);
                }
            }
        });

        // Share stays hidden until the first SensorDataEvent arrives.
        mPlaySwingStatsView.setShareVisible(false);
    }

    private void handleConnState(ConnState state) {
        if (state == ConnState.CONNECTED) {
        } else if (state == ConnState.CONNECTING) {
        }
    }

    private void showQuitDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(PlayTrackActivity.this);
        dialog.onConfirm();
        dialog.showConfirm(getString(R.string.ht_quit_session),
                getString(R.string.ht_quit_session_des),
                getString(R.string.ht_quit_now),
                new ConfirmDialog.ConfirmActionListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming the quit asks the presenter to discard the session; only
                        // cancel dismisses the dialog here.
                        presenter.discardSession();
                    }

                    @Override
                    public void onSecondary() {
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }

    private void showEndDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(PlayTrackActivity.this);
        dialog.onConfirm();
        String strDes;
        // The description depends on whether the BLE manager knows the user's sensor address: a
        // known address gets the normal end text, and an unknown one gets the sensor-disconnect
        // text.
        if (BleConnectionManager.getInstance().isKnownAddress(UserSession
                .getInstance().getCurrentUser().getSensorAddress())) {
            strDes = getResources().getString(R.string.ht_end_session_des);
        } else {
            strDes = ZPApplication.getInstance().getString(R.string.ht_end_session_sensor_disconnect);
        }

        dialog.showConfirm(getResources().getString(R.string.ht_end_session),
                strDes,
                getResources().getString(R.string.ht_end_session),
                new ConfirmDialog.ConfirmActionListener() {
                    @Override
                    public void onConfirm() {
                        presenter.endSession();
                    }

                    @Override
                    public void onSecondary() {
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The connection state of the inherited sensorAddress is re-read on every resume, instead
        // of relying only on ConnStateEvent.
        ConnState state = BleConnectionManager.getInstance().getConnState(sensorAddress);
        handleConnState(state);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the timer stopped before super.onDestroy and unbind, while
        // the fields are still set.
        if (focusesDialog != null) {
            focusesDialog.dismiss();
            focusesDialog = null;
        }
        if (mTimer != null) {
            mTimer.stop();
        }
        super.onDestroy();
        // After unbind, the bound fields are null.
        unbinder.unbind();
        presenter.release();
        MatchSetupManager.getInstance().setMatchType(savedMode);
        // A zero value counts as nothing to restore. If the earlier mode was 0, PLAY_MODE stays
        // set.
        if (savedSetting != 0) {
            SwingScene.getInstance().setMode(savedSetting);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; it goes through the quit confirmation.
        showQuitDialog();
    }

    @Override
    public void onSensorIconClick() {
        super.onSensorIconClick();
        RacketNavigator.startRacketAndSensorActivity(this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.iv_top_bar_left)
    public void onClickLeft() {
        showQuitDialog();
    }

    @Override
    public void setPresenter(PlaySwingContract.PlaySwingPresenter presenter) {

    }

    @Override
    public void onSwingSelected(long baseTime) {
        // baseTime is elapsed milliseconds. For baseTime 65000, the base becomes now − 65000, so
        // the chronometer shows 01:05 and counts up from there.
        mTimer.setBase(SystemClock.elapsedRealtime() - baseTime);
        mTimer.start();
    }


    @Override
    public void showSwingDetail(PlaySwingViewModel viewModel) {
        selectedSwing = viewModel.getSwing();
        mPlaySwingStatsView.setData(viewModel);
        // The event is posted only after selectedSwing and the panel have been updated.
        EventBus.getDefault().post(new PlaySwingShownEvent());
    }

    @Override
    public void showPlayInfo(String playName, boolean first, boolean last, int strokeNO) {
        // Arrows are enabled as the inverse of the flags. On the first swing, prev is disabled; on
        // the last swing, next is disabled.
        mBottomSelectView.setArrowsEnabled(!first, !last);
        mBottomSelectView.setName(playName);
        if (TextUtils.isEmpty(playName)) {
            // An empty play name falls back to a stroke name built from strokeNO + 1; for example,
            // strokeNO 0 is passed as 1.
            mBottomSelectView.setName(PracticeSwingHelper.getStrokeName(this, strokeNO + 1));
        }
    }

    @Override
    public void onSwingDeleted(long sessionId) {
        // −1 means there is no session report to open; in every case the activity then finishes.
        if (sessionId != -1) {
            Navigator.openPlayReport(PlayTrackActivity.this, sessionId, false, false);
        }
        finish();
    }

    @Override
    public void onSwingShared(long sessionId) {
        // Stores the id that the report button and the focus items pass on to the next screens.
        this.sessionId = sessionId;
    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    @Override
    public void hideEmpty() {
        hideEmptyView();
    }

    @Override
    public int getPageId() {
        return PAGE_SLIDE;
    }
}
