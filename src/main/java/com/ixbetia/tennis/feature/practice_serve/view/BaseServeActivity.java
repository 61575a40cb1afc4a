/*
 * Base activity for the serve-practice screens. On create it saves the shared match type and
 * switches it to tennis practice, restoring it on destroy. It stacks a 3D fragment and a dashboard
 * fragment in one container and switches between them with a two-item tab strip. Once both
 * fragments have attached, it fetches the presenter from the subclass and calls initPresenterData.
 * Connection events for the current user's sensor, and each resume, go through handleConnState,
 * which updates both fragments and, when the sensor is not ready, resets or reloads the session.
 * Charging and sensor-status events set the shared SwingScene and may show a one-time charging
 * toast. The presenter pushes view models back through showSwing for the 3D fragment and
 * updateSwing for the dashboard.
 */
package com.ixbetia.tennis.feature.practice_serve.view;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.GameMatchType;
import com.ixbetia.baseapp.dialog.CommonMoreDialog;
import com.ixbetia.baseapp.view.HorizontalTvRadioGroup;
import com.ixbetia.baseapp.view.UnderlineTvRadioGroup;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.bleui.activity.MainUserSensorBaseActivity;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.dialog.ConfirmDialog;
import com.ixbetia.tennis.feature.practice_serve.model.PracticeSwingViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.BleConnectionManager;
import unnamed.ChargingEvent;
import unnamed.ColorUtil;
import unnamed.CommandUtils;
import unnamed.ConnStateEvent;
import unnamed.DensityUtil;
import unnamed.Logger;
import unnamed.MatchSetupManager;
import unnamed.PathUtils;
import unnamed.PracticeServeContract;
import unnamed.RacketNavigator;
import unnamed.SensorDataEvent;
import unnamed.SensorStatusEvent;
import unnamed.SwingScene;
import unnamed.ToastUtil;
import unnamed.UserSession;

public abstract class BaseServeActivity extends MainUserSensorBaseActivity implements PracticeServeContract.PracticeSwingView {

    @BindView(R.id.iv_top_bar_left)
    ImageView mIvLeft;

    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTitle;

    @BindView(R.id.layout_top_right)
    protected RelativeLayout mRlRight;

    @BindView(R.id.tvg_practice_serve)
    UnderlineTvRadioGroup mTvgPracticeServe;

    @BindView(R.id.swing_select_view)
    protected SwingSelectView mBottomSelectView;
    /**
     * Both header icons are found in the layout that initHeader inflates, so they stay null until
     * initHeader has run.
     */
    protected ImageView mIvMore;
    protected ImageView mIvSensor;
    /**
     * handleConnState stores only DISCONNECTED, CONNECTING or CONNECTED here, folding ERROR into
     * DISCONNECTED.
     */
    protected ConnState mConnState = ConnState.DISCONNECTED;
    protected PracticeServeContract.Presenter mPresenter;
    protected Intent mIntent;

    /**
     * Index 0 holds the 3D fragment and index 1 the dashboard. The array is null until
     * setupFragments runs, and onAttachFragment relies on that.
     */
    private Fragment[] mFragments;
    /**
     * Match type that was in effect before this screen, put back in onDestroy.
     */
    private int mInitialMode;
    /**
     * Read from the "param_date" extra; it is 0 when the extra is absent.
     */
    private int mParamDate;
    private CommonMoreDialog mMoreDialog;

