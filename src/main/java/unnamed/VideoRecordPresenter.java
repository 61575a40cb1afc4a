/*
 * Handles storage while a match is being recorded, always for the current match id held by
 * MatchSetupManager. It writes score progress: sets, games, score state and timeline events. A
 * repeating two-minute timer, held in the subscriber field, messages the encoder thread;
 * startRecorder and onWriteTempVideoEvent start the timer, and stopTempRecording and
 * onStopRecording cancel it. A rally event sends the encoder a clip request, and the encoder's
 * later WriteTempVideoEvent with status 1 turns that clip into a stored Video. Highlights are cut
 * from the last ten seconds and stored as Videos too, and stored videos are mapped to RallyResult
 * list items.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.support.annotation.NonNull;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.Rally;
import com.ixbetia.baseapp.data.dbentity.Set;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.tennis.feature.match.ScoreEventType;
import com.ixbetia.tennis.feature.match_recording.TennisScoreHelper;
import com.ixbetia.toolbox.video.VideoType;
import com.ixbetia.videorecorder.service.ClipVideoService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoRecordPresenter implements VideoRecordContract.Presenter {

    private MatchRepository dataManager;

    /**
     * Holds the current timer subscription. It is null until the first start, and createSubscriber
     * replaces it each time the timer starts.
     */
    private Subscriber subscriber;
    private static final String TAG = VideoRecordPresenter.class.getSimpleName();
    /**
     * 2 × 60 × 1000 = 120,000 ms, used both as the delay before the first tick and as the gap
     * between later ticks.
     */
    private final int saveIntervalMs = 2 * 60 * 1000;
    private VideoRecordContract.View view;

    public VideoRecordPresenter(VideoRecordContract.View view) {
        dataManager = new MatchRepository();
        this.view = view;
    }

    public void insertSetScore() {
        dataManager.saveSet(MatchSetupManager.getInstance().getMatchLocalId());
        Logger.info(TAG + "tennisscore", "insert set score" + TennisScoreHelper.getInstance().describe());
    }

    public void insertGameScore() {
        dataManager.saveGame(MatchSetupManager.getInstance().getMatchLocalId());
        Logger.info(TAG + "tennisscore", "insert game score" + TennisScoreHelper.getInstance().describe());
    }

    public void saveScoreState() {
        dataManager.saveScoreState(MatchSetupManager.getInstance().getMatchLocalId());
    }

    public void insertTimelineEvent(ScoreEventType scoreEventType) {
        long resultId = dataManager.saveTimelineEvent(scoreEventType);
        Logger.warn(TAG, "insertTimelineEvent %d", resultId);
    }

    public void saveVideo(Video video) {
        dataManager.saveVideo(video);
    }

    public List<RallyResult> getVideoItems(long matchLocalId) {
        List<Video> videos = dataManager.getVideos(matchLocalId);
        return toVideoItems(videos);
    }

    /**
     * Never returns null: a null or empty input gives an empty list, and each Video gives one
     * unselected item.
     */
    @NonNull
    private List<RallyResult> toVideoItems(List<Video> videos) {
        List<RallyResult> videoItems = new ArrayList<>();
        if (videos != null && videos.size() > 0) {
            for (Video video : videos) {
                RallyResult item = new RallyResult();
                item.id = video.get_id();
                // Uses the large thumbnail keyed by the video's client-created time, whereas the
                // item built in saveHighlight uses the small one.
                item.thumbPath = VideoPaths.getLargeImagePath(ZPApplication.getAppContext(), video.getClientCreatedTime());
                item.selected = false;
                item.eventId = video.getTaggedEventId();
                List<User> taggedUsers = video.getTaggedUsers();
                String playersNames = "";
                if (taggedUsers != null && taggedUsers.size() > 0) {
                    for (int i = 0; i < taggedUsers.size(); i++) {
                        User user = taggedUsers.get(i);
                        // Names are joined with no separator, so tagged users A and B produce
                        // "AB".
                        playersNames = playersNames + user.getFirstLastNameInstead();
                    }
                }
                item.playerNames = playersNames;
                videoItems.add(item);
            }
        }
        return videoItems;
    }

    public List<RallyResult> getVideoItemsForMatch(long matchId) {
        List<Video> videos = dataManager.getVideos(matchId);
        return toVideoItems(videos);
    }

    /**
     * 开始布置录像，需要在没有布置的情况下进行布置，避免重复布置。
     *
     * @param isStartRecording 是否已经布置
     */
    public void startRecorder(boolean isStartRecording) {
        Logger.v(TAG + " debugrally", "[startRecorder] %b", isStartRecording);
        if (!isStartRecording) {
            Logger.debug(TAG + " debugrally", "startRecorder subscribe save temp file ");
            createSubscriber();
            // The first tick arrives after 120,000 ms and later ticks follow every 120,000 ms;
            // each tick reaches onNext on the main thread.
            Observable.interval(saveIntervalMs, saveIntervalMs, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        }
    }

    public void saveHighlightClip() {
        // The clip spans the last ten seconds. With the time now at 100,000 ms, the start is
        // 90,000 and the end is 100,000, and that start time also names the file.
        long clipStopTime = System.currentTimeMillis();
        long clipStartTime = clipStopTime - 1000 * 10;
        RecordingSessions.getInstance().trimBefore(clipStartTime);
        File videoFile = new File(VideoPaths.getVideoFilePath(ZPApplication.getAppContext(), VideoType.HIGHLIGHT.getValue(), clipStartTime));
        RecordingSessions.AnalyzeParams params = new RecordingSessions.AnalyzeParams();
        params.type = 0;
        params.filePath = videoFile.getAbsolutePath();
        params.startTime = clipStartTime;
        params.endTime = clipStopTime;
        // saveHighlight runs right after analyze returns and reads the duration, width and height
        // from params.filePath.
        RecordingSessions.getInstance().analyze(params);
        saveHighlight(params);
    }

    /**
     * Builds a Video from the clip times, the current set and game numbers and points, the current
     * user and the match's remote id. It writes both thumbnails under paths keyed by the start
     * time, stores the row, and then shows a list item for it.
     */
    public void saveHighlight(RecordingSessions.AnalyzeParams result) {
        Video local_insert_video = new Video();
        long clipStartTime = result.startTime;
        long clipStopTime = result.endTime;

        local_insert_video.setClientCreatedTime(clipStartTime);
        local_insert_video.setLMatchId(MatchSetupManager.getInstance().getMatchLocalId());
        local_insert_video.setRallySeq(-1);
        local_insert_video.setGameSeq(TennisScoreHelper.getInstance().getGameSeq());
        local_insert_video.setSetSeq(TennisScoreHelper.getInstance().getSetSeq());
        local_insert_video.setGeneratedBy(2);
        local_insert_video.setCreatorId(UserSession.getInstance().getCurrentUser().getSId());
        local_insert_video.setVideoType(VideoType.HIGHLIGHT.getValue());
        Bitmap smallThumbnail = RecordingSessions.getInstance().getSmallThumbnail(VideoType.HIGHLIGHT.getValue(), clipStartTime);
        String smallThumbnailImagePath = VideoPaths.getSmallImagePath(ZPApplication.getAppContext(), clipStartTime);
        MediaFiles.saveJpeg(smallThumbnail, smallThumbnailImagePath);
        Bitmap largeThumbnail = RecordingSessions.getInstance().getLargeThumbnail(VideoType.HIGHLIGHT.getValue(), clipStartTime);
        String largeThumbnailImagePath = VideoPaths.getLargeImagePath(ZPApplication.getAppContext(), clipStartTime);
        MediaFiles.saveJpeg(largeThumbnail, largeThumbnailImagePath);
        String save_file_path = result.filePath;
        // The duration read from the file is cast to int; width and height are also read from the
        // stored file below.
        int median_duration = (int) VideoFileUtils.getVideoDuration(save_file_path);
        local_insert_video.setLength(median_duration);
        local_insert_video.setLocalPath(save_file_path);
        local_insert_video.setIsCollection(false);
        local_insert_video.setHostGameScore(TennisScoreHelper.getInstance().getHomePoints());
        local_insert_video.setGuestGameScore(TennisScoreHelper.getInstance().getAwayPoints());
        // Requires the current match to be stored, because its remote id is copied onto the video.
        Match match = dataManager.getMatch(MatchSetupManager.getInstance().getMatchLocalId());
        long remoteMatchId = match.getSId();
        local_insert_video.setSMatchId(remoteMatchId);
        int width = VideoFileUtils.getVideoWidth(save_file_path);
        local_insert_video.setWidth(width);
        int height = VideoFileUtils.getVideoHeight(save_file_path);
        local_insert_video.setHeight(height);

        saveVideo(local_insert_video);
        Logger.warn(TAG, "video save matchid %s , setNum %d, gameNum %d", local_insert_video.getLMatchId(), local_insert_video.getSetSeq(),
                local_insert_video.getGameSeq());

        RallyResult videoItem = new RallyResult();
        // The item id is read from the video after saveVideo, and its thumbnail is the small image
        // written above.
        videoItem.id = local_insert_video.get_id();
        videoItem.thumbPath = smallThumbnailImagePath;
        videoItem.selected = false;

        view.showSavedVideo(videoItem);
    }


    /**
     * Cancels the periodic timer, then posts one message carrying the caller's code to the encoder
     * handler when that handler exists.
     */
    public void stopTempRecording(int write_file_end_of_stream) {
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
        Logger.debug(TAG + " debugrally", "save temp file beforeStop");
        VideoAudioEncoder encoder = RecordingSessions.getInstance().getEncoder();
        VideoAudioEncoder.EncoderThread encoderThread = encoder.getEncoderThread();
        VideoAudioEncoder.EncoderThread.EncoderHandler handler = encoderThread.getHandler();
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(write_file_end_of_stream));
        }
    }


    public void onStopRecording() {
        // Cancels the timer before all recording sessions are stopped.
        Logger.debug(TAG + " debugrally", "onstop unsubscribe save temp file ");
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
        RecordingSessions.getInstance().stopAll();
    }


    public Video getVideo(long videoId) {
        return dataManager.getVideo(videoId);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    public void updateVideo(Video videoEntity) {
        dataManager.updateVideo(videoEntity);
    }

    /**
     * 根据rally id查询rally，并通知编码线程写入该rally的视频片段。
     */
    public void onMatchRallyEvent(MatchRallyEvent matchRallyEvent) {
        // Requires the rally id to resolve to a rally. Its start and end times, its id and a
        // rally-type file path keyed by its start time are packed into a RallyClip and sent as the
        // obj of message 2. When there is no handler, nothing is sent for that rally.
        Logger.debug(TAG + " debugrally", "onEvent  MatchRallyEvent event id = %d", matchRallyEvent.rallyId);
        Rally news_rally = DBManager.getInstance().queryRallyById(matchRallyEvent.rallyId);

        VideoAudioEncoder encoder = RecordingSessions.getInstance().getEncoder();
        VideoAudioEncoder.EncoderThread encoderThread = encoder.getEncoderThread();
        VideoAudioEncoder.EncoderThread.EncoderHandler handler = encoderThread.getHandler();
        Logger.debug(TAG + " debugrally", "onEvent  handler = ", handler);
        if (handler != null) {
            Message message = handler.obtainMessage(2);
            RecordingSessions.RallyClip clip = new RecordingSessions.RallyClip();
            clip.startTime = news_rally.getStartTime();
            clip.endTime = news_rally.getEndTime();
            clip.rallyId = news_rally.get_id();
            clip.filePath = VideoPaths.getVideoFilePath(ZPApplication.getAppContext(), VideoType.RALLY.getValue(), clip.startTime);
            clip.type = 0;
            message.obj = clip;
            handler.sendMessage(message);
        }
    }

    /**
     * 状态为1时重新订阅定时保存临时文件。
     */
    public void onWriteTempVideoEvent(WriteTempVideoEvent writeTempVideoEvent) {
        // Only status 1 does any work, and it expects a clip and a running timer. The timer is
        // cancelled and started again, so the next tick comes 120,000 ms after this clip instead
        // of on the old schedule; then the clip is stored. Other statuses are only logged.
        RecordingSessions.RallyClip clip = writeTempVideoEvent.clip;
        Logger.debug(TAG + " debugrally", "[onEvent(WriteTempVideoEvent] event status = %d, rally id = %d", writeTempVideoEvent.status, clip == null ? -1L : clip.rallyId);
        if (writeTempVideoEvent.status == 1) {
            Logger.debug(TAG + " debugrally", "[onEvent(WriteTempVideoEvent] unsubscribe save temp file ");
            subscriber.unsubscribe();
            Logger.debug(TAG + " debugrally", "[onEvent(WriteTempVideoEvent] subscribe save temp file ");
            createSubscriber();
            Observable.interval(saveIntervalMs, saveIntervalMs, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

            Logger.debug(TAG + " debugrally", "[onEvent(WriteTempVideoEvent]   clipStartTime  = %d, clipStopTime = %d, save_file_path=%s", clip.startTime, clip.endTime, clip.filePath);
            saveRallyClip(clip);
        }
        Logger.debug(TAG + "debugrally", "[onEvent(WriteTempVideoEvent] end");

    }

    /**
     * Stores a rally clip the encoder wrote as a Video of the match (the row ClipVideoService
     * makes, with its game), with its thumbnails, and posts VideoCapturedEvent so the clip strip
     * shows it. The rally is marked handled, so
     * ClipVideoService does not cut it again after the match.
     */
    private void saveRallyClip(RecordingSessions.RallyClip clip) {
        Rally rally = DBManager.getInstance().queryRallyById(clip.rallyId);
        Video video = ClipVideoService.rallyVideo(dataManager.getMatch(rally.getLMatchId()), rally, clip.filePath,
                VideoFileUtils.getVideoDuration(clip.filePath));
        // Replaces the game number set by rallyVideo with the score helper's game number at save
        // time.
        video.setGameSeq(TennisScoreHelper.getInstance().getGameSeq());
        // The thumbnails are keyed by the clip start time, the same key used for the file path
        // built in onMatchRallyEvent.
        MediaFiles.saveJpeg(RecordingSessions.getInstance().getSmallThumbnail(VideoType.RALLY.getValue(), clip.startTime),
                VideoPaths.getSmallImagePath(ZPApplication.getAppContext(), clip.startTime));
        MediaFiles.saveJpeg(RecordingSessions.getInstance().getLargeThumbnail(VideoType.RALLY.getValue(), clip.startTime),
                VideoPaths.getLargeImagePath(ZPApplication.getAppContext(), clip.startTime));
        saveVideo(video);
        rally.setIsHandled(true);
        DBManager.getInstance().updateRally(rally);
        EventBus.getDefault().post(new VideoCapturedEvent());
    }

    /**
     * A new Subscriber is built each time because in RxJava 1 a subscriber that has been
     * unsubscribed stays unsubscribed. Each tick posts message 5 to the encoder handler when it
     * exists; completion and errors are only logged.
     */
    private void createSubscriber() {
        subscriber = new Subscriber() {
            @Override
            public void onCompleted() {
                Logger.debug(TAG + " debugrally", "save temp file  onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.debug(TAG + " debugrally", "save temp file  onError");
            }

            @Override
            public void onNext(Object aLong) {
                Logger.debug(TAG + " debugrally", "save temp file onNext");
                VideoAudioEncoder encoder = RecordingSessions.getInstance().getEncoder();
                VideoAudioEncoder.EncoderThread encoderThread = encoder.getEncoderThread();
                VideoAudioEncoder.EncoderThread.EncoderHandler handler = encoderThread.getHandler();
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(5));
                }
            }
        };
    }

    public Match getMatch(long matchLocalId) {
        return dataManager.getMatch(matchLocalId);
    }

    public List<Set> getSetList(long matchLocalId) {
        return dataManager.getSets(matchLocalId);
    }

    /**
     * Ends the current match through the repository with false, the same call that clearScores
     * makes in FinishMatchPresenter, but without clearing the score preference.
     */
    public void saveMatchInfo() {
        dataManager.endMatch(false, MatchSetupManager.getInstance().getMatchLocalId());
    }

    public void saveVideoUsers(List<Long> playerIds, long videoId) {
        dataManager.saveVideoUsers(playerIds, videoId);
    }
}
