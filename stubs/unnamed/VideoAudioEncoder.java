// Stand-in for the match recorder's video/audio encoder (camera + MediaCodec, a device). It records
// the CameraManager stand-in's picture in segments: the segment open since the last save is written
// as a real MP4 to the temp file named by its start time and registered as a VideoTimeline row
// (where ClipVideoService finds it) when its handler gets MSG_SAVE_TEMP_FILE or MSG_END_OF_STREAM
// (the file gets the end of its stream, then WriteTempVideoEvent status 3 is posted); a new segment
// starts with the camera's next frames, and RecordingSessions.stopAll ends the recording. MSG_WRITE_CLIP
// saves the segment too and writes a RallyClip's time range to its path (WriteTempVideoEvent status 1).
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.VideoTimeline;

import java.io.IOException;

import de.greenrobot.event.EventBus;

public class VideoAudioEncoder {
    public static final int MSG_WRITE_CLIP = 2;
    public static final int MSG_END_OF_STREAM = 3;
    public static final int MSG_SAVE_TEMP_FILE = 5;

    private final EncoderThread encoderThread = new EncoderThread(this);
    private long segmentStart;
    private boolean recording;

    public EncoderThread getEncoderThread() {
        return encoderThread;
    }

    synchronized void startRecording() {
        if (!recording) {
            recording = true;
            segmentStart = System.currentTimeMillis();
            encoderThread.startEncoding();
        }
    }

    synchronized boolean isRecording() {
        return recording;
    }

    /** Writes the open segment up to now; a new one starts unless the stream ends. */
    synchronized void saveSegment(boolean endOfStream) {
        if (!recording) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now > segmentStart) {
            try {
                CameraManager.getInstance().recordVideo(
                        VideoPaths.getTempFilePath(ZPApplication.getAppContext(), segmentStart), segmentStart, now - segmentStart);
                VideoTimeline timeline = new VideoTimeline();
                timeline.setStartTimeInterval(segmentStart);
                timeline.setEndTimeInterval(now);
                DBManager.getInstance().insertVideoTimeline(timeline);
            } catch (IOException e) {
                Logger.e(VideoAudioEncoder.class.getSimpleName(), "temp video not written: %s", e);
            }
        }
        segmentStart = now;
        if (endOfStream) {
            recording = false;
        }
    }

    void writeClip(RecordingSessions.RallyClip clip) {
        try {
            CameraManager.getInstance().recordVideo(clip.filePath, clip.startTime, clip.endTime - clip.startTime);
        } catch (IOException e) {
            Logger.e(VideoAudioEncoder.class.getSimpleName(), "clip not written: %s", e);
        }
    }

    public static class EncoderThread extends HandlerThread {
        private final VideoAudioEncoder encoder;
        private EncoderHandler handler;

        EncoderThread(VideoAudioEncoder encoder) {
            super("VideoAudioEncoder");
            this.encoder = encoder;
        }

        synchronized void startEncoding() {
            if (handler == null) {
                start();
                handler = new EncoderHandler(getLooper(), encoder);
            }
        }

        /** Null until the recording has started. */
        public synchronized EncoderHandler getHandler() {
            return handler;
        }

        public static class EncoderHandler extends Handler {
            private final VideoAudioEncoder encoder;

            EncoderHandler(Looper looper, VideoAudioEncoder encoder) {
                super(looper);
                this.encoder = encoder;
            }

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_WRITE_CLIP:
                        RecordingSessions.RallyClip clip = (RecordingSessions.RallyClip) msg.obj;
                        encoder.saveSegment(false);
                        encoder.writeClip(clip);
                        EventBus.getDefault().post(new WriteTempVideoEvent(1, clip));
                        break;
                    case MSG_SAVE_TEMP_FILE:
                        encoder.saveSegment(false);
                        break;
                    case MSG_END_OF_STREAM:
                        encoder.saveSegment(false);
                        EventBus.getDefault().post(new WriteTempVideoEvent(3, null));
                        break;
                }
            }
        }
    }
}
