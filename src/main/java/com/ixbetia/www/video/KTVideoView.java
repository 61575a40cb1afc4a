package com.ixbetia.www.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that plays a local file or URL, optionally on repeat, and keeps its VideoController
 * in step: the controller learns when playback is prepared, starts, pauses, stops or completes.
 */
public class KTVideoView extends VideoView {
    private VideoController controller;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private boolean repeat;

    public KTVideoView(Context context) {
        this(context, null);
    }

    public KTVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KTVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                mp.setLooping(repeat);
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
                if (controller != null) {
                    controller.updateProgress();
                }
            }
        });
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (controller != null) {
                    controller.onPlayComplete();
                }
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            }
        });
    }

    public void setVideoController(VideoController controller) {
        this.controller = controller;
        controller.attach(this);
    }

    /** Plays path (a file path or URL); title names the video on the controller. */
    public void setVideoSource(String path, String title) {
        if (controller != null) {
            controller.setTitle(title);
        }
        setVideoPath(path);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    /** Plays the video again from the start whenever it ends. */
    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setLooping(repeat);
            } catch (IllegalStateException e) {
                // The player was released; the flag applies to the next one.
                mediaPlayer = null;
            }
        }
    }

    @Override
    public void start() {
        super.start();
        if (controller != null) {
            controller.onPlayStateChanged(true);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (controller != null) {
            controller.onPlayStateChanged(false);
        }
    }

    /** Stops playback and rewinds to the start; start() plays it again. */
    public void stopVideo() {
        super.pause();
        seekTo(0);
        if (controller != null) {
            controller.onPlayStopped();
        }
    }

    /** Releases the media player; a new setVideoSource is needed to play again. */
    public void releasePlayer() {
        stopPlayback();
        mediaPlayer = null;
        if (controller != null) {
            controller.hide();
        }
    }
}
