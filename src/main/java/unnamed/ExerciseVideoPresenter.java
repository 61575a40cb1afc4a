/*
 * Records video during an exercise, links the swings detected while recording to the saved video,
 * and cuts that video into clips of matching strokes. startRecording resets the swing lists and
 * starts the recorder. While recording is true, addSwing loads each swing on an io thread.
 * stopRecording ends the session and the recorder, then saves a Video row. Swings can arrive
 * before or after that row is saved, so both paths take swingLock and check savedVideoId, and each
 * swing is stored with the video id. generateClips filters the collected stroke records by the
 * exercise's first compare video and builds clips, reporting progress to the view.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.data.helper.StrokeTypeUtils;
import com.ixbetia.tennis.feature.train.data.CompareVideo;
import com.ixbetia.tennis.feature.train.data.Exercise;
import com.ixbetia.tennis.feature.train.data.VideoClip;
import com.ixbetia.toolbox.video.VideoType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExerciseVideoPresenter extends RxBasePresenter<SwingReportContracts.VideoListView> implements SwingReportContracts.VideoListPresenter
{
	private static final String TAG = ExerciseVideoPresenter.class.getSimpleName();

	private final VideoManager videoDao = new VideoManager();
	private final Activity activity;
	private final int thumbnailWidth;
	private final int thumbnailHeight;
	private final long exerciseReportId;
	private final SwingRepository swingRepository = new SwingRepository();
	/**
	 * Gates addSwing. startRecording sets it, and stopRecording clears it first, so swing ids
	 * arriving after the stop are ignored.
	 */
	private boolean recording;
	/**
	 * Swings loaded during the current recording. Each startRecording replaces it with a new list.
	 */
	private List<Swing> focusSwings;
	/**
	 * Stroke records rebuilt from focusSwings after each added swing. findMatchingSwings reads
	 * them when clips are built.
	 */
	private List<TrainSwingWrapper> compareSwings;
	/**
	 * Guards focusSwings, compareSwings and savedVideoId, which io-thread tasks share.
	 */
	private final Object swingLock = new Object();
	/**
	 * Id of the video saved for the current recording, or null until it is saved.
	 */
	private volatile Long savedVideoId;
	/**
	 * Start of the current recording in milliseconds. It keys the video file path and the
	 * session's image files.
	 */
	private volatile long startTime;

	public ExerciseVideoPresenter(SwingReportContracts.VideoListView view, long exerciseReportId)
	{
		super(view);
		// The view must be an Activity; otherwise this cast throws ClassCastException.
		activity = (Activity) view;
		thumbnailWidth = DensityUtil.dpToPx(ZPApplication.getAppContext(), 77.0F);
		thumbnailHeight = DensityUtil.dpToPx(ZPApplication.getAppContext(), 43.0F);
		this.exerciseReportId = exerciseReportId;
	}

	public void startRecording()
	{
		recording = true;
		focusSwings = new ArrayList<>();
		compareSwings = new ArrayList<>();
		// Cleared so that swings from this recording are not linked to the previous recording's
		// video.
		savedVideoId = null;
		startTime = System.currentTimeMillis();
		// The file path is derived from the video type and startTime, so the same timestamp later
		// locates this session's images.
		String outputPath = PathUtils.toUriString(VideoPaths.getVideoFilePath(activity, VideoType.HEAD_TRAIN.getValue(), startTime));
		VideoRecorder.getInstance(activity).setOutputPath(outputPath);
		VideoRecorder.getInstance(activity).start();
	}

	public void stopRecording()
	{
		recording = false;
		// Captured now, because a new startRecording could overwrite startTime before the io task
		// runs.
		final long timeStamp = startTime;
		final String videoPath = VideoRecorder.getInstance(activity).getOutputPath();
		Observable<RecordingSessions.AnalyzeParams> observable = Observable.create(
				new Observable.OnSubscribe<RecordingSessions.AnalyzeParams>()
				{
					@Override
					public void call(Subscriber<? super RecordingSessions.AnalyzeParams> subscriber)
					{
						long stopTime = System.currentTimeMillis();
						RecordingSessions.getInstance().stopSession(timeStamp);
						RecordingSessions.AnalyzeParams summary = new RecordingSessions.AnalyzeParams();
						summary.status = 0;
						summary.videoPath = videoPath;
						summary.startTime = timeStamp;
						summary.endTime = stopTime;
						VideoRecorder.getInstance(activity).stop();
						// saveRecordedVideo starts its own io subscription, so the summary is
						// emitted without waiting for the video row to be saved.
						saveRecordedVideo(summary);
						subscriber.onNext(summary);
					}
				}
		);
		addSubscription(observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Action1<RecordingSessions.AnalyzeParams>()
						{
							@Override
							public void call(RecordingSessions.AnalyzeParams summary)
							{
								showSummary(summary);
							}

							private void showSummary(RecordingSessions.AnalyzeParams summary)
							{
								view.showVideoType(summary);
							}
						}, new Action1<Throwable>()
						{
							@Override
							public void call(Throwable throwable)
							{
								handleError(throwable);
							}

							private void handleError(Throwable e)
							{
								e.printStackTrace();
							}
						})
		);
	}

	private void saveRecordedVideo(final RecordingSessions.AnalyzeParams params)
	{
		Observable.OnSubscribe<Video> onSubscribe = new Observable.OnSubscribe<Video>()
		{
			@Override
			public void call(Subscriber<? super Video> subscriber)
			{
				createVideo(subscriber);
			}

			private void createVideo(Subscriber<? super Video> subscriber)
			{
				// These times come from the summary, not from the field, so they belong to the
				// recording being stopped.
				long startTime = params.startTime;
				long endTime = params.endTime;
				Video video = new Video();
				int videoType = VideoType.HEAD_TRAIN.getValue();
				video.setClientCreatedTime(startTime);
				video.setRallySeq(-1);
				video.setGeneratedBy(2);
				video.setCreatorId(UserSession.getInstance().getCurrentUser().getSId());
				video.setVideoType(videoType);
				// Copies the session's two image files, stored under its start time, to this
				// video's small and large image paths for the same start time.
				FileUtils.copyFile(RecordingSessions.getInstance().getImageFile(videoType, startTime), VideoPaths.getSmallImagePath(ZPApplication.getAppContext(), startTime));
				FileUtils.copyFile(RecordingSessions.getInstance().getThumbFile(videoType, startTime), VideoPaths.getLargeImagePath(ZPApplication.getAppContext(), startTime));
				// The recorder was given a file: URI; the video is stored and read by its file path.
				String localPath = Uri.parse(params.videoPath).getPath();
				VideoInfo info = VideoUtils.getVideoInfo(localPath);
				// The duration read from the file is cast to int. generateClips later converts
				// this length from milliseconds to seconds.
				video.setLength((int) info.getDuration());
				video.setLocalPath(localPath);
				video.setIsCollection(false);
				video.setWidth(info.getWidth());
				video.setHeight(info.getHeight());
				video.setLExerciseReportId(exerciseReportId);

				// Swings store the id returned by this save as their video id.
				long videoId = videoDao.saveVideo(video);
				// Setting savedVideoId and saving the collected swings under one lock closes a
				// gap. addSwing adds its swing either before this block, so the loop saves it, or
				// after, so it sees the id and saves the swing itself.
				synchronized (swingLock)
				{
					savedVideoId = videoId;
					for (Swing swing : focusSwings)
					{
						swing.setLVideoId(videoId);
						// Each save blocks, so every swing collected so far is stored before the
						// video is emitted. Swings loaded later are saved as they are added.
						swingRepository.saveSwing(swing).toBlocking().subscribe();
					}
				}
				// Moves to the main thread, where the view shows the saved video.
				subscriber.onNext(video);
			}
		};
		addSubscription(Observable.create(onSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
				new Observer<Video>()
				{
					@Override
					public void onCompleted()
					{

					}

					@Override
					public void onError(Throwable e)
					{
						e.printStackTrace();
					}

					@Override
					public void onNext(Video video)
					{
						showVideoSaved(video);
					}

					private void showVideoSaved(Video video)
					{
						ExerciseVideoPresenter.this.view.showVideo(video);
					}
				}
		));
	}

	public void generateClips(final Video video, final Exercise exercise)
	{
		Observable.OnSubscribe<ArrayList<VideoClip>> onSubscribe =
				new Observable.OnSubscribe<ArrayList<VideoClip>>()
				{
					@Override
					public void call(Subscriber<? super ArrayList<VideoClip>> subscriber)
					{
						buildClips(subscriber);
					}

					private void buildClips(Subscriber<? super ArrayList<VideoClip>> subscriber)
					{
						VideoClipBuilder clipBuilder = new VideoClipBuilder();
						clipBuilder.setProgressListener(new VideoClipBuilder.ProgressListener()
						{
							@Override
							public void onProgress(final int clipSeq)
							{
								// Moved to the main thread, as the view updates its text.
								AndroidSchedulers.mainThread().createWorker().schedule(new Action0()
								{
									@Override
									public void call()
									{
										view.showVideoIndex(clipSeq);
									}
								});
							}
						});
						long videoDuration = video.getLength();
						// Only swings that match the exercise's first compare video are cut. With
						// no compare video the list is empty.
						List<Swing> matchedSwings = findMatchingSwings(exercise);
						final List<VideoClip> clips = clipBuilder.buildVideoClips(video, matchedSwings);
						// The cast relies on buildVideoClips returning an ArrayList.
						subscriber.onNext((ArrayList<VideoClip>) clips);
						// Truncates to whole seconds; for example, a length of 95400 gives 95.
						long durationSeconds = TimeUnit.MILLISECONDS.toSeconds(videoDuration);
						int totalSwings = matchedSwings.size();
						// Sent after the clips are emitted, so the view update does not wait on
						// the analytics call.
						AnalyticsEvents.trackExerciseVideoCaptured(durationSeconds, totalSwings);
					}
				};

		addSubscription(Observable.create(onSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Action1<ArrayList<VideoClip>>()
						{
							@Override
							public void call(ArrayList<VideoClip> videoClips)
							{
								onClipsReady(videoClips);
							}

							private void onClipsReady(ArrayList<VideoClip> videoClips)
							{
								view.showVideoWithClips(videoClips, video);
							}
						},
						new Action1<Throwable>()
						{
							@Override
							public void call(Throwable throwable)
							{
								handleError(throwable);
							}

							private void handleError(Throwable e)
							{
								e.printStackTrace();
							}
						}));
	}

	@NonNull
	private List<Swing> findMatchingSwings(Exercise exercise)
	{
		List<Swing> matchedSwings = new ArrayList<>();
		if (exercise.getCompareVideoList() != null && exercise.getCompareVideoList().size() > 0)
		{
			// The first element the iterator yields supplies both the stroke type and the
			// execution filters.
			CompareVideo compareVideo = exercise.getCompareVideoList().iterator().next();
			int strokeType = compareVideo.getStrokeType();
			List<String> filters = compareVideo.getExecution();
			// Swings are taken from the stroke records in compareSwings, not straight from
			// focusSwings.
			List<Swing> allSwings = ExerciseStats.extractSwings(compareSwings, true, true);
			for (Swing swing : allSwings)
			{
				int swingType = StrokeTypeUtils.getStrokeType(swing);
				// A swing is kept only when its stroke type matches and it passes the execution
				// filters.
				if (swingType == strokeType && ExerciseStats.matchesSwingFilter(swing, filters))
				{
					matchedSwings.add(swing);
				}
			}
		}
		return matchedSwings;
	}

	public void addSwing(final long swingId, final Exercise exercise)
	{
		// A call made while not recording is dropped without loading the swing.
		if (recording)
		{
			Observable<Swing> observable = Observable.create(new Observable.OnSubscribe<Swing>()
			{
				@Override
				public void call(Subscriber<? super Swing> subscriber)
				{
					loadSwing(subscriber);
				}

				private void loadSwing(Subscriber<? super Swing> subscriber)
				{
					Swing s = ExerciseVideoPresenter.this.swingRepository.getSwing(swingId);
					// An id that loads nothing adds nothing, and null is still passed on to the
					// subscriber.
					if (s != null)
					{
						// Links the swing to this presenter's report before it is stored.
						s.setLExerciseReportId(exerciseReportId);
						synchronized (swingLock)
						{
							focusSwings.add(s);
							// The stroke records are rebuilt from the whole list on every swing,
							// so each call costs more as swings accumulate.
							compareSwings = ExerciseStats.buildStrokeRecords(exercise, focusSwings);
							// A swing loaded after the video was saved is linked and stored here.
							if (savedVideoId != null)
							{
								s.setLVideoId(savedVideoId);
								swingRepository.saveSwing(s).toBlocking().subscribe();
							}
						}
					}
					subscriber.onNext(s);
				}
			});
			Subscription s = observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
							new Action1<Swing>()
							{
								@Override
								public void call(Swing swing)
								{
									onSwingAdded(swing);
								}

								private void onSwingAdded(Swing swing)
								{
								}
							},
							new Action1<Throwable>()
							{
								@Override
								public void call(Throwable throwable)
								{
									handleError(throwable);
								}

								private void handleError(Throwable e)
								{
									e.printStackTrace();
								}
							}
					);
			addSubscription(s);
		}
	}

}
