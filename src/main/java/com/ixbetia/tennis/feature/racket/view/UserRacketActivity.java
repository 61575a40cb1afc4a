/*
 * Shows the user's rackets in a swipeable ViewPager with page dots and two model-name labels that
 * cross-fade during a swipe. It also has a button to make the visible racket current, and a
 * top-bar menu to add a racket by QR scan or remove one. The presenter is created in onCreate and
 * asked to refresh on every resume, and its results come back through the RacketManageView
 * callbacks. showTotalCount and showEmptyState only set pendingAction and ask the presenter to
 * load again. showRackets then picks its branch from pendingAction: build the pager, rebind it in
 * place, rebind after an addition, or hand off to RacketAndSensorActivity.
 */
package com.ixbetia.tennis.feature.racket.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.ixbetia.baseapp.data.dbentity.Racket;
import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.baseapp.view.DotsView;
import com.ixbetia.bleui.activity.MainUserSensorBaseActivity;
import com.ixbetia.fonts.FontButton;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.app.ZeppApplication;
import com.ixbetia.tennis.feature.racket.viewmodule.CommonSelectDialogData;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingDialog;
import unnamed.RacketEditDialog;
import unnamed.RacketManageContract;
import unnamed.RacketNavigator;
import unnamed.RacketPagerAdapter;
import unnamed.RacketSorter;
import unnamed.DialogUtils;
import unnamed.DensityUtil;
import unnamed.ToastUtil;
import unnamed.UserRacketPresenter;

public class UserRacketActivity extends MainUserSensorBaseActivity implements RacketManageContract.RacketManageView {

    /**
     * Values of pendingAction that tell showRackets what to do with the next list it receives.
     */
    private static final int ACTION_FETCH_DATA_AND_SHOW_RACKETS = 1;
    private static final int ACTION_UPDATE_DATA_AND_SET_RACKET_ADDED = 2;
    private static final int ACTION_SET_LOADING_AND_REFRESH_DATA = 3;
    private static final int ACTION_SET_LOADING_AND_JUMP_TO_RACKET_SELECT_PAGE = 4;

    @BindView(R.id.iv_top_bar_right)
    ImageView mIvRight;
    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTitle;
    @BindView(R.id.vp_user_rackets)
    ViewPager mVpUserRackets;
    @BindView(R.id.btn_set_current_racket)
    FontButton mBtnSetCurrentRacket;
    @BindView(R.id.tv_top_bar_left)
    FontTextView mTvTopBarLeft;
    @BindView(R.id.tv_model_name)
    FontTextView mTvModelName;
    @BindView(R.id.tv_model_name_next)
    FontTextView mTvModelNameNext;
    @BindView(R.id.dots_view)
    DotsView mDotsView;

    /**
     * Last nonzero pixel offset seen by onPageScrolled; the next offset is compared against it to
     * set isScrollingForward, where a growing offset means forward.
     */
    int lastScrollOffset;
    boolean isScrollingForward;

    private RacketManageContract.RacketManageActions presenter;

    private RacketPagerAdapter racketAdapter;

    /**
     * Set once a label's text has been filled during a swipe, so updateScrollUi does not rewrite
     * it on every scroll frame; both are cleared when the pager goes idle or after an added racket
     * is shown.
     */
    private boolean modelNameShown = false;
    private boolean nextModelNameShown = false;

    /**
     * Starts at 1, the same value as ACTION_FETCH_DATA_AND_SHOW_RACKETS.
     */
    private int pendingAction = 1;

