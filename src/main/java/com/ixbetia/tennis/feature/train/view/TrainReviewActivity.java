/*
 * Plays a recorded training video beside a horizontal strip of clip items and keeps the strip's
 * scroll offset and the video position in step in both directions. While the video is paused,
 * dragging the strip turns the scrolled distance into a fraction of the total width and seeks the
 * video to that point. While it plays, an Rx interval ticking every 33 ms advances an estimated
 * position from basePosition and scrolls the strip to match. After each update, the stroke type
 * under the current position decides whether the compare button shows and which colour it takes.
 * Tapping the button builds start and end windows around every stroke from the exercise's
 * reference videos, then opens a comparison fragment over the review.
 */
package com.ixbetia.tennis.feature.train.view;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.train.data.CompareInfo;
import com.ixbetia.tennis.feature.train.data.CompareVideo;
import com.ixbetia.tennis.feature.train.data.Exercise;
import com.ixbetia.tennis.feature.train.data.VideoClip;
import com.ixbetia.tennis.feature.train.view.widget.ColorfulStrokeTypeGroup;
import com.ixbetia.www.video.KTVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.DateUtil;
import unnamed.ColorUtil;
import unnamed.DensityUtil;
import unnamed.ExerciseManager;
import unnamed.ExerciseStats;
import unnamed.FontManager;
import unnamed.Logger;
import unnamed.VideoClipAdapter;
import unnamed.VideoUtils;

/**
 * Also receives playback completion so it can rewind the video and the strip to the start.
 */
public class TrainReviewActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {


