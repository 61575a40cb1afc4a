/*
 * Turns a video file into timed still frames. setDataSource opens the file on a private decode
 * thread and reads its length; back on the main thread it marks the player prepared and shows
 * frame 0. start then reposts the step runnable on the main handler once per frame interval,
 * advancing position and asking showFrame for the matching bitmap. showFrame decodes that bitmap
 * on the decode thread and hands it to the FrameListener on the main thread. duration is the only
 * field written on the decode thread, which is why it is volatile; start does nothing after
 * release until setDataSource is called again.
 */
package com.ixbetia.frameplayer;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Plays a video as a sequence of frames so it can be stepped and sought to the exact frame: the
 * frame at the current position is decoded off the main thread and handed to a FrameListener (the
 * view that draws it). Playback advances one frame interval per step; positions are in ms.
 */
public class FramePlayer {

    public interface OnPreparedListener {
        void onPrepared(FramePlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(FramePlayer player);
    }

    public interface OnPositionUpdateListener {
        void onPositionUpdate(FramePlayer player, int position);
    }

    /** Receives each decoded frame on the main thread. */
    interface FrameListener {
        void onFrame(Bitmap frame);
    }

    /**
     * Integer division gives 33 ms, about 30 ticks per second; playback advances in steps of this
     * size from wherever start or seekTo left the position.
     */
    private static final int FRAME_INTERVAL_MS = 1000 / 30;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private MediaMetadataRetriever retriever;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnPositionUpdateListener positionListener;
    private FrameListener frameListener;
    /**
     * Written on the decode thread once the file's length is read and read on the main thread. It
     * stays 0 until then, or if the length cannot be read.
     */
    private volatile int duration;
    private int position;
    private boolean playing;
    /**
     * Set only by the prepared callback of the current data source and cleared by release; start
     * and seekTo's frame request both wait on it.
     */
    private boolean prepared;

    /**
     * One playback tick, run on the main thread, which reposts itself while playing. Example with
     * duration 100: positions go 33, 66, 99; the next is 132, so position is clamped to 100,
     * playing ends, the last frame and position are reported and completion fires with no repost.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Stops the chain if playback was paused before this tick ran.
            if (!playing) {
                return;
            }
            int next = position + FRAME_INTERVAL_MS;
            if (next >= duration) {
                position = duration;
                playing = false;
                showFrame(position);
                notifyPosition();
                if (completionListener != null) {
                    completionListener.onCompletion(FramePlayer.this);
                }
                return;
            }
            position = next;
            showFrame(position);
            notifyPosition();
            // The next tick is scheduled only after this frame is requested, so ticks never
            // overlap; decoding may lag behind, and showFrame then drops the stale requests.
            mainHandler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    void setFrameListener(FrameListener listener) {
        frameListener = listener;
    }

    /** Opens the video; OnPreparedListener fires on the main thread once its length is known. */
    public void setDataSource(final String path) {
        // Tears down any previous retriever and decode thread first, so each source gets a fresh
        // thread and prepared stays false until the new file is read.
        release();
        decodeThread = new HandlerThread("FramePlayer");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // Kept in a final local so the posted runnables can later check whether this retriever is
        // still the current one.
        final MediaMetadataRetriever r = new MediaMetadataRetriever();
        retriever = r;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    r.setDataSource(path);
                    String length = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // Metadata gives the length in ms as text, and absent metadata counts as 0. A
                    // parse failure or a failing setDataSource lands in the catch below, which
                    // also gives 0.
                    duration = length == null ? 0 : Integer.parseInt(length);
                } catch (RuntimeException e) {
                    duration = 0;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A newer setDataSource or a release has replaced or cleared the
                        // retriever, so this result is stale and is dropped.
                        if (retriever != r) {
                            return;
                        }
                        prepared = true;
                        // Any position stored by seekTo before this point is overwritten here.
                        position = 0;
                        showFrame(0);
                        if (preparedListener != null) {
                            preparedListener.onPrepared(FramePlayer.this);
                        }
                    }
                });
            }
        });
    }

    private void showFrame(final int positionMs) {
        final MediaMetadataRetriever r = retriever;
        if (r == null || decodeHandler == null) {
            return;
        }
        // Drops decode requests that have not started, so only the latest position is decoded; a
        // decode already running still finishes and delivers its frame.
        decodeHandler.removeCallbacksAndMessages(null);
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap frame;
                try {
                    // getFrameAtTime takes microseconds, and the long multiply keeps large
                    // positions from overflowing int: 3,000,000 ms becomes 3,000,000,000.
                    // OPTION_CLOSEST asks for the frame nearest that time rather than a nearby key
                    // frame.
                    frame = r.getFrameAtTime(positionMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
                } catch (RuntimeException e) {
                    // A decode failure counts as no frame, so the listener is simply not called
                    // for this position.
                    frame = null;
                }
                final Bitmap decoded = frame;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips frames whose retriever has since been replaced or released.
                        if (retriever == r && decoded != null && frameListener != null) {
                            frameListener.onFrame(decoded);
                        }
                    }
                });
            }
        });
    }

    private void notifyPosition() {
        if (positionListener != null) {
            positionListener.onPositionUpdate(this, position);
        }
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        // Playing from the end rewinds to the start. The first tick runs one interval later, so
        // the first new frame requested is at 33 ms.
        if (position >= duration) {
            position = 0;
        }
        playing = true;
        mainHandler.postDelayed(step, FRAME_INTERVAL_MS);
    }

    public void pause() {
        playing = false;
        mainHandler.removeCallbacks(step);
    }

    /** Shows the frame at positionMs, clamped to the video; playback goes on from there. */
    public void seekTo(int positionMs) {
        // Clamps to 0..duration: -50 gives 0, and 120000 on a 90000 ms video gives 90000. Before
        // preparation duration is 0, so every value gives 0. A running playback goes on from here
        // at its next tick, and no position update is sent.
        position = Math.max(0, Math.min(positionMs, duration));
        if (prepared) {
            showFrame(position);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnPositionUpdateListener(OnPositionUpdateListener listener) {
        positionListener = listener;
    }

    public void release() {
        // Can be called with nothing open: the thread block below is skipped while decodeThread is
        // null.
        pause();
        prepared = false;
        final MediaMetadataRetriever r = retriever;
        // Clearing the field first makes every pending main-thread callback for the old retriever
        // see itself as stale.
        retriever = null;
        if (decodeThread != null) {
            final HandlerThread thread = decodeThread;
            // Pending decodes are dropped. The release and quit run on the decode thread after any
            // decode already in progress, so the retriever is not released in the middle of a
            // decode.
            decodeHandler.removeCallbacksAndMessages(null);
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (r != null) {
                        try {
                            r.release();
                        } catch (Exception e) {
                            // Nothing more to free.
                        }
                    }
                    thread.quit();
                }
            });
            decodeThread = null;
            decodeHandler = null;
        }
    }
}
