/*
 * Drives the pre-match setup screen. It lays out player slots around a court image for singles or
 * doubles and lets each slot open either player selection or sensor management. From the shared
 * MatchSetupManager state it decides whether the match can start and whether smart capture may
 * stay on. Slot views are rebuilt from scratch by refreshPlayerViews: on resume, after some
 * activity results, on sensor, sync and assignment events, and on type changes; each rebuild also
 * resets the start button and switch through checkSetupState. Starting runs a chain: an
 * offline-data check on the main user's sensor, a camera and microphone permission check, then
 * presenter.loadMatch, whose onLoadComplete stores the capture mode and opens recording.
 */
package com.ixbetia.tennis.feature.match_setup.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.GameMatchType;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.ble.BleController;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.bleui.activity.SensorManagerActivity;
import com.ixbetia.fonts.FontButton;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.activity.MatchSetupBaseActivity;
import com.ixbetia.tennis.feature.match.activity.SelectPlayerActivity;
import com.ixbetia.tennis.feature.match.view.ControlLayout;
import com.ixbetia.tennis.feature.match.view.PlayerContainer;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionHelper;
import unnamed.PermissionDenied;
import unnamed.Navigator;
import unnamed.MatchPlayer;
import unnamed.MatchSyncEvent;
import unnamed.MatchSetupManager;
import unnamed.MatchLoadContract;
import unnamed.MatchLoadPresenterImpl;
import unnamed.AppInfoHelper;
import unnamed.DialogUtils;
import unnamed.Logger;
import unnamed.PreferenceStore;
import unnamed.DensityUtil;
import unnamed.ToastUtil;
import unnamed.LoadingDialog;
import unnamed.BleConnectionManager;
import unnamed.AnalyticsEvents;
import unnamed.ActivityLauncher;
import unnamed.AvatarLoader;
import unnamed.UserSession;
import unnamed.SyncDataRecorder;
import unnamed.ConnStateEvent;
import unnamed.SensorAssignEvent;

/**
 * Acts as the view side of the match-load contract: the presenter built in onCreate reports back
 * through onLoadComplete or onLoadFailed after startMatch calls loadMatch.
 */
public class MatchSetupActivity extends MatchSetupBaseActivity implements MatchLoadContract.MatchLoadView {

    /**
     * Loading dialog shown while the main user's sensor still holds offline data; the null check
     * in onSensorState keeps a second one from opening, and onSensorError and onConnStateChanged
     * dismiss it.
     */
    private LoadingDialog syncDialog;
    private MatchLoadContract.MatchLoadPresenter presenter;

    private final String logTag = MatchSetupActivity.class.getSimpleName();
    @BindView(R.id.layout_signle) RelativeLayout mCZVSingle;
    @BindView(R.id.layout_double) RelativeLayout mCZVDouble;
    @BindView(R.id.tv_top_bar_title) TextView mTvTitle;
    @BindView(R.id.iv_top_bar_left) ImageView mTvLeft;
    @BindView(R.id.iv_top_bar_right) ImageView mIvRight;
    @BindView(R.id.controlLayout) ControlLayout mControlLayout;
    @BindView(R.id.iv_area) ImageView mIvArea;
    @BindView(R.id.layout_opponent) RelativeLayout mLayoutOpponent;
    @BindView(R.id.layout_host) RelativeLayout mLayoutHost;
    @BindView(R.id.tv_next) FontButton mFButton;
    /**
     * Overlay made visible while the sensor manager or match settings screen is open for a result,
     * and hidden again in onActivityResult.
     */
    @BindView(R.id.rl_layer) RelativeLayout mRlLayer;

    /**
     * Read from MatchSetupManager when the activity object is constructed; the single and double
     * tab clicks overwrite it, setMatchType writes it back to the manager, and every layout and
     * readiness check branches on it.
     */
    private int matchType = MatchSetupManager.getInstance().getMatchType();

    /**
     * Height in pixels of the court image; stays 0 until the first global layout pass, and the
     * bottom-slot margins in refreshPlayerViews depend on it.
     */
    private int areaHeight = 0;

    private long mainUserId;

