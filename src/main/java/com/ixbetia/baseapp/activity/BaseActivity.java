package com.ixbetia.baseapp.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.Unbinder;
import unnamed.LoadingDialog;

/**
 * Base of the app's screens: a loading dialog, framework-fragment helpers and the page id that
 * decides how the page leaves the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Page that slides back out to the right when it closes. */
    public static final int PAGE_SLIDE = 10001;
    /** Fragment switch going forward / back (setTransactionAnimation). */
    public static final int ANIM_FORWARD = 100010;
    public static final int ANIM_BACK = 100011;

    protected final String TAG = getClass().getSimpleName();
    protected final String tag = TAG;
    /** Set by subclasses from ButterKnife.bind; released in onDestroy. */
    protected Unbinder unbinder;

    private LoadingDialog loadingDialog;

    /**
     * Page id of this screen; PAGE_SLIDE pages close with a slide to the right.
     */
    public int getPageId() {
        return 0;
    }

    @Override
    public void finish() {
        super.finish();
        if (getPageId() == PAGE_SLIDE) {
            overridePendingTransition(com.ixbetia.baseapp.R.anim.amin_stay, com.ixbetia.baseapp.R.anim.slide_out_right);
        }
    }

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    public void setTransactionAnimation(FragmentTransaction transaction, int type) {
        transaction.setTransition(type == ANIM_BACK ? FragmentTransaction.TRANSIT_FRAGMENT_CLOSE
                : FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    }

    /**
     * Adds each fragment to the container, tagged tagPrefix plus its index, in place of the one a
     * rebuilt screen restored under that tag.
     */
    public void addFragmentsReplacingRestored(FragmentTransaction transaction, int containerId, Fragment[] fragments,
            String tagPrefix) {
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getFragmentManager().findFragmentByTag(tagPrefix + i);
            if (restored != null) {
                transaction.remove(restored);
            }
            transaction.add(containerId, fragments[i], tagPrefix + i);
        }
    }

    public void addFragment(int containerId, Fragment fragment) {
        getFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        getFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
