/*
 * Lets the user pick who plays in one slot of the match setup, with the slot index and match id
 * taken from the intent. Recent players load first into a three-column grid. Submitting a search
 * query hides the list behind a progress bar until the presenter answers through showPlayers,
 * onLoadFinished or onLoadFailed. Tapping a player already in the setup shows a toast; a recent
 * player is resolved locally, while a search result is fetched by the presenter and comes back
 * through onUserLoaded. selectPlayer disconnects the slot's previous sensor, assigns the user, and
 * finishes with result code 10001 and the slot index.
 */
package com.ixbetia.tennis.feature.match.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.net.response.SearchUserBean;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import java.util.List;

import unnamed.BleConnectionManager;
import unnamed.MatchPlayer;
import unnamed.MatchSetupManager;
import unnamed.PlayerAdapter;
import unnamed.SelectPlayerContract;
import unnamed.SelectPlayerPresenter;
import unnamed.ToastUtil;

/**
 * 用户直接搜索用户
 */

public class SelectPlayerActivity extends BaseActivity implements SelectPlayerContract.View {


    /**
     * 选手位置，未传入时为-1
     */
    private int selectedIndex;
    /**
     * 是否是最近的人
     */

    private boolean isRecentPlayers;
    private SelectPlayerPresenter presenter;
    private PlayerAdapter adapter;
    /**
     * Read from the match_id extra, and -1 when that extra is absent.
     */
    private long matchId;

    @BindView(R.id.search_view)
    SearchView mSearchView;
    /**
     * Bound as optional, so it stays null when the layout has no tv_top_bar_title.
     */
    @Nullable
    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTitle;

    @BindView(R.id.iv_top_bar_left)
    ImageView mIvLeft;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_top_bar)
    RelativeLayout mHopHeader;
    @BindView(R.id.btn_cancel)
    FontTextView mBtnCancel;
    @BindView(R.id.tv_player_title)
    FontTextView mTvPlayerTip;

    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;
    @BindView(R.id.tv_no_data_title)
    FontTextView mTvNoDataTitle;
    @BindView(R.id.tv_no_data_tip)
    FontTextView mTvNoDataTip;
    @BindView(R.id.pb_progress)
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_player);
        // Binding must come before setupViews, which uses the bound views.
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            selectedIndex = intent.getIntExtra("index", -1);
            matchId = intent.getLongExtra("match_id", -1);
        }
        // The presenter is created before setupViews, because setupViews starts loading recent
        // players through it.
        presenter = new SelectPlayerPresenter(this);
        setupViews();


    }

    private void setupViews() {
        mTvTitle.setText(getString(R.string.ht_select_player));
        mIvLeft.setImageResource(R.drawable.topnav_back);
        mTvNoDataTitle.setText(ZPApplication.getAppContext().getString(R.string.ht_no_players));
        mTvNoDataTip.setText(ZPApplication.getAppContext().getString(R.string.ht_no_players_content));
        if (mRecyclerView != null) {

            GridLayoutManager manager = new GridLayoutManager(this, 3);
            mRecyclerView.setLayoutManager(manager);

        }

        presenter.loadRecentPlayers();
        // Posted so it runs after layout. Focus is cleared before the listener is attached, so the
        // initial focus change does not reach it.
        mSearchView.post(new Runnable() {
            public void run() {
                mSearchView.clearFocus();
                mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        //点击进去就执行这里哦
                        if (hasFocus) {               //隐藏标题栏
                            // Focusing the search field swaps the top bar for the cancel button,
                            // which finishes the screen through onLeftClick.
                            mHopHeader.setVisibility(View.GONE);
                            mBtnCancel.setVisibility(View.VISIBLE); //显示取消
                        }
                    }
                });
            }


        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {


                presenter.searchUsers(query);
                // The list, tip and empty state stay hidden while the search runs; after
                // onLoadFailed they remain hidden and only the progress bar goes away. Returning
                // false lets SearchView run its default action.
                mProgressBar.setVisibility(View.VISIBLE);
                mRlNoData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                mTvPlayerTip.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Searching happens only on submit.
                return false;
            }
        });
    }



    @Override
    public void showPlayers(boolean isRecentPlayers, List<SearchUserBean> searchUserBeanList) {
        mRlNoData.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mTvPlayerTip.setVisibility(View.VISIBLE);
        // Stored so the click listener, which reads this field at click time, resolves users by
        // the kind of list shown last.
        this.isRecentPlayers = isRecentPlayers;
        if (isRecentPlayers) {
            mTvPlayerTip.setText(getString(R.string.ht_recent_players));  //最近的用户
        } else {
            mTvPlayerTip.setText(getString(R.string.ht_select_player));
        }

        // The adapter and its click listener are created once, and later results replace its data.
        if (adapter == null) {
            //适配器拿到的就是列表
            adapter = new PlayerAdapter(this, searchUserBeanList);
            adapter.setOnItemClickListener(new PlayerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SearchUserBean user) {
                    // Rejects, by id, a user already placed in any slot.
                    if (MatchSetupManager.getInstance().containsUserId(user.getId())) {
                        ToastUtil.show(SelectPlayerActivity.this, getString(R.string.s_player_existed), null);
                    } else if (SelectPlayerActivity.this.isRecentPlayers) {
                        selectPlayer(presenter.findLocalUser(user.getId()));
                    } else {                                                                                    //拿着名字搜索出来的玩家打进来
                        // Search results are not local users, so the presenter loads the full User
                        // and then calls onUserLoaded.
                        presenter.fetchUser(user);
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setData(searchUserBeanList);
        }

    }

    /**
     * The presenter is built in onCreate, so the one passed here is ignored.
     */
    @Override
    public void setPresenter(SelectPlayerContract.Presenter presenter) {
    }

    private void selectPlayer(User user) {

        // A player already in this slot has its sensor disconnected before the new user replaces
        // it.
        MatchPlayer snapshot = MatchSetupManager.getInstance().getPlayerAt(selectedIndex);             //通过位置拿到玩家的快照，如果有就会断开
        if (snapshot != null) {
            BleConnectionManager.getInstance().disconnectSensor(snapshot.user.getSensorAddress());
        }

        MatchSetupManager.getInstance().assignUser(selectedIndex, user, ConnState.AVAILABLE);       //然后分配用户
        Intent intent = new Intent();
        intent.putExtra("index", selectedIndex);
        // The caller reads result code 10001 and the index extra to see which slot changed.
        setResult(10001, intent);

        finish();
    }

    @Override
    public void onLoadFinished() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onUserLoaded(User localUser) {
        selectPlayer(localUser);
    }

    /**
     * Both the back icon and the cancel button close the screen without a selection.
     */
    @OnClick({R.id.iv_top_bar_left, R.id.btn_cancel})

    public void onLeftClick() {
        finish();
    }
}
