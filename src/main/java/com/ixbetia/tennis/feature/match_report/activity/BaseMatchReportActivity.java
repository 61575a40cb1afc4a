/*
 * Hosts a match report screen with a top bar, a header fragment, a tabbed pager of fragments with
 * a tab indicator, and an overlay container that slides a video player fragment in and out.
 * Subclasses supply the tabs, the header and the top bar through three abstract hooks. onCreate
 * calls these hooks in a fixed order, after the layout is set and the views are bound. The match
 * id comes from the launching intent and is passed to every hook that takes one. Showing the video
 * player must come before hiding it, because hiding uses the fragment that showing created.
 */
package com.ixbetia.tennis.feature.match_report.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.view.ViewPagerIndicator;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_report.fragment.ReportVideoPlayFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoPlayClosedEvent;
import de.greenrobot.event.EventBus;

public abstract class BaseMatchReportActivity extends BaseActivity {

    @BindView(R.id.iv_top_bar_left)
    protected ImageView mIvLeft;
    @BindView(R.id.tv_top_bar_title)
    protected TextView mTvTitle;
    @BindView(R.id.iv_top_bar_right)
    protected ImageView mIvRight;
    @BindView(R.id.iv_top_bar_right_02)
    ImageView mIvTopRightSecond;
    @BindView(R.id.report_play_video_container)
    FrameLayout mReportPlayVideoContainer;
    @BindView(R.id.fl_video_tag)
    FrameLayout mVideoTag;

    @BindView(R.id.vp)
    protected ViewPager mViewPager;

    @BindView(R.id.vpi)
    ViewPagerIndicator mIndicator;

    /**
     * One tab layout resource per page. Its size sets the pager's page count, so initFragments
     * must fill this list and fragments to matching lengths.
     */
    protected List<Integer> tabLayoutIds = new ArrayList<>();

    protected Fragment[] fragments;


    /**
     * Read from the "match_id" intent extra. It is 0 when the extra is absent.
     */
    protected long matchId;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private ReportVideoPlayFragment reportVideoPlayFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_report);
        matchId = getIntent().getLongExtra("match_id", 0);
        // Binding must come after setContentView so the views exist, and before initViewPager
        // because setupTopBar and the pager setup use the bound fields.
        ButterKnife.bind(this);
        initViewPager();
        // The header is added last, into the fl_header container, with the same match id given to
        // the tabs.
        addHeaderFragment(R.id.fl_header, matchId);

    }

    private void initViewPager() {
        setupTopBar();
        // Runs before the adapter is built, so getItem and getCount see the arrays the subclass
        // filled.
        initFragments(matchId);

        FragmentPagerAdapter mPagerAdapter = new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                // The position maps straight onto the fragments array, which must hold at least as
                // many entries as tabLayoutIds.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return tabLayoutIds.size();
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        mIndicator.setIndicatorColor(R.color.head_theme);
        mIndicator.setTabItemLayouts(tabLayoutIds);
        // The indicator starts on page 0.
        mIndicator.setViewPager(mViewPager, 0);
    }


    @OnClick(R.id.iv_top_bar_left)
    public void onClickTopBarLeft() {
        finish();
    }

    /**
     * Does nothing here; subclasses override it to handle the right top-bar icon.
     */
    @OnClick(R.id.iv_top_bar_right)
    public void onClickRightIv() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Called during onCreate with the intent's match id. It must assign both tabLayoutIds and
     * fragments.
     */
    public abstract void initFragments(long matchId);


    public abstract void addHeaderFragment(int containerId, long matchId);

    public abstract void setupTopBar();

    /**
     * Opens the player with operations enabled.
     */
    public void showVideoPlay(long videoId, ArrayList<Long> videoIds) {
        showVideoPlayFragment(true, videoId, videoIds);
    }

    public void showVideoPlayFragment(boolean isSupportOperate, long videoId, ArrayList<Long> videoIds) {
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        reportVideoPlayFragment = ReportVideoPlayFragment.newInstance();
        Bundle b = new Bundle();
        b.putLong("videoId", videoId);
        b.putSerializable("videoIds", videoIds);
        b.putBoolean("isSupportOperate", isSupportOperate);
        reportVideoPlayFragment.setArguments(b);
        // replace swaps out any player fragment already in the container, so repeated calls leave
        // only one. commitAllowingStateLoss lets this run even after the activity state is saved,
        // though the change may then not be restored.
        fragmentTransaction.replace(R.id.report_play_video_container, reportVideoPlayFragment);
        fragmentTransaction.commitAllowingStateLoss();
        mReportPlayVideoContainer.setVisibility(View.VISIBLE);
        Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.fragment_slide_top_enter);
        mReportPlayVideoContainer.startAnimation(inAnimation);
    }

    /**
     * Call only after showVideoPlayFragment, which assigns reportVideoPlayFragment. The isNeedRef
     * value is posted as a VideoPlayClosedEvent event on the default EventBus.
     */
    public void hideVideoPlayFragment(boolean isNeedRef) {
        Animation outAnimation = AnimationUtils.loadAnimation(this, R.anim.fragment_slide_top_exit);
        mReportPlayVideoContainer.startAnimation(outAnimation);
        // The container is hidden right after the exit animation starts. The fragment gets onStop
        // called directly but stays in the container.
        mReportPlayVideoContainer.setVisibility(View.GONE);
        reportVideoPlayFragment.onStop();
        EventBus.getDefault().post(new VideoPlayClosedEvent(isNeedRef));
    }

}
