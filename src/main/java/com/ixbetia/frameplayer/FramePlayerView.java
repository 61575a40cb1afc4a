/*
 * Custom view that owns one FramePlayer, registers itself as its frame listener and forwards the
 * public playback calls and listener setters to it. Each decoded frame arrives in onFrame, is
 * stored and triggers a redraw. onDraw scales the frame to fit inside the view, keeping its aspect
 * ratio, and centres it. Detaching releases the player, so a reattached view needs setVideoPath
 * again before start will play.
 */
package com.ixbetia.frameplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a FramePlayer's frames, scaled to fit the view and centred, and passes the player controls
 * on to it. The player is released when the view leaves the window.
 */
public class FramePlayerView extends View implements FramePlayer.FrameListener {
    private final FramePlayer player = new FramePlayer();
    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when it is scaled into dst.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    /**
     * Last frame delivered for the current source; null until its first frame arrives.
     */
    private Bitmap frame;

    public FramePlayerView(Context context) {
        this(context, null);
    }

    public FramePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player.setFrameListener(this);
    }

    public void setVideoPath(String path) {
        // Drops the previous video's frame so nothing stale is drawn while the new file is
        // prepared.
        frame = null;
        player.setDataSource(path);
        invalidate();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(int positionMs) {
        player.seekTo(positionMs);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public void setOnPreparedListener(FramePlayer.OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(FramePlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void setOnPositionUpdateListener(FramePlayer.OnPositionUpdateListener listener) {
        player.setOnPositionUpdateListener(listener);
    }

    @Override
    public void onFrame(Bitmap frame) {
        this.frame = frame;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // There is nothing to draw before the first frame, and a zero-sized view has no room for
        // one.
        if (frame == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Uniform fit by the tighter axis. A 640x360 frame in a 1080x1920 view gives min(1.6875,
        // 5.33) = 1.6875, so w = 1080 and h = round(607.5) = 608, and dst runs from y 656 to 1264.
        float scale = Math.min(getWidth() / (float) frame.getWidth(), getHeight() / (float) frame.getHeight());
        int w = Math.round(frame.getWidth() * scale);
        int h = Math.round(frame.getHeight() * scale);
        src.set(0, 0, frame.getWidth(), frame.getHeight());
        dst.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(frame, src, dst, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player.release();
    }
}
