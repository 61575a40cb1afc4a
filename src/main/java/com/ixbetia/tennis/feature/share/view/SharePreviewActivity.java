/*
 * Preview screen that shows the image at the given path, lets the user edit a caption, and shares
 * the image and caption to Facebook, Instagram, WhatsApp or a general chooser. onCreate reads the
 * image path, share source and share-type list from the intent, then binds the views and sets up
 * the top bar and the views. Each share click sends the path through an RxJava Observable, builds
 * an SnsEntity with the current caption and calls ShareUtils. It then records the share in
 * analytics with the source, the types, a package name and whether the caption was edited, and
 * increments the total-shares counter. The activity is ShareUtils' callback, so share failures
 * come back to onShareFail.
 */
package com.ixbetia.tennis.feature.share.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.fonts.FontEditText;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.snslib.SnsEntity;
import com.ixbetia.tennis.R;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.Analytics;
import unnamed.AnalyticsEvents;
import unnamed.DensityUtil;
import unnamed.Logger;
import unnamed.ShareUtils;
import unnamed.ImageLoader;
import unnamed.ToastUtil;

/**
 * 图片预览 分享界面
 */
public class SharePreviewActivity extends BaseActivity implements ShareUtils.ShareCallback {

    @BindView(R.id.iv_top_bar_left) ImageView mIvTopBarLeft;
    @BindView(R.id.tv_top_bar_title) FontTextView mTvTopBarTitle;
    @BindView(R.id.tv_top_bar_right) FontTextView mTvTopBarRight;
    @BindView(R.id.iv_preview) ImageView mIvPreview;
    @BindView(R.id.et_share_comment) FontEditText mEtShareComment;
    @BindView(R.id.tv_share_to) FontTextView mTvShareTo;
    @BindView(R.id.tv_fb) FontTextView mTvFb;
    @BindView(R.id.tv_in) FontTextView mTvIn;
    @BindView(R.id.tv_whatsapp) FontTextView mTvWhatsapp;
    @BindView(R.id.tv_more) FontTextView mTvMore;
    @BindView(R.id.ll_fb) LinearLayout mLlFb;
    @BindView(R.id.ll_in) LinearLayout mLlIn;
    @BindView(R.id.ll_whatsapp) LinearLayout mLlWhatsapp;
    @BindView(R.id.ll_more) LinearLayout mLlMore;
    @BindView(R.id.iv_fb) ImageView mIvFb;
    @BindView(R.id.iv_in) ImageView mIvIn;
    @BindView(R.id.iv_whatsapp) ImageView mIvWhatsapp;
    @BindView(R.id.iv_more) ImageView mIvMore;
    @BindView(R.id.rl_bottom_apps) RelativeLayout mRlBottomApps;
    @BindView(R.id.ll_apps) LinearLayout mLlApps;
    @BindView(R.id.root_container) RelativeLayout mRlRoot;

    private int shareFrom;
    private String imagePath;
    /**
     * Becomes true on the first text change seen by the watcher. The watcher is added after the
     * default caption is set, so only later edits count.
     */
    private boolean commentEdited;

    /**
     * Only passed on to analytics; it is null when the intent has no such extra.
     */
    private List<Integer> shareTypes;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("param_img_path");
        shareFrom = intent.getIntExtra("param_share_from", 1);
        //noinspection unchecked
        shareTypes = (List<Integer>) intent.getSerializableExtra("param_share_type_list");

        // The layout must be set before binding, and binding must come before setupTopBar and
        // setupViews because both use the bound fields.
        setContentView(R.layout.activity_share_preview);
        unbinder = ButterKnife.bind(this);
        setupTopBar();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onClickLeft() {
        finish();
    }
    
