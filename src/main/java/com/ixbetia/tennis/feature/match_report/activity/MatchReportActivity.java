/*
 * The concrete match report screen, with two tabs backed by ReportVideoFragment and
 * ReportStaticFragment and a header fragment, all given the intent's match id. The right top-bar
 * icon opens a one-button menu whose only action leads to a confirmation dialog. Confirming asks
 * the presenter to remove the match from history and shows a loading dialog. The presenter reports
 * back through onRemoveMatchResult, which closes the screen on success or shows a failure toast.
 */
package com.ixbetia.tennis.feature.match_report.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.dialog.CommonMoreDialog;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.dialog.ConfirmDialog;
import com.ixbetia.tennis.feature.match_report.fragment.ReportHeaderFragment;
import com.ixbetia.tennis.feature.match_report.fragment.ReportStaticFragment;
import com.ixbetia.tennis.feature.match_report.fragment.ReportVideoFragment;

import java.util.Arrays;

import unnamed.RemoveMatchPresenter;
import unnamed.RemoveMatchContract;
import unnamed.ToastUtil;

public class MatchReportActivity extends BaseMatchReportActivity implements RemoveMatchContract.View {


    private RemoveMatchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so it is still null while the base class runs the fragment
        // hooks. It is first used when removal is confirmed.
        presenter = new RemoveMatchPresenter(this);
    }

    @Override
    public void initFragments(long matchId) {
        tabLayoutIds = Arrays.asList(R.layout.item_indicator1, R.layout.item_indicator2);
        // The array length follows the two tab layouts, which matches the pager's count.
        fragments = new Fragment[tabLayoutIds.size()];
        fragments[0] = ReportVideoFragment.newInstance();
        fragments[1] = ReportStaticFragment.newInstance();
        Bundle videoD = new Bundle();
        videoD.putLong("match_id", matchId);
        // Both tabs share one Bundle instance holding match_id.
        fragments[0].setArguments(videoD);
        fragments[1].setArguments(videoD);
    }

    @Override
    public void addHeaderFragment(int containerId, long matchId) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        ReportHeaderFragment fragment = ReportHeaderFragment.newInstance();
        Bundle b = new Bundle();
        b.putLong("match_id", matchId);
        fragment.setArguments(b);
        // Uses add rather than replace, so the header is placed alongside anything already in the
        // container.
        transaction.add(containerId, fragment);
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void setupTopBar() {
        mTvTitle.setText(R.string.gamereport_screentitle_gamereport);
        mIvLeft.setImageResource(R.drawable.topnav_back);
        mIvRight.setImageResource(R.drawable.topnav_more);
    }

    @Override
    public void onClickRightIv() {
        showMoreDialog();
    }

    @Override
    public void setPresenter(RemoveMatchContract.Presenter presenter) {

    }


    @Override
    public void onRemoveMatchResult(boolean success) {
        // Closes the loading dialog shown when removal was confirmed, whatever the outcome.
        hideLoadingDialog();
        if (success) {
            finish();
        } else {
            ToastUtil.show(this, getString(R.string.str_fail), null);
        }
    }

    /**
     * Created on first use and reused for later taps.
     */
    private CommonMoreDialog moreDialog;

    private void showMoreDialog() {
        if (moreDialog == null) {
            // Built with one button, which index 0 below addresses.
            moreDialog = new CommonMoreDialog(this, 1, CommonMoreDialog.ButtonTextColorMode.SAME_TEXT_COLOR);
            moreDialog.setButtonTextColor(0, R.color.common_red);
            moreDialog.setButtonText(0, ZPApplication.getInstance().getString(R.string.ht_remove_from_history));
            moreDialog.setButtonOnClickListener(0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRemoveConfirmDialog();
                    moreDialog.dismiss();
                }
            });
        }
        moreDialog.show();
    }

    private void showRemoveConfirmDialog() {
        // A fresh confirmation dialog is made each time. Its title and its confirm button share
        // the same removal text.
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        String removeTitle = getResources().getString(R.string.zt_remove_from_history);

        confirmDialog.showConfirm(removeTitle, getResources().getString(R.string.zt_remove_match_confirm), removeTitle, new ConfirmDialog.ConfirmActionListener() {
            @Override
            public void onConfirm() {
                // The loading dialog stays up until the presenter calls onRemoveMatchResult.
                presenter.removeFromMatchHistory(matchId);
                confirmDialog.dismiss();
                showLoadingDialog();
            }

            @Override
            public void onSecondary() {

            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }
}