    private List<CommonSelectDialogData> dialogItems = new ArrayList<>();

    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only fills dialogItems, so it needs no views and can run before setContentView.
        initDialogItems();
        setContentView(R.layout.activity_my_racket);
        // Must follow setContentView so the bound views exist; the presenter is started after it,
        // once the fields it may call back into are set.
        ButterKnife.bind(this);
        presenter = new UserRacketPresenter(this);
        presenter.start();
    }

    /**
     * 编辑dialog选项初始化
     */
    private void initDialogItems() {
        // Items are added in the order add, remove, cancel, tagged with item types 1, 2 and 3, and
        // the whole list is passed to RacketEditDialog in showEditDialog.
        CommonSelectDialogData btn_one = new CommonSelectDialogData(6);
        btn_one.setItem_text_color(R.color.blue_cancle);
        btn_one.setContent(R.string.ht_add_racquet);
        btn_one.setItem_background_res(R.drawable.button_editracket_dialog_rect);
        btn_one.setItem_background_alpha(0.8f);
        btn_one.setItem_type(1);
        dialogItems.add(btn_one);

        CommonSelectDialogData btn_two = new CommonSelectDialogData(6);
        btn_two.setItem_text_color(R.color.zepp_red);
        btn_two.setContent(R.string.ht_remove_racquet);
        btn_two.setItem_background_res(R.drawable.button_editracket_dialog_rect);
        btn_two.setItem_background_alpha(0.8f);
        btn_two.setItem_type(2);
        dialogItems.add(btn_two);

        CommonSelectDialogData btn_three = new CommonSelectDialogData(6);
        btn_three.setItem_text_color(R.color.blue_cancle);
        btn_three.setContent(R.string.s_cancel);
        btn_three.setItem_background_res(R.drawable.button_editracket_dialog_rect);
        btn_three.setItem_background_alpha(1.1f);
        btn_three.setItem_type(3);
        dialogItems.add(btn_three);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshViews();
    }

    /**
     * 刷新顶栏并重新加载球拍列表
     */
    private void refreshViews() {
        // Runs on every resume, so the top bar and the pager are rebuilt each time the screen
        // returns; the button starts disabled until a page other than 0 is selected.
        disableSetCurrentButton();
        mTvTopBarLeft.setVisibility(View.VISIBLE);
        mTvTopBarLeft.setText(getResources().getString(R.string.s_cancel));
        mTvTopBarLeft.setTextColor(getResources().getColor(R.color.head_theme));
        mTvTitle.setText(getResources().getString(R.string.ht_my_racquets));
        mTvTitle.setLetterSpacing(0.1f);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageDrawable(getResources().getDrawable(R.drawable.topnav_more));
        showLoading();
        presenter.refresh();

        // showRackets reads this to choose its branch; this value makes it build the adapter,
        // listener and dots from scratch.
        pendingAction = ACTION_FETCH_DATA_AND_SHOW_RACKETS;
    }

    @OnClick(R.id.iv_top_bar_left)
    void onClickTopBarLeft() {
        RacketNavigator.startRacketAndSensorActivity(this);
    }

    @Override
    public int getPageId() {
        return PAGE_SLIDE;
    }

    /**
     * 设置当前使用球拍的动作
     */
    @OnClick(R.id.btn_set_current_racket)
    void onClickSetCurrentRacket() {
        // Ignores a click while the button is in its disabled state. The racket at the pager's
        // current index is passed to the presenter twice, first with true and then with false.
        if (mBtnSetCurrentRacket.isEnabled()) {
            presenter.setRacketSelected(true, racketAdapter.getRackets().get(mVpUserRackets.getCurrentItem()).getUser_racket_id());
            presenter.setRacketSelected(false, racketAdapter.getRackets().get(mVpUserRackets.getCurrentItem()).getUser_racket_id());
        }
    }

    @OnClick(R.id.iv_top_bar_right)
    public void onClickTopBarRight() {
        showEditDialog();
    }

    /**
     * 球拍编辑dialog：添加、删除、取消三个选项
     */
    private void showEditDialog() {
        // The overrides map the dialog's three rows to scan, remove and cancel, and every path
        // dismisses the dialog.
        new RacketEditDialog(this, R.layout.item_common_dialog, dialogItems) {
            @Override
            public void onFirstItemClick() {
                startQrScan();
                dialog.dismiss();
            }

            @Override
            public void onSecondItemClick() {
                // Removal is refused with a toast when there is no list, when one racket or fewer
                // is left, or when the set-current button is disabled.
                if (racketAdapter == null || racketAdapter.getRackets() == null || racketAdapter.getRackets().size() <= 1 || !mBtnSetCurrentRacket.isEnabled()) {
                    ToastUtil.show(UserRacketActivity.this, UserRacketActivity.this.getResources().getString(R.string.ht_cannot_delete_current_racket), null);
                } else {
                    UserRacketActivity.this.showLoading();
                    //删除与当前选中球拍的关系
                    presenter.setRacketSelectedAt(true, racketAdapter.getRackets().get(mVpUserRackets.getCurrentItem()).getUser_racket_id(), mVpUserRackets.getCurrentItem());
                    // Both calls pass the current page index along with the racket id; the loading
                    // dialog stays up until a callback hides it.
                    presenter.setRacketSelectedAt(false, racketAdapter.getRackets().get(mVpUserRackets.getCurrentItem()).getUser_racket_id(), mVpUserRackets.getCurrentItem());
                }
                dialog.dismiss();
            }

            @Override
            public void onThirdItemClick() {
                dialog.dismiss();
            }
        };
    }

    /**
     * 扫描二维码
     */
    private void startQrScan() {
        // Uses ZXing's IntentIntegrator with AddRacketEntryActivity as the capture screen, any
        // barcode format, locked orientation and an empty prompt.
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setBeepEnabled(true);
        integrator.setOrientationLocked(true);
        integrator.setBarcodeImageEnabled(true);
        integrator.setPrompt("");
        integrator.setCaptureActivity(AddRacketEntryActivity.class);
        integrator.initiateScan();
    }

    /**
     * 页面切换监听
     */
    private void setPageChangeListener() {
        // setOnPageChangeListener replaces any earlier listener, so calling this again after
        // rebinding the adapter still leaves a single listener.
        mVpUserRackets.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Direction example: offsets 100 then 180 set forward, and 180 then 120 set
                // backward; an offset of 0 keeps both the last direction and lastScrollOffset.
                if (positionOffsetPixels != 0) { //当两个页面停下时，positionOffsetPixels会被重置为0
                    if (lastScrollOffset > positionOffsetPixels) {
                        isScrollingForward = false;
                    } else if (lastScrollOffset < positionOffsetPixels) {
                        isScrollingForward = true;
                    }
                    lastScrollOffset = positionOffsetPixels;
                }
                updateScrollUi(positionOffsetPixels, position);
            }

            @Override
            public void onPageSelected(int position) {
                // The page count is reapplied here because the adapter's list may have been
                // replaced since the dots were last set.
                mDotsView.setNumberOfPage(racketAdapter.getCount());
                mDotsView.selectPage(position);

                if (position == 0) {
                    disableSetCurrentButton();
                } else {
                    enableSetCurrentButton();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager's idle state, and clearing the flags lets the next swipe
                // refill both labels. State 2 is settling; settling onto page 0 turns the button
                // off at full alpha, undoing the fade applied in updateScrollUi.
                if (state == 0) {
                    modelNameShown = false;
                    nextModelNameShown = false;
                } else if (state == 2 && mVpUserRackets.getCurrentItem() == 0) {
                    mBtnSetCurrentRacket.setEnabled(false);
                    mBtnSetCurrentRacket.setAlpha(1);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showTotalCount(int totalCount) {
        hideLoading();
        // Only the value 200 leads to a reload, whose list then goes to the in-place rebind branch
        // of showRackets; any other value shows a network error.
        if (totalCount == 200) {
            presenter.setLoading(true);
            pendingAction = ACTION_SET_LOADING_AND_REFRESH_DATA;
        } else {
            ToastUtil.show(UserRacketActivity.this, getResources().getString(R.string.ht_network_error), null);
        }
    }

    @Override
    public void showEmptyState(int code) {
        hideLoading();
        // Only code -1 leads on, and the list delivered after the reload sends the user to
        // RacketAndSensorActivity.
        if (code == -1) {
            //跳转
            presenter.setLoading(true);
            pendingAction = ACTION_SET_LOADING_AND_JUMP_TO_RACKET_SELECT_PAGE;
        } else {
            ToastUtil.show(UserRacketActivity.this, getResources().getString(R.string.ht_network_error), null);
        }
    }

    @Override
    public void showMessage(String message, int type) {
        // Type 1 sets the current racket's label; any other type sets the next racket's label.
        if (type == 1) {
            mTvModelName.setText(message);
        } else {
            mTvModelNameNext.setText(message);
        }
    }

    @Override
    public void showRackets(List<UserRacket> rackets, int sortType) {
        hideLoading();
        // Every branch works on the sorted list, so the page indexes below refer to this order.
        List<UserRacket> userRackets = RacketSorter.sortRackets(rackets);
        switch (pendingAction) {
            case ACTION_FETCH_DATA_AND_SHOW_RACKETS:
                if (userRackets != null && userRackets.size() != 0) {
                    // A negative margin of 132dp pulls neighbouring pages in so they overlap the
                    // current one. An empty or null list leaves the pager without an adapter.
                    mVpUserRackets.setPageMargin(DensityUtil.dpToPx(this, -132.0f));
                    racketAdapter = new RacketPagerAdapter(this, userRackets);
                    mVpUserRackets.setAdapter(racketAdapter);
                    setPageChangeListener();
                    presenter.setSortType(1);
                    presenter.setSortType(2);
                    mDotsView.setDotImages(R.drawable.dot_focused, R.drawable.dot_normal);
                    mDotsView.setNumberOfPage(userRackets.size());
                }
                break;
            case ACTION_SET_LOADING_AND_REFRESH_DATA:
                int current = mVpUserRackets.getCurrentItem();
                // Example with 4 rackets: current 2 stays and enables the button, while current 0
                // or 3 (the last index) becomes 0 with the button disabled. racketAdapter must
                // already exist from the first branch.
                if (current == 0 || current >= userRackets.size() - 1) {
                    disableSetCurrentButton();
                    current = 0;
                } else {
                    enableSetCurrentButton();
                }
                racketAdapter.setRackets(userRackets);
                racketAdapter.notifyDataSetChanged();
                mVpUserRackets.setAdapter(racketAdapter);
                mVpUserRackets.setCurrentItem(current);
                mDotsView.setNumberOfPage(userRackets.size());
                mDotsView.selectPage(current);
                // current is never the last index here, so current + 1 is in range whenever there
                // are two or more rackets, and the size check skips it for a single racket. The
                // next label is filled but hidden, and the current label is made fully visible.
                for (UserRacket userRacket : userRackets) {
                    if (userRackets.size() != 1 && userRacket.getRacket().getRacket_id() == userRackets.get(mVpUserRackets.getCurrentItem() + 1).getRacket_id()) {
                        mTvModelNameNext.setText(userRacket.getRacket().getModel_name());
                    }
                    mTvModelNameNext.setAlpha(0);
                    if (userRacket.getRacket().getRacket_id() == userRackets.get(mVpUserRackets.getCurrentItem()).getRacket_id()) {
                        mTvModelName.setText(userRacket.getRacket().getModel_name());
                        mTvModelName.setAlpha(1);
                    }
                }
                break;
            case ACTION_SET_LOADING_AND_JUMP_TO_RACKET_SELECT_PAGE:
                // set_succeed mirrors presenter.isEditMode; finish removes this screen so that
                // Back does not return to it.
                Intent tmpDataIntent = new Intent(this, RacketAndSensorActivity.class);
                if (presenter.isEditMode()) {
                    tmpDataIntent.putExtra("set_succeed", true);
                } else {
                    tmpDataIntent.putExtra("set_succeed", false);
                }
                tmpDataIntent.putExtra("from_user_racket_activity", true);
                startActivity(tmpDataIntent);
                finish();
                break;
            case ACTION_UPDATE_DATA_AND_SET_RACKET_ADDED:
                // Rebinds and moves to page 1 only when the launching intent carries an added
                // racket id other than -1 or a nonempty QR code; the listener is set in either
                // case.
                int addedRacketId = getIntent().getIntExtra("addedRacketId", -1);
                String qrCode = getIntent().getStringExtra("addedRacketQrCode");
                if (addedRacketId != -1 || !TextUtils.isEmpty(qrCode)) {
                    racketAdapter.setRackets(userRackets);
                    racketAdapter.notifyDataSetChanged();
                    mVpUserRackets.setAdapter(racketAdapter);
                    mVpUserRackets.setCurrentItem(1);
                    modelNameShown = false;
                    nextModelNameShown = false;
                }
                setPageChangeListener();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(RacketManageContract.RacketManageActions presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called on every scroll frame, including offset 0 when a page settles.
     */
    private void updateScrollUi(int positionOffsetPixels, int position) {
        int width = mVpUserRackets.getWidth();

        if (positionOffsetPixels != 0) {
            // Fades over half a page: with a width of 1080px, an offset of 270px gives alpha 0.5,
            // and 540px or more gives 1. The current label fades out as the next one fades in.
            float alpha = (float) positionOffsetPixels / (float) width * 2f;
            if (alpha > 1) {
                alpha = 1;
            } else if (alpha < 0) {
                alpha = 0;
            }

            mTvModelName.setAlpha(1 - alpha);
            mTvModelNameNext.setAlpha(alpha);
            // Only a forward drag from page 0 brings the button back, fading it in with the same
            // alpha.
            if (isScrollingForward) {
                if (position == 0) {
                    mBtnSetCurrentRacket.setEnabled(true);
                    mBtnSetCurrentRacket.setAlpha(alpha);
                }
            }
            // As alpha goes from 0 to 1, the current label slides left from 202dp to 162dp and the
            // next label from 243dp to 210dp.
            mTvModelName.setLeft((int) (DensityUtil.dpToPx(this, 202.0f) - DensityUtil.dpToPx(this,
                    40.0f) * alpha));
            mTvModelNameNext.setLeft((int) (DensityUtil.dpToPx(this, 243.0f) - alpha * DensityUtil.dpToPx(this, 33.0f)));
        }
        List<UserRacket> rackets = racketAdapter.getRackets();
        if (position <= rackets.size() - 1) {
            for (UserRacket racket : rackets) {
                // A greenDAO entity needs a session attached before getRacket can load its related
                // Racket; rackets whose Racket is null are skipped.
                racket.__setDaoSession(ZeppApplication.getDaoSession());
                Racket racket_info = racket.getRacket();

                if (racket_info != null) {
                    if (position < rackets.size() - 1) {
                        if (racket_info.getRacket_id() == rackets.get(position + 1).getRacket_id()
                            && !nextModelNameShown) {
                            mTvModelNameNext.setText(racket.getModel_name());
                            nextModelNameShown = true;
                        }
                    } else {
                        // On the last page there is no next racket, so the next label gets the
                        // current racket's name instead.
                        if (racket_info.getRacket_id() == rackets.get(position).getRacket_id()
                            && !nextModelNameShown) {
                            mTvModelNameNext.setText(racket.getModel_name());
                            nextModelNameShown = true;
                        }
                    }
                    if (racket_info.getRacket_id() == rackets.get(position).getRacket_id()
                        && !modelNameShown) {
                        mTvModelName.setText(racket.getModel_name());
                        modelNameShown = true;
                    }
                }
            }
        }
    }

    private void enableSetCurrentButton() {
        // The enabled and disabled states differ in text colour, label and enabled flag.
        mBtnSetCurrentRacket.setTextColor(getResources().getColor(R.color.white));
        mBtnSetCurrentRacket.setText(getResources().getString(R.string.ht_set_current_racquet));
        mBtnSetCurrentRacket.setEnabled(true);
    }

    private void disableSetCurrentButton() {
        mBtnSetCurrentRacket.setTextColor(getResources().getColor(R.color.white_alpha_50));
        mBtnSetCurrentRacket.setText(getResources().getString(R.string.ht_current_racquet));
        mBtnSetCurrentRacket.setEnabled(false);
    }

    @Override
    public void showLoading() {
        // Each call replaces the stored dialog, so hideLoading can only dismiss the one stored
        // last.
        loadingDialog = DialogUtils.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy closes the dialog while its window is still attached;
        // the presenter is stopped last.
        hideLoading();
        super.onDestroy();
        presenter.stop();
    }

}
