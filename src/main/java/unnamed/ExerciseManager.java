/*
 * Reads a JSON list of exercise packages from the app's files directory into an in-memory map
 * keyed by id, rewriting relative image names into absolute paths under each package folder.
 * loadExercise turns one cached entry into an Exercise and, when asked, swaps video URLs for local
 * files if the stored ExerciseInfo marks the package as added. Local names come from hashing each
 * URL, so attachLocalPaths and areAllFilesPresent agree on where a video lives. The map stays
 * empty until reload is called.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixbetia.baseapp.data.dbentity.ExerciseInfo;
import com.ixbetia.baseapp.data.helper.StrokeTypeUtils;
import com.ixbetia.tennis.app.ZeppApplication;
import com.ixbetia.tennis.feature.train.data.Bullet;
import com.ixbetia.tennis.feature.train.data.CompareVideo;
import com.ixbetia.tennis.feature.train.data.Exercise;
import com.ixbetia.tennis.feature.train.data.PatternStroke;
import com.ixbetia.tennis.feature.train.data.TrainFocusType;
import com.ixbetia.tennis.feature.train.data.json.BulletPoint;
import com.ixbetia.tennis.feature.train.data.json.ExerciseContent;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExerciseManager {

    private static ExerciseManager instance;

    private static String TAG = ExerciseManager.class.getSimpleName();

    private Map<Integer, ExerciseContent> exerciseContents;
    private Context context;
    private final ExerciseInfoRepository exerciseInfoStore;

    public static ExerciseManager getInstance() {
        if (instance == null) {
            instance = new ExerciseManager();
        }
        return instance;
    }

    public ExerciseManager() {
        exerciseContents = new HashMap<>();
        context = ZeppApplication.getContext();
        exerciseInfoStore = new ExerciseInfoRepository();
    }

    /**
     * Replaces the whole cached map from content.json; call it before any lookup, since the
     * constructor leaves the map empty.
     */
    public void reload() {
        loadContents();
    }

    private String getExerciseRootDir() {
        return context.getFilesDir() + "/copyer/exercise";
    }

    /**
     * For id 7 this gives root + "/package_7/"; the trailing slash lets bare file names be
     * appended directly.
     */
    private String getPackageDir(int id) {
        return getExerciseRootDir() + "/package_" + id + "/";
    }

    private String getBulletPointDir(int id) {
        return getExerciseRootDir() + "/package_" + id + "/bullet_point_content/";
    }

    public Map<Integer, ExerciseContent> getExerciseContents() {
        return exerciseContents;
    }

    public ExerciseContent getExerciseContent(int id) {
        return exerciseContents.get(id);
    }

    private void loadContents() {
        exerciseContents.clear();

        // If the file can't be read and null comes back, the map stays empty after the clear above
        // and no count is logged.
        String path = getExerciseRootDir() + "/content.json";
        // The anonymous subclass keeps the generic element type so the reader can build a List of
        // ExerciseContent.
        Type type = new TypeToken<List<ExerciseContent>>() {
        }.getType();

        List<ExerciseContent> contents = (List<ExerciseContent>) FocusResultsSerializer.readFile(new File(path), type);
        if (contents != null) {
            for (ExerciseContent content : contents) {
                int id = content.getId();

                // Null or empty names are left alone; otherwise, for package 3, "hero.jpg" becomes
                // root + "/package_3/hero.jpg".
                if (!TextUtils.isEmpty(content.getHeroImage())) {
                    content.setHeroImage(getPackageDir(id) + content.getHeroImage());
                }

                if (!TextUtils.isEmpty(content.getIntroVideoThumbnail())) {
                    content.setIntroVideoThumbnail(getPackageDir(id) + content.getIntroVideoThumbnail());
                }

                // Bullet images are rewritten in place by index into the bullet-point folder;
                // since each reload parses the file again, a name is prefixed only once per load.
                List<BulletPoint> bulletPointList = content.getBulletPoints();
                if (bulletPointList != null) {
                    for (BulletPoint bp : bulletPointList) {
                        List<String> images = bp.getImages();
                        if (images != null) {
                            for (int i = 0, s = images.size(); i < s; i++) {
                                String image = images.get(i);
                                images.set(i, getBulletPointDir(id) + image);
                            }
                        }
                    }
                }

                // A later entry with the same id replaces an earlier one.
                exerciseContents.put(content.getId(), content);
            }

            Logger.info(TAG, "exercise total count = " + exerciseContents.size());
        }
    }

    public Exercise getExercise(int id) {
        return loadExercise(id, true);
    }

    /**
     * True only when the exercise has exactly one non-null pattern stroke of the given type; a
     * null exercise, a null list or any other count gives false.
     */
    public boolean hasSingleStroke(Exercise exercise, int strokeType) {
        if (exercise != null) {
            List<PatternStroke> patternStrokes = exercise.getPatternStrokes();
            return patternStrokes != null &&
                    patternStrokes.size() == 1 &&
                    patternStrokes.get(0) != null &&
                    patternStrokes.get(0).getStrokeType() == strokeType;
        }

        return false;
    }

    /**
     * 获取动作完整数据
     *
     * @param id             动作ID
     * @param modifyFilePath 是否修改文件路径
     */
    public Exercise loadExercise(int id, boolean modifyFilePath) {
        // Looks the id up through the shared instance, not this object's own map, so a separately
        // constructed manager still reads the singleton's cache.
        ExerciseContent content = ExerciseManager.getInstance().getExerciseContent(id);
        if (content == null) {
            Logger.info(TAG, "getExercise is null, packageId = " + id);
            return null;
        }


        Exercise exercise = new Exercise();
        exercise.setExerciseName(content.getPackageName());
        exercise.setId(id);
        exercise.setType(1);
        exercise.setTechnique(content.getTechnique());
        exercise.setFocuses(convertFocuses(content.getFocus()));
        exercise.setRequire3D(content.getRequire3d());
        exercise.setCoachName(content.getCoachName());
        exercise.setThumbnailUrl(content.getIntroVideoThumbnail());
        exercise.setHeroUrl(content.getHeroImage());
        exercise.setIntroVideoUrl(content.getIntroVideo());
        exercise.setDescription(content.getDescription());
        // The converters below iterate their lists without null checks, so content.json must
        // supply focus, bullet-point, compare-video and pattern-stroke lists for this call to
        // succeed.
        exercise.setBullets(convertBullets(content.getBulletPoints(), content.getId()));
        exercise.setPatternRepeatTimes(content.getPatternRepeatTimes());
        exercise.setCompareVideoList(convertCompareVideos(content.getCompareVideos()));
        exercise.setStrokeTypes(parseStrokeTypes(content.getStrokeType()));
        exercise.setPatternStrokes(convertPatternStrokes(content.getPatternStrokes()));
        exercise.setLevel(content.getLevel());

        // With false the URLs stay exactly as in the JSON, which areAllFilesPresent relies on to
        // hash them.
        if (modifyFilePath) {
            attachLocalPaths(id, exercise);
        }

        return exercise;
    }

    /**
     * Does nothing unless a stored ExerciseInfo exists with isAdded true; then the intro video,
     * each bullet video (in place) and each compare video path become hashed local paths, while
     * images and thumbnails are kept.
     */
    private void attachLocalPaths(int id, Exercise exercise) {
        ExerciseInfo exerciseInfo = exerciseInfoStore.findExerciseInfoById(id);
        boolean added = exerciseInfo != null && exerciseInfo.getIsAdded();
        if (added) {
            exercise.setIntroVideoUrl(getLocalVideoPath(exercise.getIntroVideoUrl()));
            if (exercise.getBullets() != null) {
                for (Bullet bullet : exercise.getBullets()) {
                    for (int i = 0; i < bullet.getVideos().size(); i++) {
                        String video = bullet.getVideos().get(i);
                        bullet.getVideos().set(i, getLocalVideoPath(video));
                    }
                }
            }

            if (exercise.getCompareVideoList() != null) {
                for (CompareVideo video : exercise.getCompareVideoList()) {
                    video.setPath(getLocalVideoPath(video.getPath()));
                }
            }
        }
    }

    /**
     * Loads the exercise without path rewriting so each original URL hashes to its local file,
     * then ANDs the existence of the intro, bullet and compare videos; the id must already be
     * cached.
     */
    public boolean areAllFilesPresent(int id) {
        Exercise exercise = loadExercise(id, false);
        String introVideoUrl = getLocalVideoPath(exercise.getIntroVideoUrl());

        boolean result = new File(introVideoUrl).exists();
        for (Bullet b : exercise.getBullets()) {
            for (String v : b.getVideos()) {
                // &= keeps checking the remaining files after a miss, so the loop visits all of
                // them.
                result &= new File(getLocalVideoPath(v)).exists();
            }
        }

        for (CompareVideo cv : exercise.getCompareVideoList()) {
            result &= new File(getLocalVideoPath(cv.getPath())).exists();
        }

        return result;
    }

    /**
     * Each JSON stroke becomes a PatternStroke with its quantity, execution list and only the
     * first parsed stroke type; the parse must yield at least one type.
     */
    private List<PatternStroke> convertPatternStrokes(List<com.ixbetia.tennis.feature.train.data.json.PatternStroke> patternStrokes) {
        List<PatternStroke> list = new ArrayList<>();

        for (com.ixbetia.tennis.feature.train.data.json.PatternStroke s : patternStrokes) {
            List<String> execution = s.getExecution();
            List<Integer> strokeTypes = parseStrokeTypes(s.getStrokeType());
            list.add(new PatternStroke(s.getStrokeQuantity(), strokeTypes.get(0), execution));
        }

        return list;
    }

    private List<Integer> parseStrokeTypes(String strokeType) {
        return StrokeTypeUtils.parseStrokeTypes(strokeType);
    }

    private List<CompareVideo> convertCompareVideos(List<com.ixbetia.tennis.feature.train.data.json.CompareVideo> videos) {
        List<CompareVideo> newVideos = new ArrayList<>();

        for (com.ixbetia.tennis.feature.train.data.json.CompareVideo v : videos) {
            CompareVideo cv = new CompareVideo();
            // The JSON name becomes the path; attachLocalPaths later hashes this same value.
            cv.setPath(v.getName());
            cv.setImpactFrame(v.getImpactFrame());
            List<Integer> strokeTypes = parseStrokeTypes(v.getStrokeType());
            cv.setStrokeType(strokeTypes.get(0));
            cv.setExecution(v.getExecution());
            cv.setCameraAngle(v.getCameraAngle());
            newVideos.add(cv);
        }
        return newVideos;
    }

    private List<Integer> convertFocuses(List<String> focuses) {
        List<Integer> newFocuses = new ArrayList<Integer>();
        for (String focus : focuses) {
            newFocuses.add(TrainFocusType.parseFocus(focus));
        }
        return newFocuses;
    }

    private List<Bullet> convertBullets(List<BulletPoint> bulletPoints, Integer id) {
        List<Bullet> newBullets = new ArrayList<Bullet>();
        for (BulletPoint bp : bulletPoints) {
            Bullet b = new Bullet();
            b.setPoint(bp.getText());
            // Fresh lists are made so attachLocalPaths can rewrite bullet videos in place without
            // altering the cached ExerciseContent.
            b.setImages(new ArrayList<String>());
            b.setVideos(new ArrayList<String>());
            if (bp.getImages() != null) {
                b.getImages().addAll(bp.getImages());
            }

            List<String> videos = bp.getVideos();
            List<String> thumbnails = new ArrayList<>();
            // Unlike images, videos are not null-checked. A video with base name B gets the
            // thumbnail bullet-point folder + safe form of B + "_thumbnail.jpg", in the same order
            // as the videos.
            for (String v : videos) {
                String fileName = PathUtils.toSafeFileName(PathUtils.getFileBaseName(v)) + "_thumbnail.jpg";
                thumbnails.add(getBulletPointDir(id) + fileName);
            }

            b.getVideos().addAll(videos);
            b.setVideoThumbnails(thumbnails);
            newBullets.add(b);
        }
        return newBullets;
    }

    /**
     * Names the file HashUtils.hash(url) + ".mp4" inside the media video folder, so the same URL
     * always maps to the same path.
     */
    public String getLocalVideoPath(String videoUrl) {
        File videoFileDir = MediaFiles.getVideoFileDir(context);
        File file = new File(videoFileDir, HashUtils.hash(videoUrl) + ".mp4");
        return file.getAbsolutePath();
    }
}
