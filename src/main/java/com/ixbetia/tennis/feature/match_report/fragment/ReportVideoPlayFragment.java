/*
 * Plays a match's clips one after another by database id, with share, save, delete and close
 * actions shown over the player. onViewCreated reads the id list and the starting id from the
 * arguments and binds views. onResume starts the presenter and asks it for the current id, and the
 * presenter answers through showVideo, which prefers the clip's local file over its remote URL and
 * hands it to playVideoUrl. When a clip ends, playNextVideo loads the next id and posts a
 * PlayIndexEvent so the list screen can follow. currentIndex, currentVideo and playingUrl carry
 * the state between these steps.
 */
package com.ixbetia.tennis.feature.match_report.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.dialog.CommonMoreDialog;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_report.activity.BaseMatchReportActivity;
import com.ixbetia.tennis.feature.share.ShareTransparentActivity;
import com.ixbetia.www.video.KTVideoView;
import com.ixbetia.www.video.VideoController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.FacebookShare;
import unnamed.FileUtils;
import unnamed.Navigator;
import unnamed.VideoPlaybackFragment;
import unnamed.PlayIndexEvent;
import unnamed.VideoDetailContract;
import unnamed.VideoListPresenter;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.VideoPaths;
import de.greenrobot.event.EventBus;
import unnamed.VideoDeleter;
import unnamed.VideoDeleteCallback;
import unnamed.ProgressState;
import unnamed.VideoRepository;
import unnamed.PermissionHelper;
import unnamed.ShareUtils;

