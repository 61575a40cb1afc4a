/*
 * Keeps a video's playback position and play state across pause and resume through the object from
 * ProgressState.getInstance(). onViewCreated resets both to 0, and onPause saves the current
 * position and whether the video was playing. onResume installs a prepared listener that seeks
 * back to the saved position and restores the state once the seek completes. Subclasses must
 * assign videoView and controller before onResume runs.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import com.ixbetia.www.video.KTVideoView;
import com.ixbetia.www.video.VideoController;

public class VideoPlaybackFragment extends WakeLockFragment {
    protected KTVideoView videoView;
    protected VideoController controller;

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProgressState state = ProgressState.getInstance();
        // A fresh view starts at count 0 with state 0, so the first prepare plays from the start.
        state.setState(0);
        state.setCount(0);
    }

    @Override public void onResume() {
        super.onResume();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mp) {
                ProgressState progressState = ProgressState.getInstance();
                int count = progressState.getCount();
                final int state = progressState.getState();
                // A video that was playing and is past 2000 resumes 2000 earlier, e.g. 5000 seeks
                // to 3000; a paused video, or one at 1500, seeks to the exact saved count.
                if(count > 2000 && state == 0) {
                    videoView.seekTo(count - 2000);
                } else {
                    videoView.seekTo(count);
                }
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override public void onSeekComplete(MediaPlayer mp) {
                        // State 0 resumes playback, 1 stays paused and 2 stops; onPause only ever
                        // writes 0 or 1.
                        switch (state) {
                            case 0:
                                videoView.start();
                                break;
                            case 1:
                                videoView.pause();
                                break;
                            case 2:
                                videoView.stopVideo();
                                break;
                            default:
                                break;
                        }
                        controller.show(2000);
                    }
                });
            }
        });
    }

    @Override public void onPause() {
        super.onPause();
        ProgressState progressState = ProgressState.getInstance();
        // The position is read before pausing, so it records where playback stood.
        progressState.setCount(videoView.getCurrentPosition());
        if(videoView.isPlaying()) {
            videoView.pause();
            progressState.setState(0);
        } else {
            progressState.setState(1);
        }
    }
}
