/*
 * Drives the add-racket step of the login flow, switching one shared layout between an add-now
 * state and a racquet-added state. Each onResume asks RacketPresenter to load rackets once per
 * flag value. The presenter calls back onRacketsLoaded, which picks the first non-Generic racket,
 * records whether one exists, redraws the views and, if one was found, shows it and asks the
 * presenter to make it current. The next button then either starts a barcode scan or finishes into
 * the complete-profile screen, and the Skip text always finishes.
 */
package com.ixbetia.loginsystem.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.integration.android.IntentIntegrator;
import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.racket.view.AddRacketEntryActivity;

import java.util.List;

import unnamed.AppConfig;
import unnamed.BaseLoginFragment;
import unnamed.CachedFragmentNavigation;
import unnamed.FragmentNavigation;
import com.bumptech.glide.Glide;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.RacketContract;
import unnamed.RacketPresenter;
import unnamed.RacketRepository;
import unnamed.ImageLoader;
import unnamed.UserSession;

public class AddRacketFragment extends BaseLoginFragment implements RacketContract.RacketView {

    public static final String TAG = AddRacketFragment.class.getSimpleName();

    @BindView(R.id.iv_top_bar_left)
    ImageView mIvTopBarLeft;
    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTopBarTitle;
    @BindView(R.id.tv_top_bar_right)
    FontTextView mTvTopBarRight;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_desc)
    FontTextView mTvDesc;
    @BindView(R.id.btn_next)
    FontTextView mBtnNext;
    @BindView(R.id.tv_desc_2)
    FontTextView mTvDesc2;
    Unbinder unbinder;

    /**
     * Set only by onRacketsLoaded and read by onBtnClick. It stays false until a load returns, so
     * an early tap starts a scan.
     */
    private boolean isRacketAdded;

    private RacketPresenter presenter;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_connect_sensor_base, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The presenter takes this fragment as its RacketView and reports back through onError,
        // onRacketsLoaded and onCurrentRacketSet.
        presenter = new RacketPresenter(this);
        initUnaddedViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume refreshes the screen when the user comes back from the scan
        // activity.
        presenter.loadRackets(true);
        presenter.loadRackets(false);
    }

    private void initUnaddedViews() {
        // The back icon is hidden, and onLeftClick does nothing anyway, so Skip and the next
        // button are the on-screen exits.
        mIvTopBarLeft.setVisibility(View.GONE);
        mIvTopBarLeft.setImageResource(R.drawable.topnav_back);
        mTvTopBarTitle.setText(ZPApplication.getInstance().getString(R.string.ht_add_your_racquet));
        mTvTopBarRight.setVisibility(View.VISIBLE);
        mTvTopBarRight.setText(getResources().getString(R.string.str_common_skip));
        mTvTopBarRight.setTextColor(getResources().getColor(com.ixbetia.im_lib.R.color.head_theme));
        mTvDesc2.setVisibility(View.GONE);
        mTvDesc.setTextColor(getResources().getColor(com.ixbetia.ble.R.color.white));
        mTvDesc.setText(ZPApplication.getInstance().getString(R.string.ht_set_up_which_racquet));
        mBtnNext.setBackground(
                AppConfig.getInstance().createTintSelector(getActivity(), AppConfig.getInstance().getAccentColor(),
                        0, R.color.transprent));
        mBtnNext.setText(ZPApplication.getInstance().getString(R.string.ht_add_now));
        mIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(getActivity()).load(R.drawable.racket_0_1).into(mIv);
    }

    /**
     * Unlike initUnaddedViews, this leaves the back icon and the image untouched, because
     * onRacketsLoaded sets the image after this returns.
     */
    private void initAddedViews() {
        mTvTopBarTitle.setText(ZPApplication.getInstance().getString(R.string.ht_racquet_added));
        mTvTopBarRight.setVisibility(View.GONE);
        mTvTopBarRight.setText(getResources().getString(R.string.str_common_skip));
        mTvTopBarRight.setTextColor(getResources().getColor(com.ixbetia.im_lib.R.color.head_theme));
        mTvDesc.setTextColor(getResources().getColor(R.color.white_alpha_60));
        mTvDesc.setText(getResources().getString(R.string.str_common_model));
        mTvDesc2.setVisibility(View.VISIBLE);
        mBtnNext.setBackground(
                AppConfig.getInstance().createTintSelector(getActivity(), AppConfig.getInstance().getAccentColor(),
                        0, R.color.transprent));
        mBtnNext.setText(getResources().getString(R.string.s_complete_profile));
        mIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onLeftClick(View view) {  // no back navigation from this screen
    }

    @OnClick(R.id.tv_top_bar_right)
    public void onRightClick(View view) {
        finishWithRacketSet();
    }

    private void finishWithRacketSet() {
        // The complete-profile screen gets the current user's id and 2. The hosting activity is
        // then finished, so this login activity leaves the back stack.
        Navigator.openCompleteProfile(getActivity(), UserSession.getInstance().getCurrentUser().getSId(), 2);
        getActivity().finish();
    }

    @OnClick(R.id.btn_next)
    public void onBtnClick(View view) {
        if (isRacketAdded) {
            finishWithRacketSet();
        } else {
            startBarcodeScan();
        }
    }

    private void startBarcodeScan() {
        // The scan is started from the hosting activity, with AddRacketEntryActivity as the
        // capture screen and this fragment's TAG passed under from_where.
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setBeepEnabled(true);
        integrator.setOrientationLocked(true);
        integrator.setBarcodeImageEnabled(true);
        integrator.setPrompt("");
        integrator.setCaptureActivity(AddRacketEntryActivity.class);
        integrator.addExtra("from_where", TAG);
        integrator.initiateScan();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both branches rewrite the same views, so this can be called repeatedly as load results
     * arrive.
     */
    public void updateViews(boolean isAdded) {
        if (isAdded) {
            initAddedViews();
        } else {
            initUnaddedViews();
        }
    }

    @Override
    public void onError(RacketRepository.ErrorAction errorAction) {
    }

    @Override
    public void onRacketsLoaded(List<UserRacket> rackets, int version) {
        // For example, models [Generic, Pro] pick Pro and switch to the added state, while
        // [Generic] alone, an empty list or null yields null and keeps the add-now state.
        UserRacket pickedRacket = findFirstNonGenericRacket(rackets);
        isRacketAdded = (pickedRacket != null);
        Logger.debug(TAG, "showUserRackets, isRacketAdded=%b", isRacketAdded);
        updateViews(isRacketAdded);

        if (isRacketAdded) {
            String headName = "https://cdn.example/tennis/rackets/";
            String suffix = ".png";
            // The image address joins the fixed prefix, the racket's image id and a .png suffix,
            // in that order.
            String url = String.format("%s%s%s", headName, pickedRacket.getImage_id(), suffix);
            ImageLoader.loadImageSized(getActivity(), mIv, url, R.drawable.racket_0_1, false);
            mTvDesc2.setText(pickedRacket.getModel_name());

            bindRacketToUser(pickedRacket);
        }
    }

    /**
     * Marks the chosen racket current once per flag value, matching the two loads in onResume. The
     * outcome only reaches onCurrentRacketSet, which logs it.
     */
    private void bindRacketToUser(UserRacket userRacket) {
        presenter.setCurrentRacket(true, userRacket.getUser_racket_id());
        presenter.setCurrentRacket(false, userRacket.getUser_racket_id());
    }

    // Returns the first racket whose model is not "Generic", or null if there is none
    private UserRacket findFirstNonGenericRacket(List<UserRacket> userRackets) {
        // A null list and an empty list both mean no usable racket.
        if (null == userRackets || 0 == userRackets.size()) {
            return null;
        }

        // The match ignores case, so "GENERIC" is skipped too, and a lone Generic entry returns
        // null before the loop.
        if (1 == userRackets.size() && userRackets.get(0).getModel_name().equalsIgnoreCase("Generic")) {
            return null;
        }

        // The walk goes in list order, so with several real rackets the earliest wins.
        for (UserRacket userRacket : userRackets) {
            if (userRacket.getModel_name().equalsIgnoreCase("Generic")) {
                continue;
            }
            return userRacket;
        }
        return null;
    }

    @Override
    public void onCurrentRacketSet(int status) {
        Logger.debug(TAG, "onCurrentUserRacketSet, status=%d", status);
    }

    @Override
    protected FragmentNavigation createNavigator() {
        return CachedFragmentNavigation.getInstance(getFragmentManager());
    }
}