public class ReportVideoPlayFragment extends VideoPlaybackFragment implements VideoDetailContract.View,
        VideoController.ClickScreenListener, ShareUtils.ShareCallback {

    /**
     * Request code for the share screen, also returned by getRequestCode for ShareUtils.
     */
    private static final int REQUEST_SHARE = 1;

    @BindView(R.id.iv_video_share) ImageView mIvShare;
    @BindView(R.id.iv_video_more) ImageView mIvMore;
    @BindView(R.id.video_close) ImageView mVideoClose;

    private VideoDetailContract.Presenter presenter;
    /**
     * Top bar holding the action buttons; it shows and hides together with the player controller.
     */
    private RelativeLayout topMenu;
    private List<Long> videoIds = new ArrayList<>();
    /**
     * Position in videoIds of the clip being played; after the last clip ends it can sit one past
     * the end until clampCurrentIndex runs.
     */
    private int currentIndex;
    /**
     * Set by a delete attempt and passed to the host on close.
     */
    private boolean deleted = false;
    /**
     * The last video the presenter delivered; share, save, delete and the more dialog all read it,
     * so they need a clip to have loaded.
     */
    private Video currentVideo;
    /** The local file or remote URL that the player was last given. */
    private String playingUrl;

    public static ReportVideoPlayFragment newInstance() {
        return new ReportVideoPlayFragment();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.report_play_video, null);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Serializable serializable = getArguments().getSerializable("videoIds");
        if (serializable != null) {
            // Without a videoIds argument the list stays empty; callers must pass a non-empty
            // list, since onResume reads from it.
            videoIds = (ArrayList<Long>) serializable;
        }
        long videoId = getArguments().getLong("videoId");

        // Long entries unbox and compare by value with the primitive id; if none matches,
        // currentIndex keeps its value, which is 0 on first creation.
        for (int i = 0; i < videoIds.size(); i++) {
            if (videoIds.get(i) == videoId) {
                currentIndex = i;
                break;
            }
        }
        ButterKnife.bind(this, view);
        // The operate flag defaults to true; false hides share and more, leaving only close.
        boolean isSupport = getArguments().getBoolean("isSupportOperate", true);
        if (!isSupport) {
            mIvShare.setVisibility(View.GONE);
            mIvMore.setVisibility(View.GONE);
        }

        topMenu = (RelativeLayout) view.findViewById(R.id.rl_top_menu);

        // The instance is not stored here; presenter is assigned only through setPresenter, and
        // onResume and onPause rely on it being set by then.
        new VideoListPresenter(this);
        bindVideoViews(view);
    }

    @Override public void onResume() {
        super.onResume();
        presenter.start();
        // Each resume reloads the current clip from the presenter, so playback starts again after
        // onStop released the player.
        long videoId = videoIds.get(clampCurrentIndex());
        presenter.loadVideos(videoId);
    }

    /**
     * Pulls currentIndex back into the list: with 3 ids an index of 3 becomes 2. An empty list
     * ends at 0, so the list must hold at least one id.
     */
    private int clampCurrentIndex() {
        if (currentIndex >= videoIds.size()) {
            currentIndex = videoIds.size() - 1;
        }
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        return currentIndex;
    }

    private void bindVideoViews(View view) {
        // videoView and controller are inherited fields, filled here from the layout.
        videoView = (KTVideoView) view.findViewById(R.id.video_view);
        controller = (VideoController) view.findViewById(R.id.video_controller);
    }

    @Override public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override public void onStop() {
        super.onStop();
        // The player is released on stop; onResume loads the clip again.
        videoView.releasePlayer();
    }

    /**
     * Closing passes the deleted flag to the host activity's hideVideoPlayFragment.
     */
    @OnClick(R.id.video_close) public void onClickVideoClose() {
        ((BaseMatchReportActivity) getActivity()).hideVideoPlayFragment(deleted);
    }

    @OnClick(R.id.iv_video_share) public void onClickVideoShare() {
        // The share screen receives the current video and reports back to onActivityResult under
        // REQUEST_SHARE.
        startActivityForResult(new Intent(getActivity(), ShareTransparentActivity.class)
                .putExtra("video_entity", currentVideo), REQUEST_SHARE);
    }

    @Override public int getRequestCode() {
        return REQUEST_SHARE;
    }

    @Override public void onShareFail(int errorCode) {
        ToastUtil.show(getActivity(), getString(R.string.str_fail), null);
    }

    @Override public void onClickScreen() {
        // Full-screen playback opens with the same file or URL the player was last given.
        Navigator.openFullScreenPlay(getActivity(), playingUrl);
    }

    @Override public void showVideo(Video video) {
        this.currentVideo = video;
        // The shared ProgressState instance is set to count 0 and state 0 before each new clip.
        ProgressState progressState = ProgressState.getInstance();
        progressState.setCount(0);
        progressState.setState(0);
        // The expected local path is built from the video type and creation time; when no file
        // exists there, the remote URL is played instead.
        String localFile = VideoPaths.getVideoFilePath(getActivity(), video.getVideoType(), video.getClientCreatedTime());
        if (!FileUtils.isFileExists(localFile)) {
            localFile = video.getVideoUrl();
        }

        playVideoUrl(localFile);
        // Playback starts only once the source is prepared, and then the controller is shown with
        // 3000 as its argument.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mp) {
                videoView.start();
                controller.show(3000);
            }
        });
    }

    @Override public void setPresenter(VideoDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reconfigures the controller and its listener for every clip and then sets the source;
     * playingUrl is stored first, for full-screen use.
     */
    public void playVideoUrl(String videoUrl) {
        playingUrl = videoUrl;
        controller.setFullScreenIcon(R.drawable.videoplayer_fullscreen_dark);
        controller.setPauseButtonType(1);
        controller.setClickScreenListener(this);
        videoView.setVideoController(controller);
        controller.setListener(new VideoController.ControllerListener() {
            @Override public void onStart() {
            }

            // The top menu follows the controller in and out of view; the other listener callbacks
            // do nothing.
            @Override public void onVisibilityChanged(boolean enter) {
                if (enter) {
                    topMenu.setVisibility(View.VISIBLE);
                } else {
                    topMenu.setVisibility(View.GONE);
                }
            }

            @Override public void onPause() {

            }

            @Override public void onComplete() {

            }

            @Override public void onStop() {

            }
        });
        videoView.setVideoSource(videoUrl, "");
        // The end of each clip advances the sequence.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override public void onCompletion(MediaPlayer mp) {
                playNextVideo();
            }
        });
    }

    /**
     * Moves to the next id. With 3 ids, finishing index 1 loads index 2 and posts
     * PlayIndexEvent(2); finishing index 2 leaves currentIndex at 3 and turns repeat off.
     */
    private void playNextVideo() {
        currentIndex++;
        if (currentIndex < videoIds.size()) {
            presenter.loadVideos(videoIds.get(currentIndex));
            EventBus.getDefault().post(new PlayIndexEvent(currentIndex));
        } else {
            videoView.setRepeat(false);
        }
    }

    @OnClick(R.id.iv_video_more) public void onClickMore() {
        showMoreDialog();
    }

    private void showMoreDialog() {
        // Two-button dialog: button 0 saves to the album and button 1 deletes, and each dismisses
        // the dialog after acting.
        final CommonMoreDialog dialog = new CommonMoreDialog(getActivity(), 2);
        dialog.setButtonText(0, getResources().getString(R.string.gamereport_selector_savetoalbum));
        dialog.setButtonOnClickListener(0, new View.OnClickListener() {
            @Override public void onClick(View v) {
                saveToAlbum();
                dialog.dismiss();
            }
        });

        Video video = currentVideo;
        boolean showTagFriend = video.getTaggedUsers() == null;

        dialog.setButtonText(1, getResources().getString(R.string.str_common_button_delete));
        dialog.setButtonOnClickListener(1, new View.OnClickListener() {
            @Override public void onClick(View v) {
                deleteVideo();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void deleteVideo() {
        // On success the flag is set and the player closes itself with deleted true; a failed
        // delete leaves the player open with the flag false.
        VideoDeleter.getInstance().deleteVideoById(currentVideo.get_id(), new VideoDeleteCallback() {
            @Override public void onDeleteStart() {

            }

            @Override public void onDeleteFinished(boolean success) {
                deleted = success;
                if (success) {
                    onClickVideoClose();
                }
            }
        });
    }

    private void saveToAlbum() {
        // The permission is only checked, not requested; without it a toast explains and nothing
        // is saved.
        boolean allowed = PermissionHelper.getInstance()
                .hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!allowed) {
            ToastUtil.show(getActivity(), getString(R.string.s_save_error_no_permission), null);
        } else {
            showLoading();
            // The loading indicator stays up until the export reports success or error.
            VideoRepository.getInstance().saveVideoToGallery(currentVideo, new VideoRepository.ExportCallback() {
                @Override public void onSuccess() {
                    hideLoading();
                    // The fragment may be gone by now: the result is told through the application.
                    ToastUtil.show(ZPApplication.getInstance(), ZPApplication.getInstance().getString(R.string.s_success), null);
                }

                @Override public void onError(int errorCode) {
                    hideLoading();
                    ToastUtil.show(ZPApplication.getInstance(), ZPApplication.getInstance().getString(R.string.str_fail), null);
                }
            });
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(TAG, "requestCode=%d, resultCode=%d", requestCode, resultCode);
        // An uploaded clip with its picture is posted from its local file.
        if (requestCode == REQUEST_SHARE && resultCode == Activity.RESULT_OK) {
            // This fragment is the share callback, so a failure lands in onShareFail and shows a
            // toast.
            FacebookShare.getInstance().share(getActivity(),
                    Collections.singletonMap("videourl", currentVideo.getLocalPath()), this);
        }
    }
}