    /**
     * Reads the session user's id as soon as the activity object is created, so UserSession must
     * already hold a current user at that point.
     */
    public MatchSetupActivity() {
        mainUserId = UserSession.getInstance().getCurrentUser().getSId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchsetup);
        // Binding has to come before initViews, which touches the bound views straight away.
        unbinder = ButterKnife.bind(this);
        // Receives this activity as its view; startMatch later calls loadMatch on it.
        presenter = new MatchLoadPresenterImpl(this);
        initViews();

    }

    private void initViews() {
        mControlLayout.turnSwitchOff();
        mControlLayout.setTitle(getString(R.string.ht_smart_capture_switcher));
        mTvLeft.setImageResource(R.drawable.topnav_back);
        mTvTitle.setText(R.string.setupgame_screentitle_setupgame);
        mIvRight.setImageResource(R.drawable.topnav_matchsettings);

        // The court's top and height are only known after layout, so the first slot layout waits
        // for it; the listener removes itself so later layout passes don't rebuild every slot
        // again.
        mIvArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                areaHeight = mIvArea.getHeight();
                setMatchType(matchType);
                mIvArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Only the on transition is checked: if checkSetupState reports not ready, an information
        // dialog with no-op buttons is shown and the switch is forced back off. Turning it off
        // needs no check.
        mControlLayout.setSwitchViewListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (isOn) {
                    mControlLayout.setDescription(getString(R.string.ht_smart_capture_des));
                    boolean isAvailable = checkSetupState().second;
                    if (!isAvailable) {
                        DialogUtils.showDialog(MatchSetupActivity.this, getString(R.string.smartpointfailed_popup_title),
                                getString(R.string.ht_smartpointfailed_popup_text),
                                null,
                                getString(R.string.str_common_got_it),
                                new DialogUtils.DialogCallback() {
                                    @Override
                                    public void onPositiveClick() {

                                    }

                                    @Override
                                    public void onNegativeClick() {

                                    }
                                });
                        mControlLayout.turnSwitchOff();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for sensor reconnection each time the screen comes back to the front, then redraws
        // the slots from the manager's current state.
        Navigator.startSensorReconnect(this, true);
        refreshPlayerViews();
    }

    /**
     * Rebuilds every slot view from MatchSetupManager. Both containers are emptied first so
     * repeated calls never stack duplicates. Indices follow bindPlayerView: 3 and 4 are the top
     * (opponent) side, 1 and 2 the bottom (host) side, and singles uses only 3 and 1. A type
     * matching neither branch leaves both containers empty. Ends by refreshing the start button
     * and the capture switch.
     */
    private void refreshPlayerViews() {
        mLayoutOpponent.removeAllViews();
        mLayoutHost.removeAllViews();

        if (matchType == GameMatchType.SINGLE_MATCH.getValue()) {//单打

            PlayerContainer topPlayer = new PlayerContainer(this);
            bindPlayerView(3, topPlayer);
            RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            topLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The top slot starts 60 dp above the court's top edge; its margin does not depend on
            // its own height, so no measure is needed.
            topLayoutParams.setMargins(0, mIvArea.getTop() - DensityUtil.dpToPx(this, 60.0F), 0, 0);
            topPlayer.setLayoutParams(topLayoutParams);
            mLayoutOpponent.addView(topPlayer);
            topPlayer.setOnItemClickLisenter(new PlayerContainer.OnItemClickListener() {
                @Override
                public void onPlayerClick() {
                    openPlayerSelect(3);
                }

                @Override
                public void onSensorClick() {
                    openSensorManager(3);
                }
            });

            PlayerContainer bottomPlayer = new PlayerContainer(this);
            bindPlayerView(1, bottomPlayer);
            // measure(0, 0) passes UNSPECIFIED specs, giving the view's natural height before it
            // is attached, which the margin below needs.
            bottomPlayer.measure(0, 0);
            RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bottomLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Puts the slot's bottom edge 15 dp below the court's bottom. Example: court top 200
            // px, areaHeight 600 px, 15 dp = 45 px at density 3, measured height 150 px gives a
            // top margin of 200 + 600 + 45 - 150 = 695 px, so the slot ends at 845 px.
            bottomLayoutParams.setMargins(0, mIvArea.getTop() + areaHeight + DensityUtil.dpToPx(this, 15.0F) - bottomPlayer.getMeasuredHeight(), 0, 0);
            bottomPlayer.setLayoutParams(bottomLayoutParams);
            // In singles both slots go into the opponent container, and mLayoutHost stays empty.
            mLayoutOpponent.addView(bottomPlayer);
            bottomPlayer.setOnItemClickLisenter(new PlayerContainer.OnItemClickListener() {
                @Override
                public void onPlayerClick() {
                    openPlayerSelect(1);
                }

                @Override
                public void onSensorClick() {
                    openSensorManager(1);
                }
            });
        } else if (matchType == GameMatchType.DOUBLE_MATCH.getValue()) {//双打

            PlayerContainer topLeftPlayer = new PlayerContainer(this);
            bindPlayerView(3, topLeftPlayer);
            RelativeLayout.LayoutParams topLeftLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Horizontal margins are offsets from the screen centre: top-left starts 110 dp left
            // of it, top-right 8 dp right of it. Example: 1080 px wide at density 3 gives 540 -
            // 330 = 210 px and 540 + 24 = 564 px.
            topLeftLayoutParams.setMargins(DensityUtil.getScreenWidth(this) / 2 - DensityUtil.dpToPx(this, 110.0F), mIvArea.getTop() - DensityUtil.dpToPx(this, 60.0F), 0, 0);
            topLeftPlayer.setLayoutParams(topLeftLayoutParams);
            mLayoutOpponent.addView(topLeftPlayer);
            topLeftPlayer.setOnItemClickLisenter(new PlayerContainer.OnItemClickListener() {
                @Override
                public void onPlayerClick() {
                    openPlayerSelect(3);
                }

                @Override
                public void onSensorClick() {
                    openSensorManager(3);
                }
            });

            PlayerContainer topRightPlayer = new PlayerContainer(this);
            bindPlayerView(4, topRightPlayer);
            RelativeLayout.LayoutParams topRightLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            topRightLayoutParams.setMargins(DensityUtil.getScreenWidth(this) / 2 + DensityUtil.dpToPx(this, 8.0F), mIvArea.getTop() - DensityUtil.dpToPx(this, 60.0F), 0, 0);
            topRightPlayer.setLayoutParams(topRightLayoutParams);
            mLayoutOpponent.addView(topRightPlayer);
            topRightPlayer.setOnItemClickLisenter(new PlayerContainer.OnItemClickListener() {
                @Override
                public void onPlayerClick() {
                    openPlayerSelect(4);
                }

                @Override
                public void onSensorClick() {
                    openSensorManager(4);
                }
            });

            PlayerContainer bottomLeftPlayer = new PlayerContainer(this);
            bindPlayerView(1, bottomLeftPlayer);
            bottomLeftPlayer.measure(0, 0);
            RelativeLayout.LayoutParams bottomLeftLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The bottom pair uses its own offsets from centre: 134 dp to the left and 26 dp to
            // the right.
            bottomLeftLayoutParams.setMargins(DensityUtil.getScreenWidth(this) / 2 - DensityUtil.dpToPx(this, 134.0F),
                    mIvArea.getTop() + areaHeight + DensityUtil.dpToPx(this, 15.0F) - bottomLeftPlayer.getMeasuredHeight(), 0, 0);
            bottomLeftPlayer.setLayoutParams(bottomLeftLayoutParams);
            mLayoutHost.addView(bottomLeftPlayer);
            bottomLeftPlayer.setOnItemClickLisenter(new PlayerContainer.OnItemClickListener() {
                @Override
                public void onPlayerClick() {
                    openPlayerSelect(1);
                }

                @Override
                public void onSensorClick() {
                    openSensorManager(1);
                }
            });

            PlayerContainer bottomRightPlayer = new PlayerContainer(this, null);
            bindPlayerView(2, bottomRightPlayer);
            bottomRightPlayer.measure(0, 0);
            RelativeLayout.LayoutParams bottomRightLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The vertical margin reuses bottomLeftPlayer's measured height rather than this
            // view's own, so both bottom slots get the same top margin.
            bottomRightLayoutParams.setMargins(DensityUtil.getScreenWidth(this) / 2 + DensityUtil.dpToPx(this, 26.0F),
                    mIvArea.getTop() + areaHeight + DensityUtil.dpToPx(this, 15.0F) - bottomLeftPlayer.getMeasuredHeight(), 0, 0);
            bottomRightPlayer.setLayoutParams(bottomRightLayoutParams);
            mLayoutHost.addView(bottomRightPlayer);
            bottomRightPlayer.setOnItemClickLisenter(new PlayerContainer.OnItemClickListener() {
                @Override
                public void onPlayerClick() {
                    openPlayerSelect(2);
                }

                @Override
                public void onSensorClick() {
                    openSensorManager(2);
                }
            });
        }

        updateStartButton();
    }

    /**
     * Maps checkSetupState onto the UI. The first flag enables the start button and picks full or
     * half-transparent white text; the second turns the smart-capture switch on or off, so the
     * switch follows sensor readiness on every redraw.
     */
    private void updateStartButton() {
        Pair<Boolean, Boolean> pair = checkSetupState();
        boolean isTrue = pair.first;
        boolean isReady = pair.second;
        mFButton.setBackgroundResource(R.drawable.selector_grey_theme_rect);
        mFButton.setEnabled(isTrue);
        if (isTrue) {
            mFButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            mFButton.setTextColor(getResources().getColor(R.color.white_alpha_50));
        }
        if (isReady) {
            mControlLayout.turnSwitchOn();
        } else {
            mControlLayout.turnSwitchOff();
        }
    }

    /**
     * Records the sensor a user now holds in the manager, then redraws so the slot shows it.
     */
    public void onEventMainThread(SensorAssignEvent event) {
        MatchSetupManager.getInstance().assignSensor(event.userId, event.sensorAddress, event.state);
        refreshPlayerViews();
    }

    /**
     * Opens sensor management only for a slot whose player has a user; empty slots do nothing. The
     * other players' sensor addresses go along as a list. Request code 20 comes back through
     * onActivityResult, which hides the overlay shown here.
     */
    private void openSensorManager(int index) {
        MatchPlayer player = MatchSetupManager.getInstance().getPlayerAt(index);
        if (player != null && player.user != null) {
            Intent intent = new Intent(this, SensorManagerActivity.class);
            ArrayList<String> list = MatchSetupManager.getInstance().getOtherSensorAddresses(player.user.getUserId());
            intent.putExtra("device_address", player.user.getSensorAddress());
            intent.putExtra("user_id", player.user.getUserId());
            intent.putExtra("user_name", player.displayName);
            intent.putExtra("device_address_list", list);
            intent.putExtra("from_where", SensorManagerActivity.FROM_MATCH_SETUP);
            startActivityForResult(intent, 20);
            mRlLayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Request code 10000 makes onActivityResult redraw the slots whatever the result code.
     */
    private void openPlayerSelect(int index) {
        Intent intent = new Intent(MatchSetupActivity.this, SelectPlayerActivity.class);
        intent.putExtra("index", index);
        startActivityForResult(intent, 10000);
    }

    /**
     * 根据数据状态绑定显示状态
     *
     * @param index
     */
    private void bindPlayerView(int index, PlayerContainer playerContainer) {
        // A null player gets the add-player placeholder with a side label; otherwise the avatar
        // and names are set and the player object itself is bound to the slot.
        MatchPlayer matchPlayer = MatchSetupManager.getInstance().getPlayerAt(index);
        if (matchType != GameMatchType.SINGLE_MATCH.getValue()) {
            // A doubles slot shares its half of the court with its partner's (110 dp apart on top).
            ((TextView) playerContainer.findViewById(R.id.ftv_name)).setMaxWidth(DensityUtil.dpToPx(this, 110f));
        }
        if (matchPlayer == null) {
            String tip;
            // In singles, slots 3 and 4 are labelled as opponent and any other index as host; in
            // doubles every branch yields the same player label.
            if (matchType == GameMatchType.SINGLE_MATCH.getValue()) {
                tip = (index == 3 || index == 4) ? getString(R.string.addplayer_sidetitle_opponent) : getString(R.string.addplayer_sidetitle_host);
            } else {//双打
                tip = index == 3 ? getString(R.string.setupgame_player) : index == 4 ? getString(R.string.setupgame_player) : index == 1 ? getString(R.string.setupgame_player) : getString(R.string.setupgame_player);
            }
            playerContainer.setDefaultPlayer(R.drawable.defaultplayer_withaddicon, tip, true);
        } else {
            playerContainer.setPlayerInfo(matchPlayer.avatar, matchPlayer.displayName,
                    AvatarLoader.getDisplayName(matchPlayer.firstName,
                            matchPlayer.lastName));
            Logger.log(logTag, "gamesetup set" + matchPlayer.firstName + matchPlayer.state);
            playerContainer.bindPlayer(matchPlayer);
        }
    }

    /**
     * 更新比赛类型
     *
     * @param type
     */
    private void setMatchType(int type) {
        // Stores the type in the manager, redraws, then marks the matching tab selected; a type
        // matching neither tab leaves both tab states unchanged.
        MatchSetupManager.getInstance().setMatchType(type);
        refreshPlayerViews();
        if (type == GameMatchType.SINGLE_MATCH.getValue()) {
            mCZVSingle.setSelected(true);
            mCZVDouble.setSelected(false);
        } else if (type == GameMatchType.DOUBLE_MATCH.getValue()) {
            mCZVSingle.setSelected(false);
            mCZVDouble.setSelected(true);
        }
        // refreshPlayerViews above has already set the switch from readiness; if it ended up on,
        // its description is applied again.
        if (mControlLayout.isSwitchOn()) {
            mControlLayout.setDescription(getString(R.string.ht_smart_capture_des));
        }
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onTopLeftClick() {
        onBackPressed();
    }

    @OnClick(R.id.iv_top_bar_right)
    public void onTopRightClick() {
        // The overlay is hidden again in onActivityResult; request code 0 leads to a redraw only
        // on RESULT_OK.
        mRlLayer.setVisibility(View.VISIBLE);
        Intent intent = new Intent(this, MatchSettingActivity.class);
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.layout_signle)
    public void onSingleGameClick() {
        matchType = GameMatchType.SINGLE_MATCH.getValue();
        setMatchType(matchType);
    }

    @OnClick(R.id.layout_double)
    public void onDoubleGameClick() {
        matchType = GameMatchType.DOUBLE_MATCH.getValue();
        setMatchType(matchType);
    }

    @OnClick(R.id.tv_next)
    public void onStartGameClick() {
        // Three outcomes. If a start is not possible, a toast is shown. If ready, it goes straight
        // to the offline-data check. If possible but not ready, a confirmation names the
        // disconnected players, and its positive button continues the same way.
        Pair<Boolean, Boolean> pair = checkSetupState();
        boolean isTrue = pair.first;
        boolean isReady = pair.second;
        if (!isTrue) {//未满足开赛要求;
            ToastUtil.show(MatchSetupActivity.this, getString(R.string.ht_please_connect_sensor), getWindow().getDecorView());
        } else if (isReady) {

            checkOfflineDataThenStart();
        } else {
            String values = MatchSetupManager.getInstance().getDisconnectedPlayerNames();
            DialogUtils.showDialog(this, getString(R.string.end_popup_title),
                    getString(R.string.selectplayer_cannot_start, values), getString(R.string.selectplayer_start_anyway), getString(R.string.s_cancel), new DialogUtils.DialogCallback() {
                        @Override
                        public void onPositiveClick() {
                            checkOfflineDataThenStart();
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    });
        }
    }

    /**
     * 检查开赛条件是否具备
     *
     * @return Pair.first:单双打参与用户蓝牙连接状态; Pair.second:用户蓝牙准备状态
     */
    private Pair<Boolean, Boolean> checkSetupState() {
        // Singles: first is true when there is at least one primary player and at least one
        // connected primary player; second is true when at least one primary player is connected.
        // Doubles: first needs one connected player and one player at all; second needs either
        // team to have exactly two players, both CONNECTED. Example: two connected on team one and
        // one disconnected on team two gives (true, true). One connected and one disconnected on
        // team one with an empty team two gives (true, false), so the start click asks for
        // confirmation.
        Boolean isTrue = false;
        Boolean isReady = false;
        if (matchType == GameMatchType.SINGLE_MATCH.getValue()) {
            List<MatchPlayer> players = MatchSetupManager.getInstance().getPrimaryPlayers();
            List<MatchPlayer> players1 = MatchSetupManager.getInstance().getConnectedPrimaryPlayers();
            if (players1.size() >= 1 && players.size() >= 1) {
                isTrue = true;
            }
            if (players1.size() >= 1) {
                isReady = true;
            }
        } else {
            List<MatchPlayer> players = MatchSetupManager.getInstance().getConnectedPlayers();
            List<MatchPlayer> players1 = MatchSetupManager.getInstance().getAllPlayers();
            List<MatchPlayer> players2 = MatchSetupManager.getInstance().getFirstTeamPlayers();
            List<MatchPlayer> players3 = MatchSetupManager.getInstance().getSecondTeamPlayers();
            if (players.size() >= 1 && players1.size() >= 1) {
                isTrue = true;
            }
            if (players2.size() == 2 && players2.get(0).state == ConnState.CONNECTED
                    && players2.get(1).state == ConnState.CONNECTED) {
                isReady = true;
            } else if (players3.size() == 2 && players3.get(0).state == ConnState.CONNECTED
                    && players3.get(1).state == ConnState.CONNECTED) {
                isReady = true;
            }
        }
        return new Pair<>(isTrue, isReady);
    }

    private void checkOfflineDataThenStart() {
        // When the main user's sensor still holds offline records, only the loading dialog is
        // shown and the method returns without starting. With no main user, no controller for its
        // address, or a zero count, it goes on to the permission check.
        MatchUser mainUser = getMainUser();
        if (mainUser != null) {
            BleController controller = BleConnectionManager.getInstance()
                    .findControllerByAddress(mainUser.getSensorAddress());

            if (controller != null && controller.getOfflineDataCount() > 0) {
                syncDialog = ToastUtil.showLoading(this, getString(R.string.sync_offline_data));
                return;
            }
        }
        requestPermissionsThenStart();
    }

    public MatchUser getMainUser() {
        // Searches only connected players, so it returns null when the session user has no
        // connected slot; a match is a user id equal to the session user's sId.
        List<MatchPlayer> players = MatchSetupManager.getInstance().getConnectedPlayers();
        for (MatchPlayer player : players) {
            if (player.user.getUserId() == UserSession.getInstance().getCurrentUser().getSId()) {
                return player.user;
            }
        }
        return null;
    }

    /**
     * 获取摄像头和录音权限
     */
    private void requestPermissionsThenStart() {
        // The permission check runs on a newly started thread; when both permissions are already
        // held, startMatch is called directly from that thread.
        new Thread() {
            @Override
            public void run() {
                if (!PermissionHelper.getInstance(MatchSetupActivity.this).hasPermissions(MatchSetupActivity.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                    // No camera permission, ask it
                    final String permissionTitle = ZPApplication.getInstance().getString(R.string.s_use_camera_microphone_permission);
                    final String permissionMessage = ZPApplication.getInstance().getString(R.string.s_give_the_zepp_app_permission_to);
                    // Camera and microphone are requested together. Granting calls startMatch.
                    // Denial shows a dialog whose positive callback opens the app's system
                    // settings and whose negative callback does nothing, so the match does not
                    // start.
                    PermissionHelper.getInstance(MatchSetupActivity.this).requestPermissions(MatchSetupActivity.this, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            startMatch();
                        }

                        @Override
                        public void onDenied(PermissionDenied denied) {
                            DialogUtils.showDialog(MatchSetupActivity.this,
                                    permissionTitle, permissionMessage,
                                    ZPApplication.getInstance().getString(R.string.s_cancel).toUpperCase(),
                                    ZPApplication.getInstance().getString(R.string.str_grant_go_setting).toUpperCase(), new DialogUtils.DialogCallback() {
                                        @Override
                                        public void onNegativeClick() {
                                        }

                                        @Override
                                        public void onPositiveClick() {
                                            ActivityLauncher.openAppSettings(getApplicationContext());
                                        }
                                    });
                        }

                    }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                } else {
                    startMatch();
                }
            }
        }.start();
    }

    private void startMatch() {
        // loadMatch answers through onLoadComplete or onLoadFailed. The analytics call records the
        // match type, switch state, the manager's current set, tie-break and tournament settings,
        // plus a fixed 0L argument.
        presenter.loadMatch();
        AnalyticsEvents.trackMatchStart(matchType, mControlLayout.isSwitchOn(), MatchSetupManager.getInstance().getCurrentSet(),
                MatchSetupManager.getInstance().isTieBreakEnabled(), 0L, MatchSetupManager.getInstance().isTournamentMode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because of the OR, player selection (10000) always redraws, while other requests redraw
        // only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK || requestCode == 10000) {
            refreshPlayerViews();
            if (data != null) {
                int index = data.getIntExtra("index", -1);
                if (index != -1) {
                }
            }
        }
        // Hidden for every result, which covers both places that show the overlay.
        mRlLayer.setVisibility(View.GONE);
    }

    @Override
    public void onSensorState(String deviceAddress, int state) {
        super.onSensorState(deviceAddress, state);
        Logger.log(logTag, "sync main user adress = " + deviceAddress + " , count = " + state);
        MatchUser mainUser = getMainUser();
        // Only a positive state value for the main user's sensor opens the loading dialog, and
        // only when none is stored yet.
        if (mainUser != null && deviceAddress.equals(mainUser.getSensorAddress())
                && syncDialog == null && state > 0) {
            syncDialog = ToastUtil.showLoading(this, getString(R.string.sync_offline_data));
        }
    }

    @Override
    public void onSensorError(String deviceAddress, int error) {
        super.onSensorError(deviceAddress, error);
        // Only error 0 closes the sync dialog; any other code leaves it open.
        if (error == 0 && syncDialog != null) {
            syncDialog.dismiss();
        }
    }

    @Override
    protected void onConnStateChanged(ConnStateEvent event) {
        super.onConnStateChanged(event);
        Logger.log(logTag, "gamesetup sensor.. setup " + event.sensorAddress + " , " + event.state);
        // Copies the new state into the matching player before the redraw, so the slots and
        // checkSetupState see it; a sensor no player holds only triggers the redraw.
        MatchPlayer player = MatchSetupManager.getInstance().findBySensorAddress(event.sensorAddress);
        if (player != null) {
            updateSensorState(player, event);
            Logger.log(logTag, "gamesetup update" + player.firstName + player.state);
        }
        refreshPlayerViews();

        MatchUser mainUser = getMainUser();
        // Any state other than CONNECTED on the main user's sensor closes an open sync dialog.
        if (mainUser != null && event.sensorAddress.equals(mainUser.getSensorAddress())) {
            if (event.state != ConnState.CONNECTED && syncDialog != null) {
                syncDialog.dismiss();
            }
        }
    }

    /**
     * Writes event.state into the player; the disconnect branch only logs.
     */
    private void updateSensorState(MatchPlayer player, ConnStateEvent event) {
        User current = UserSession.getInstance().getCurrentUser();
        Logger.log(logTag, "game setup current sensor " + current.getSensorAddress() + " state " + event.state);
        if (event.state == ConnState.DISCONNECTED) {
            Logger.log(logTag, "game setup resetUserDefaultSensor " + event.sensorAddress);
        }
        player.state = event.state;
    }

    @Override
    protected void onSetupReady() {
        super.onSetupReady();
        // Gathers the sensor addresses of every non-null player other than the session user and
        // passes them to finishSession; resetSession then clears the setup.
        List<MatchPlayer> players = MatchSetupManager.getInstance().getAllPlayers();
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < players.size(); i++) {
            MatchPlayer player = players.get(i);
            if (player != null) {
                if (player.user.getUserId() != UserSession.getInstance().getCurrentUser().getSId()) {
                    list.add(player.user.getSensorAddress());
                }
            }
        }
        MatchSetupManager.getInstance().finishSession(list);
        MatchSetupManager.getInstance().resetSession();
    }

    @Override
    public void onBackPressed() {
        // Back runs the normal back handling first, then ends the setup session through
        // onSetupReady.
        super.onBackPressed();
        onSetupReady();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Redraws only when the whole app has gone to the background, not when another screen of
        // the app covers this one.
        if (!AppInfoHelper.isAppInForeground(this)) refreshPlayerViews();
    }

    /**
     * A match sync event simply redraws the slots from the manager.
     */
    public void onEventMainThread(MatchSyncEvent event) {
        refreshPlayerViews();
    }

    @Override
    public int getPageId() {
        return PAGE_SLIDE;
    }

    @Override
    public void setPresenter(MatchLoadContract.MatchLoadPresenter presenter) {

    }

    @Override
    public void onLoadComplete() {
        // Manual capture is chosen unless setup is ready and the switch is on. Example: ready with
        // the switch on gives false (smart capture); ready with the switch off, or not ready,
        // gives true. The flag is saved to preferences and the manager before recording starts and
        // the recording screen opens, and this activity then finishes.
        boolean manualCapture = (true != checkSetupState().second || (!mControlLayout.isSwitchOn()));

        PreferenceStore.getInstance().putBoolean(R.string.pref_manual_capture, manualCapture);
        MatchSetupManager.getInstance().setManualCapture(manualCapture);
        SyncDataRecorder.getInstance().startRecording();
        Navigator.openMatchRecording(this, 1, -1L);
        finish();
    }

    @Override
    public void onLoadFailed() {

    }
}
