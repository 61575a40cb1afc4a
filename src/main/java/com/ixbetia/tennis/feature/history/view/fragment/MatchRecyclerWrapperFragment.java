/*
 * Hosts singles and doubles match history behind two tabs. Each tap restyles the tabs and swaps
 * the matching MatchHistoryFragment into the child container. The singles tab is chosen whenever
 * the view is created. One fragment instance per match type is created on first use and reused
 * afterward.
 */
package com.ixbetia.tennis.feature.history.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.baseapp.data.GameMatchType;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import unnamed.BaseFragment;
import unnamed.ColorUtil;
import unnamed.DensityUtil;
import unnamed.MatchHistoryFragment;
import unnamed.TextBitmapDrawer;

public class MatchRecyclerWrapperFragment extends BaseFragment {

    @BindView(R.id.tv_single) FontTextView mTvSingle;
    @BindView(R.id.tv_double) FontTextView mTvDouble;
    @BindView(R.id.ll_match_type) LinearLayout mLlMatchType;
    @BindView(R.id.fl_frag_container) FrameLayout mFlFragContainer;

    /**
     * Created lazily by getMatchFragment and kept across tab switches.
     */
    private MatchHistoryFragment singleFragment, doubleFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_recycler_wrapper, container, false);
        // Stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);

        mTvSingle.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                updateMatchTypeSelection(true);
            }
        });
        mTvDouble.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                updateMatchTypeSelection(false);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every new view starts on singles, which also places the singles fragment.
        updateMatchTypeSelection(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void updateMatchTypeSelection(boolean isSingleMatch) {
        // The flag picks the styled pair: false makes mTvDouble the selected tab and mTvSingle the
        // unselected one.
        FontTextView selected = isSingleMatch ? mTvSingle : mTvDouble;
        FontTextView mDisSelected = !isSingleMatch ? mTvSingle : mTvDouble;

        selected.setTextColor(getResources().getColor(R.color.white));
        // The selected background comes from TextBitmapDrawer, using head_black_bg at 80% alpha
        // and 15dp converted to pixels.
        selected.setBackground(TextBitmapDrawer.createDrawable(
                ColorUtil.withAlpha(getResources().getColor(R.color.head_black_bg), 0.8f),
                DensityUtil.dpToPx(getActivity(), 15f)));

        // Unselected tab: head_black_bg text at 60% alpha (still 4.5:1 on the light page) and no
        // background.
        mDisSelected.setTextColor(ColorUtil.withAlpha(getResources().getColor(R.color.head_black_bg), 0.6f));
        // Clearing the background removes the styling the tab had while it was selected.
        mDisSelected.setBackground(null);
        // Styling comes first, then the container content is swapped.
        showMatchFragment(isSingleMatch);
    }

    /**
     * Keeps one instance per match type, so later switches re-add the same fragment object with
     * its original arguments.
     */
    private MatchHistoryFragment getMatchFragment(boolean isSingle) {
        MatchHistoryFragment f;
        if (isSingle) {
            if (singleFragment == null) {
                singleFragment = MatchHistoryFragment.newInstance(GameMatchType.SINGLE_MATCH.getValue());
            }
            f = singleFragment;
        } else {
            if (doubleFragment == null) {
                doubleFragment = MatchHistoryFragment.newInstance(GameMatchType.DOUBLE_MATCH.getValue());
            }
            f = doubleFragment;
        }
        return f;
    }

    public void showMatchFragment(boolean isSingle) {
        MatchHistoryFragment f = getMatchFragment(isSingle);
        // replace removes whatever fragment is in the container, and the child manager ties these
        // fragments to this fragment's lifecycle.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_frag_container, f).commit();
    }
}
