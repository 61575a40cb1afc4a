/*
 * Builds the settings screen: after the layout is inflated and its views are bound, it fills the
 * top bar and the rows once, then refreshes the units row each time the screen comes back to the
 * foreground. Row clicks open other screens or web pages. The logout button asks for confirmation
 * before it ends the user session and restarts the app at its splash screen in a fresh task.
 */
package com.ixbetia.tennis.feature.setting.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.dialog.ConfirmDialog;
import com.ixbetia.tennis.feature.setting.widget.NameAndArrowWithMsgItem;
import com.ixbetia.toolbox.util.UnitUtil;

import unnamed.Navigator;
import unnamed.RacketNavigator;
import unnamed.AppInfoHelper;
import unnamed.WebPageLauncher;
import unnamed.DensityUtil;
import unnamed.PathUtils;
import unnamed.UserSession;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_top_bar_left)
    ImageView mIvTopBarLeft;

    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTopBarTitle;
    @BindView(R.id.tv_top_bar_right)
    FontTextView mTvTopBarRight;

    @BindView(R.id.tv_version)
    FontTextView mTvVersion;

    @BindView(R.id.sv_setting)
    ScrollView mScrollView;

    /**
     * The container whose direct children resetItemEditState walks to switch each row out of edit
     * mode.
     */
    @BindView(R.id.ll_settings)
    LinearLayout mLlSettings;

    @BindView(R.id.item_account)
    NameAndArrowWithMsgItem mItemAccount;
    @BindView(R.id.item_sensor)
    NameAndArrowWithMsgItem mItemSensor;
    @BindView(R.id.item_units)
    NameAndArrowWithMsgItem mItemUnits;
    @BindView(R.id.item_camera_setting)
    NameAndArrowWithMsgItem mItemCameraSetting;
    @BindView(R.id.item_storage_sync)
    NameAndArrowWithMsgItem mItemStorageSync;
    @BindView(R.id.item_privacy)
    NameAndArrowWithMsgItem mItemPrivacy;
    @BindView(R.id.item_help)
    NameAndArrowWithMsgItem mItemHelp;
    @BindView(R.id.item_feedback)
    NameAndArrowWithMsgItem mItemFeedback;
    @BindView(R.id.item_terms)
    NameAndArrowWithMsgItem mItemTerms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Must run after setContentView, because binding looks views up in the inflated layout,
        // and before initTopBar and initViews, which dereference the bound fields and would throw
        // on null.
        ButterKnife.bind(this);

        initTopBar();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read in onResume rather than onCreate so that coming back from the units screen opened
        // by onUnitsClick shows the new choice; any unit other than IMPERIAL is shown with the
        // metric label.
        mItemUnits.setMsgText(UnitUtil.getUnit() == UnitUtil.UNIT.IMPERIAL ? PathUtils.formatText(getString(R.string.s_unit_imperial)) : PathUtils.formatText(getString(R.string.s_unit_metric)));
    }

    private void initViews() {
        // Joins a fixed prefix with the build version from AppInfoHelper, then inserts the result
        // into the str_var_help_version format string.
        String version = "1.1.1 Build: " + AppInfoHelper.getBuildVersion(getApplicationContext());
        mTvVersion.setText(getResources().getString(R.string.str_var_help_version, version));

        // Only the units row gets custom colours, taken from two colour resources.
        mItemUnits.setColors(getResources().getColor(R.color.grey_black_6_alpha_40), getResources().getColor(R.color.head_theme));
        mItemHelp.setTitle(PathUtils.formatText(getString(R.string.str_common_help)));
        mItemFeedback.setTitle(PathUtils.formatText(getString(R.string.str_feedback_title)));
        mItemSensor.setTitle(PathUtils.formatText(getString(R.string.ht_racquet_title)));

        // The message slot is hidden on every row except units, which keeps it to show the current
        // unit set in onResume.
        mItemAccount.setMsgVisibility(View.GONE);
        mItemSensor.setMsgVisibility(View.GONE);
        mItemCameraSetting.setMsgVisibility(View.GONE);
        mItemStorageSync.setMsgVisibility(View.GONE);
        mItemPrivacy.setMsgVisibility(View.GONE);
        mItemHelp.setMsgVisibility(View.GONE);
        mItemFeedback.setMsgVisibility(View.GONE);
        mItemTerms.setMsgVisibility(View.GONE);
        resetItemEditState();
        setItemDrawables();
    }

    /**
     * Camera, storage and privacy rows get no title icon here; every other row gets its icon with
     * a 5 dp gap converted to pixels for the screen density.
     */
    private void setItemDrawables() {
        mItemAccount.setTitleDrawable(R.drawable.setting_account);
        mItemAccount.setTitleDrawablePadding(DensityUtil.dpToPx(this, 5.0F));

        mItemSensor.setTitleDrawable(R.drawable.setting_sensor);
        mItemSensor.setTitleDrawablePadding(DensityUtil.dpToPx(this, 5.0F));

        mItemUnits.setTitleDrawable(R.drawable.setting_unit);
        mItemUnits.setTitleDrawablePadding(DensityUtil.dpToPx(this, 5.0F));

        mItemHelp.setTitleDrawable(R.drawable.setting_help);
        mItemHelp.setTitleDrawablePadding(DensityUtil.dpToPx(this, 5.0F));

        mItemFeedback.setTitleDrawable(R.drawable.setting_feedback);
        mItemFeedback.setTitleDrawablePadding(DensityUtil.dpToPx(this, 5.0F));

        mItemTerms.setTitleDrawable(R.drawable.setting_terms);
        mItemTerms.setTitleDrawablePadding(DensityUtil.dpToPx(this, 5.0F));
    }

    private void resetItemEditState() {
        // Only direct children of mLlSettings are visited, and children that are not
        // NameAndArrowWithMsgItem are skipped, so rows nested deeper keep their edit state.
        final int childCount = mLlSettings.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childAt = mLlSettings.getChildAt(i);
            if (childAt instanceof NameAndArrowWithMsgItem) {
                ((NameAndArrowWithMsgItem) childAt).setIsEdit(false);
            }
        }
    }

    private void initTopBar() {
        mTvTopBarTitle.setVisibility(View.VISIBLE);
        mTvTopBarTitle.setText(R.string.str_common_header_settings);
        mIvTopBarLeft.setImageResource(R.drawable.topnav_back);
        mIvTopBarLeft.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onBackClick(View view) {
        // Closing the activity returns to whichever screen started settings.
        finish();
    }

    @OnClick(R.id.item_account)
    public void onMyAccountClick(View View) {
        Navigator.openMyAccount(this);
        // Called right after the new screen is started so that this transition uses it: the new
        // screen slides in from the right while this one plays the stay animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.amin_stay);
    }

    @OnClick(R.id.item_sensor)
    public void onMySensorClick(View View) {
        RacketNavigator.startRacketAndSensorActivity(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.amin_stay);
    }

    @OnClick(R.id.item_units)
    public void onUnitsClick(View View) {
        Navigator.openUnits(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.amin_stay);
    }

    @OnClick(R.id.item_feedback)
    public void onFeedbackClick(View view) {
        Navigator.openFeedback(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.amin_stay);
    }

    @OnClick(R.id.item_help)
    public void onHelpClick(View view) {
        // Help opens a fixed web address, with no custom transition.
        WebPageLauncher.open(this, "https://www.sensor-support.example/sensor/support");
    }

    @OnClick(R.id.item_terms)
    public void onClickTerms() {
        // The terms address comes from a string resource and is opened with the application
        // context rather than the activity.
        WebPageLauncher.open(getApplicationContext(), getResources().getString(R.string.head_terms_web_url));
    }


    @OnClick(R.id.btn_log_out)
    public void onLogoutClick(View view) {
        showLogoutDialog();
    }

    /**
     * 显示退出登录的确认框
     */
    private void showLogoutDialog() {
        final String title = getResources().getString(R.string.str_common_logout);
        final String msg = getResources().getString(R.string.s_logout_tip);
        final String confirm = getResources().getString(R.string.str_common_logout);
        final ConfirmDialog dialog = new ConfirmDialog(this);
        // Confirm logs out, cancel only closes the dialog, and the secondary action does nothing.
        dialog.showConfirm(title, msg, confirm, new ConfirmDialog.ConfirmActionListener() {
            @Override
            public void onConfirm() {
                // The session is cleared before the splash screen is started, so that screen
                // starts after logout has run.
                UserSession.getInstance().logout();
                SettingActivity.this.finish();
                // NEW_TASK together with CLEAR_TASK discards the existing task, so Back cannot
                // return to screens from the logged-out session.
                Navigator.openSplash(SettingActivity.this, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dialog.dismiss();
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
}
