/*
 * Shows a match's videos either as highlight panels grouped by moment or as a two-column grid of
 * all clips, with a dropdown to switch between them when the presenter reports rally videos.
 * onViewCreated reads the match id, creates the presenter, binds views and builds the adapter,
 * then asks the presenter to load; the presenter answers through onVideosLoaded and the six show
 * methods. A tap sends the host BaseMatchReportActivity the chosen clip's id and the ids to play.
 * EventBus events from playback then move the playing highlight and can trigger a reload.
 * videoList, playingIndex and videoCount are the state these paths share.
 */
package com.ixbetia.tennis.feature.match_report.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.view.CircleIndicator;
import com.ixbetia.baseapp.view.ExpandableButton;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_report.activity.BaseMatchReportActivity;
import com.ixbetia.tennis.feature.match_report.adapter.ReportVideoAdapter;
import com.ixbetia.tennis.feature.match_report.data.MomentOfInterestBean;
import com.ixbetia.tennis.feature.match_report.data.VideoData;
import com.ixbetia.tennis.feature.match_report.view.MomentOfInterestView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.VideoPlayClosedEvent;
import unnamed.CoverFlow;
import unnamed.DensityUtil;
import de.greenrobot.event.EventBus;
import unnamed.AnalyticsEvents;
import unnamed.MomentsContract;
import unnamed.MomentsPresenter;
import unnamed.PlayIndexEvent;
import unnamed.ReportDataManager;

public class ReportVideoFragment extends BaseFragment implements MomentsContract.View, ReportVideoAdapter.OnVideoClickListener, MomentOfInterestView.VideoClickListener {
    @BindView(R.id.view_bg) View mBackground;
    @BindView(R.id.rv_all_videos) RecyclerView mRvAllVideos;
    @BindView(R.id.layout_root) LinearLayout mRootView;
    @BindView(R.id.btn_expandable) ExpandableButton mBtnExpandable;

