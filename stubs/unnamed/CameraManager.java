// Stand-in for the phone camera (a device): opening it keeps the preview texture, and its picture
// is made by code and depends only on the wall-clock time: a grey level that steps every second
// and a bar that moves every frame. A clip named by the system property "camera.clip" (an MP4
// file) is recorded instead when it is set.
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;

import java.io.File;
import java.io.IOException;

public class CameraManager {
    public static final String CLIP_PROPERTY = "camera.clip";

    private static CameraManager instance;

    private SurfaceTexture previewTexture;
    private boolean previewing;

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    public synchronized boolean openCamera(Activity activity, SurfaceTexture texture) {
        previewTexture = texture;
        previewing = false;
        return texture != null;
    }

    public synchronized void startPreview() {
        previewing = previewTexture != null;
    }

    /** Writes the camera's picture from startTimeMs for durationMs as an MP4 file at path. */
    public void recordVideo(String path, long startTimeMs, long durationMs) throws IOException {
        String clip = System.getProperty(CLIP_PROPERTY);
        if (clip != null && new File(clip).isFile()) {
            Mp4Clips.cut(clip, path, 0, durationMs);
        } else {
            Mp4Clips.writeClip(path, startTimeMs, durationMs);
        }
    }

    /** The camera's picture at timeMs, drawn at the given size. */
    public Bitmap takePicture(long timeMs, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int grey = 40 + (int) (timeMs / 1000 % 16) * 10;
        canvas.drawColor(Color.rgb(grey, grey, grey));
        Paint bar = new Paint();
        bar.setColor(Color.WHITE);
        float x = (timeMs / (1000 / Mp4Clips.FPS) % Mp4Clips.SIZE) * width / (float) Mp4Clips.SIZE;
        canvas.drawRect(x, 0, x + width / (float) Mp4Clips.SIZE, height, bar);
        return bitmap;
    }
}
