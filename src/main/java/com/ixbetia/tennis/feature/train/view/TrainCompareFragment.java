/*
 * Plays a coach reference clip side by side with a user's captured video, one stroke at a time,
 * and keeps the two players in step. onViewCreated wires listeners to both FramePlayerViews, the
 * seek bar, the jog wheel, the stroke arrows and a camera-angle menu. refreshVideos loads the
 * coach clip for the selected camera angle and the user's video. Playback starts once both players
 * report prepared. Seek bar, jog wheel and position updates convert between a 0–100 progress
 * value, a position in the coach clip, and a position in the capture that lies between the current
 * CompareInfo's left and right scores for the angle.
 */
package com.ixbetia.tennis.feature.train.view;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.data.helper.StrokeTypeUtils;
import com.ixbetia.baseapp.view.CustomSeekBar;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.frameplayer.FramePlayer;
import com.ixbetia.frameplayer.FramePlayerView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.practice_serve.view.SwingSelectView;
import com.ixbetia.tennis.feature.train.data.CompareInfo;
import com.ixbetia.tennis.feature.train.data.CompareVideo;
import com.ixbetia.tennis.feature.train.data.Exercise;
import com.ixbetia.tennis.feature.train.view.widget.JogWheel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ExerciseManager;
import unnamed.Logger;
import unnamed.DensityUtil;
import unnamed.VideoInfo;
import unnamed.VideoUtils;

