/*
 * Base for fragments whose layout may contain an XRecyclerView. Once the view exists, it
 * configures that list: pull-to-refresh is off, load-more follows isLoadingMoreEnabled, it gets a
 * vertical layout manager and the subclass's adapter, and its loading callbacks go to overridable
 * hooks. If the layout has no such view, setup does nothing and the hooks are never wired.
 */
package com.ixbetia.tennis.feature.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.tennis.R;

import unnamed.BaseFragment;
import unnamed.ItemAdapter;
import unnamed.ListItem;

public abstract class RecyclerViewBaseFragment<T extends ListItem> extends BaseFragment {
    /**
     * Nullable because the binding is optional; it stays null when the layout lacks
     * R.id.xrecyclerview, and setupRecyclerView then skips all configuration.
     */
    @Nullable
    @BindView(R.id.xrecyclerview)
    protected XRecyclerView mXRecyclerView;

    /**
     * Holds the manager built by the latest createLayoutManager call, so it stays null until
     * setupRecyclerView runs with a list present.
     */
    protected LinearLayoutManager layoutManager;
    /**
     * Routes the list's refresh and load-more calls to onRefresh() and onLoadMore(). Both are
     * no-ops unless a subclass overrides them.
     */
    protected XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            RecyclerViewBaseFragment.this.onRefresh();
        }

        @Override
        public void onLoadMore() {
            RecyclerViewBaseFragment.this.onLoadMore();
        }
    };

    /**
     * Called on every setupRecyclerView run, so each view creation gets a fresh adapter instance.
     */
    protected abstract ItemAdapter<T> createAdapter();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    protected void setupRecyclerView() {
        if(mXRecyclerView != null) {
            mXRecyclerView.setPullRefreshEnabled(false);
            mXRecyclerView.setLoadingMoreEnabled(isLoadingMoreEnabled());
            mXRecyclerView.setLayoutManager(createLayoutManager());
            mXRecyclerView.setAdapter(createAdapter());
            mXRecyclerView.setLoadingListener(loadingListener);
        }
    }

    protected void onRefresh(){};

    protected void onLoadMore(){};

    protected boolean isLoadingMoreEnabled(){
        return true;
    };

    public RecyclerView.LayoutManager createLayoutManager() {
        // Vertical and not reversed, so item 0 appears at the top.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        return layoutManager;
    }
}
