/*
 * Lists racket models from a RacketPickPresenter and lets the user pick one, which opens
 * AddRacketEntryActivity and closes this screen. onCreate binds views and builds the recycler view
 * and adapter over racketDataList before the presenter exists. Each onResume starts the presenter
 * and asks it to load rackets, and showRackets refills the shared list and notifies the adapter.
 * The from_where extra received at launch is passed on unchanged, and the loading dialog shown
 * during setup stays up until showRackets or onDestroy.
 */
package com.ixbetia.tennis.feature.racket.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.data.dbentity.Racket;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.racket.adapter.RacketListAdapter;
import com.ixbetia.tennis.feature.racket.viewmodule.RacketData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.DialogUtils;
import unnamed.ItemAdapter;
import unnamed.ItemClickListener;
import unnamed.LoadingDialog;
import unnamed.RacketPickContract;
import unnamed.RacketPickPresenter;

public class RacketListActivity extends BaseActivity implements RacketPickContract.RacketPickView {
    @BindView(R.id.xrecyclerview)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.iv_top_bar_left)
    ImageView mIvTopBarLeft;
    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTopBarTitle;

    private RacketPickPresenter presenter;
    /**
     * Null when the launching intent has no from_where extra; it is then forwarded as null.
     */
    private String fromWhere;

    private ItemAdapter<RacketData> adapter;
    /**
     * Holds the dialog from the latest showLoading; hideLoading clears it only while it is
     * showing.
     */
    private LoadingDialog loadingDialog;
    /**
     * The adapter is built over this list object, so showRackets refills it in place before
     * notifying.
     */
    private List<RacketData> racketDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_racket_list);
        ButterKnife.bind(this);
        // initViews runs before the presenter is created and must not use it.
        initViews();
        this.presenter = new RacketPickPresenter(this);
        this.fromWhere = getIntent().getStringExtra("from_where");
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onClickIvTopBarLeft() {
        finish();
    }

    @Override
    public int getPageId() {
        return ActivityLauncher.PAGE_CLOSE;
    }

    private void initViews() {
        String titleText = getResources().getString(R.string.ht_racquets);
        mTvTopBarTitle.setText(titleText);
        mTvTopBarTitle.setLetterSpacing(0.1f);
        mTvTopBarTitle.setTextColor(Color.WHITE);
        mIvTopBarLeft.setImageDrawable(getResources().getDrawable(R.drawable.topnav_close));
        mIvTopBarLeft.setVisibility(View.VISIBLE);

        showLoading();
        setupRecyclerView();
    }

    protected void setupRecyclerView() {
        // Skips all setup when the view is missing, which leaves adapter null. Pull-to-refresh is
        // always off, and load-more follows isLoadMoreEnabled.
        if (mXRecyclerView != null) {
            mXRecyclerView.setPullRefreshEnabled(false);
            mXRecyclerView.setLoadingMoreEnabled(isLoadMoreEnabled());
            mXRecyclerView.setLayoutManager(createLayoutManager());
            adapter = createAdapter();
            mXRecyclerView.setAdapter(adapter);
        }
    }

    protected ItemAdapter<RacketData> createAdapter() {
        RacketListAdapter rackAdapter = new RacketListAdapter(this, racketDataList);
        rackAdapter.setItemClickListener(new ItemClickListener<RacketData>() {
            @Override
            public void onItemClick(RacketData data) {
                Intent intent = new Intent(RacketListActivity.this, AddRacketEntryActivity.class);
                intent.putExtra("racket_model_id", data.getRacket_id());
                intent.putExtra("from_where", fromWhere);
                // Passes the chosen model id and the original from_where on, then finishes so
                // going back from the entry screen does not return here.
                startActivity(intent);
                finish();
            }
        });
        return rackAdapter;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading happens on every resume, so returning to the screen fetches rackets again;
        // onPause stops the presenter.
        presenter.start();
        presenter.loadRackets(true);
        presenter.loadRackets(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    protected void onDestroy() {
        // Closes any loading dialog still up before the activity is torn down.
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void setPresenter(RacketPickContract.RacketPickActions presenter) {
        this.presenter = (RacketPickPresenter) presenter;
    }

    @Override
    public void showLoading() {
        // Each call replaces loadingDialog with a newly shown dialog, and hideLoading only closes
        // the one last stored.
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
    public void showRackets(List<Racket> rackets) {
        // Rebuilds the list from scratch. For example, three Rackets give three RacketData items,
        // each built with argument 5 and carrying model name and id. An empty input leaves the
        // list empty. The adapter is then notified and loading hidden.
        racketDataList.clear();
        for (Racket racket : rackets) {
            RacketData data = new RacketData(5);
            data.setModel_name(racket.getModel_name());
            data.setRacket_id(racket.getRacket_id());
            racketDataList.add(data);
        }
        adapter.notifyDataSetChanged();
        hideLoading();
    }
}