public class TrainCompareFragment extends Fragment implements View.OnClickListener,
    CustomSeekBar.Listener, JogWheel.OnScrollEventListener {

  private final static String TAG = TrainCompareFragment.class.getSimpleName();

  @BindView(R.id.frame_player_coach) FramePlayerView mFramePlayerCoach;
  @BindView(R.id.frame_player_capture) FramePlayerView mFramePlayerCapture;
  @BindView(R.id.tv_type_cnt) FontTextView mTvTypeCnt;
  @BindView(R.id.ll_compare_controller) LinearLayout mLlCompareController;
  @BindView(R.id.ll_videos) LinearLayout mLlVideos;
  @BindView(R.id.wheel_compare) JogWheel mWheelCompare;
  @BindView(R.id.play_seekBar) CustomSeekBar mPlaySeekBar;
  @BindView(R.id.play_btn) ImageView mPlayBtn;
  @BindView(R.id.swing_select_view) SwingSelectView mSwingSelectView;
  @BindView(R.id.tv_view_type) FontTextView mTvViewType;
  @BindView(R.id.ll_view_types) LinearLayout mLlViewTypes;

  /**
   * One entry per stroke; strokeIndex selects the entry that refreshVideos copies into
   * compareInfo.
   */
  private ArrayList<CompareInfo> compareInfos;

  private Video video;

  private Exercise exercise;

  private int strokeType;

  /**
   * Reset to false by refreshVideos; the first player to report prepared sets one flag, and the
   * second sees it and starts playback.
   */
  private boolean coachReady, captureReady;

  /**
   * Starts at 0 unless setStrokeIndex is called before onViewCreated; the arrow handlers keep it
   * within 0 to compareInfos.size() - 1.
   */
  private int strokeIndex;

  private String cameraAngle;

  /**
   * Metadata for the coach clip; its duration is the denominator for every progress conversion.
   */
  private VideoInfo videoMeta;

  private CompareInfo compareInfo;

  private CompareVideo compareVideo;

  Unbinder unbinder;

  /**
   * The argument keys written here are the ones onCreate reads back; the stroke index is not
   * passed and is set separately.
   */
  public static TrainCompareFragment newInstance(int exerciseId, Video video,
      ArrayList<CompareInfo> videos, int strokeType) {

    TrainCompareFragment fragment = new TrainCompareFragment();
    Bundle args = new Bundle();
    args.putInt("param_exercise_id", exerciseId);
    args.putSerializable("param_video", video);
    args.putParcelableArrayList("param_video_clip_ranges", videos);
    args.putInt("param_stroke_type", strokeType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    strokeType = arguments.getInt("param_stroke_type");
    int exerciseId = arguments.getInt("param_exercise_id");
    // The exercise is looked up by id, and its compare video list supplies both the angle menu and
    // the coach clip paths.
    exercise = ExerciseManager.getInstance().getExercise(exerciseId);
    video = (Video) arguments.getSerializable("param_video");
    compareInfos = arguments.getParcelableArrayList("param_video_clip_ranges");
  }

  /**
   * Leaves cameraAngle unset when there are no stroke entries; otherwise it takes the first
   * compare video's angle as the default selection.
   */
  private void initCameraAngle() {
    if (compareInfos == null || compareInfos.size() == 0) {
      return;
    }
    cameraAngle = exercise.getCompareVideoList().get(0).getCameraAngle();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    // Inflates with the activity's inflater and no parent, so the view is not attached here and
    // the container is not used.
    LayoutInflater inflate = LayoutInflater.from(getActivity());
    View v = inflate.inflate(R.layout.fragment_train_compare, null);

    // The returned Unbinder is kept so onDestroyView can release the bound views.
    unbinder = ButterKnife.bind(this, v);

    return v;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The camera angle must be set first, because refreshVideos picks the coach clip by angle.
    initCameraAngle();

    refreshVideos();
    updateNavigationButtons();
    updateTypeCount();

    mPlaySeekBar.setCustomSeekBarListener(this);
    mSwingSelectView.setViewStyle(2);

    // The coach clip resets the pair only when the capture has already stopped itself at its right
    // score; otherwise the capture's own listener resets them later.
    mFramePlayerCoach.setOnCompletionListener(new FramePlayer.OnCompletionListener() {
      @Override public void onCompletion(FramePlayer player) {
        if (!mFramePlayerCapture.isPlaying()) {
          resetPlayback();
        }
      }
    });

    mFramePlayerCoach.setOnPositionUpdateListener(new FramePlayer.OnPositionUpdateListener() {
      @Override public void onPositionUpdate(FramePlayer player, int position) {
        // While playing, the seek bar follows the coach clip rather than the capture.
        mPlaySeekBar.setProgress(progressFromCoachPosition(position));
      }
    });

    mFramePlayerCapture.setOnPositionUpdateListener(new FramePlayer.OnPositionUpdateListener() {
      @Override public void onPositionUpdate(FramePlayer player, int position) {
        int endPosition = compareInfo.getRightScore(cameraAngle);
        Logger.logFormat(TAG, "onPositionUpdate, Pause capture, end=%d, curr=%d", endPosition, position);
        // Once the capture passes the stroke's right score, it is paused and rewound to the left
        // score. The coach is reset too only if it has already finished. A right score of 0 or
        // less turns this stop off.
        if (endPosition > 0 && position > 0 && position >= endPosition) {
          Logger.log(TAG, "onPositionUpdate, pause");
          mFramePlayerCapture.pause();
          int capturePosition = compareInfo.getLeftScore(cameraAngle);
          mFramePlayerCapture.seekTo(capturePosition);
          if (!mFramePlayerCoach.isPlaying()) {
            resetPlayback();
          }
        }
      }
    });

    mWheelCompare.setOnScrollEventListener(this);

    // The coach listener checks coachReady and otherwise sets captureReady; the capture listener
    // does the reverse, so whichever player is prepared second calls startPlayback.
    mFramePlayerCoach.setOnPreparedListener(new FramePlayer.OnPreparedListener() {
      @Override public void onPrepared(FramePlayer player) {
        Logger.log(TAG, "coach prepared now, time=" + System.currentTimeMillis());
        if (coachReady) {
          startPlayback();
        } else {
          captureReady = true;
        }
      }
    });

    mFramePlayerCapture.setOnPreparedListener(new FramePlayer.OnPreparedListener() {
      @Override public void onPrepared(FramePlayer player) {
        Logger.log(TAG, "capture prepared now, time=" + System.currentTimeMillis());

        // Moves the capture to the start of the stroke before playback can begin, so the two clips
        // start aligned.
        int capturePosition = compareInfo.getLeftScore(cameraAngle);
        mFramePlayerCapture.seekTo(capturePosition);
        Logger.logFormat(TAG, "onPrepared capture video, seek to %d", capturePosition);

        if (captureReady) {
          startPlayback();
        } else {
          coachReady = true;
        }
      }
    });

    mSwingSelectView.setPrevClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Logger.log(TAG, "on prev click");
        if (strokeIndex > 0) {
          strokeIndex--;
          refreshVideos();
          updateNavigationButtons();
          updateTypeCount();
        }
      }
    });

    mSwingSelectView.setNextClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Logger.log(TAG, "on next click");

        // Each arrow reloads both videos, so both players prepare again and playback restarts
        // automatically.
        if (strokeIndex < compareInfos.size() - 1) {
          strokeIndex++;
          refreshVideos();
          updateNavigationButtons();
          updateTypeCount();
        }
      }
    });

    // Add compare video options
    populateViewTypes();

    // refresh camera angle list
    selectCameraAngle(cameraAngle);
  }

  /**
   * Adds one tappable row per camera angle, tagged with the angle string that onClick and
   * selectCameraAngle read back. Dividers go only between rows, so three angles give rows and
   * dividers in the order R D R D R.
   */
  private void populateViewTypes() {
    List<CompareVideo> compareVideoList = exercise.getCompareVideoList();
    for (int i = 0; i < compareVideoList.size(); i++) {
      CompareVideo v = compareVideoList.get(i);
      RelativeLayout layout = createCameraAngleItem(v.getCameraAngle());
      layout.setTag(v.getCameraAngle());
      mLlViewTypes.addView(layout);
      layout.setOnClickListener(this);

      if (i < compareVideoList.size() - 1) {
        View divider = createDividerView();
        mLlViewTypes.addView(divider);
      }
    }
  }

  private void startPlayback() {
    Logger.log(TAG, "start play");
    mFramePlayerCoach.start();
    mFramePlayerCapture.start();
    setPlayIcon(true);
  }

  private void updateTypeCount() {
    // Example: a stroke type name followed by "2/5" when strokeIndex is 1 and there are five
    // strokes.
    mTvTypeCnt.setText(
        StrokeTypeUtils.getStrokeTypeName(strokeType) + String.format(Locale.getDefault(), "%d/%d",
            strokeIndex + 1, compareInfos.size()));
  }

  /**
   * Only stores the index; nothing is reloaded, so it takes effect when onViewCreated or an arrow
   * next calls refreshVideos.
   */
  public void setStrokeIndex(int mStrokeIndex) {
    this.strokeIndex = mStrokeIndex;
  }

  private void updateNavigationButtons() {
    // With a single stroke both arrows are disabled, because index 0 is also the last index.
    boolean prevEnabled = strokeIndex != 0;
    boolean nextEnabled = strokeIndex != compareInfos.size() - 1;
    mSwingSelectView.setArrowsEnabled(prevEnabled, nextEnabled);
  }

  /**
   * The menu is never removed from the layout; it only fades between alpha 1 and 0 while the arrow
   * icon on the title flips.
   */
  private void toggleViewTypeMenu() {
    Resources res = getResources();
    Drawable dropArrow = res.getDrawable(R.drawable.dropdownbtn_triangle_down_white);

    // Both arrows get the down arrow's intrinsic size, so the title does not shift when they swap.
    Rect bounds = new Rect(0, 0, dropArrow.getIntrinsicWidth(), dropArrow.getIntrinsicHeight());
    dropArrow.setBounds(bounds);
    Drawable dropUpArrow = res.getDrawable(R.drawable.dropdownbtn_triangle_up_white);
    dropUpArrow.setBounds(bounds);

    if (isViewTypeMenuOpen()) {
      mTvViewType.setCompoundDrawables(null, null, dropArrow, null);
      ObjectAnimator fadeout =
          ObjectAnimator.ofFloat(mLlViewTypes, "alpha", 1.0f, 0.0f);
      fadeout.start();
      mLlViewTypes.setEnabled(false);
    } else {
      mTvViewType.setCompoundDrawables(null, null, dropUpArrow, null);
      ObjectAnimator fadein =
          ObjectAnimator.ofFloat(mLlViewTypes, "alpha", 0.0f, 1.0f);
      fadein.start();
      mLlViewTypes.setEnabled(true);
    }
  }

  private boolean isViewTypeMenuOpen() {
    // The menu counts as open only at exactly full alpha, so while a fade-in is still running it
    // still counts as closed.
    return mLlViewTypes.getAlpha() == 1;
  }

  /**
   * Only RelativeLayout children are menu rows; the plain-View dividers are skipped. Angle tags
   * are matched ignoring case.
   */
  private void selectCameraAngle(String cameraAngle) {
    mTvViewType.setText(cameraAngle.toUpperCase());
    for (int i = 0; i < mLlViewTypes.getChildCount(); i++) {
      View v = mLlViewTypes.getChildAt(i);
      if (v instanceof RelativeLayout) {
        RelativeLayout itemLayout = (RelativeLayout) v;
        String tag = (String) itemLayout.getTag();
        ImageView ivCheck = (ImageView) itemLayout.findViewById(R.id.iv_camera_chooser_check);
        if (tag.equalsIgnoreCase(cameraAngle)) {
          ivCheck.setVisibility(View.VISIBLE);
        } else {
          ivCheck.setVisibility(View.INVISIBLE);
        }
      }
    }
  }

  @OnClick(R.id.tv_view_type) public void onViewTypeClick() {
    toggleViewTypeMenu();
  }

  /**
   * Rewinds the coach to 0 and the capture to the stroke's left score, which is where capture
   * progress 0 maps.
   */
  private void resetPlayback() {
    setPlayIcon(false);
    mPlaySeekBar.setProgress(0);
    mFramePlayerCoach.seekTo(0);
    int capturePosition = compareInfo.getLeftScore(cameraAngle);
    mFramePlayerCapture.seekTo(capturePosition);
  }

  /**
   * Clears both prepared flags before the new sources load, so the two fresh onPrepared callbacks
   * restart playback together.
   */
  private void refreshVideos() {
    coachReady = false;
    captureReady = false;
    Logger.logFormat(TAG, "refreshVideos, mCurrStrokeIndex=%d", strokeIndex);

    // Returns null if no compare video has the selected angle.
    compareVideo = findSelectedCompareVideo();

    compareInfo = compareInfos.get(strokeIndex);

    // Metadata is read from the coach path, the same clip the seek bar tracks.
    videoMeta = VideoUtils.getVideoInfo(compareVideo.getPath());

    // set video data source
    mFramePlayerCoach.setVideoPath(compareVideo.getPath());
    // The coach side plays the reference clip for the angle, and the capture side always plays the
    // user's own video.
    mFramePlayerCapture.setVideoPath(video.getLocalPath());
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Chooses the action from the coach's state alone and applies it to both players.
   */
  public void togglePlayPause () {
    if (isCoachPlaying()) {
        mFramePlayerCoach.pause();
        mFramePlayerCapture.pause();
    } else {
        mFramePlayerCoach.start();
        mFramePlayerCapture.start();
    }
  }

  /**
   * Sets the icon to what the next toggle will produce: if the coach is playing now, the play
   * triangle is shown because the toggle is about to pause it.
   */
  public void updatePlayButton() {
      if (isCoachPlaying()) {
          setPlayIcon(false);
      } else {
          setPlayIcon(true);
      }
  }

  private void setPlayIcon(boolean isPlaying) {
    if (isPlaying) {
      mPlayBtn.setImageResource(R.drawable.play_icon_rectangle);
      mPlayBtn.setContentDescription(getString(R.string.matchrecord_pause));
    } else {
      mPlayBtn.setImageResource(R.drawable.play_icon_triangle);
      mPlayBtn.setContentDescription(getString(R.string.ht_play));
    }
  }

  private boolean isCoachPlaying() {
    return mFramePlayerCoach.isPlaying();
  }

  /**
   * The icon is updated before toggling, so it reflects the playing state that is still current.
   */
  @OnClick(R.id.play_btn) public void onPlayPauseClick () {
    updatePlayButton();
    togglePlayPause();
  }

  /**
   * Both players pause as soon as a drag starts; nothing resumes them when the drag ends.
   */
  @Override public void onStartTrackingTouch(CustomSeekBar seekBar) {
    mFramePlayerCoach.pause();
    mFramePlayerCapture.pause();
    setPlayIcon(false);
  }

  @Override public void onStopTrackingTouch(CustomSeekBar seekBar) {
  }

  @Override public void onProgressChanged(CustomSeekBar seekBar, int progress) {
    Logger.logFormat(TAG, "seekBar dragging onProgressChanged, progress=%d", progress);
    seekToProgress(progress);
  }

  private void seekToProgress(int progress) {
    int coachPosition = coachPositionFromProgress(progress);
    int capturePosition = capturePositionFromProgress(progress);

    Logger.logFormat(TAG, "coachPosition=%d, capturePosition=%d", coachPosition, capturePosition);

    mFramePlayerCoach.seekTo(coachPosition);
    mFramePlayerCapture.seekTo(capturePosition);

  }

  /**
   * Example: duration 4000 ms, position 1000 gives round(100000 / 4000f) = 25. Results outside the
   * 0–100 range are clamped.
   */
  private int progressFromCoachPosition(int position) {
    int duration = (int) videoMeta.getDuration();
    int progress = Math.round(100 * position / (float) duration);
    if (progress < 0) {
      progress = 0;
    } else if (progress > 100) {
      progress = 100;
    }
    return progress;
  }

  /**
   * Inverse of progressFromCoachPosition: progress 25 on a 4000 ms clip gives 1000.
   */
  private int coachPositionFromProgress(float progress) {
    int duration = (int) videoMeta.getDuration();
    return Math.round((duration * progress) / 100);
  }

  /**
   * Maps progress 0–100 linearly onto the stroke's window in the capture. Example: left 2000,
   * right 3000, progress 25 gives 2000 + round(1000 * 0.25) = 2250.
   */
  private int capturePositionFromProgress(float progress) {
    int leftScore = compareInfo.getLeftScore(cameraAngle);
    int rightScore = compareInfo.getRightScore(cameraAngle);
    int capturePosition = leftScore + Math.round((rightScore - leftScore) * (progress / 100));
    return capturePosition;
  }

  @Override public void onValueChanged(int angle) {
  }

  @Override public void onTouched(JogWheel wheel) {
  }

  /**
   * Moves the coach earlier by the frame span, not below 0. Example: 3 frames at 30 fps from 1000
   * ms goes to 900 ms, which is progress 22.5 of a 4000 ms clip, and the capture is seeked to the
   * matching point in its window.
   */
  @Override public void onScrollForward(JogWheel jogWheel, int frameCount) {
    int duration = (int) videoMeta.getDuration();

    int framesInMillis = framesToMillis(frameCount);

    int newPosition =
        Math.max(0, mFramePlayerCoach.getCurrentPosition() - framesInMillis);
    float newProgress = (float) (100 * newPosition) / duration;
    mFramePlayerCoach.seekTo(newPosition);
    mFramePlayerCapture.seekTo(capturePositionFromProgress(newProgress));
    Logger.logFormat(TAG, "onScrollToPreviousFrame, frameCount=%d, newPos=%d, newProgress=%.2f", frameCount,
        newPosition, newProgress);
  }

  /**
   * Moves the coach later by the frame span, capped at the player's reported duration; progress is
   * still derived from the metadata duration.
   */
  @Override public void onScrollBackward(JogWheel jogWheel, int frameCount) {
    int duration = (int) videoMeta.getDuration();
    int framesInMillis = framesToMillis(frameCount);

    int newPosition = Math.min(mFramePlayerCoach.getDuration(),
        mFramePlayerCoach.getCurrentPosition() + framesInMillis);
    float newProgress = (float) (100 * newPosition) / duration;
    mFramePlayerCoach.seekTo(newPosition);
    mFramePlayerCapture.seekTo(capturePositionFromProgress(newProgress));
    Logger.logFormat(TAG, "onScrollToNextFrame, frameCount=%d, newPos=%d, newProgress=%.2f", frameCount,
        newPosition, newProgress);
  }

  private int framesToMillis(int frameCount) {
    int currentPosition = mFramePlayerCoach.getCurrentPosition();
    int duration = mFramePlayerCoach.getDuration();

    // Uses the frame rate of the selected angle's coach clip; the float cast keeps the fraction
    // before rounding, so 3 frames at 30 fps give 100 ms.
    return Math.round((float) (frameCount * 1000) / findSelectedCompareVideo().getFrameRate());
  }

  private View createDividerView() {
    View divider = new View(getActivity());
    divider.setBackgroundColor(getResources().getColor(R.color.white_10_alpha));
    LinearLayout.LayoutParams dividerParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(getActivity(), 1.0F));
    // The divider is indented at the start only and runs to the far edge.
    dividerParams.setMarginStart(DensityUtil.dpToPx(getActivity(), 10.0F));
    divider.setLayoutParams(dividerParams);
    return divider;
  }

  private RelativeLayout createCameraAngleItem(String cameraType) {
    RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(getActivity())
        .inflate(R.layout.layout_compare_video_camera_angle_item, mLlViewTypes, false);
    FontTextView tvTitle = (FontTextView) itemView.findViewById(R.id.tv_camera_chooser_title);
    tvTitle.setText(cameraType);
    return itemView;
  }

  @Override public void onClick(View v) {
    // Rows stay clickable after fading out, so taps are ignored unless the menu is fully visible.
    if (isViewTypeMenuOpen()) {
      cameraAngle = (String) v.getTag();
      selectCameraAngle(cameraAngle);
      toggleViewTypeMenu();
      // Switching angle reloads the coach clip for that angle and restarts the same stroke.
      refreshVideos();
    }
  }

  private CompareVideo findSelectedCompareVideo() {
    for (CompareVideo compareVideo : exercise.getCompareVideoList()) {
      if (compareVideo.getCameraAngle().equalsIgnoreCase(cameraAngle)) {
        return compareVideo;
      }
    }
    return null;
  }
}