    private void setupViews() {
        // The preview is made a square of screen width minus 20dp. For example, a 1080px-wide
        // screen at 3x density gives 1080 - 60 = 1020, so the image is 1020 by 1020.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvPreview.getLayoutParams();
        int width = DensityUtil.getScreenWidth();
        layoutParams.width = width - DensityUtil.dpToPx(this, 20.0F);
        layoutParams.height = width - DensityUtil.dpToPx(this, 20.0F);
        ImageLoader.loadImage(this, mIvPreview, imagePath, false);

        // TEXT
        mEtShareComment.setText(getString(R.string.ht_share_caption) + "\n");
        mTvShareTo.setText(getString(R.string.s_share_to));
        mTvIn.setText("Instagram");
        mTvWhatsapp.setText("Whatsapp");
        mTvMore.setText(ZPApplication.getInstance().getString(R.string.s_more));

        // commentEdited reaches analytics with each share, telling whether the default caption was
        // changed.
        mEtShareComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                commentEdited = true;
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // a large gap between screen height and visible frame means the soft keyboard is open
        mRlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // r.bottom is the bottom of the visible window area. On a 1920px screen, a bottom
                // of 1100 gives 820 > 150, so the keyboard counts as shown; a bottom of 1920 gives
                // 0, so it counts as hidden.
                Rect r = new Rect();
                mRlRoot.getWindowVisibleDisplayFrame(r);
                int screenHeight = DensityUtil.getScreenHeight(SharePreviewActivity.this);
                int heightDifference = screenHeight - (r.bottom);
                boolean visible = heightDifference > 150;
                if (visible) {
                    Logger.i(tag, "keyboard show");
                    onKeyboardToggled(true);
                } else {
                    Logger.i(tag, "keyboard hide");
                    onKeyboardToggled(false);
                }
            }
        });
    }

    /**
     * Runs on every global layout pass, so the share-app row is set GONE or VISIBLE again each
     * time the layout changes.
     */
    private void onKeyboardToggled(boolean keyboardVisible) {
        mRlBottomApps.setVisibility(keyboardVisible ? View.GONE : View.VISIBLE);
    }

    private void setupTopBar() {
        mIvTopBarLeft.setImageResource(R.drawable.topnav_back);
        // The title is shown in upper case using the device's default locale.
        mTvTopBarTitle.setText(getString(R.string.s_share).toUpperCase());
        mTvTopBarRight.setVisibility(View.GONE);
    }

    /**
     * Observable.just emits the path, subscribeOn(io) moves the emission off the main thread, and
     * observeOn(main) runs call on the main thread, so reading the caption and calling ShareUtils
     * happen on the UI thread. Errors go to the second Action1, which only prints the stack trace.
     */
    @OnClick(R.id.ll_fb)
    public void OnFbClick() {
        //noinspection unchecked
        Observable.just(imagePath).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                doShare((String) o);
            }
            public void doShare(String imagePath) {
                SnsEntity snsEntity = new SnsEntity.Builder()
                        .setImageUrl(imagePath)
                        .setDescription(mEtShareComment.getText().toString())
                        .build();
                ShareUtils.getInstance().shareImage(SharePreviewActivity.this, snsEntity.getShareData(), SharePreviewActivity.this);

                // Analytics are recorded as soon as shareImage returns, whether or not the share
                // later succeeds or reaches onShareFail.
                AnalyticsEvents.trackShareComplete(shareFrom, shareTypes, "com.facebook.katana", commentEdited);
                reportShareTotal();
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }
            public void handleError(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Makes the same shareImage call with the same arguments as the Facebook handler; only the
     * package name given to analytics differs.
     */
    @OnClick(R.id.ll_in)
    public void OnInsClick() {
        //noinspection unchecked
        Observable.just(imagePath).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                doShare((String) o);
            }
            public void doShare(String imagePath) {
                SnsEntity snsEntity = new SnsEntity.Builder()
                        .setImageUrl(imagePath)
                        .setDescription(mEtShareComment.getText().toString())
                        .build();
                ShareUtils.getInstance().shareImage((Context) (SharePreviewActivity.this), snsEntity.getShareData(), (ShareUtils.ShareCallback)(SharePreviewActivity.this));

                AnalyticsEvents.trackShareComplete(shareFrom, shareTypes, "com.instagram.android", commentEdited);
                reportShareTotal();
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }
            public void handleError(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Uses shareToWhatsapp instead of shareImage, again passing this activity as the callback.
     */
    @OnClick(R.id.ll_whatsapp)
    public void OnWhatsappClick() {
        //noinspection unchecked
        Observable.just(imagePath).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                doShare((String) o);
            }
            public void doShare(String imagePath) {
                SnsEntity snsEntity = new SnsEntity.Builder()
                        .setImageUrl(imagePath)
                        .setDescription(mEtShareComment.getText().toString())
                        .build();
                ShareUtils.getInstance().shareToWhatsapp(SharePreviewActivity.this, snsEntity.getShareData(), SharePreviewActivity.this);

                AnalyticsEvents.trackShareComplete(shareFrom, shareTypes, "com.whatsapp", commentEdited);
                reportShareTotal();
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }
            public void handleError(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * The general chooser path.
     */
    @OnClick(R.id.ll_more)
    public void OnMoreClick() {
        //noinspection unchecked
        Observable.just(imagePath).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                doShare((String) o);
            }
            public void doShare(String imagePath) {
                SnsEntity snsEntity = new SnsEntity.Builder()
                        .setImageUrl(imagePath)
                        .setDescription(mEtShareComment.getText().toString())
                        .build();
                // Unlike the other three handlers, shareToOthers gets no callback, and analytics
                // receive an empty package name.
                ShareUtils.getInstance().shareToOthers(SharePreviewActivity.this, snsEntity.getShareData());

                AnalyticsEvents.trackShareComplete(shareFrom, shareTypes, "", commentEdited);
                reportShareTotal();
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }
            public void handleError(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public int getRequestCode() {
        return 10001;
    }

    @Override
    public void onShareFail(int errorCode) {
        // Error code 1 shows the app-not-installed toast; any other code is only logged.
        if (errorCode == 1) {
            ToastUtil.show(this, getString(R.string.s_app_not_exist), null);
        } else {
            Logger.e(tag, "share fail, errorCode=%d", errorCode);
        }
    }

    /**
     * Called once per share click, right after the share call, so each click adds one to the
     * counter.
     */
    private void reportShareTotal() {
        Analytics.incrementCounter("z_user_total_shares");
    }
}
