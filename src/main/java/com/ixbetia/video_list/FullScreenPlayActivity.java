/*
 * Plays the video from the "video_url" extra full screen and keeps the system bars hidden.
 * onCreate reapplies the stored immersive flags whenever a visibility change reports the
 * fullscreen bit cleared, and onResume applies them again. startPlayback wires up the controller
 * and a prepared listener before setting the source. On prepare it reads position and state from
 * the ProgressState singleton, seeks, and applies the state once the seek completes. onStop
 * releases the player.
 */
package com.ixbetia.video_list;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixbetia.template.base.activity.TemplateActivity;
import com.ixbetia.tennis.R;
import com.ixbetia.www.video.KTVideoView;
import com.ixbetia.www.video.VideoController;

import unnamed.ProgressState;

/**
 * Plays one video full screen. Tapping the screen saves the position and play state to
 * ProgressState, then closes.
 */
public class FullScreenPlayActivity  extends TemplateActivity implements VideoController.ClickScreenListener {

    private ImageView closeButton;
    private KTVideoView videoView;
    private VideoController videoController;
    private LinearLayout topMenu;

    /**
     * Sticky immersive mode that hides the navigation bar and lays content behind the bars;
     * applied in onResume and by the visibility listener.
     */
    private int systemUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View decorview = getWindow().getDecorView();
        decorview.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // Runs whenever the reported visibility lacks SYSTEM_UI_FLAG_FULLSCREEN.
                        if((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0){
                            decorview.setSystemUiVisibility(systemUiFlags);
                        }
                    }
                });
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_full_screen_play);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        final String videoName = intent.getStringExtra("video_url");
        closeButton = (ImageView) findViewById(R.id.video_close);
        videoView = (KTVideoView) findViewById(R.id.video_view);
        videoController = (VideoController) findViewById(R.id.video_controller);
        videoController.setProgressColor(R.drawable.video_green_progress);
        intent.getLongExtra("videoId", -1L);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topMenu = (LinearLayout) findViewById(R.id.ll_top_menu);
        startPlayback(videoName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
    }

    /**
     * The prepared listener is registered before setVideoSource, so it is already in place when
     * the player finishes preparing.
     */
    public void startPlayback(String path) {
        videoController.setTimeFontColor(getResources().getColor(R.color.white));
        videoController.setClickScreenListener(this);
        videoController.setListener(new VideoController.ControllerListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                // The top menu is shown and hidden together with the controller.
                if (visible) {
                    topMenu.setVisibility(View.VISIBLE);
                } else {
                    topMenu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {

            }
        });
        videoController.setExitIcon(R.drawable.videoplayer_exitfullscreen);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                ProgressState playbackState = ProgressState.getInstance();
                int position = playbackState.getCount();
                final int playState = playbackState.getState();
                // when resuming playback, rewind two seconds
                if (position > 2000 && playState == 0) {
                    // Example: 5000 ms saved while playing (state 0) seeks to 3000. At 1500 ms, or
                    // in any state other than 0, the saved position is used as is.
                    videoView.seekTo(position - 2000);
                } else {
                    videoView.seekTo(position);
                }
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        // The state is applied only after the seek finishes: 0 starts, 1 pauses, 2
                        // stops, and any other value leaves the player alone. The controller then
                        // shows for 3000 ms.
                        switch (playState) {
                            case 0:
                                videoView.start();
                                break;
                            case 1:
                                videoView.pause();
                                break;
                            case 2:
                                videoView.stopVideo();
                                break;
                        }
                        videoController.show(3000);
                    }
                });
            }
        });
        videoView.setVideoController(videoController);
        videoView.setVideoSource(path, "");
    }

    @Override
    public void onClickScreen() {
        // Saves the current position with state 0 if playing and 1 otherwise; state 2 is never
        // written here.
        boolean isPlaying = videoView.isPlaying();
        ProgressState playbackState = ProgressState.getInstance();
        int position = videoView.getCurrentPosition();
        playbackState.setCount(position);
        playbackState.setState(
                isPlaying ? 0 : 1);
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is released each time the activity stops.
        videoView.releasePlayer();
    }
}