    @BindView(R.id.iv_top_bar_left)
    ImageView mIvTopBarLeft;
    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTopBarTitle;
    @BindView(R.id.tv_top_bar_right)
    FontTextView mTvTopBarRight;
    @BindView(R.id.video_view)
    KTVideoView mVideoView;
    @BindView(R.id.tv_compare)
    FontTextView mTvCompare;
    @BindView(R.id.tv_time)
    FontTextView mTvTime;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_play_btn)
    ImageView mIvPlayBtn;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.stroke_types)
    ColorfulStrokeTypeGroup mStrokeTypes;

    /**
     * Clips from the intent; their count splits the video duration into equal slices and sets the
     * scrollable width.
     */
    private List<VideoClip> videoClips;
    /**
     * Copy of videoClips with a blank clip added at each end; only the adapter uses this list.
     */
    private List<VideoClip> displayClips;

    private LinearLayoutManager layoutManager;
    private VideoClipAdapter adapter;
    private Subscription timerSubscription;
    private Exercise exercise;
    /**
     * 当前位置
     */
    private int basePosition;

    /**
     * 使用水平方向移动的距离来表示RecyclerView当前偏移的位置
     */
    private int overallXScroll;
    private Video video;
    private TrainCompareFragment compareFragment;
    /**
     * Set as a side effect of getStrokeTypeAtProgress: the matched stroke clip on a hit, otherwise
     * the last clip it examined; showCompareFragment reads its last stroke type.
     */
    private VideoClip currentClip;
    /**
     * Ordinal, among stroke-containing clips only, of the clip under the current position; it
     * keeps its previous value when no stroke matches.
     */
    private int compareIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_review);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // initViews dereferences this list and the video below, so the intent must carry both.
        videoClips = intent.getParcelableArrayListExtra("param_video_clips");
        // Defaults to id 0 when the extra is missing.
        exercise = ExerciseManager.getInstance().getExercise(intent.getIntExtra("param_exercise_id", 0));
        video = (Video) intent.getSerializableExtra("param_video");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the interval so no tick updates views after destruction.
        stopTimer();
    }

    private void initViews() {
        Logger.debug(TAG, "VideoClips=" + videoClips.toString());
        mVideoView.setVideoSource(video.getLocalPath(), null);
        mVideoView.setOnCompletionListener(this);
        displayClips = new ArrayList<>();
        displayClips.addAll(videoClips);
        // The blank clips pad both ends of the strip; resMap gives the adapter the clip item
        // layout for key 1 and the placeholder layout for key 0.
        displayClips.add(0, new VideoClip(true));
        displayClips.add(new VideoClip(true));
        HashMap<Integer, Integer> resMap = new HashMap<>();
        resMap.put(1, R.layout.item_review_video_clip);
        resMap.put(0, R.layout.layout_train_review_video_placeholder);
        adapter = new VideoClipAdapter(this, displayClips, resMap, null);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Logger.debugFormat(TAG, "onScrollStateChanged, new state=%d", newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Dragging during playback pauses it: pauseTimer first saves the real
                        // position and stops ticks, then the video pauses, so the next onScrolled
                        // calls see a stopped video and seek.
                        if (mVideoView.isPlaying()) {
                            pauseTimer();
                            //暂停视频
                            togglePlayback();
                            updatePlayIcon();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The offset is accumulated from dx instead of being read from the RecyclerView,
                // and it is clamped to the scrollable width.
                adjustOverallScroll(dx);

                Logger.debugFormat(TAG, "onScrolled, dx=%d, mOverallXScroll=%d", dx, overallXScroll);

                //判断视频是否在播放, 如果在播放则不进行处理
                if (!mVideoView.isPlaying()) {

                    int extent = mRecyclerView.computeHorizontalScrollExtent(); //水平滚动条的长度
                    int range = mRecyclerView.computeHorizontalScrollRange();
                    int offset = mRecyclerView.computeHorizontalScrollOffset();
                    // Example: 4 clips at 154 px each give a width of 616; an offset of 154 gives
                    // 0.25, so a 60000 ms video seeks to 15000 ms.
                    float playPercent = calcRatio(overallXScroll, getTotalScrollWidth());
                    Logger.debugFormat(TAG, "onScrolled video not playing, offset=%d, progress=%.2f", offset, playPercent);
                    int position = progressToPosition(playPercent);
                    mVideoView.seekTo(position);
                    // Stored so that a later startTimer counts forward from the point the user
                    // scrolled to.
                    basePosition = position;
                    mTvTime.setText(DateUtil.formatDuration(position, ":")); //设置时间
                    int strokeType = getCurrentStrokeType();
                    updateCompareButton(strokeType);
                    Logger.debugFormat(TAG, "onScrolled calc percent, extent=%d, range=%d, percentage=%d",
                            extent, range, (int) (offset * 100.0 / (float) (range - extent)));
                }
            }
        });

        Map<Integer, Integer> clipsMap = ExerciseStats.countClipsByStrokeType(videoClips);
        // The exercise's stroke-type list serves both as the sort order for the per-type clip
        // counts and as the type list shown by the legend.
        mStrokeTypes.setData(
                ExerciseStats.sortByStrokeOrder(clipsMap,
                        ExerciseStats.getStrokeTypesWithPattern(exercise, false)),
                ExerciseStats.getStrokeTypesWithPattern(exercise, false));


        mTvTime.setText(DateUtil.formatDuration(0, ":"));
        showReviewTopBar();
    }

    /**
     * Any positive stroke type shows the button, tinted with that stroke's colour plus a pressed
     * variant; -1 (no stroke, or a type outside the exercise) hides it.
     */
    private void updateCompareButton(int strokeType) {
        if (strokeType > 0) {
            int color = ColorfulStrokeTypeGroup.getStrokeColor(getApplicationContext(), strokeType);
            int pressColor = ColorUtil.getPressedColor(color);
            Drawable drawable = ColorUtil.createStateDrawable(color, pressColor, 0);
            mTvCompare.setBackgroundDrawable(drawable);
            mTvCompare.setVisibility(View.VISIBLE);
        } else {
            mTvCompare.setVisibility(View.GONE);
        }
        mTvCompare.setText(getString(R.string.str_common_compare));
    }

    /**
     * Keeps overallXScroll within 0 and getTotalScrollWidth(), so overscroll at either end cannot
     * push the seek ratio outside 0..1.
     */
    private void adjustOverallScroll(int dx) {
        overallXScroll += dx;
        if (overallXScroll < 0) {
            overallXScroll = 0;
        }

        if (overallXScroll > getTotalScrollWidth()) {
            overallXScroll = getTotalScrollWidth();
        }
    }

    /**
     * 视频精彩片段顶部栏显示
     */
    protected void showReviewTopBar() {
        mIvTopBarLeft.setVisibility(View.VISIBLE);
        mIvTopBarLeft.setImageResource(R.drawable.topnav_close);
        mTvTopBarTitle.setVisibility(View.VISIBLE);
        mTvTopBarTitle.setTextColor(Color.WHITE);
        mTvTopBarTitle.setText(R.string.ht_review_video);
        mTvTopBarRight.setTypeface(FontManager.getInstance().getTypeface(getApplicationContext(), 27));
        mTvTopBarRight.setVisibility(View.GONE);
    }

    /**
     * 对比界面头部栏目显示
     */
    protected void showCompareTopBar() {
        mIvTopBarLeft.setVisibility(View.GONE);
        mTvTopBarTitle.setText(R.string.str_common_compare);
        mTvTopBarRight.setVisibility(View.VISIBLE);
        String done = getString(R.string.s_done).toUpperCase();
        mTvTopBarRight.setText(done);
    }

    @OnClick(R.id.tv_compare)
    public void onCompare() {
        // Does nothing unless the exercise has at least one reference video.
        if (exercise.getCompareVideoList() != null && exercise.getCompareVideoList().size() > 0) {
            showCompareFragment();
        }
    }

    /**
     * 显示正反手对比片段
     */
    private void showCompareFragment() {
        // The windows and the fragment are built only once per activity; later opens reuse the
        // fragment and only refresh its stroke index.
        if (compareFragment == null) {
            // Relies on currentClip, which getStrokeTypeAtProgress set when it last ran on a
            // scroll or timer tick.
            Logger.info(TAG, "showCompareFragment, strokeType=" + currentClip.getLastStrokeType());
            // 分析各角度视频的数据
            List<CompareVideo> compareVideoList = exercise.getCompareVideoList();
            ArrayList<CompareInfo> compareInfoList = new ArrayList<>();
            if (compareVideoList != null && compareVideoList.size() > 0) {
                for (CompareVideo compareVideo : compareVideoList) {
                    // Each reference video's fore and back offsets must be computed before the
                    // window loop below reads them.
                    applyImpactOffsets(compareVideo);
                    Logger.debugFormat(TAG, "showCompareFragment, compareVideo=%s", compareVideo);
                }
                // Produces one CompareInfo for each stroke timestamp, going through clips in order
                // and then through each clip's strokes.
                for (VideoClip videoClip : videoClips) {
                    List<Long> strokeList = videoClip.getStrokeTimeList();
                    boolean containStroke = videoClip.isContainStroke();
                    if (containStroke) {
                        for (long strokeMills : strokeList) {
                            // 击球点时间
                            CompareInfo compareInfo = new CompareInfo();
                            for (CompareVideo compareVideo : compareVideoList) {
                                // 击球点的前后偏移时间
                                // 获取偏移时间并计算范围
                                int start = 0;
                                int end = mVideoView.getDuration();
                                // Window is stroke minus fore up to stroke plus back, clamped to 0
                                // and to the duration; e.g. a stroke at 5000 ms with fore 800 and
                                // back 1200 gives 4200..6200, and a stroke at 500 ms gives
                                // 0..1700.
                                if (strokeMills - compareVideo.getForeOffset() > 0) {
                                    start = (int) (strokeMills - compareVideo.getForeOffset());
                                } else {
                                    Logger.warn(TAG, "showCompareFragment, analyze compare, stroke too close to start");
                                }
                                if ((strokeMills + compareVideo.getBackOffset()) < mVideoView.getDuration()) {
                                    end = (int) (strokeMills + compareVideo.getBackOffset());
                                } else {
                                    Logger.warn(TAG, "showCompareFragment, analyze compare, stroke too close to end");
                                }
                                // 添加到数据
                                compareInfo.putLeftScore(compareVideo.getCameraAngle(), start);
                                // For each camera angle, the window start goes in as the left
                                // score and the window end as the right score.
                                compareInfo.putRightScore(compareVideo.getCameraAngle(), end);
                            }
                            compareInfoList.add(compareInfo);
                        }
                    }
                }
            }
            compareFragment = TrainCompareFragment.newInstance(exercise.getId(), video, compareInfoList,
                    currentClip.getLastStrokeType());
        }
        compareFragment.setStrokeIndex(compareIndex);
        // Adds the fragment under its class name only when no fragment with that tag is attached,
        // so repeated taps don't stack copies; the top bar switches only on a real add.
        if (getFragmentManager().findFragmentByTag(compareFragment.getClass().getSimpleName()) == null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.fl_frag_container, compareFragment, compareFragment.getClass().getSimpleName());
            transaction.commit();
            showCompareTopBar();
        }
    }

    /**
     * Removes the cached instance but keeps it in compareFragment, so the next showCompareFragment
     * re-adds the same fragment.
     */
    private void hideCompareFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.remove(compareFragment);
        transaction.commit();
        showReviewTopBar();
    }

    /**
     * The impact frame is 1-based; e.g. a 3000 ms video at 30 fps has 90 frames of 33.3 ms, and
     * impact frame 46 gives fore round(45×33.3)=1500 and back round(44×33.3)=1467.
     */
    private void applyImpactOffsets(CompareVideo compareVideo) {
        long totalMills = VideoUtils.getVideoInfo(compareVideo.getPath()).getDuration();
        // The cast truncates the frame count to whole frames.
        int totalCount = (int) (totalMills / 1000f * compareVideo.getFrameRate());
        float millsPerFrame = 1000f / compareVideo.getFrameRate();
        int fore = Math.round((compareVideo.getImpactFrame() - 1) * millsPerFrame);
        int back = Math.round((totalCount - compareVideo.getImpactFrame()) * millsPerFrame);
        compareVideo.setForeOffset(fore);
        compareVideo.setBackOffset(back);
        Logger.debugFormat(TAG, "getOffsetsFromImpactFrame, fore=%d, back=%d, length=%d, millisPerFrame=%.1f",
                fore, back, totalMills, millsPerFrame);
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onClose() {
        finish();
    }

    @OnClick(R.id.tv_top_bar_right)
    public void onDone() {
        hideCompareFragment();
    }

    @OnClick(R.id.iv_play_btn)
    public void onPlayPauseClick() {
        // The timer action is chosen from the state before the toggle; the icon updates afterwards
        // so it shows the new state.
        if (mVideoView.isPlaying()) { // 视频为播放状态
            pauseTimer();
        } else {
            startTimer();
        }
        togglePlayback();
        updatePlayIcon();
    }

    /**
     * start or pause video playback
     */
    private void togglePlayback() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        } else {
            mVideoView.start();
        }
    }

    private void startTimer() {
        Logger.debug(TAG, "startTimer");
        final long duration = mVideoView.getDuration();
        final long count = duration / 33;
        // The first tick comes 33 ms after subscribing, with index starting at 0; ticks are
        // observed on the main thread because the callback updates views.
        timerSubscription = Observable.interval(33, 33, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long index) {
                        int currentPosition = basePosition;
                        // The position is estimated rather than read from the player; e.g.
                        // basePosition 2000 and index 9 give 2330 ms.
                        currentPosition += 33 * (index + 1);
                        Logger.debug(TAG, "timer, index=" + index
                                + ", basePosition=" + basePosition
                                + ", newPosition=" + currentPosition);
                        mTvTime.setText(DateUtil.formatDuration(currentPosition, ":")); //设置时间
                        int range = getTotalScrollWidth();
                        // The ratio is clamped to 0..1 and mapped onto the width; e.g. 2330 of
                        // 60000 ms over 616 px gives 0.0388×616, which rounds to 24.
                        float playPercent = (float) currentPosition / mVideoView.getDuration();
                        playPercent = playPercent < 0 ? 0 : playPercent;
                        playPercent = playPercent > 1 ? 1 : playPercent;
                        int scrollX = Math.round(playPercent * range);
                        Logger.debugFormat(TAG, "playPercent=%.2f, scrollToX=%d", playPercent, scrollX);
                        // Placing item 0 at -scrollX moves the strip; overallXScroll is then set
                        // directly so that a later drag continues from this offset.
                        layoutManager.scrollToPositionWithOffset(0, -scrollX);
                        overallXScroll = scrollX;
                        int strokeType = getCurrentStrokeType();
                        updateCompareButton(strokeType);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 根据当前浮动比例判断所在击球位置
     */
    private int getCurrentStrokeType() {
        // Unlike the timer's estimate, this uses the player's actual position.
        int totalDuration = mVideoView.getDuration();
        float playPercent = (float) mVideoView.getCurrentPosition() / totalDuration;
        return getStrokeTypeAtProgress(playPercent);
    }

    /**
     * 根据当前浮动播放比例判断所在击球位置
     *
     * @param progress 播放比例
     * @return 所在击球类型，不在击球片段时为-1
     */
    private int getStrokeTypeAtProgress(float progress) {
        // Splits the duration into one equal slice per clip and matches a slice only when the
        // position lies strictly inside it; e.g. 60000 ms over 4 clips gives 15000 ms slices, so
        // progress 0.3 (18000 ms) falls in clip 1.
        int strokeType = -1;
        // 总时间
        int totalDuration = mVideoView.getDuration();
        // 没有片段
        if (videoClips.size() == 0) {
            // AVOID EXCEPTION
            return strokeType;
        } else {
            float clipDuration = totalDuration / videoClips.size();
            // 击球索引
            int strokeIndex = 0;
            // 片段索引
            int index = 0;
            for (int i = 0; i < videoClips.size(); i++) {
                float curPosition = totalDuration * progress;
                // Overwritten on every pass, so after a miss it holds the last clip in the list.
                currentClip = videoClips.get(i);
                if (currentClip.isContainStroke()) {
                    // 击球标记
                    if (index * clipDuration < curPosition && (index + 1) * clipDuration > curPosition) {
                        strokeType = currentClip.getLastStrokeType();
                        Logger.info(TAG, "isOverStrokeClip, strokeType=" + strokeType + ", playPercent=" + progress);
                        compareIndex = strokeIndex;
                        break;
                    }
                    // Counts only the stroke-containing clips passed so far; on a match this count
                    // becomes compareIndex.
                    strokeIndex++;
                }
                index++;
            }
        }
        // Any type missing from the exercise's stroke types, including the default -1, is returned
        // as -1.
        if (!exercise.getStrokeTypes().contains(strokeType)) {
            strokeType = -1;
        }
        return strokeType;
    }

    /**
     * 计算总的可滚动的宽度
     */
    private int getTotalScrollWidth() {
        // Each real clip adds 77 dp of scroll width; the two blank padding items are not counted.
        return videoClips.size() * DensityUtil.dpToPx(getApplication(), 77);
    }

    /**
     * The time label resets only if a timer was ever started, but basePosition always resets to 0.
     */
    private void stopTimer() {
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            Logger.debug(TAG, "stop timer");
            mTvTime.setText(DateUtil.formatDuration(0, ":")); //设置时间
        }
        basePosition = 0;
    }

    private void pauseTimer() {
        // Takes the player's real position so a resumed timer continues from where playback
        // actually stopped.
        basePosition = mVideoView.getCurrentPosition();
        Logger.debug(TAG, "pause timer, mCurrentPosition=" + basePosition);
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
    }

    private void updatePlayIcon() {
        Logger.debug(TAG, "toggleVideoPlayIv");
        if (mVideoView.isPlaying()) {
            mIvPlayBtn.setImageResource(R.drawable.videoplayer_pause);
        } else {
            mIvPlayBtn.setImageResource(R.drawable.videoplayer_play);
        }
    }

    /**
     * Resets the icon, stops the timer, and rewinds the strip, the video and the tracked offset
     * together so the next drag or play starts from 0.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        updatePlayIcon();
        stopTimer();
        layoutManager.scrollToPositionWithOffset(0, 0);
        mVideoView.seekTo(progressToPosition(0f));
        overallXScroll = 0;
    }

    /**
     * adjustOverallScroll keeps offset within 0..range, so the result stays within 0..1 whenever
     * range is positive.
     */
    private float calcRatio(int offset, int range) {
        return (float) offset / range;
    }

    /**
     * Rounds to the nearest millisecond; e.g. 0.25 of 60001 ms gives 15000.
     */
    private int progressToPosition(float progress) {
        return Math.round(mVideoView.getDuration() * progress);
    }

    /**
     * 返回按钮处理
     */
    @Override
    public void onBackPressed() {
        // Back first closes a visible compare fragment; otherwise the default back handling runs.
        if (compareFragment != null && compareFragment.isVisible()) {
            showReviewTopBar();
            hideCompareFragment();
        } else {
            super.onBackPressed();
        }
    }

}
