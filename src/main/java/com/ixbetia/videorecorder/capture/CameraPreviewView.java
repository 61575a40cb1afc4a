/*
 * A TextureView that runs the camera preview through the RecordingSessions and CameraManager
 * singletons. When its surface becomes available and both camera and audio permissions are
 * granted, it attaches the surface to the session, opens the camera onto the session's camera
 * texture and starts the preview. Progress is reported to an optional PreviewListener. Each new
 * frame is sent to the session handler as message 1, carrying this view's size. When the surface
 * is destroyed, pending messages and listeners are cleared and the session is released.
 */
package com.ixbetia.videorecorder.capture;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.TextureView;

import unnamed.CameraManager;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.RecordingSessions;

public class CameraPreviewView extends TextureView implements SurfaceTexture.OnFrameAvailableListener, TextureView.SurfaceTextureListener {
    private String logTag = CameraPreviewView.class.getSimpleName();
    private PreviewListener listener;

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    private void startSurface(SurfaceTexture surface) {
        // Without both permissions nothing is attached and no listener callback fires.
        if (PermissionHelper.getInstance().hasPermissions(getContext(), android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)) {
            Logger.d(logTag + "permission", "in startSurface: prepareSurface");
            RecordingSessions.getInstance().attachSurface(surface);
            // The frame listener is set before the camera opens, so the first frames already reach
            // onFrameAvailable.
            RecordingSessions.getInstance().getCameraTexture().setOnFrameAvailableListener(this);
            // On failure the hosting Activity is finished; the cast requires the view's context to
            // be an Activity.
            if (!CameraManager.getInstance().openCamera((Activity) getContext(), RecordingSessions.getInstance().getCameraTexture())) {
                // fail, finish activity
                ((Activity) getContext()).finish();
                return;
            }
            if (listener != null) {
                listener.onPrepared();
            }
            CameraManager.getInstance().startPreview();

            // onPreviewReady is skipped while the session is already recording.
            if (!RecordingSessions.getInstance().isRecording()) {
                if (listener != null) {
                    listener.onPreviewReady();
                }
            }
        }
    }

    public void setmSurfaceListener(PreviewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger.i(logTag + "permission", " startSurface onSurfaceTextureAvailable");
        startSurface(surface);
        // Fires after startSurface returns, and fires even when the camera failed to open, as long
        // as the permissions are held.
        if (listener != null && PermissionHelper.getInstance().hasPermissions(getContext(), android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)) {
            listener.onSurfaceSizeAvailable(width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Queued frame messages are removed and the handler is cleared before release, so no frame
        // message reaches a released session.
        if (RecordingSessions.getInstance().getHandler() != null) {
            RecordingSessions.getInstance().getHandler().removeMessages(1);
            RecordingSessions.getInstance().handler = null;
        }
        if (RecordingSessions.getInstance().getCameraTexture() != null) {
            RecordingSessions.getInstance().getCameraTexture().setOnFrameAvailableListener(null);
        }
        RecordingSessions.getInstance().release();
        // Returning true lets TextureView release the SurfaceTexture itself; nothing may render to
        // it afterwards.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The what value 1 matches the removeMessages(1) call in onSurfaceTextureDestroyed.
        Message message = new Message();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putInt("width", getWidth());
        bundle.putInt("height", getHeight());
        message.setData(bundle);
        // Frames that arrive while no handler is set are dropped.
        if (RecordingSessions.getInstance().getHandler() != null) {
            RecordingSessions.getInstance().getHandler().sendMessage(message);
        }
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return RecordingSessions.getInstance().getCameraTexture();
    }

    public void releaseCamera() {
        RecordingSessions.getInstance().release();
    }

    /**
     * On a successful start the calls come in the order onPrepared, then onPreviewReady if not
     * recording, then onSurfaceSizeAvailable.
     */
    public interface PreviewListener {
        void onPrepared();
        void onSurfaceSizeAvailable(int width, int height);
        void onPreviewReady();
    }
}