    private SimpleEditDialog mEditNameDialog;
    /**
     * Stays false through the first handleConnState call, which comes from onResume, so that call
     * never triggers setSwingType or loadSession.
     */
    private boolean mConnStateInitialized;
    /**
     * 0 means the 3D tab and 1 means the dashboard tab; switchFragment reads the old value before
     * it is updated.
     */
    private int mSelectedTab;
    private boolean mIsCharging = false; // 是否在充电
    /**
     * Counts only attaches that happen after mFragments exists; the presenter is set up when this
     * count reaches exactly 2.
     */
    private long fragmentAttachCount;
    /** 为true时不弹出充电提示 */
    protected boolean mChargingTipSuppressed = false;
    /**
     * Limits the charging toast to one showing per activity instance.
     */
    private boolean mChargingTipShown = false; // 已经显示过

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_serve);
        // Views must be bound before initHeader and setupTabs touch them.
        ButterKnife.bind(this);

        // The current type is saved before it is overwritten, so onDestroy can restore the
        // caller's mode.
        mInitialMode = MatchSetupManager.getInstance().getMatchType();
        MatchSetupManager.getInstance().setMatchType(GameMatchType.TENNIS_PRACTICE.getValue());

        // mSensorAddress comes from the superclass.
        mConnState = BleConnectionManager.getInstance().getConnState(mSensorAddress);
        mParamDate = getLaunchIntent().getIntExtra("param_date", 0);
        initHeader();
        setupFragments();
        // setupTabs selects tab 0, which equals the default mSelectedTab, so switchFragment does
        // not run for that first selection.
        setupTabs();
        setupBottomListeners();
    }

    public int getDate() {
        return mParamDate;
    }

    /**
     * Returns mIntent if it is already set (the field is protected, so a subclass can fill it in
     * first); otherwise it caches getIntent().
     */
    protected Intent getLaunchIntent() {
        if (mIntent == null) {
            mIntent = getIntent();
        }
        return mIntent;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Fragments that attach before setupFragments has built the array are not counted.
        if (mFragments == null) {
            return;
        }
        fragmentAttachCount++;
        // 两个Fragment都已添加后再初始化Presenter
        if (fragmentAttachCount == 2) {
            mPresenter = getPresenter();
            initPresenterData();
        }
    }

    protected abstract void initPresenterData();

    protected abstract boolean isSensorReady();

    /**
     * Example: the sensor drops after the first call while isSensorReady() is false. mConnState
     * becomes DISCONNECTED, loadSession(0L) runs and both fragments get DISCONNECTED. On
     * reconnect, checkSensorState runs and then setSwingType(0).
     */
    private void handleConnState(ConnState connState) {
        if ((connState == ConnState.DISCONNECTED) || (connState == ConnState.ERROR)) {
            mConnState = ConnState.DISCONNECTED;
        } else if (connState == ConnState.CONNECTED) {
            mConnState = ConnState.CONNECTED;
            checkSensorState();
            if (mConnStateInitialized && !isSensorReady()) {
                getPresenter().setSwingType(0);
            }
        } else if (connState == ConnState.CONNECTING) {
            mConnState = ConnState.CONNECTING;
        }

        // This test uses the raw argument, so ERROR triggers the reload too, even though it is
        // stored as DISCONNECTED.
        if (mConnStateInitialized && (!isSensorReady()) && (connState == ConnState.DISCONNECTED || connState == ConnState.ERROR)) {
            getPresenter().loadSession(0L);
        }

        // Safe only after setupFragments has run; the first call comes from onResume, which
        // follows onCreate.
        getThreeDimensionalFragment().setConnState(mConnState);
        getDashboardFragment().setConnState(mConnState);

        mConnStateInitialized = true;

    }

    /**
     * 检校是否充电
     */
    private void checkSensorState() {
        // A null version means the state cannot be read, so the activity finishes. A version byte
        // other than CHARGING_CMD starts measuring in the normal scene.
        Byte devVersion = BleConnectionManager.getInstance().getDeviceVersion(mSensorAddress);
        if (devVersion != null) { // 检校是否充电
            if (devVersion.byteValue() != CommandUtils.CHARGING_CMD) {
                SwingScene.getInstance().setScene(SwingScene.SCENE_NORMAL);
                BleConnectionManager.getInstance().startMeasure(mSensorAddress);
            } else { //  充电
                SwingScene.getInstance().setScene(SwingScene.SCENE_CHARGING);
            }
        } else { // 无法读取传感器状态时退出页面
            finish();
        }
    }

    /**
     * Only a status equal to CHARGING_CMD counts as charging. Any other status clears mIsCharging
     * and, unless the tip is suppressed, goes to showChargingTip.
     */
    public void onEventMainThread(ChargingEvent event) {
        if (event.status == CommandUtils.CHARGING_CMD) { // 正在充电
            mIsCharging = true;
            SwingScene.getInstance().setScene(SwingScene.SCENE_CHARGING);
        } else {
            mIsCharging = false;
            if (!mChargingTipSuppressed) {
                showChargingTip();
            }
        }
    }

    /**
     * 仅在PracticeServeActivity中弹出充电提示
     */
    private void showChargingTip() {
        // This is a runtime check, so subclasses of PracticeServeActivity pass it as well.
        if (!(this instanceof PracticeServeActivity)) { // 其他页面不提示
            return;
        }

        if (!mChargingTipShown) {
            ToastUtil.show(ToastUtil.TYPE_DEFAULT, this, getString(R.string.ht_sensor_is_charging));
            mChargingTipShown = true; // 只在此页面中提示一次
        }
    }

    /**
     * 传感器状态变化，仅在PracticeServeActivity中处理
     */
    public void onEventMainThread(SensorStatusEvent statusEvent) {
        // A charging report clears mIsCharging and offers the tip. A non-charging report restarts
        // measuring only while no ChargingEvent has marked the sensor as charging.
        if (this instanceof PracticeServeActivity) {
            if (statusEvent.charging) {
                mIsCharging = false;
                showChargingTip();
            } else {
                if (!mIsCharging) {
                    BleConnectionManager.getInstance().startMeasure(mSensorAddress);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Presenter start and stop are paired with onStart and onStop.
        getPresenter().start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The state is read again from the manager each time the screen resumes. The scene is
        // reset to normal first, so checkSensorState can switch it to charging if needed.
        mConnState = BleConnectionManager.getInstance().getConnState(mSensorAddress);
        SwingScene.getInstance().setScene(SwingScene.SCENE_NORMAL);
        handleConnState(mConnState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getPresenter().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the match type saved in onCreate and leaves the shared scene as normal.
        MatchSetupManager.getInstance().setMatchType(mInitialMode);
        SwingScene.getInstance().setScene(SwingScene.SCENE_NORMAL);
    }

    private void setupBottomListeners() {
        // Prev passes -1 and next passes 1 to setSwingType; handleConnState passes 0.
        mBottomSelectView.setPrevClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().setSwingType(-1);
            }
        });
        mBottomSelectView.setNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().setSwingType(1);
            }
        });
    }

    private void setupFragments() {
        mFragments = new Fragment[2];
        mFragments[0] = new ThreeDimensionalFragment();
        mFragments[1] = new DashboardFragment();

        FragmentTransaction trans = getFragmentManager().beginTransaction();
        // Both fragments share one container under the tag prefix. The dashboard starts hidden so
        // the 3D view matches the initial tab 0.
        addFragmentsReplacingRestored(trans, R.id.fl_frag_container, mFragments, "serve_fragment_");
        trans.hide(getDashboardFragment());
        trans.commit();
    }
    /**
     * mSelectedTab still holds the old tab here: the current fragment is hidden and the other is
     * shown. Example: on tab 0, selecting tab 1 hides 3D and shows the dashboard. This only works
     * because there are exactly two tabs.
     */
    private void switchFragment() {
        FragmentTransaction trans = getFragmentManager().beginTransaction();
        Fragment fragHide = mSelectedTab == 0 ? getThreeDimensionalFragment() : getDashboardFragment();
        Fragment fragShow = mSelectedTab != 0 ? getThreeDimensionalFragment() : getDashboardFragment();
        trans.hide(fragHide);
        trans.show(fragShow);
        trans.commit();
    }

    private void setupTabs() {
        ArrayList<Integer> tabLayouts = new ArrayList<>();
        // Two tabs from the same item layout; index 0 is titled 3D and any other index dashboard.
        tabLayouts.add(R.layout.item_font_textview);
        tabLayouts.add(R.layout.item_font_textview);
        mTvgPracticeServe.setBackgroundColor(getResources().getColor(R.color.head_black_bg));
        mTvgPracticeServe.populate(tabLayouts, new HorizontalTvRadioGroup.OnItemInflateListener() {
            @Override
            public void onItemInflated(int i, final View view) {
                FontTextView tv = (FontTextView)view.findViewById(R.id.tv_title);
                if (i == 0) {
                    tv.setText(getString(R.string.ht_3d));
                } else {
                    tv.setText(getResources().getString(R.string.ht_dashboard_tab));
                }
                tv.setLayoutParams(HorizontalTvRadioGroup.getCenterLayoutParams());
            }
        });
        mTvgPracticeServe.setOnSelectedListener(new HorizontalTvRadioGroup.OnSelectedListener() {
            @Override
            public void onSectionSelected(int i, List<View> viewList) {
                Logger.debug(TAG, "onSelected: i=%d, view=%s", i, viewList);
                // mSelectedTab must be updated only after switchFragment, because switchFragment
                // reads the old value.
                if (i != mSelectedTab) {
                    switchFragment(); // 切换tab后切换Fragment
                }
                mSelectedTab = i;
            }

            @Override
            public void onViewSelected(View view) {
                FontTextView tv = (FontTextView)view;
                tv.setSelected(true);
                // A selected tab gets full white text and an opaque parent.
                tv.setTextColor(getResources().getColor(R.color.white));
                ((FrameLayout)tv.getParent()).setAlpha(1f);
            }

            @Override
            public void onViewDeselected(View view) {
                FontTextView tv = (FontTextView)view;
                tv.setSelected(false);
                // A deselected tab gets white text at 0.4 alpha and a parent at 0.7 alpha.
                tv.setTextColor(ColorUtil.withAlpha(getResources().getColor(R.color.white), 0.4f));
                ((FrameLayout)tv.getParent()).setAlpha(0.7f);
            }

        });
        mTvgPracticeServe.setCurrentItem(0);
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onClickLeft() {
        onBackPressed();
    }

    public void onEventMainThread(SensorDataEvent event) {
        if (event.is3d) {
            // An incoming 3D swing is taken in only while the sensor is not ready.
            if (!isSensorReady()) {
                getPresenter().loadSession(event.swingId);
            }
        }
    }

    @Override
    public void onEventMainThread(ConnStateEvent connStateEvent) {
        super.onEventMainThread(connStateEvent);
        // Events without an address are dropped before the equals call would throw on null.
        if (connStateEvent.address == null) {
            return;
        }

        if (!connStateEvent.address.equals(UserSession.getInstance().getCurrentUser().getSensorAddress())) { // 当前的传感器地址一样时才做处理
            return;
        }
        Logger.info(TAG, "onEventMainThread state=" + connStateEvent.state.name());
        handleConnState(connStateEvent.state);
    }

    /**
     * Rebuilds the right side of the header from scratch, then inflates the more and sensor icons
     * with a 10dp end margin, centred vertically.
     */
    protected void initHeader() {
        mIvLeft.setVisibility(View.VISIBLE);
        mIvLeft.setImageResource(R.drawable.topnav_back);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(getTitleText());
        mRlRight.removeAllViews();
        View viewMore = LayoutInflater.from(this).inflate(R.layout.layout_header_sensor_more, null);
        mRlRight.addView(viewMore);
        mIvMore = (ImageView) viewMore.findViewById(R.id.iv_more);
        mIvSensor = (ImageView) viewMore.findViewById(R.id.iv_sensor);

        RelativeLayout.LayoutParams lpViewMore = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpViewMore.addRule(RelativeLayout.CENTER_VERTICAL);
        lpViewMore.setMarginEnd(DensityUtil.dpToPx(this, 10f));
        viewMore.setLayoutParams(lpViewMore);

        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new two-button dialog is built on each tap; the second button (remove) gets
                // the differing text colour.
                mMoreDialog = new CommonMoreDialog(BaseServeActivity.this, 2, CommonMoreDialog.ButtonTextColorMode.LAST_TEXT_COLOR_DIFFER_WITH_OTHERS);
                mMoreDialog.setButtonText(0, getString(R.string.ht_edit_name));
                mMoreDialog.setButtonText(1, ZPApplication.getInstance().getString(R.string.ht_remove_from_history));

                // 编辑名称
                mMoreDialog.setButtonOnClickListener(0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { // 编辑名称处理逻辑
                        showEditNameDialog();
                        mMoreDialog.dismiss();
                    }
                });

                mMoreDialog.setButtonOnClickListener(1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRemoveConfirm(); // 确认从历史中删除
                        mMoreDialog.dismiss();
                    }
                });

                // 显示Dialog
                mMoreDialog.show();
            }
        });
    }

    /**
     * The title string is reused as the confirm button text. Confirm calls presenter.loadData,
     * cancel dismisses the dialog, and the secondary action does nothing.
     */
    private void showRemoveConfirm() {
        String title = getString(R.string.ht_remove);
        String msg = getString(R.string.ht_remove_text);
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.showConfirm(title, msg, title, new ConfirmDialog.ConfirmActionListener() {
            @Override
            public void onConfirm() {
                getPresenter().loadData();
            }
            @Override
            public void onSecondary() {}
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Created once and then reused, with empty initial text. Save passes the entered text to the
     * presenter's setSessionName.
     */
    protected void showEditNameDialog() {
        if (null == mEditNameDialog) {
            mEditNameDialog = new SimpleEditDialog(this);
            Resources res = getApplicationContext().getResources();
            mEditNameDialog.setup(getString(R.string.ht_edit_name), getString(R.string.ht_edit_name_des), "", PathUtils.formatText(res.getString(R.string.s_cancel)), PathUtils.formatText(res.getString(R.string.s_save)));
            // 保存编辑名称
            mEditNameDialog.setOnSaveListener(new SimpleEditDialog.OnSaveListener() {
                @Override
                public void onSave(String text) {
                    getPresenter().setSessionName(text);
                }
            });
        }

        mEditNameDialog.show();
    }

    /**
     * Casts by fixed index, so the order in setupFragments must not change.
     */
    private DashboardFragment getDashboardFragment() {
        return (DashboardFragment) mFragments[1];
    }

    private ThreeDimensionalFragment getThreeDimensionalFragment() {
        return (ThreeDimensionalFragment) mFragments[0];
    }

    /**
     * Simulates a tap on the header sensor icon, so initHeader must have run first.
     */
    public void triggerSensorClick() {
        mIvSensor.performClick();
    }

    /**
     * Opens the racket-and-sensor screen after the superclass has handled the tap.
     */
    @Override
    public void onSensorClick() {
        super.onSensorClick();
        RacketNavigator.startRacketAndSensorActivity(this);
    }

    private void setMoreVisible(boolean visible) {
        mIvMore.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Intentionally empty: the view fetches its presenter through getPresenter instead.
     */
    @Override
    public void setPresenter(PracticeServeContract.Presenter presenter) {

    }

    @Override
    public void showSwing(PracticeSwingViewModel swingViewModel) {
        getThreeDimensionalFragment().setViewModel(swingViewModel);
        setMoreVisible(!swingViewModel.isSensorGuide); // 指导页面隐藏更多
    }

    @Override
    public void updateSwing(PracticeSwingViewModel swingViewModel) {

        getDashboardFragment().setSwingViewModel(swingViewModel);
    }

    /**
     * Called on every presenter use from onStart onward, including before mPresenter is assigned
     * on the second fragment attach.
     */
    protected abstract PracticeServeContract.Presenter getPresenter();

    protected abstract String getTitleText();
}
