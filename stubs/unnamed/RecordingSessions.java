// Stand-in for the camera recording session (camera preview + GL encoder thread, a device): it
// takes the preview texture, runs a session thread that receives the preview's frame messages
// (what 1), and owns the VideoAudioEncoder stand-in, which records from the first frame after a surface is
// attached. Asked for a time range (analyze) or a session's pictures, it writes them from the
// CameraManager stand-in's picture of that time.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ixbetia.baseapp.base.ZPApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class RecordingSessions {
    private static final int SMALL_WIDTH = 160;
    private static final int SMALL_HEIGHT = 90;
    private static final int LARGE_WIDTH = 640;
    private static final int LARGE_HEIGHT = 360;

    /** A stretch of the recording to write out: the app fills the times and paths. */
    public static class AnalyzeParams {
        public long startTime;
        public long endTime;
        /** 0 once written, -1 when writing failed. */
        public int status;
        public String videoPath;
        public String filePath;
        public int type;
    }

    /** A rally's stretch of the match recording, written by the encoder (message 2). */
    public static class RallyClip {
        public long startTime;
        public long endTime;
        public long rallyId;
        public String filePath;
        public int type;
    }

    private static RecordingSessions instance;

    /** Receives the preview's frame messages; null when no surface is attached. */
    public Handler handler;
    private HandlerThread sessionThread;
    private SurfaceTexture cameraTexture;
    private VideoAudioEncoder encoder = new VideoAudioEncoder();
    private int captureLengthSec = 10;
    private long keepFrom;
    private long frames;

    public static synchronized RecordingSessions getInstance() {
        if (instance == null) {
            instance = new RecordingSessions();
        }
        return instance;
    }

    public synchronized void attachSurface(SurfaceTexture surface) {
        cameraTexture = surface;
        if (sessionThread == null) {
            sessionThread = new HandlerThread("RecordingSessions");
            sessionThread.start();
            handler = new Handler(sessionThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        frames++;
                    }
                }
            };
        }
        // As with a camera, recording starts with the first frame, after the preview has started.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                encoder.startRecording();
            }
        });
    }

    public synchronized SurfaceTexture getCameraTexture() {
        return cameraTexture;
    }

    public synchronized Handler getHandler() {
        return handler;
    }

    public boolean isRecording() {
        return encoder.isRecording();
    }

    public VideoAudioEncoder getEncoder() {
        return encoder;
    }

    /** Seconds a manual capture keeps of the recording before the moment it is asked for. */
    public synchronized void setCaptureLength(int seconds) {
        captureLengthSec = seconds;
    }

    /** Nothing before time is needed any more; later stretches start no earlier than it. */
    public synchronized void trimBefore(long time) {
        keepFrom = Math.max(keepFrom, time);
    }

    /** Writes the asked stretch of the recording to params.filePath. */
    public void analyze(AnalyzeParams params) {
        long start;
        synchronized (this) {
            start = Math.max(params.startTime, Math.min(keepFrom, params.endTime));
        }
        try {
            CameraManager.getInstance().recordVideo(params.filePath, start, params.endTime - start);
            params.videoPath = params.filePath;
            params.status = 0;
        } catch (IOException e) {
            params.status = -1;
        }
    }

    /** Ends the capture session that started at startTime, keeping its pictures. */
    public void stopSession(long startTime) {
        getImageFile(0, startTime);
        getThumbFile(0, startTime);
    }

    /** Ends the recording: the open segment is written, and the session thread stops. */
    public void stopAll() {
        encoder.saveSegment(true);
        release();
    }

    public synchronized void release() {
        if (sessionThread != null) {
            sessionThread.quitSafely();
            sessionThread = null;
        }
        handler = null;
        cameraTexture = null;
    }

    public Bitmap getSmallThumbnail(int type, long time) {
        return CameraManager.getInstance().takePicture(time, SMALL_WIDTH, SMALL_HEIGHT);
    }

    public Bitmap getLargeThumbnail(int type, long time) {
        return CameraManager.getInstance().takePicture(time, LARGE_WIDTH, LARGE_HEIGHT);
    }

    /** The small picture of the session at time, as a JPEG file. */
    public String getImageFile(int type, long time) {
        return pictureFile("small", getSmallThumbnail(type, time), time);
    }

    /** The large picture of the session at time, as a JPEG file. */
    public String getThumbFile(int type, long time) {
        return pictureFile("large", getLargeThumbnail(type, time), time);
    }

    private String pictureFile(String size, Bitmap picture, long time) {
        File file = new File(VideoPaths.getTempDir(ZPApplication.getAppContext()), size + "_" + time + ".jpg");
        if (!file.exists()) {
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                Logger.e(RecordingSessions.class.getSimpleName(), "picture not written: %s", e);
            }
        }
        return file.getAbsolutePath();
    }
}