    @BindView(R.id.ll_moment_of_interest) LinearLayout mLlMomentOfInterest;

    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.cir_indicator) CircleIndicator mCircleIndicator;
    @BindView(R.id.tv_all_videos) FontTextView mTvAllVideos;

    @BindView(R.id.view_fastest_serve) MomentOfInterestView mViewFastestServe;
    @BindView(R.id.view_longest_rally) MomentOfInterestView mViewLongestRally;
    @BindView(R.id.view_fastest_forehand) MomentOfInterestView mViewFastestForehand;
    @BindView(R.id.view_fastest_backhand) MomentOfInterestView mViewFastestBackhand;

    @BindView(R.id.view_most_spin_forehand) MomentOfInterestView mViewMostSpinForeHand;
    @BindView(R.id.view_most_spin_backhand) MomentOfInterestView mViewMostSpinBackHand;

    @BindView(R.id.tv_collection_title) FontTextView mTvCollectionTitle;
    @BindView(R.id.ll_collection) LinearLayout mLlCollection;

    @BindView(R.id.rl_no_videos) RelativeLayout mRlNoVideos;

    /**
     * Created in onViewCreated and kept here, because setPresenter leaves this field untouched.
     */
    private MomentsContract.Presenter presenter;

    /**
     * Dropdown labels, rebuilt on each rally load: index 0 is the moments view and index 1 is the
     * full list.
     */
    private List<String> dropdownTitles;
    /**
     * Adapter rows from the last non-empty load; null until then, which updatePlayingVideo checks
     * for.
     */
    private List<VideoData> videoList;
    private ReportVideoAdapter adapter;

    /**
     * Number of videos in the last non-empty load, shown in the all-videos titles.
     */
    private int videoCount = 0;
    private int selectedIndex = 0;
    /**
     * Position in videoList of the row marked as playing, or -1 before any tap.
     */
    private int playingIndex = -1;
    private long matchId;
    /**
     * Time of the last onResume in milliseconds, used by onPause to measure time on screen.
     */
    private long resumeTime;

    public static ReportVideoFragment newInstance() {
        return new ReportVideoFragment();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_report_video, null);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must carry match_id. With no arguments bundle, getArguments returns null and
        // this line throws; a missing key reads as 0.
        Bundle bundle = getArguments();
        matchId = bundle.getLong("match_id");

        presenter = new MomentsPresenter(this);
        // Views are bound before initViews and loadData, because both of them, and the presenter's
        // callbacks, touch the bound views and the adapter.
        ButterKnife.bind(this, view);
        initViews();
        loadData();

        // onViewCreated can run again for a new view while the fragment lives on, and greenrobot
        // EventBus throws on a second register, hence the check; unregistering waits until
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void loadData() {
        // The moment panels are requested only when hasRallyVideos holds after the load; otherwise
        // none of the six show methods are called from here.
        presenter.loadVideos(matchId);

        if (presenter.hasRallyVideos()) {
            presenter.showServeSpeedMoments();
            presenter.showRallyStrokeMoments();
            presenter.showForehandSpeedMoments();
            presenter.showBackhandSpeedMoments();
            presenter.showForehandSpinMoments();
            presenter.showBackhandSpinMoments();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override public void onPause() {
        super.onPause();

        // tracking
        long endTime = System.currentTimeMillis();
        // Time on screen in whole seconds, truncated: 2500 ms between resume and pause gives 2.
        long duration = (endTime - resumeTime) / 1000;
        AnalyticsEvents.trackMatchReportVideos(duration);
    }

    private void initViews() {

        // Starts empty; onVideosLoaded fills it, and showListView attaches it to the grid.
        adapter = new ReportVideoAdapter(getActivity(), new ArrayList<VideoData>());
        adapter.setOnVideoClickListener(this);

        mCircleIndicator.setViewPager(mViewPager);
        // Unclipped children and three offscreen pages on each side keep neighbouring pages built
        // and let them draw beside the current one for the cover-flow look.
        mViewPager.setClipChildren(false);
        mViewPager.setOffscreenPageLimit(3);
        // Translation scales with screen density, so at density 2.0 neighbours shift by -80
        // pixels.
        new CoverFlow.Builder().setViewPager(mViewPager)
                               .setTranslation(-40 * DensityUtil.getDensity(getActivity()))
                               .setScale(0.3f)
                               .setShift(0.0f)
                               .build();
    }

    /**
     * true shows the grid and hides the moment panels, and false does the reverse; each time the
     * grid is shown it gets a fresh two-column layout manager and the adapter.
     */
    private void showListView(boolean showList) {
        if (showList) {
            mRvAllVideos.setVisibility(View.VISIBLE);
            mLlMomentOfInterest.setVisibility(View.GONE);
            GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
            mRvAllVideos.setLayoutManager(linearLayoutManager);
            mRvAllVideos.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            mRvAllVideos.setVisibility(View.GONE);
            mLlMomentOfInterest.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onVideosLoaded(List<Video> matchVideos) {
        // A null or empty list shows only the no-videos layout and returns before videoList or
        // videoCount change.
        if (matchVideos == null || matchVideos.size() == 0) {
            mRlNoVideos.setVisibility(View.VISIBLE);
            mRvAllVideos.setVisibility(View.GONE);
            mLlMomentOfInterest.setVisibility(View.GONE);
            mLlCollection.setVisibility(View.GONE);
            mTvCollectionTitle.setVisibility(View.GONE);
            mTvAllVideos.setVisibility(View.GONE);
            mBtnExpandable.setVisibility(View.GONE);
            return;
        } else {
            mRlNoVideos.setVisibility(View.GONE);
            mTvAllVideos.setVisibility(View.VISIBLE);
        }

        videoCount = matchVideos.size();

        // The converted rows become the shared videoList that updatePlayingVideo and
        // collectVideoIds later read.
        videoList = ReportDataManager.getInstance().toVideoData(matchVideos);
        adapter.setItems(videoList);
        adapter.notifyDataSetChanged();

        // With rally videos, the moments view is the default and the dropdown offers both views;
        // otherwise only the grid exists, under a plain title.
        if (presenter.hasRallyVideos()) {

            mLlMomentOfInterest.setVisibility(View.VISIBLE);
            mRvAllVideos.setVisibility(View.GONE);
            mBtnExpandable.setVisibility(View.VISIBLE);
            mTvAllVideos.setVisibility(View.GONE);

            // Titles are stored upper-cased and the selection compares against them, so only the
            // first title picks the moments view.
            dropdownTitles = new ArrayList<>();
            dropdownTitles.add(getResources().getString(R.string.ht_matchreport_dropdown_moment)
                                             .toUpperCase());
            dropdownTitles.add(getResources().getString(R.string.ht_matchreport_dropdown_allvideo)
                                             .toUpperCase());

            // The button starts with the moments title as written in resources, not upper-cased.
            mBtnExpandable.filterButton.setText(getResources().getString(R.string
                    .ht_matchreport_dropdown_moment));
            mBtnExpandable.setData(dropdownTitles);
            mBtnExpandable.bindFilterButton(mRootView, mBackground);
            mBtnExpandable.setSelectListView(selectedIndex);

            mBtnExpandable.setOnItemSelectListener(new ExpandableButton.OnItemSelectListener
                    () {
                @Override
                public void onItemSelected(String content) {

                    // Empty content, or anything other than the first title, selects the full list
                    // titled with the count, e.g. the second title followed by " ( 12 ) " for 12
                    // videos.
                    if (!TextUtils.isEmpty(content) && content.equals(dropdownTitles.get(0)
                                                                                    .toUpperCase())) {
                        mBtnExpandable.filterButton.setText(dropdownTitles.get(0));
                        showListView(false);
                    } else {
                        mBtnExpandable.filterButton.setText(dropdownTitles.get(1) + " ( " +
                                videoCount + " ) ");
                        showListView(true);
                    }
                }
            });

            // The moments view is shown first on every rally load, whatever was picked before.
            showListView(false);
        } else {

            mRvAllVideos.setVisibility(View.VISIBLE);
            mLlMomentOfInterest.setVisibility(View.GONE);
            mBtnExpandable.setVisibility(View.GONE);
            mTvAllVideos.setVisibility(View.VISIBLE);

            // The count follows the title directly, e.g. "(5)" for five videos.
            mTvAllVideos.setText(getResources().getString(R.string.ht_matchreport_dropdown_allvideo) + "(" + videoCount + ")");

            showListView(true);
        }
    }

    /**
     * An empty list hides the panel; a non-empty one sets title, videos and click listener. A null
     * list throws. A non-empty list sets the panel back to VISIBLE.
     */
    @Override public void showFastestServe(List<MomentOfInterestBean> momentOfInterestBeanList) {
        if (momentOfInterestBeanList.size() > 0) {
            mViewFastestServe.setVisibility(View.VISIBLE);
            mViewFastestServe.setTitle(R.string.ht_fastest_serve);
            mViewFastestServe.setVideos(momentOfInterestBeanList);
            // Registers this fragment as the panel's listener, so taps on its clips come back to
            // onVideoClick(MomentOfInterestBean).
            mViewFastestServe.setOnClickListener(this);
        } else {
            mViewFastestServe.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as showFastestServe: a null list throws, and an empty one hides the longest-rally
     * panel.
     */
    @Override public void showLongestRally(List<MomentOfInterestBean> momentOfInterestBeanList) {
        if (momentOfInterestBeanList.size() > 0) {
            mViewLongestRally.setVisibility(View.VISIBLE);
            mViewLongestRally.setTitle(R.string.profile_personalbest_longestrally);
            mViewLongestRally.setVideos(momentOfInterestBeanList);
            mViewLongestRally.setOnClickListener(this);
        } else {
            mViewLongestRally.setVisibility(View.GONE);
        }
    }

    @Override public void showFastestForehand(List<MomentOfInterestBean> momentOfInterestBeanList) {
        if (momentOfInterestBeanList.size() > 0) {
            mViewFastestForehand.setVisibility(View.VISIBLE);
            mViewFastestForehand.setTitle(R.string.ht_fastest_forehand);
            mViewFastestForehand.setVideos(momentOfInterestBeanList);
            mViewFastestForehand.setOnClickListener(this);
        } else {
            mViewFastestForehand.setVisibility(View.GONE);
        }
    }

    @Override public void showFastestBackhand(List<MomentOfInterestBean> momentOfInterestBeanList) {
        if (momentOfInterestBeanList.size() > 0) {
            mViewFastestBackhand.setVisibility(View.VISIBLE);
            mViewFastestBackhand.setTitle(R.string.ht_fastest_backhand);
            mViewFastestBackhand.setVideos(momentOfInterestBeanList);
            mViewFastestBackhand.setOnClickListener(this);
        } else {
            mViewFastestBackhand.setVisibility(View.GONE);
        }
    }

    /**
     * The spin panels follow the same rule; each show method touches only its own panel.
     */
    @Override public void showMostSpinForehand(List<MomentOfInterestBean> momentOfInterestBeanList) {
        if (momentOfInterestBeanList.size() > 0) {
            mViewMostSpinForeHand.setVisibility(View.VISIBLE);
            mViewMostSpinForeHand.setTitle(R.string.ht_spin_forehand);
            mViewMostSpinForeHand.setVideos(momentOfInterestBeanList);
            mViewMostSpinForeHand.setOnClickListener(this);
        } else {
            mViewMostSpinForeHand.setVisibility(View.GONE);
        }
    }

    @Override public void showMostSpinBackhand(List<MomentOfInterestBean> momentOfInterestBeanList) {
        if (momentOfInterestBeanList.size() > 0) {
            mViewMostSpinBackHand.setVisibility(View.VISIBLE);
            mViewMostSpinBackHand.setTitle(R.string.ht_spin_backhand);
            mViewMostSpinBackHand.setVideos(momentOfInterestBeanList);
            mViewMostSpinBackHand.setOnClickListener(this);
        } else {
            mViewMostSpinBackHand.setVisibility(View.GONE);
        }
    }

    /**
     * Ignored, because the fragment uses the presenter it built in onViewCreated.
     */
    @Override public void setPresenter(MomentsContract.Presenter presenter) {
    }

    /**
     * The row is marked as playing before the host opens the player with the tapped id and the ids
     * of all listed clips; the host must be a BaseMatchReportActivity or the cast throws.
     */
    @Override public void onVideoClick(VideoData videoData) {
        updatePlayingVideo(videoData);

        ArrayList<Long> videoIds = collectVideoIds();
        ((BaseMatchReportActivity) getActivity()).showVideoPlay(videoData.get_id(), videoIds);
    }

    private void updatePlayingVideo(VideoData videoData) {

        // Before the first non-empty load there are no rows to mark.
        if (videoList == null) {
            return;
        }

        if (videoData != null) {

            // Only one row is marked at a time, so the previously playing row is cleared first
            // when its index is still in range.
            if (playingIndex >= 0 && playingIndex < videoList.size()) {
                VideoData oldData = videoList.get(playingIndex);
                oldData.setPlaying(false);
                videoList.set(playingIndex, oldData);
            }

            // videoData must be an element of videoList, since indexOf matches by equals; e.g.
            // tapping row 5 while row 2 plays clears row 2 and sets playingIndex to 5.
            playingIndex = videoList.indexOf(videoData);

            videoData.setPlaying(true);
            videoList.set(playingIndex, videoData);
        } else {

            // A null argument clears every row's flag but leaves playingIndex as it was, for the
            // next tap to clear.
            for (VideoData data : videoList) {
                data.setPlaying(false);
            }
        }

        adapter.setItems(videoList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps list order and skips null rows and ids of 0 or less, so rows with ids 4, 0 and 9 give
     * [4, 9]; the player walks this list in order.
     */
    private ArrayList<Long> collectVideoIds() {
        ArrayList<Long> videoIds = new ArrayList<>();
        for (VideoData data : videoList) {
            if (data != null && data.get_id() > 0) {
                videoIds.add(data.get_id());
            }
        }
        return videoIds;
    }

    /**
     * EventBus calls this on the main thread when playback moves on. The index is applied to
     * videoList as is, so it names the same clip only when collectVideoIds dropped no row before
     * it.
     */
    public void onEventMainThread(PlayIndexEvent data) {
        updatePlayingVideo(videoList.get(data.index));
    }

    /**
     * Once playback closes, the status marks on the moment panels and all playing flags are
     * cleared first; data.value decides whether the presenter loads again.
     */
    public void onEventMainThread(VideoPlayClosedEvent data) {
        resetMomentViews();
        updatePlayingVideo(null);

        if (data.value) {
            // reload videos and moments
            loadData();
        }
    }

    /**
     * A moment clip is played alone: the id list holds only that clip, so the player has nothing
     * to advance to.
     */
    @Override public void onVideoClick(MomentOfInterestBean bean) {
        ArrayList<Long> videoIds = new ArrayList<>();
        videoIds.add(bean.getVideoId());

        ((BaseMatchReportActivity) getActivity()).showVideoPlay(bean.getVideoId(), videoIds);

        resetMomentViews();
    }

    /**
     * Applies hideStatusViews to all six moment panels.
     */
    private void resetMomentViews() {
        mViewFastestForehand.hideStatusViews();
        mViewLongestRally.hideStatusViews();
        mViewFastestBackhand.hideStatusViews();
        mViewFastestServe.hideStatusViews();
        mViewMostSpinForeHand.hideStatusViews();
        mViewMostSpinBackHand.hideStatusViews();
    }
}
