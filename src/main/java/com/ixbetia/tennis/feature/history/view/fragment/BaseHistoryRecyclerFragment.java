/*
 * Base for history list fragments. It inflates a layout holding an XRecyclerView and binds it with
 * ButterKnife, and once the view exists it attaches the adapter from createAdapter to a vertical
 * list. Subclasses can override item spacing, whether load-more is on, and loadMore, which the
 * list calls at the bottom. Pull-to-refresh is off and item animations are zeroed.
 */
package com.ixbetia.tennis.feature.history.view.fragment;

import android.app.Fragment;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.tennis.R;

import unnamed.DensityUtil;
import unnamed.ViewHolder;
import unnamed.RecyclerAdapter;
import unnamed.SpacingDecoration;

public abstract class BaseHistoryRecyclerFragment<T, VH extends ViewHolder> extends Fragment {

    /**
     * Set in setupRecyclerView on each view creation; stays null until onViewCreated has run.
     */
    private RecyclerAdapter<T, VH> adapter;
    @BindView(R.id.xrecyclerview) protected XRecyclerView mXRecyclerView;

    /**
     * Created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycleview, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup waits until the bound view exists, because it uses mXRecyclerView.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = createAdapter();
        // A null adapter stops setup early, leaving the list without a layout manager or
        // listeners.
        if (this.adapter == null) return;
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(isLoadingMoreEnabled());
        mXRecyclerView.setLaodingMoreProgressStyle(28);
        // Adds the spacing from createItemDecoration, which subclasses may override.
        mXRecyclerView.addItemDecoration(createItemDecoration());
        mXRecyclerView.setFooterShowText(false);
        // onRefresh is empty because pull-to-refresh is disabled above.
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override public void onRefresh() {
            }

            // Delegates to the overridable loadMore, which does nothing by default.
            @Override public void onLoadMore() {
                loadMore();
            }
        });
        // disable item change animation on data update
        RecyclerView.ItemAnimator animator = mXRecyclerView.getItemAnimator();
        // Zero durations make additions, changes, moves and removals apply at once.
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        // Change animations are also switched off so a rebound item does not cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Called once per view creation; the result becomes the list's adapter.
     */
    protected abstract RecyclerAdapter<T, VH> createAdapter();

    protected SpacingDecoration createItemDecoration() {
        // Zero left and right insets, and 4dp converted to pixels for the top and bottom.
        return new SpacingDecoration(getActivity(), new Rect(0, DensityUtil.dpToPx(getActivity(), 4f), 0, DensityUtil.dpToPx(getActivity(), 4f)));
    }

    /**
     * @return true, default, loading more when scrolls to bottom
     */
    protected boolean isLoadingMoreEnabled() {
        return true;
    }

    /**
     * Hook for subclasses, called when the list scrolls to the bottom with load-more enabled.
     */
    protected void loadMore() {
    }

    protected RecyclerAdapter<T, VH> getAdapter() {
        return adapter;
    }

    public void clearData() {
        // Clears the adapter and then sets its data to null; needs createAdapter to have returned
        // an adapter.
        adapter.clear();
        adapter.setData(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed nulls mXRecyclerView; onCreateView must have run
        // first.
        unbinder.unbind();
    }
}
