/*
 * Video operations built on DBManager records and VideoPaths locations: deletion, favorite flags,
 * upload, and export to the public Movies folder. Deletion and export report back through callback
 * interfaces. Upload returns an RxJava Observable around PushManager's listener. Export copies on
 * an io thread and reports on the main thread. A video with server id 0 is deleted at once;
 * otherwise local data goes only after the server call emits.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.ixbetia.baseapp.R;
import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.Video;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoRepository {

    private static final String TAG = VideoRepository.class.getSimpleName();

    public static VideoRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * onDeleteStart is called synchronously. onDeleteFinished follows at once for server id 0, or
     * later on the main thread after the server call. An unknown id calls neither.
     */
    public void deleteVideoById(long videoId, VideoDeleteCallback callback) {
        Video video = DBManager.getInstance().queryVideoById(videoId);
        if (video != null) {
            if (callback != null) {
                callback.onDeleteStart();
            }

            final String videoFilePath = VideoPaths
                    .getVideoFilePath(ZPApplication.getInstance(), video.getVideoType(), video.getClientCreatedTime());

            // With server id 0 no server call is made: the file and row are removed right away and
            // true is reported.
            if (video.getSId() == 0) {
                FileUtils.deleteFile(videoFilePath);
                DBManager.getInstance().deleteVideo(video);
                if (callback != null) {
                    callback.onDeleteFinished(true);
                }
            } else {
                // subscribeOn puts the request on an io thread; observeOn moves onNext, onError
                // and onCompleted to the main thread, so local deletion runs there.
                ApiRepository.getInstance().getVideoAction(video.getSId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {
                                if (callback != null) {
                                    callback.onDeleteFinished(true);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (callback != null) {
                                    callback.onDeleteFinished(false);
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                // Local data is removed only when the server call emits a value;
                                // the later onCompleted reports true.
                                FileUtils.deleteFile(videoFilePath);
                                DBManager.getInstance().deleteVideo(video);
                            }
                        });
            }
        }
    }

    /**
     * Saves the flag with the current user's server id as a string, tying the favorite to the user
     * signed in when it was set.
     */
    public void setVideoFavorite(long videoId, boolean isFavorite) {
        Video video = DBManager.getInstance().queryVideoById(videoId);
        video.setIsFavorite(isFavorite);
        video.setFavoriteUserId(String.valueOf(UserSession.getInstance().getCurrentUser().getSId()));
        DBManager.getInstance().updateVideo(video);
    }

    public boolean isFavorite(long videoId) {
        Video video = DBManager.getInstance().queryVideoById(videoId);
        return video.getIsFavorite();
    }

    /**
     * Observable.create is cold: nothing is uploaded until subscription, and each subscription
     * starts a new upload.
     */
    public Observable<PushResult> uploadVideo(
            final String videoPath,
            final long videoId,
            final boolean isPublic,
            final boolean isShared) {

        Logger.d(TAG, "uploadVideoRx, videoPath=%s", videoPath);

        return Observable.create(new Observable.OnSubscribe<PushResult>() {
            @Override
            public void call(Subscriber<? super PushResult> subscriber) {
                // The check runs inside call, so an empty path surfaces at subscription time, not
                // when uploadVideo is called.
                if (TextUtils.isEmpty(videoPath)) {
                    throw new IllegalArgumentException("uploadVideoRx videoPath empty!");
                }

                // The request carries three files: the video plus the large and small images found
                // by video id, sent as screenshot and thumbnail.
                UploadRequest request = new UploadRequest();
                request.setType("feed_video");
                request.addFile(videoPath, "video");
                request.addFile(VideoPaths
                        .getLargeImagePath(ZPApplication.getInstance(), videoId), "screenshot");
                request.addFile(VideoPaths
                        .getSmallImagePath(ZPApplication.getInstance(), videoId), "thumbnail");
                request.setPublic(isPublic);
                request.setShared(isShared);

                // Upload progress is ignored; only onResult affects the stream.
                request.setCallback(new PushManager.UploadListener() {
                    @Override
                    public void onProgress(long progress) {
                    }

                    @Override
                    public void onResult(PushResult uploadResult) {
                        Logger.d(TAG, "uploadVideo listener, onEnd %b", uploadResult.success);
                        // A successful result is emitted through onNext; a failure becomes onError
                        // with a generic exception, so the failed result object is not passed on.
                        if (uploadResult.success) {
                            subscriber.onNext(uploadResult);
                        } else {
                            subscriber.onError(new Exception("uploadVideo result is false"));
                        }
                    }

                    @Override
                    public void onStart() {
                        Logger.v(TAG, "uploadVideo listener, onStart");
                    }
                });
                // Listener calls arrive on whatever thread PushManager uses; this method applies
                // no scheduler.
                PushManager.getInstance().upload(request);
            }
        });
    }

    /**
     * Codes passed to onError: 1 for a null video or a failed or throwing copy, 3 when the target
     * folder has less than 256 MB usable.
     */
    public interface ExportCallback {
        void onSuccess();

        void onError(int err);
    }

    public void saveVideoToGallery(final Video video, final ExportCallback callback) {
        if (video == null) {
            if (callback != null) {
                callback.onError(1);
            }
            return;
        }

        // The name is the creation time plus .mp4, so the same video always maps to the same
        // gallery file.
        final String videoFileName = video.getClientCreatedTime() + ".mp4";

        // The target is an app-name folder under the public Movies directory; if it cannot be
        // created, getUsableSpace returns 0 for it and the export ends with error 3.
        final String videoDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + File.separator + ZPApplication.getInstance().getString(R.string.app_name);
        File videoDir = new File(videoDirPath);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        // 256 * 1024 * 1024 = 268435456 bytes, which fits in int before widening to long.
        long TWO_HUNDRED_FIFTY_SIX_MB = 256 * 1024 * 1024;
        // Runs on the calling thread before any copy, and checks a fixed threshold rather than the
        // video's size.
        if (videoDir.getUsableSpace() < TWO_HUNDRED_FIFTY_SIX_MB) {
            if (callback != null) {
                callback.onError(3);
            }
            return;
        }
        // 拼接本地完整文件路径
        final String destPath = videoDirPath + File.separator + videoFileName;

        // 在新线程拷贝文件
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // An existing file emits true. Otherwise the copy's result is emitted.
                if (!FileUtils.isFileExists(destPath)) {
                    String videoPath = VideoPaths
                            .getVideoFilePath(ZPApplication.getInstance(), video.getVideoType(), video.getClientCreatedTime());
                    // copyFile's boolean is emitted as is; false turns into error 1 in
                    // handleResult.
                    subscriber.onNext(FileUtils.copyFile(videoPath, destPath));
                } else {
                    subscriber.onNext(true);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception in the copy step on the io thread arrives here and is
                        // reported as error 1.
                        if (callback != null) {
                            callback.onError(1);
                        }
                    }

                    @Override
                    public void onNext(Boolean success) {
                        handleResult(success);
                    }

                    // Runs on the main thread. The media scanner broadcast that makes the file
                    // appear in the gallery is sent after the callback, only on success.
                    private void handleResult(boolean success) {
                        if (callback != null) {
                            if (success) {
                                callback.onSuccess();
                            } else {
                                callback.onError(1);
                            }
                        }
                        // 导出到相册系统Gallery发送通知
                        if (success) {
                            // The scan uses a file Uri of the exported copy, not the app's own
                            // video file.
                            Uri videoFileUri = Uri.fromFile(new File(destPath));
                            ZPApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, videoFileUri));
                        }

                    }
                });
    }

    static class InstanceHolder {

        public static VideoRepository INSTANCE = new VideoRepository();

        private InstanceHolder() {

        }
    }
}
