/*
 * Uploads recorded videos together with their screenshot and thumbnail images. onHandleIntent
 * loads either one match's videos or all of them, splits the list into single videos and sends
 * each, on RxJava io threads, as a three-file upload request. When an upload reports success, the
 * returned file id is saved on the video, the video is stored locally and then it is posted.
 */
package com.ixbetia.tennis.feature.service;

import android.app.IntentService;
import android.content.Intent;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.Video;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.Logger;
import unnamed.MatchRepository;
import unnamed.PushManager;
import unnamed.UploadRequest;
import unnamed.PushResult;
import unnamed.VideoPaths;

public class UploadVideoService extends IntentService {
    static final String TAG = UploadVideoService.class.getSimpleName();

    public UploadVideoService() {
        super("UploadVideoService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        //先上传录的视频 包括截屏和缩略
        long matchId = intent.getLongExtra("match_id", -1L);
        final MatchRepository repository = new MatchRepository();
        Observable<List<Video>> listObservable;
        // -1 is the default when match_id is missing, so an intent without it uploads every stored
        // video.
        if (matchId == -1L) {
            listObservable = repository.observeAllVideos();
        } else {
            listObservable = repository.observeVideoList(matchId);
        }
        // Turns each emitted list into one emission per video, so onNext sees one video at a time.
        // onHandleIntent returns as soon as the chain is subscribed, while the query and uploads
        // continue on io threads.
        listObservable.flatMap(new Func1<List<Video>, Observable<Video>>() {
            @Override
            public Observable<Video> call(List<Video> videos) {
                return Observable.from(videos);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Video>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the chain end here and are only logged; upload outcomes
                        // arrive through the callback instead.
                        Logger.log(TAG + "upload", "load video list failed: " + e);
                    }

                    @Override
                    public void onNext(Video video) {
                        uploadVideo(video);
                    }

                    public void uploadVideo(final Video video) {
                        UploadRequest request = new UploadRequest();
                        request.setType("feed_video");
                        // All three paths derive from the video's creation time, and the video
                        // path also from its type. The files are sent under the names video,
                        // screenshot and thumbnail.
                        request.addFile(VideoPaths.getVideoFilePath(ZPApplication.getContext(), video.getVideoType(), video.getClientCreatedTime()), "video");
                        request.addFile(VideoPaths.getLargeImagePath(ZPApplication.getContext(), video.getClientCreatedTime()), "screenshot");
                        request.addFile(VideoPaths.getSmallImagePath(ZPApplication.getContext(), video.getClientCreatedTime()), "thumbnail");
                        request.setCompress(false);
                        request.setNotify(false);
                        request.setCallback(new PushManager.UploadListener() {
                            // Holds the last value seen by onProgress, which is printed with the
                            // final result.
                            long size;

                            @Override
                            public void onStart() {
                                Logger.logFormatted(TAG + "upload", "onStart video id = %d", video.get_id());
                            }

                            @Override
                            public void onProgress(long uploadedSize) {
                                size = uploadedSize;
                                // Logs only at exact multiples of 1000: 3000 logs, 3500 does not.
                                if (uploadedSize % 1000 == 0) {
                                    Logger.log(TAG + "upload", "onProgress === " + uploadedSize);
                                }
                            }

                            @Override
                            public void onResult(PushResult result) {
                                Logger.log(TAG + "upload", size + " = size, result === " + result.toString());
                                // The file id is set before updateVideo and postVideo so both see
                                // it; a failed result is only logged.
                                if (result.success) {
                                    video.setFileId(result.fileId);
                                    repository.updateVideo(video);
                                    repository.postVideo(video);
                                }
                            }
                        });
                        PushManager.getInstance().upload(request);
                    }
                });
    }
}
