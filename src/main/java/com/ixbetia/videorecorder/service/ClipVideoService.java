package com.ixbetia.videorecorder.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.Rally;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.data.dbentity.VideoTimeline;
import com.ixbetia.tennis.feature.service.UploadVideoService;
import com.ixbetia.toolbox.video.VideoType;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.Logger;
import unnamed.MediaFiles;
import unnamed.Mp4Clips;
import unnamed.UserSession;
import unnamed.VideoFileUtils;
import unnamed.VideoPaths;
import unnamed.VideoUtils;

/**
 * Cuts the rally clips of a finished match out of its recording (message type 2 with the match's
 * local id). The recording is the series of temp files the encoder wrote, one per VideoTimeline row
 * and named by the row's start time. Each rally of the match not yet handled is cut from the
 * recording part that holds its start, from the rally's start to its end (or the end of that part),
 * saved as the rally's clip file with its thumbnails and a Video row of the match, and marked
 * handled. The match's videos then go to UploadVideoService.
 * Cutting uses MediaExtractor/MediaMuxer; where the platform reads no tracks from the file (a JVM
 * test run), the Mp4Clips stand-in copies the same range of samples instead.
 */
public class ClipVideoService extends IntentService {
    private static final String TAG = ClipVideoService.class.getSimpleName();
    public static final String KEY_MESSAGE_TYPE = "KEY_MESSAGE_TYPE";
    public static final String KEY_MATCH_ID = "KEY_MATCH_ID";
    public static final int MESSAGE_CLIP_MATCH = 2;

    public ClipVideoService() {
        super("ClipVideoService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.getIntExtra(KEY_MESSAGE_TYPE, 0) == MESSAGE_CLIP_MATCH) {
            long matchId = intent.getLongExtra(KEY_MATCH_ID, -1L);
            clipMatch(matchId);
            startService(new Intent(this, UploadVideoService.class).putExtra("match_id", matchId));
        }
    }

    void clipMatch(long matchId) {
        Match match = DBManager.getInstance().queryMatchByLocalId(matchId);
        List<Rally> rallies = DBManager.getInstance().queryRallysByMatchId(matchId);
        for (Rally rally : rallies) {
            if (rally.getIsHandled()) {
                continue;
            }
            List<VideoTimeline> parts = DBManager.getInstance().queryVideoTimelineByClipTime(rally.getStartTime(), rally.getEndTime());
            if (!parts.isEmpty()) {
                clipRally(match, rally, parts.get(0));
                continue;
            }
            rally.setIsHandled(true);
            DBManager.getInstance().updateRally(rally);
        }
    }

    private void clipRally(Match match, Rally rally, VideoTimeline part) {
        long partStart = part.getStartTimeInterval();
        long from = Math.max(rally.getStartTime(), partStart) - partStart;
        long to = Math.min(rally.getEndTime(), part.getEndTimeInterval()) - partStart;
        String source = VideoPaths.getTempFilePath(this, partStart);
        String clipPath = VideoPaths.getVideoFilePath(this, VideoType.RALLY.getValue(), rally.getStartTime());
        long length;
        try {
            length = cutClip(source, clipPath, from, to);
        } catch (IOException e) {
            Logger.e(TAG, "rally %d not cut from %s: %s", rally.get_id(), source, e);
            return;
        }
        Bitmap frame = VideoUtils.getFrame(clipPath, 0);
        if (frame != null) {
            MediaFiles.saveJpeg(frame, VideoPaths.getLargeImagePath(this, rally.getStartTime()));
            MediaFiles.saveJpeg(Bitmap.createScaledBitmap(frame, Math.max(1, frame.getWidth() / 4),
                    Math.max(1, frame.getHeight() / 4), true), VideoPaths.getSmallImagePath(this, rally.getStartTime()));
        }
        DBManager.getInstance().insertVideo(rallyVideo(match, rally, clipPath, length));
        rally.setIsHandled(true);
        DBManager.getInstance().updateRally(rally);
    }

    /** The Video row of a rally's clip file, as the match's clip strip and report list it. */
    public static Video rallyVideo(Match match, Rally rally, String clipPath, long length) {
        Video video = new Video();
        video.setClientCreatedTime(rally.getStartTime());
        video.setLMatchId(rally.getLMatchId());
        video.setSMatchId(match != null ? match.getSId() : rally.getSMatchId());
        video.setVideoType(VideoType.RALLY.getValue());
        video.setGeneratedBy(2);
        User user = UserSession.getInstance().getCurrentUser();
        if (user != null) {
            video.setCreatorId(user.getSId());
        }
        video.setLocalPath(clipPath);
        video.setLength((int) length);
        video.setWidth(VideoFileUtils.getVideoWidth(clipPath));
        video.setHeight(VideoFileUtils.getVideoHeight(clipPath));
        video.setSetSeq(rally.getSetSeq());
        video.setRallySeq(rally.getRallyNum());
        video.setRallyStrokes(rally.getRallyStrikes());
        video.setServeSpeed(rally.getServeSpeed());
        video.setIntensityScore(rally.getIntensity());
        video.setIsCollection(false);
        return video;
    }

    /**
     * Cuts startMs..endMs (times from the start of source) into target and returns the clip's
     * length in ms. The clip starts at the key frame at or before startMs.
     */
    public static long cutClip(String source, String target, long startMs, long endMs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            try {
                extractor.setDataSource(source);
            } catch (RuntimeException e) {
                return Mp4Clips.cut(source, target, startMs, endMs);
            }
            int trackCount = extractor.getTrackCount();
            if (trackCount == 0) {
                return Mp4Clips.cut(source, target, startMs, endMs);
            }
            MediaMuxer muxer = new MediaMuxer(target, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            try {
            int[] trackMap = new int[trackCount];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                trackMap[i] = muxer.addTrack(format);
                extractor.selectTrack(i);
            }
            muxer.start();
            extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstUs = -1;
            long lastUs = 0;
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                long timeUs = extractor.getSampleTime();
                if (size < 0 || timeUs >= endMs * 1000) {
                    break;
                }
                if (firstUs < 0) {
                    firstUs = timeUs;
                }
                info.set(0, size, timeUs - firstUs,
                        (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                muxer.writeSampleData(trackMap[extractor.getSampleTrackIndex()], buffer, info);
                lastUs = Math.max(lastUs, timeUs);
                extractor.advance();
            }
            muxer.stop();
            return firstUs < 0 ? 0 : (lastUs - firstUs) / 1000;
            } catch (IllegalStateException | IllegalArgumentException e) {
                throw new IOException(e);
            } finally {
                muxer.release();
            }
        } finally {
            extractor.release();
        }
    }
}
