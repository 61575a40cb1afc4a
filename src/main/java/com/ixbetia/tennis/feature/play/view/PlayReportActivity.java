/*
 * Shows the statistics report for one play session, picked by the session id in the launching
 * intent, and hands every user action to a PlayReportPresenter that answers through the
 * PlayReportView methods. onCreate reads the extras and builds the top bar, then creates and
 * subscribes the presenter. onResume requests the report each time the screen comes back, and a
 * session-changed event requests it again. A tracking flag switches between a live view with a
 * sensor icon and a report view with share, rename and remove actions. Time on screen, and whether
 * the name was edited, go to analytics in onDestroy.
 */
package com.ixbetia.tennis.feature.play.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.dialog.CommonMoreDialog;
import com.ixbetia.baseapp.view.ReportStaticsView;
import com.ixbetia.bleui.activity.MainUserSensorBaseActivity;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.dialog.ConfirmDialog;
import com.ixbetia.tennis.feature.play.model.PlayReportViewModel;
import com.ixbetia.tennis.feature.practice_serve.view.SimpleEditDialog;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;

import java.util.concurrent.TimeUnit;

import unnamed.AnalyticsEvents;
import unnamed.Analytics;
import unnamed.DensityUtil;
import unnamed.SessionChangedEvent;
import unnamed.LoadingDialog;
import unnamed.Navigator;
import unnamed.PathUtils;
import unnamed.PlayReportContract;
import unnamed.PlayReportPresenter;
import unnamed.RacketNavigator;
import unnamed.ToastUtil;

public class PlayReportActivity extends MainUserSensorBaseActivity implements PlayReportContract.PlayReportView {

    @BindView(R.id.iv_top_bar_left) ImageView mIvTopBarLeft;

    @BindView(R.id.tv_top_bar_title) FontTextView mTvTopBarTitle;

    @BindView(R.id.layout_top_right) RelativeLayout mLayoutTopRight;

    @BindView(R.id.tv_name) FontTextView mTvName;

    @BindView(R.id.tv_time) FontTextView mTvTime;

    @BindView(R.id.report_statistics_view) ReportStaticsView mReportStatisticsView;

    private ImageView mIvMore;

    private PlayReportPresenter mPresenter;

    /**
     * Session whose report is loaded, renamed, shared or deleted; 0 when the intent carries no id.
     */
    private long mSessionId;

    private ImageView mIvSensor;

    private CommonMoreDialog mMoreDialog;

    private SimpleEditDialog mEditDialog;

    /**
     * True for the live tracking view, which hides name, time, share and the more menu, shows the
     * sensor icon, and leaves the stroke-detail button unwired.
     */
    private boolean mIsTrack;

    /**
     * Wall-clock time at creation, used in onDestroy to measure how long the report stayed open.
     */
    private long mStartTime;

    /**
     * Set once a rename is saved; only the non-tracking analytics event in onDestroy reads it.
     */
    private boolean mNameEdited;

    private boolean mFromHistory;

    private ImageView mIvShare;

    private LoadingDialog mLoadingDialog;

