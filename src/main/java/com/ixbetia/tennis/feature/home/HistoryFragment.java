/*
 * Shows the user's swing history: a collapsible header with a histogram of swing types and a total
 * count sits above a four-tab pager of history pages. A DayStatsPresenter is created lazily. It is
 * started and asked for a swing and the day's stats in onResume, and stopped in onPause. The view
 * callbacks showDayStats, showSwing and setLoading replace the bars, add one swing to them, or
 * show and hide the header. EventBus is registered from onCreate to onDestroy, and sensor events
 * load a single swing only while the fragment is resumed. Header visibility and app bar collapse
 * together decide which title string is posted as a HistoryTitleEvent.
 */
package com.ixbetia.tennis.feature.home;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.astuetz.PagerSlidingTabStrip;
import com.ixbetia.baseapp.data.dbentity.DayStats;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.helper.DailySwingTypeStatsHelper;
import com.ixbetia.baseapp.view.HistogramView;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.history.view.AppBarStateChangeListener;
import com.ixbetia.tennis.feature.history.view.fragment.MatchRecyclerWrapperFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.DailyReportManager;
import de.greenrobot.event.EventBus;
import unnamed.ExerciseReportFragment;
import unnamed.FontManager;
import unnamed.HistoryTitleEvent;
import unnamed.LoadMoreView;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PlayHistoryFragment;
import unnamed.PracticeSwingContract;
import unnamed.ReportDataMapper;
import unnamed.DensityUtil;
import unnamed.SensorDataEvent;
import unnamed.SwingScene;
import unnamed.UserSession;
import unnamed.DayStatsPresenter;

public class HistoryFragment extends BaseFragment implements PracticeSwingContract.PracticeSwingView, LoadMoreView {
    private final static String TAG = HistoryFragment.class.getSimpleName();

    /**
     * Built on first use by getPresenter. setPresenter discards what it is given, so every call
     * path uses this one DayStatsPresenter bound to this view.
     */
    private PracticeSwingContract.PracticeSwingPresenterApi presenter;

    @BindView(R.id.layout_homechar)
    RelativeLayout mHistogramHeader;
    @BindView(R.id.hv_history)
    HistogramView mHistogramView;
    @BindView(R.id.tv_swingCnt)
    FontTextView mTvSwingCnt;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mTabs;

    Unbinder unbinder;

