// Stand-in for the training-capture video recorder (camera + encoder, a device): between start()
// and stop() it records the CameraManager stand-in's picture, and stop() writes that stretch as a
// real MP4 to the output path the app gave (a file path or a file: URI).
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

public class VideoRecorder {
    private static VideoRecorder instance;

    private String outputPath;
    private long startTime;
    private boolean recording;

    public static synchronized VideoRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new VideoRecorder();
        }
        return instance;
    }

    public synchronized void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public synchronized String getOutputPath() {
        return outputPath;
    }

    public synchronized void start() {
        startTime = System.currentTimeMillis();
        recording = true;
    }

    public synchronized void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        String path = outputPath.startsWith("file:") ? Uri.parse(outputPath).getPath() : outputPath;
        try {
            CameraManager.getInstance().recordVideo(path, startTime, System.currentTimeMillis() - startTime);
        } catch (IOException e) {
            throw new IllegalStateException("recording not written to " + path, e);
        }
    }
}