    /**
     * Set when the user closes the loading dialog; showRecordState then drops the pending result
     * and resets it to false.
     */
    private boolean mLoadingCancelled;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_report);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        // Missing extras fall back to 0 and false, so a launch without extras opens a non-tracking
        // report for session 0.
        mSessionId = intent.getLongExtra("param_session_id", 0);
        mIsTrack = intent.getBooleanExtra("param_is_track", false);
        mFromHistory = intent.getBooleanExtra("param_from_history", false);
        // The top bar is built before the presenter exists; its click listeners read mPresenter
        // only when tapped, by which time it has been set.
        initTopBar();

        mPresenter = new PlayReportPresenter(this);
        mPresenter.subscribe();

        mStartTime = System.currentTimeMillis();
    }

    @Override protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the report refreshes after returning from
        // another screen; the event handler below reloads with false instead of true.
        mPresenter.loadReport(mSessionId, true);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();

        // Report how long the report was viewed.
        long duration = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - mStartTime);
        // Tracking sessions log one duration event; reports also send whether they were opened
        // from history and whether they were renamed.
        if (mIsTrack) {
            Analytics.trackEvent("time.play_mid_session_report", "z_duration", duration);
        } else {
            AnalyticsEvents.trackPlaySessionReport(mFromHistory, duration, mNameEdited);
        }
    }

    private void initTopBar() {
        // top_bar_left
        mIvTopBarLeft.setVisibility(View.VISIBLE);
        mIvTopBarLeft.setImageResource(R.drawable.topnav_back);
        // top_bar_right
        mLayoutTopRight.removeAllViews();
        // Inflated with no parent, so the XML layout params of the row are dropped and new
        // RelativeLayout params are set below.
        View inflated = LayoutInflater.from(this).inflate(R.layout.layout_header_share_more, null);
        mLayoutTopRight.addView(inflated);
        mIvMore = (ImageView) inflated.findViewById(R.id.iv_more);
        mIvShare = (ImageView) inflated.findViewById(R.id.iv_share);
        mIvSensor = (ImageView) inflated.findViewById(R.id.iv_sensor);

        RelativeLayout.LayoutParams newLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        newLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        newLayoutParams.setMarginEnd(DensityUtil.dpToPx(this, 10f));
        inflated.setLayoutParams(newLayoutParams);

        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // A new two-button menu is built on every tap; button 0 opens the rename dialog,
                // button 1 asks to remove the session.
                mMoreDialog = new CommonMoreDialog(PlayReportActivity.this, 2,
                        CommonMoreDialog.ButtonTextColorMode.LAST_TEXT_COLOR_DIFFER_WITH_OTHERS);
                mMoreDialog.setButtonText(0, getString(R.string.ht_edit_name));
                mMoreDialog.setButtonText(1, ZPApplication.getInstance().getString(R.string.ht_remove_from_history));
                mMoreDialog.setButtonOnClickListener(0, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        mEditDialog = new SimpleEditDialog(PlayReportActivity.this);
                        Resources resources = getApplicationContext().getResources();
                        mEditDialog.setup(getString(R.string.ht_edit_name),
                                getString(R.string.ht_edit_session_name), "",
                                PathUtils.formatText(resources.getString(R.string.s_cancel)),
                                PathUtils.formatText(resources.getString(R.string.s_save)));
                        mEditDialog.setOnSaveListener(new SimpleEditDialog.OnSaveListener() {
                            // The presenter applies the new name; the flag only feeds the
                            // analytics event sent in onDestroy.
                            @Override public void onSave(String value) {
                                mPresenter.renameSession(value);
                                mNameEdited = true;
                            }
                        });
                        mEditDialog.show();
                        // The menu closes after the edit dialog opens, leaving only the edit
                        // dialog on screen.
                        mMoreDialog.dismiss();
                    }
                });

                mMoreDialog.setButtonOnClickListener(1, new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        showRemoveConfirm();
                        mMoreDialog.dismiss();
                    }
                });
                mMoreDialog.show();
            }
        });

        if (mIsTrack) {
            mIvMore.setVisibility(View.GONE);
            mIvSensor.setVisibility(View.VISIBLE);
            initSensorIcon(mIvSensor);

            mTvTopBarTitle.setText(getString(R.string.str_play_tracking));
            mTvName.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
            mIvShare.setVisibility(View.GONE);
        } else {
            mIvMore.setVisibility(View.VISIBLE);
            mIvSensor.setVisibility(View.GONE);
            mTvTopBarTitle.setText(R.string.ht_session_report);
            mIvShare.setVisibility(View.VISIBLE);
            mIvShare.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    mPresenter.shareReport();
                }
            });
            mTvTopBarTitle.setPadding(DensityUtil.dpToPx(this, 80f), 0, DensityUtil.dpToPx(this, 85f), 0);
        }
    }

    private void showRemoveConfirm() {
        String title = getString(R.string.ht_remove);
        String content = getString(R.string.ht_remove_text);
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);

        // The title string doubles as the confirm button text; confirming deletes the session
        // through the presenter, and the secondary button just closes the dialog.
        confirmDialog.showConfirm(title, content, title, new ConfirmDialog.ConfirmActionListener() {
            @Override public void onConfirm() {
                mPresenter.deleteSession();
            }

            @Override public void onCancel() {

            }

            @Override public void onSecondary() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    private void setSessionName(String name) {
        mTvName.setText(name);
    }

    @OnClick(R.id.iv_top_bar_left) public void onBackClick() {
        finish();
    }

    @Override public void setPresenter(PlayReportContract.PlayReportPresenter presenter) {

    }

    public void showLoading() {
        // Created once and reused on later calls; its close listener sets mLoadingCancelled so a
        // stroke-detail result arriving afterwards is ignored.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setTipText(R.string.str_common_loading);
            mLoadingDialog.setCloseListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    mLoadingCancelled = true;
                }
            });
        }

        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    /**
     * Fills name, time and statistics from the view model; the detail button is wired only outside
     * tracking mode, with isShowStrokeDetail handed to the statistics view alongside the listener.
     */
    @Override public void showReport(PlayReportViewModel viewModel) {
        setSessionName(viewModel.getSessionName());
        mTvTime.setText(viewModel.getSessionTime());
        mReportStatisticsView.setData(viewModel.getReportModel());

        if (!mIsTrack) {
            mReportStatisticsView.setDetailButtonListener(
                    viewModel.isShowStrokeDetail(), new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // The loading dialog stays up until showRecordState hides it when the
                            // presenter answers the stroke-detail check.
                            showLoading();
                            if (!mLoadingCancelled) {
                                mPresenter.checkStrokeDetails(mSessionId);
                            }
                        }
                    });
        }
    }

    /**
     * The error text replaces the session name, and a rename dialog that is still open is closed.
     */
    @Override public void showErrorMessage(String error) {
        setSessionName(error);

        if (mEditDialog != null && mEditDialog.isShowing()) {
            mEditDialog.dismiss();
        }
    }

    @Override public void showProgress() {
        showProgressDialog();
    }

    @Override public void hideProgress() {
        hideProgressDialog();
    }

    @Override public void showShare(ShareViewModel shareModel) {
        Navigator.openSharePicDialog(this, shareModel, 2);
    }

    /**
     * With no report to show, the screen closes.
     */
    @Override public void showNoData() {
        finish();
    }

    /**
     * Answers checkStrokeDetails: success opens stroke detail for this session at the given time
     * with all swing types and no hand filter, failure shows a retry toast, and neither happens if
     * the user closed the loading dialog.
     */
    @Override public void showRecordState(boolean isSuccess, long time) {
        hideLoading();

        if (isSuccess) {
            if (!mLoadingCancelled) {
                Navigator.openStrokeDetail(this, mSessionId, time, 0, ReportStaticsView.SwingType.SWINGTYPE_ALL.getValue(), HandType.NONE.getValue());
            }
        } else {
            if (!mLoadingCancelled) {
                ToastUtil.show(this, getString(R.string.str_retry_later), null);
            }
        }

        // Reset after every result so an earlier cancel does not suppress the next detail request.
        mLoadingCancelled = false;
    }

    /**
     * Any session change reloads the report, passing false where onResume passes true.
     */
    public void onEventMainThread(SessionChangedEvent event) {
        mPresenter.loadReport(mSessionId, false);
    }

    @Override public void unregisterEvents() {
        super.unregisterEvents();
        RacketNavigator.unregister(this);
    }

    @Override public int getPageId() {
        return PAGE_SLIDE;
    }
}
