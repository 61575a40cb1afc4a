/*
 * Turns per-stroke summaries of a session into view models and keeps a compact text copy of them
 * on disk. Each stroke is written as one comma-separated record by the inner serializer, and
 * records are joined with a semicolon and newline. loadStrokeDetails prefers swings stored with
 * the session in the database, then the local file, then a download from the session's data URL;
 * the database and download steps apply only to belonging 0. saveStrokeDetailsAsync builds the
 * file from the database swings on an IO thread and, for belonging 0, queues a background task for
 * it.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.SwingType;
import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.tennis.app.ZeppApplication;
import com.ixbetia.tennis.feature.play.model.StrokeDetailViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StrokeDetailManager {

    private static final String tag = StrokeDetailManager.class.getSimpleName();

    private static StrokeDetailManager instance;

    public static StrokeDetailManager getInstance() {
        if (instance == null) {
            instance = new StrokeDetailManager();
        }
        return instance;
    }

    /**
     * One serializer shared by save and load, so the record layout must stay identical in both
     * directions.
     */
    private final StrokeDetailSerializer serializer = new StrokeDetailSerializer();

    /**
     * Record layout, by field index: 0 ball speed, 1 spin, 2 heaviness, 3 position x, 4 position
     * y, 5 region flag, 6 hit-frame flag, 7 hand (1 backhand, 0 otherwise), 8 swing code, 9
     * happened time in whole seconds; fields are comma separated with no trailing comma.
     */
    class StrokeDetailSerializer {
        private StrokeDetailSerializer() {
        }

        public String serialize(StrokeDetailViewModel vm) {
            String ret;

            // A null view model gives an empty string, which deserialize turns back into null.
            if (vm == null) {
                ret = "";
            } else {
                StringBuilder sb = new StringBuilder();

                sb.append(String.valueOf(vm.getBallSpeed())).append(",");
                sb.append(String.valueOf(vm.getSpin())).append(",");
                sb.append(String.valueOf(vm.getHeaviness())).append(",");

                sb.append(String.valueOf(vm.getPositionX())).append(",");
                sb.append(String.valueOf(vm.getPositionY())).append(",");
                sb.append(vm.isRegion() ? "1" : "0").append(",");
                sb.append(vm.isHitFrame() ? "1" : "0").append(",");

                // Any hand type other than backhand is written as 0, and deserialize reads 0 as
                // forehand, so other hand values do not survive a round trip.
                sb.append(vm.getHandType() == HandType.BACKHAND.getValue() ? "1" : "0").append(",");

                // Swing codes are fixed here and must match the switch in deserialize: slice 0,
                // flat 1, topspin 2, serve 3, volley 4, smash 5.
                if (vm.getSwingType() == SwingType.SLICE.getValue()) {
                    sb.append("0").append(",");
                } else if (vm.getSwingType() == SwingType.FLAT.getValue()) {
                    sb.append("1").append(",");
                } else if (vm.getSwingType() == SwingType.TOPSPIN.getValue()) {
                    sb.append("2").append(",");
                } else if (vm.getSwingType() == SwingType.SERVE.getValue()) {
                    sb.append("3").append(",");
                } else if (vm.getSwingType() == SwingType.VOLLEY.getValue()) {
                    sb.append("4").append(",");
                } else if (vm.getSwingType() == SwingType.SMASH.getValue()) {
                    sb.append("5").append(",");
                }

                // Milliseconds are cut to whole seconds by integer division, so 1234567 ms is
                // written as 1234 and read back as 1234000 ms.
                sb.append(vm.getHappenedTime() / 1000);

                ret = sb.toString();

                Logger.logf(tag, "serialize, vm=%s, ret=%s", vm, ret);
            }

            return ret;
        }

        /**
         * Inverse of serialize; a null or empty string gives null.
         */
        public StrokeDetailViewModel deserialize(String s) {
            StrokeDetailViewModel ret;

            if (TextUtils.isEmpty(s)) {
                ret = null;
            } else {
                ret = new StrokeDetailViewModel();

                // Fields are matched by position, so a new field can only be added at the end
                // without shifting the others.
                String[] items = s.split(",");

                for (int i = 0; i < items.length; i++) {
                    String item = items[i];
                    // An empty field is skipped and leaves that property at the view model's
                    // default; indexes past 9 are ignored, and text that is not a number in a
                    // numeric field throws NumberFormatException.
                    if (!TextUtils.isEmpty(item)) {
                        switch (i) {
                            case 0:
                                ret.setBallSpeed(Float.valueOf(item));
                                break;
                            case 1:
                                ret.setSpin(Float.valueOf(item));
                                break;
                            case 2:
                                ret.setHeaviness(Float.valueOf(item));
                                break;
                            case 3:
                                ret.setPositionX(Float.valueOf(item));
                                break;
                            case 4:
                                ret.setPositionY(Float.valueOf(item));
                                break;
                            case 5:
                                // Any text other than 0, not only 1, sets the flag.
                                ret.setRegion(!"0".equals(item));
                                break;
                            case 6:
                                ret.setHitFrame(!"0".equals(item));
                                break;

                            case 7:
                                ret.setHandType("1".equals(item) ? HandType.BACKHAND.getValue() : HandType.FOREHAND.getValue());
                                break;
                            case 8:
                                int i1 = Integer.valueOf(item);
                                // Codes outside 0 to 5 leave the swing type unset.
                                switch (i1) {
                                    case 0:
                                        ret.setSwingType(SwingType.SLICE.getValue());
                                        break;
                                    case 1:
                                        ret.setSwingType(SwingType.FLAT.getValue());
                                        break;
                                    case 2:
                                        ret.setSwingType(SwingType.TOPSPIN.getValue());
                                        break;
                                    case 3:
                                        ret.setSwingType(SwingType.SERVE.getValue());
                                        break;
                                    case 4:
                                        ret.setSwingType(SwingType.VOLLEY.getValue());
                                        break;
                                    case 5:
                                        ret.setSwingType(SwingType.SMASH.getValue());
                                        break;
                                }
                                break;

                            case 9:
                                ret.setHappenedTime(Long.valueOf(item) * 1000);
                                break;
                            default:
                                break;
                        }
                    }
                }

                Logger.logf(tag, "deserialize, s=%s, vm=%s", s, ret);
            }

            return ret;
        }
    }

    /**
     * Copies fields one for one from the database row; null in gives null out.
     */
    private StrokeDetailViewModel toViewModel(Swing swing) {
        StrokeDetailViewModel ret;

        if (swing == null) {
            ret = null;
        } else {
            ret = new StrokeDetailViewModel();

            ret.setBallSpeed(swing.getBallSpeed());
            ret.setSpin(swing.getSpin());
            ret.setHeaviness(swing.getHeaviness());

            ret.setRegion(swing.getIsRegion());
            ret.setHitFrame(swing.getIsHitFrame());

            ret.setHandType(swing.getHandType());
            ret.setSwingType(swing.getSwingType());

            ret.setPositionX(swing.getPositionX());
            ret.setPositionY(swing.getPositionY());

            ret.setHappenedTime(swing.getHappenedTime());
        }

        return ret;
    }

    /**
     * Example: userId 42, belonging 0 and local id 7 give the root directory followed by
     * /42/stroke_detail/0/7.zip.
     */
    public String buildStrokeZipPath(long userId, int swingBelonging, long matchLocalId) {
        return FileUtils.getRootDir(ZeppApplication.getAppContext()) + "/" + userId + "/stroke_detail/" + swingBelonging + "/" + matchLocalId + ".zip";
    }

    /**
     * Loads stroke details from the DB, the local zip file or the session's remote data URL.
     */
    public List<StrokeDetailViewModel> loadStrokeDetails(long userId, int swingBelonging, long matchId, long matchLocalId) {

        List<StrokeDetailViewModel> ret = new ArrayList<>();

        // we always try to load swings from DB
        if (swingBelonging == 0) {
            // Blocks the calling thread until the query emits; if nothing matches by server id,
            // the session is looked up by its local id instead.
            PlaySession match = DBManager.getInstance().querySessionByIdRx(matchId, true)
                    .toBlocking().first();

            if (match == null) {
                match = DBManager.getInstance().querySessionBySId(matchLocalId, true);
            }

            if (match != null) {
                match.resetSwingList();
                List<Swing> swings = match.getSwingList();
                // Returns only when the session has at least one swing; an empty or missing list
                // falls through to the file and remote sources.
                if (swings != null && swings.size() > 0) {
                    for (Swing item : swings) {
                        ret.add(toViewModel(item));
                    }

                    Logger.log(tag, "getStrokeDetailVMs, get from swings");

                    return ret;
                }
            }
        }

        // 2. try to load from local save zip file
        String strokeZipPath = buildStrokeZipPath(userId, swingBelonging, matchLocalId);

        if (FileUtils.isFileExists(strokeZipPath)) {
            String s = FileUtils.readFile(strokeZipPath);

            Logger.log(tag, "getStrokeDetailVMs, get from file");

            // String.split drops trailing empty strings, so the separator written after the last
            // record adds no extra item.
            String[] items = s.split(";\n");
            for (String item : items) {
                ret.add(serializer.deserialize(item));
            }
        }

        // 2.1 try to load the zip file from remote when not found locally
        else if (swingBelonging == 0) {
            PlaySession match = DBManager.getInstance().querySessionByIdRx(matchId, true)
                    .toBlocking().first();

            if (match == null) {
                match = DBManager.getInstance().querySessionBySId(matchLocalId, true);
            }

            if (match != null && !TextUtils.isEmpty(match.getData_url())) {

                FileDownloader downloader = new FileDownloader(new FileDownloader.DownloadListener() {
                    @Override
                    public void onProgress(float progress) {
                        Logger.logf(tag, "getStrokeDetailVMs, download, progress=%.2f", progress);
                    }
                });

                File dir = new File(strokeZipPath).getParentFile();

                String fileName = PathUtils.getFileName(strokeZipPath);

                // Saved under the same directory and file name as strokeZipPath, so the read below
                // finds it; 0 means success and any other result leaves the list empty.
                int downloadResult = downloader.downloadFile(dir.getPath(), match.getData_url(), fileName);

                boolean downloadOk = downloadResult == 0;
                Logger.logf(tag, "getStrokeDetailVMs, download, downloadResult=%b", downloadOk);

                if (downloadOk) {

                    String s = FileUtils.readFile(strokeZipPath);

                    String[] items = s.split(";\n");
                    for (String item : items) {
                        ret.add(serializer.deserialize(item));
                    }

                    Logger.log(tag, "getStrokeDetailVMs, get from http");
                }
            }
        }

        return ret;
    }

    /**
     * Reads only database swings and only for belonging 0, so any other belonging returns an empty
     * list; unlike loadStrokeDetails it never reads the file or the network.
     */
    public List<StrokeDetailViewModel> loadStrokeDetailsFromSession(int swingBelonging, long sessionLocalId) {

        List<StrokeDetailViewModel> ret = new ArrayList<>();

        // we always try to load swings from DB
        if (swingBelonging == 0) {
            PlaySession ps = DBManager.getInstance().querySessionBySId(sessionLocalId, true);
            if (ps != null) {
                List<Swing> swings = ps.getSwingList();
                if (swings != null) {
                    for (Swing item : swings) {
                        StrokeDetailViewModel vm = new StrokeDetailViewModel();

                        vm.setBallSpeed(item.getBallSpeed());
                        vm.setSpin(item.getSpin());
                        vm.setHeaviness(item.getHeaviness());
                        vm.setHandType(item.getHandType());
                        vm.setSwingType(item.getSwingType());
                        vm.setHappenedTime(item.getHappenedTime());
                        vm.setRegion(item.getIsRegion());
                        vm.setHitFrame(item.isHitFrame());
                        vm.setPositionX(item.getPositionX());
                        vm.setPositionY(item.getPositionY());

                        ret.add(vm);
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Serializes the session's strokes into the stroke zip file in the background.
     */
    public void saveStrokeDetailsAsync(long userId, int swingBelonging, long matchLocalId) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // matchLocalId is used both for the file path and as the session local id for the
                // database read.
                String strokeZipPath = buildStrokeZipPath(userId, swingBelonging, matchLocalId);

                long start = System.currentTimeMillis();

                // For a belonging other than 0 this list is empty, so the written file is an empty
                // string.
                List<StrokeDetailViewModel> vms = loadStrokeDetailsFromSession(swingBelonging, matchLocalId);

                StringBuilder sb = new StringBuilder();
                for (StrokeDetailViewModel vm : vms) {
                    // Each record is followed by the separator, including the last, matching the
                    // split in loadStrokeDetails.
                    sb.append(serializer.serialize(vm)).append(";\n");
                }

                boolean saveResult = FileUtils.writeFile(sb.toString(), strokeZipPath);

                Logger.log(tag, saveResult + " = save zip file, consume time  = " + (System.currentTimeMillis() - start));

                if (saveResult) {
                    long origZipLength = FileUtils.fileLength(strokeZipPath);
                    Logger.log(tag, strokeZipPath + ", length = " + origZipLength);

                    if (swingBelonging == 0) {
                        // Task type 14 is queued with the match local id only after a successful
                        // write and only for belonging 0.
                        BgTaskManager.getInstance().addTask(14, matchLocalId);
                    }
                }

                // Emitted even when the write failed; only a thrown exception reaches the error
                // action, which prints its stack trace.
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
}