    /**
     * Touch-down position on the histogram header. It is kept from ACTION_DOWN to ACTION_UP so the
     * two can be compared to tell a tap from a drag.
     */
    private float downX;
    private float downY;
    /**
     * Tab pages in tab order. initFragments must fill this before setupViewPager reads its size.
     */
    private List<Fragment> pages;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus throws if a subscriber registers twice. The matching unregister
        // is in onDestroy, not onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SwingScene.getInstance().setScene(SwingScene.SCENE_HISTORY);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the XML root's layout params are not resolved against a
        // parent; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_history, null);
        // Kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, because both steps read the bound views; the pager and tabs are set
        // up before the app bar listener.
        initView();
        setupAppBarListener();
    }

    private void setupAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                int title = R.string.str_common_history;
                // The title is history unless the bar is not collapsed and the header is not GONE.
                // For example, expanded with a visible header gives the today filter; collapsed
                // always gives history.
                if (state != State.COLLAPSED && mHistogramHeader.getVisibility() != View.GONE) {
                    title = R.string.str_filter_today;
                }
                Logger.log(TAG, "onStateChanged state=" + state.name());
                // The title is handed on as a string id in an HistoryTitleEvent; setLoading passes
                // the same two ids.
                EventBus.getDefault().post(new HistoryTitleEvent(title));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start comes before the loads. The same loadSwing(0L) call is made again when the
        // fragment is hidden.
        getPresenter().start();
        getPresenter().loadSwing(0L);
        getPresenter().loadStats();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The argument is ignored; getPresenter builds and keeps its own presenter.
     */
    @Override
    public void setPresenter(PracticeSwingContract.PracticeSwingPresenterApi presenter) {

    }

    /**
     * Lazy creation means the presenter exists only once a lifecycle step or callback first asks
     * for it.
     */
    private PracticeSwingContract.PracticeSwingPresenterApi getPresenter() {
        if (presenter == null) {
            presenter = new DayStatsPresenter(this);
        }
        return presenter;
    }

    private void initView() {
        initFragments();
        setupViewPager();
        setupHeaderTouchListener();
        mHistogramView.setShowBarIndicator(false);
    }

    private void setupHeaderTouchListener() {
        mHistogramHeader.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the gesture. While the histogram is in press mode, this
                // returns false and leaves the event unconsumed.
                boolean ret = !mHistogramView.getPressMode();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float upX = event.getX();
                        float upY = event.getY();
                        // Both axes must move less than 20 px. Down at (100,50) and up at (112,60)
                        // is a tap; up at (130,50) is a drag and opens nothing.
                        if (Math.abs(upX - downX) < 20 && Math.abs(upY - downY) < 20) {
                            // single tap
                            Navigator.openDailyReport(v.getContext());
                        }
                        break;
                }
                return ret;
            }
        });
    }

    private void setupViewPager() {
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instance built in initFragments; the adapter creates no fragments
                // itself.
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles follow the page order from initFragments; a position outside 0..3 gets an
                // empty title.
                String title = "";
                switch (position) {
                    case 0:
                        title = getResources().getString(R.string.ht_play);
                        break;
                    case 1:
                        title = getResources().getString(R.string.ht_train);
                        break;
                    case 2:
                        title = getResources().getString(R.string.ht_compete);
                        break;
                    case 3:
                        title = getString(R.string.s_serve);
                        break;
                }
                return title;
            }
        };
        mViewPager.setAdapter(fragmentPagerAdapter);

        // The limit equals the page count, so all four pages stay alive and swiping never
        // recreates them.
        mViewPager.setOffscreenPageLimit(pages.size());

        mTabs.setTabBackground(R.drawable.transparent);
        mTabs.setViewPager(mViewPager);

        //set paddingLeft and paddingRight of Tab to 0

        mTabs.setTabPaddingLeftRight(0);
        mTabs.setIndicatorColorResource(R.color.head_theme);
        mTabs.setIndicatorHeight(DensityUtil.dpToPx(getActivity(), 5.0f));
        mTabs.setUnderlineHeight(0);
        mTabs.setDividerColorResource(R.color.transprent);
        mTabs.setAllCaps(true);
        mTabs.setTextColorResource(R.color.head_black_bg);
        mTabs.setTextSize(DensityUtil.dpToPx(getActivity(), 13.0f));
        mTabs.setTypeface(FontManager.getInstance().getTypeface(getActivity(), 27), 0);

        // Registered on the tab strip, which takes over the pager's listener and forwards page
        // events to this one.
        mTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabAlpha(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // No selection callback fires for the starting page, so the first tab is dimmed and
        // highlighted by hand here.
        updateTabAlpha(0);
    }

    private void updateTabAlpha(int selectPosition) {
        // Requires the strip's first child to be the LinearLayout of tabs and each tab to be a
        // TextView; any other tab view type fails the cast.
        final LinearLayout tabsContainer = (LinearLayout) mTabs.getChildAt(0);
        final int tabCount = tabsContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            TextView tabView = (TextView) tabsContainer.getChildAt(i);
            if (selectPosition == i) {
                tabView.setAlpha(1.0f);
            } else {
                // 60%: the dimmed word still stands out 3:1 from the strip's green (30% gave 1.7:1).
                tabView.setAlpha(0.6f);
            }
        }
    }

    /**
     * Tab order is set here. Positions 0 and 3 are both PlayHistoryFragment for the current user's
     * id, with first argument 1 and 2.
     */
    public void initFragments() {
        pages = new ArrayList<>();
        pages.add(PlayHistoryFragment.newInstance(1, UserSession.getInstance().getCurrentUser().getSId(), 0));
        pages.add(ExerciseReportFragment.newInstance());
        pages.add(new MatchRecyclerWrapperFragment());
        pages.add(PlayHistoryFragment.newInstance(2, UserSession.getInstance().getCurrentUser().getSId(), 0));
    }

    private void showHistogram(boolean show) {
        // Acts only when the visible state changes, so repeated calls don't re-run the app bar
        // animation. A header that is INVISIBLE counts as hidden and is left as it is on a hide
        // request.
        if ((mHistogramHeader.getVisibility() == View.VISIBLE) != show) {
            mHistogramHeader.setVisibility(show ? View.VISIBLE : View.GONE);
            // Expands the app bar, animated, when showing, and collapses it when hiding.
            mAppBarLayout.setExpanded(show, true);
        }
    }

    @Override
    public void showDayStats(DayStats stats, boolean showAnim) {
        Logger.log(TAG, "vRefreshHistogram");
        // Replaces all bars from the day's stats and redraws. The count label comes from
        // countTotalSwings, which gives 0 for null stats.
        mHistogramView.setDataMap(ReportDataMapper.countSwingTypes(stats));
        mHistogramView.invalidate();
        mTvSwingCnt.setText(String.valueOf(countTotalSwings(stats)));
    }

    @Override
    public void showSwing(Swing swing) {
        // Adds one live swing to the current bars instead of reloading. If its category is 2 and
        // that bar holds 5, the bar becomes 6 and the label shows the new sum of all bars. The
        // category must index an existing entry of the data map.
        final int category = DailyReportManager.getSwingCategory(swing.getSwingType(), swing.getHandType());
        final List<Long> dataMap = mHistogramView.getDataMap();
        dataMap.set(category, dataMap.get(category) + 1);
        mHistogramView.setDataMap(dataMap);
        mHistogramView.invalidate();
        mTvSwingCnt.setText(String.valueOf(sumHistogram(mHistogramView)));
    }

    @Override
    public void showEmpty() {
        // Turns share mode on and straight back off; nothing else is shown for an empty result.
        getPresenter().setShareMode(true);
        getPresenter().setShareMode(false);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // While loading, the header shows, the app bar expands and the title is the today filter.
        // When loading ends, the header hides and the title returns to history.
        showHistogram(isLoading);
        EventBus.getDefault().post(new HistoryTitleEvent(isLoading ? R.string.str_filter_today : R.string.str_common_history));
    }

    public void onEventMainThread(SensorDataEvent event) {
        // Ignored unless the fragment is resumed and the event carries a swing; then that swing id
        // is loaded.
        if (isResumed() && event.hasSwing) {
            getPresenter().loadSwing(event.swingId);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        // When the fragment becomes hidden, it reloads with swing id 0, the same call made in
        // onResume.
        if (!visibility) {
            getPresenter().loadSwing(0L);
        }
    }

    private int countTotalSwings(DayStats stats) {
        // Null stats count as 0 swings.
        return stats == null ? 0 : DailySwingTypeStatsHelper.countTotalSwingCount(stats.getSwingTypeStatses());
    }

    private int sumHistogram(HistogramView histogram) {
        int total = 0;
        if (histogram != null) {
            // The null check is on the parameter while the loop reads the field; the one caller
            // passes that same field. For example, bars 3, 0 and 2 give 5.
            for (Long length : mHistogramView.getDataMap()) {
                total += length;
            }
        }
        return total;
    }
}
