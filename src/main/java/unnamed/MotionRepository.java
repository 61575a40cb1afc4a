/*
 * Stores and loads the recorded motion list of each swing. Saving puts the list in a
 * soft-reference memory cache at once, then writes its serialised form to a per-user file on an IO
 * thread, records the file length on the swing row and queues a background task for it. Loading
 * tries the memory cache, then the local file, then a download from the swing's origin upload URL,
 * and caches what it parses from a file. When no source gives data it returns an empty list.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.platform.TennisMotion;
import com.ixbetia.tennis.app.ZeppApplication;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MotionRepository {

    private static final String tag = MotionRepository.class.getSimpleName();

    private static MotionRepository instance;

    /**
     * Keyed by swing local id; values are soft references, so the garbage collector may clear a
     * list under memory pressure and the entry then counts as missing.
     */
    private Map<Long, SoftReference<ArrayList<TennisMotion>>> motionCache;

    public static MotionRepository getInstance() {
        if (instance == null) {
            instance = new MotionRepository();
        }
        return instance;
    }

    public MotionRepository() {
        motionCache = new HashMap<>();
    }

    /**
     * Example: userId 42 and happenedTime 1500 give the root directory followed by
     * /42/motions/1500.zip; saving and loading both build the path here, so they must pass the
     * same user id and time.
     */
    public String buildMotionZipPath(long userId, long happenedTime) {
        return FileUtils.getRootDir(ZeppApplication.getAppContext()) + "/" + userId + "/motions/" + happenedTime + ".zip";
    }

    public void saveMotionsAsync(final long swingId, final long userId, final long happenedTime, final ArrayList<TennisMotion> motions) {
        // Cached before the background write so that loadMotions called straight after saving gets
        // the list from memory even though the file may not exist yet.
        cacheMotions(swingId, motions);

        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                String motionZipPath = buildMotionZipPath(userId, happenedTime);

                long start = System.currentTimeMillis();

                boolean saveResult = FileUtils.writeFile(FocusResultsSerializer.serialize(motions), motionZipPath);

                Logger.log(tag, saveResult + " = save zip file, consume time  = " + (System.currentTimeMillis() - start));

                if (saveResult) {

                    long length = FileUtils.fileLength(motionZipPath);
                    Logger.log(tag, motionZipPath + ", length = " + length);

                    SwingRepository swingRepo = new SwingRepository();

                    Swing swing = swingRepo.getSwing(swingId);
                    swing.setOriginLength(length);
                    swingRepo.updateSwing(swing);

                    // Queues task type 1 with the swing's local id; this runs only after a
                    // successful write and length update.
                    BgTaskManager.getInstance().addTask(1, swing.get_id());
                }

                // Emitted whether or not the write succeeded; only a thrown exception reaches the
                // error action below, which just prints it.
                subscriber.onNext(0);
                subscriber.onCompleted();
            }
        }).subscribeOn((Schedulers.io())).observeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object i) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void cacheMotions(long swingLocalId, ArrayList<TennisMotion> motions) {
        // Only stores when no entry exists or its referent was cleared, so an existing live list
        // for the same id is kept and a later list is not put in its place.
        if (!motionCache.containsKey(swingLocalId)
                || (motionCache.containsKey(swingLocalId) && motionCache.get(swingLocalId).get() == null)) {

            motionCache.put(swingLocalId, new SoftReference<>(motions));
        }
    }

    public ArrayList<TennisMotion> loadMotions(Swing swing) {
        if (swing.get_id() == null) {
            Logger.log(tag, "Error!!! swing local id is null!!!");
        }

        ArrayList<TennisMotion> ret = null;

        SoftReference<ArrayList<TennisMotion>> tennisMotionSoftReference = motionCache.get(swing.get_id());
        if (tennisMotionSoftReference != null && tennisMotionSoftReference.get() != null) {
            // 1. try to load from memory cache
            ret = tennisMotionSoftReference.get();

            Logger.log(tag, "getMotions, get from mem cache");
        } else {

            // 2. try to load from local path
            String motionZipPath = buildMotionZipPath(swing.getUserId(), swing.getHappenedTime());

            // The file is read and parsed on the caller's thread.
            if (FileUtils.isFileExists(motionZipPath)) {

                ret = FocusResultsSerializer.fromJson(FileUtils.readFile(motionZipPath), new TypeToken<ArrayList<TennisMotion>>() {
                }.getType());

                cacheMotions(swing.get_id(), ret);

                Logger.log(tag, "getMotions, get from file");
            } else {

                String originUploadUrl = swing.getOriginUploadUrl();

                // 2.1 try to load the zip file from remote when not found locally
                if (TextUtils.isEmpty(originUploadUrl)) {
                    ret = new ArrayList<>();
                } else {

                    FileDownloader downloader = new FileDownloader(new FileDownloader.DownloadListener() {
                        @Override
                        public void onProgress(float progress) {
                            Logger.logf(tag, "getMotions, download motion, progress=%.2f", progress);
                        }
                    });

                    File dir = new File(motionZipPath).getParentFile();

                    String fileName = PathUtils.getFileName(motionZipPath);

                    // The file is saved into the same directory and name that motionZipPath points
                    // at, so the read below finds it; a result of 0 counts as success and any
                    // other result gives an empty list.
                    int downloadResult = downloader.downloadFile(dir.getPath(), originUploadUrl, fileName);

                    boolean downloadOk = downloadResult == 0;
                    Logger.logf(tag, "getMotions, download motion, downloadResult=%b", downloadOk);

                    if (downloadOk) {
                        ret = FocusResultsSerializer.fromJson(FileUtils.readFile(motionZipPath), new TypeToken<ArrayList<TennisMotion>>() {
                        }.getType());

                        cacheMotions(swing.get_id(), ret);
                    } else {
                        ret = new ArrayList<>();
                    }
                }
            }
        }

        return ret;
    }
}
