/*
 * Static helpers that turn training exercises and their recorded strokes into view models,
 * statistics and upload payloads. Exercises from ExerciseManager become RecommendCourse cards and
 * detail models. Swings are wrapped into TrainSwingWrapper records by StrokeRecordBuilder, and
 * those records are filtered, counted, ranked by ball speed or spin, or reduced to sweet-spot
 * percentages and heat-map spots. Per-stroke focus values are packed into semicolon- and
 * comma-delimited strings inside ExerciseReportFocusResults by buildFocusResultsJson and read back
 * by parseFocusResults, so the two must keep the same field order. Stroke type 0 collects strokes
 * outside the exercise's types, and sensorGuide marks placeholder records that most counters skip.
 * Several methods change their inputs: they sort lists in place, set or clear tags, or reset swing
 * lists.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.SwingType;
import com.ixbetia.baseapp.data.dbentity.DailySpot;
import com.ixbetia.baseapp.data.dbentity.ExerciseInfo;
import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.helper.StrokeTypeUtils;
import com.ixbetia.baseapp.data.remote.ExerciseReportFocusResults;
import com.ixbetia.baseapp.data.remote.ReportDetail;
import com.ixbetia.baseapp.data.remote.StrokeStatsModel;
import com.ixbetia.baseapp.data.remote.TennisEngageSessionReport;
import com.ixbetia.baseapp.data.remote.TennisEngageTrainSessionToUpload;
import com.ixbetia.baseapp.net.request.QueryStrokeStatsRequest;
import com.ixbetia.baseapp.net.request.UploadTrainSessionRequest;
import com.ixbetia.baseapp.view.HeatMapView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.train.data.Exercise;
import com.ixbetia.tennis.feature.train.data.PatternStroke;
import com.ixbetia.tennis.feature.train.data.TrainFocusType;
import com.ixbetia.tennis.feature.train.data.VideoClip;
import com.ixbetia.tennis.feature.train.data.json.ExerciseContent;
import com.ixbetia.tennis.feature.train.view.widget.ColorfulStrokeTypeGroup;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class ExerciseStats {
    private static final String TAG = ExerciseStats.class.getSimpleName();

    /**
     * Converts each exercise, in the collection's iteration order, through toExerciseItem. An
     * empty collection gives an empty list.
     */
    public static List<RecommendCourse> toExerciseItems(Collection<Exercise> exercises) {
        List<RecommendCourse> items = new ArrayList<>();
        for (Exercise exercise : exercises) {
            items.add(toExerciseItem(exercise));
        }
        return items;
    }

    /**
     * Builds the same cards as toExerciseItems. Each card's level is then set from the completion
     * count of the first ExerciseInfo with the same id. A card with no matching info keeps the
     * level RecommendCourse starts with. The inner scan makes this cost exercises times infos.
     */
    public static List<RecommendCourse> toExerciseItemsWithProgress(List<Exercise> exercises, List<ExerciseInfo> exerciseInfos) {
        List<RecommendCourse> items = new ArrayList<>();
        for (Exercise exercise : exercises) {
            RecommendCourse item = toExerciseItem(exercise);
            // item is added before its level is assigned, however, following update will be seen by the list items
            // assuming that the same item instances are used by the list
            items.add(item);

            // search for matching exercise item
            for (ExerciseInfo info : exerciseInfos) {
                if (info.getId() == exercise.getId()) {
                    item.setLevel(info.getCompleteCnt());
                    break;
                }
            }
        }

        return items;
    }

    /**
     * Each stroke type name is followed by a space, so the stroke part ends with a space before
     * the separator. For example, stroke names A and B with technique T and level L give "A B  | T
     * | L".
     */
    public static RecommendCourse toExerciseItem(Exercise exercise) {
        RecommendCourse courseCard = new RecommendCourse();
        courseCard.setTitle(exercise.getExerciseName());
        String strokes = "";
        for (int strokeType : exercise.getStrokeTypes()) {
            strokes += StrokeTypeUtils.getStrokeTypeName(strokeType) + " ";
        }
        courseCard.setDescription(String.format(Locale.getDefault(), "%s | %s | %s",
                strokes, exercise.getTechnique(), exercise.getLevel()));
        courseCard.setCoachName(exercise.getCoachName());
        courseCard.setThumbnailUrl(exercise.getHeroUrl());
        courseCard.setVideoUrl(exercise.getThumbnailUrl());
        courseCard.setId(exercise.getId());
        return courseCard;
    }

    /**
     * Loads every exercise whose content ExerciseManager holds, in ascending id order. Both arrays
     * are filled from the same key set, so recommendIdArray is a second sorted copy of the ids and
     * serves only as the binary-search table.
     */
    public static List<Exercise> loadExercisesMarkingRecommended() {
        List<Exercise> exercises = new ArrayList<>();
        Map<Integer, ExerciseContent> exerciseMap = ExerciseManager.getInstance().getExerciseContents();
        Integer[] array = new Integer[exerciseMap.size()];
        Integer[] recommendIdArray = new Integer[exerciseMap.size()];
        exerciseMap.keySet().toArray(array);
        exerciseMap.keySet().toArray(recommendIdArray);
        // Sorting array fixes the output order. Sorting recommendIdArray is required, because
        // Arrays.binarySearch gives defined results only on a sorted array.
        Arrays.sort(array);
        Arrays.sort(recommendIdArray);
        for (int id : array) {
            exercises.add(ExerciseManager.getInstance().getExercise(id));
        }
        for (Exercise exercise : exercises) {
            int value = Arrays.binarySearch(recommendIdArray, exercise.getId());
            if (value != -1) {
                exercise.setRecommend(true);
            }
        }
        return exercises;
    }

    /**
     * Wraps the card from toExerciseItem together with the exercise's bullets and two text fields,
     * read from getDescription and getIntroVideoUrl, into one detail model.
     */
    public static CourseDetailViewModel toExerciseDetail(Exercise exercise) {
        CourseDetailViewModel viewModel = new CourseDetailViewModel();
        viewModel.setCourse(toExerciseItem(exercise));
        viewModel.setTitle(exercise.getDescription());
        viewModel.setBullets(exercise.getBullets());
        viewModel.setDescription(exercise.getIntroVideoUrl());
        return viewModel;
    }

    /**
     * Counts hit entries across all clips whose stroke type equals strokeType. A clip with a null
     * hit-time list is skipped. Indexes run over hitTimes and read strokeTypes at the same
     * position, so strokeTypes must be at least as long as hitTimes. Example: one clip with types
     * [1, 2, 1] and three hit times, asked for type 1, gives 2.
     */
    public static int countClipsOfStrokeType(List<VideoClip> clips, int strokeType) {
        int strokeCount = 0;
        for (VideoClip clip : clips) {
            List<Integer> strokeTypes = clip.getStrokeTypeList();
            List<Long> hitTimes = clip.getStrokeTimeList();
            if (hitTimes == null) {
                continue;
            }

            for (int i = 0; i < hitTimes.size(); i++) {
                int type = strokeTypes.get(i);
                if (type == strokeType) {
                    strokeCount++;
                }
            }
        }
        return strokeCount;
    }

    /**
     * Runs one full scan of the clips per known stroke type. Every type from getAllStrokeTypes
     * gets an entry, with 0 when no clip contains it.
     */
    public static Map<Integer, Integer> countClipsByStrokeType(List<VideoClip> clips) {
        Map<Integer, Integer> resultMap = new HashMap<>();
        for (int type : StrokeTypeUtils.getAllStrokeTypes()) {
            int count = countClipsOfStrokeType(clips, type);
            resultMap.put(type, count);
        }
        return resultMap;
    }

    /**
     * Produces the zeroed key set that tallyStrokeCounts expects. That method only increments keys
     * already present and routes unknown types to key 0, so pass withPlaceholder true whenever
     * strokes outside the exercise can occur.
     */
    public static Map<Integer, Integer> createEmptyStrokeCounts(Exercise exercise, boolean withPlaceholder) {
        HashMap<Integer, Integer> countMap = new HashMap<>();
        List<Integer> allTypes = getStrokeTypesWithPattern(exercise, withPlaceholder);
        for (Integer type : allTypes) {
            countMap.put(type, 0);
        }
        return countMap;
    }

    /**
     * The rank order is the exercise's own types first, in the given order, followed by the
     * remaining known types in getAllStrokeTypes order. The TreeMap compares keys by their
     * position in that list, so each comparison costs a linear indexOf. A key absent from both
     * lists gets index -1 and sorts first. Two such keys compare as equal, so the TreeMap keeps
     * only one entry for them, holding the last value put.
     */
    public static Map<Integer, Integer> sortByStrokeOrder(Map<Integer, Integer> resultCounts, List<Integer> exerciseStrokeTypes) {
        final List<Integer> strokeOrder = new ArrayList<>();
        List<Integer> noneExerciseTypes = new ArrayList<>();
        strokeOrder.addAll(exerciseStrokeTypes);
        for (int type : StrokeTypeUtils.getAllStrokeTypes()) {
            if (!strokeOrder.contains(type)) {
                noneExerciseTypes.add(type);
            }
        }
        strokeOrder.addAll(noneExerciseTypes);

        Comparator<Integer> comparator = new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return compareByOrder(o1, o2);
            }

            public int compareByOrder(Integer o1, Integer o2) {
                return strokeOrder.indexOf(o1) - strokeOrder.indexOf(o2);
            }
        };
        TreeMap<Integer, Integer> sortedCounts = new TreeMap<>(comparator);
        sortedCounts.putAll(resultCounts);

        return sortedCounts;
    }

    /**
     * Starts with the exercise's own stroke types as given, then appends pattern stroke types not
     * yet present, in pattern order. The placeholder 0 is appended without a duplicate check.
     * Example: types [1, 2] with pattern strokes 2, 3, 3 give [1, 2, 3], or [1, 2, 3, 0] with the
     * placeholder.
     */
    public static List<Integer> getStrokeTypesWithPattern(Exercise exercise, boolean withPlaceholder) {
        ArrayList<Integer> strokeTypeList = new ArrayList<>();
        strokeTypeList.addAll(exercise.getStrokeTypes());
        // gather stroke types in pattern
        for (PatternStroke patternStroke : exercise.getPatternStrokes()) {
            int strokeType = patternStroke.getStrokeType();
            if (!strokeTypeList.contains(strokeType)) {
                strokeTypeList.add(strokeType);
            }
        }
        if (withPlaceholder) {
            strokeTypeList.add(0);
        }
        return strokeTypeList;
    }

    /**
     * The sensorGuide flag makes the filters, counters and heat-map code below skip this record.
     */
    public static TrainSwingWrapper createPlaceholderStroke() {
        TrainSwingWrapper stroke = new TrainSwingWrapper();
        stroke.sensorGuide = true;
        return stroke;
    }

    public static List<TrainSwingWrapper> buildStrokeRecords(Exercise exercise, List<Swing> swings) {
        return StrokeRecordBuilder.build(exercise, swings);
    }

    /**
     * Speed is converted with UnitUtil.convertSpeed and rounded, and spin is rounded raw, both for
     * the stroke at position. Any other focus type ignores position and returns the sweet-spot
     * percentage over every non-guide stroke with a non-zero type. Example: 3 sweet strokes out of
     * 8 give round(37.5) = 38. strokes.get(position) runs first in every case, so position must be
     * a valid index even for the percentage.
     */
    public static int getFocusStat(List<TrainSwingWrapper> strokes, int position, int focusType) {
        TrainSwingWrapper stroke = strokes.get(position);
        int value = 0;
        if (focusType == TrainFocusType.SPEED.ordinal()) {
            value = Math.round(UnitUtil.convertSpeed(stroke.getBallSpeed()));
        } else if (focusType == TrainFocusType.SPIN.ordinal()) {
            value = Math.round(stroke.getBallSpin());

        } else {
            int sweetSpotStrokeCount = 0;
            int strokeCount = 0;
            for (TrainSwingWrapper strokeRecord : strokes) {
                if (strokeRecord.sensorGuide || strokeRecord.strokeType == 0) {
                    continue;
                }
                strokeCount++;
                if (strokeRecord.isSweet()) {
                    sweetSpotStrokeCount++;
                }
            }

            // With no counted strokes the percentage stays 0 and no division by zero happens.
            if (strokeCount != 0) {
                value = Math.round(sweetSpotStrokeCount * 100.f / strokeCount);
            }
        }

        return value;
    }

    /**
     * Produces one spot per non-guide stroke, with coordinates rounded to whole numbers and a
     * count of 1. A stroke whose type is not in strokeTypes is colored as type 0. Selection
     * compares by reference against strokes.get(position), so position must index this same list.
     */
    public static List<HeatMapView.SpotItem> toHeatMapSpots(List<TrainSwingWrapper> strokes, List<Integer> strokeTypes, int position) {
        List<HeatMapView.SpotItem> spots = new ArrayList<>();
        for (TrainSwingWrapper strokeRecord : strokes) {
            if (strokeRecord.sensorGuide) {
                continue;
            }
            HeatMapView.SpotItem spotView = new HeatMapView.SpotItem();
            DailySpot spot = new DailySpot();
            spot.setX(Math.round(strokeRecord.getX()));
            spot.setY(Math.round(strokeRecord.getY()));
            spot.setCount(1);
            int strokeType = strokeRecord.getStrokeType();
            if (!strokeTypes.contains(strokeType)) {
                strokeType = 0;
            }
            int color = ColorfulStrokeTypeGroup.getStrokeColor(ZPApplication.getAppContext(), strokeType);
            spotView.setSpot(spot);
            spotView.setColor(ColorUtil.withAlpha(color, 1.0F));
            if (strokes.get(position) == strokeRecord) {
                spotView.setSelected(true);
            } else {
                spotView.setSelected(false);
            }
            spots.add(spotView);
        }
        return spots;
    }

    /**
     * Returns the wrapped Swing objects in their original order. Each flag independently drops
     * guide records or records of stroke type 0.
     */
    public static List<Swing> extractSwings(List<TrainSwingWrapper> strokes, boolean ignoreGuideStroke, boolean ignoreNoneExercise) {
        List<Swing> swings = new ArrayList<>();
        for (TrainSwingWrapper stroke : strokes) {
            if (ignoreGuideStroke && stroke.sensorGuide) {
                continue;
            }
            if (ignoreNoneExercise && stroke.strokeType == 0) {
                continue;
            }
            swings.add(stroke.swing);
        }
        return swings;
    }

    /**
     * Null entries are always dropped. With clearTag set, tags are cleared on the caller's own
     * stroke objects, not on copies, so markers such as the crown set by markBestStrokeOfType
     * disappear from the source list too.
     */
    public static List<TrainSwingWrapper> filterStrokes(List<TrainSwingWrapper> strokes, boolean ignoreGuide, boolean ignoreNoneExercise, boolean clearTag) {
        List<TrainSwingWrapper> result = new ArrayList<>();
        for (TrainSwingWrapper stroke : strokes) {
            if (stroke == null) {
                continue;
            }
            if (ignoreGuide && stroke.sensorGuide) {
                continue;
            }
            if (ignoreNoneExercise && stroke.strokeType == 0) {
                continue;
            }
            if (clearTag) {
                stroke.clearTag();
            }
            result.add(stroke);
        }
        return result;
    }

    /**
     * Filters by the type that StrokeTypeUtils derives from each swing, not by any stored wrapper
     * type.
     */
    public static List<Swing> filterSwingsByStrokeType(List<Swing> swings, List<Integer> strokeTypes) {
        List<Swing> result = new ArrayList<>();
        for (Swing swing : swings) {
            int realType = StrokeTypeUtils.getStrokeType(swing);
            if (strokeTypes.contains(realType)) {
                result.add(swing);
            }
        }
        return result;
    }

    /**
     * Groups are visited in the map's iteration order, and each group's list is sorted in place,
     * newest first. A month header is inserted before a group's first report only when its key is
     * greater than the last header's key. With keys met as 3 then 5, both groups get headers. With
     * 5 then 3, only the first does. A key of 0 or less never gets a header, because lastKey
     * starts at 0. An empty group adds nothing.
     */
    public static List<ExerciseItemViewModel> buildReportListItems(Map<Integer, List<ExerciseReport>> groupList) {
        final List<ExerciseItemViewModel> items = new ArrayList<>();
        int lastKey = 0;
        for (Map.Entry<Integer, List<ExerciseReport>> entry : groupList.entrySet()) {
            Integer key = entry.getKey();
            List<ExerciseReport> list = entry.getValue();
            Collections.sort(list, new Comparator<ExerciseReport>() {
                @Override
                public int compare(ExerciseReport o1, ExerciseReport o2) {
                    return compareByStartTime(o1, o2);
                }

                public int compareByStartTime(ExerciseReport other, ExerciseReport another) {
                    // The long difference is mapped to -1, 0 or 1 instead of being cast to int,
                    // which could truncate it and flip the sign. Putting another before other
                    // makes the order descending by start time.
                    long diff = another.getStartTime() - other.getStartTime();
                    return diff == 0 ? 0 : (diff > 0 ? 1 : -1);
                }
            });
            for (ExerciseReport report : list) {
                report.resetSwingList();
                if (key > lastKey) {
                    ExerciseItemViewModel dateItem = new ExerciseItemViewModel();
                    // The header takes its month from the group's newest report, since the list
                    // has just been sorted.
                    dateItem.setTitle(DateUtil.formatDate(DateUtil.FORMAT_MONTH_YEAR, report.getStartTime()));
                    dateItem.setAdded(true);
                    items.add(dateItem);

                    lastKey = key;
                }

                ExerciseItemViewModel item = new ExerciseItemViewModel();
                item.setTitle(ExerciseManager.getInstance().getExercise((int) report.getExerciseId()).getExerciseName());
                item.setSummary(DateUtil.formatTimeSpan(report.getStartTime(), report.getEndTime(),
                        DateUtil.FORMAT_MONTH_DAY, ZPApplication.getAppContext().getString(R.string.str_filter_today)));
                item.setVideoPath(ExerciseManager.getInstance().getExercise((int) report.getExerciseId()).getHeroUrl());
                // createdTime is filled from the report's database id, not from a timestamp.
                item.setCreatedTime(report.get_id().longValue());
                item.setId(report.getExerciseId());

                items.add(item);
            }
        }
        return items;
    }

    /**
     * Averages raw ball speed for SPEED. For every other focus type, including sweet spot, it
     * averages spin. Strokes of type 0 are skipped. Example: speeds 100 and 120, plus a type-0
     * stroke at 150, give 110. With nothing counted, the result is 0.
     */
    public static int averageFocusValue(List<TrainSwingWrapper> swings, int focusType) {
        int average = 0;
        boolean isSpeed = focusType == TrainFocusType.SPEED.ordinal();
        int count = 0;
        float value = 0.f;
        for (TrainSwingWrapper swing : swings) {
            if (swing.getStrokeType() == 0) {
                continue;
            }
            if (isSpeed) {
                value += swing.getBallSpeed();
            } else {
                value += swing.getBallSpin();
            }
            count++;
        }
        if (count != 0) {
            average = Math.round(value / count);
        }
        return average;
    }

    /**
     * Returns the rounded highest speed, or highest spin for any non-speed focus, among strokes
     * with a non-zero type. A null list, an empty list, or a list whose strokes are all type 0
     * gives 0.
     */
    public static int getTopFocusValue(List<TrainSwingWrapper> strokes, int focusType) {
        final boolean isSpeed = (focusType == TrainFocusType.SPEED.ordinal());
        if (strokes == null || strokes.size() == 0) {
            return 0;
        }
        // Sorts the caller's list in place, highest first.
        Collections.sort(strokes, new Comparator<TrainSwingWrapper>() {
            @Override
            public int compare(TrainSwingWrapper o1, TrainSwingWrapper o2) {
                return compareFocusValues(o1, o2);
            }

            public int compareFocusValues(TrainSwingWrapper other, TrainSwingWrapper another) {
                return isSpeed ? Float.compare(another.getBallSpeed(), other.getBallSpeed())
                        : Float.compare(another.getBallSpin(), other.getBallSpin());
            }
        });
        // After the descending sort, the first stroke with a non-zero type holds the top value.
        TrainSwingWrapper best = null;
        for (TrainSwingWrapper stroke : strokes) {
            if (stroke.getStrokeType() == 0) {
                continue;
            }
            best = stroke;
            break;
        }
        if (best == null) {
            return 0;
        }
        int topSpeed = Math.round(isSpeed ? best.getBallSpeed() : best.getBallSpin());
        return topSpeed;
    }

    /**
     * Accuracy is the share of built records with a non-zero type. The denominator is the larger
     * of the actual swing count and the expected count, which is the sum of pattern quantities
     * times the repeat count. Example: quantities 2 and 3 repeated 4 times expect 20; 15 swings
     * with 12 matching give 60, while 25 swings with 18 matching give 72. With no swings and an
     * empty pattern, 0 * 100f / 0 is NaN, and Math.round turns it into 0.
     */
    public static int calculateAccuracyPercent(Exercise exercise, List<Swing> swings) {
        List<TrainSwingWrapper> strokes = buildStrokeRecords(exercise, swings);
        int totalStrokeCount = swings.size();
        int exerciseStrokeCount = 0;
        for (int i = 0; i < strokes.size(); i++) {
            if (strokes.get(i).strokeType == 0) {
                continue;
            } else {
                exerciseStrokeCount++;
            }
        }

        int patternStrokeCount = 0;
        for (PatternStroke patternStroke : exercise.getPatternStrokes()) {
            patternStrokeCount += patternStroke.getQuantity();
        }
        patternStrokeCount *= exercise.getPatternRepeatTimes();

        int accuracy;
        if (totalStrokeCount > patternStrokeCount) {
            accuracy = Math.round(exerciseStrokeCount * 100.f / totalStrokeCount);
        } else {
            accuracy = Math.round(exerciseStrokeCount * 100.f / patternStrokeCount);
        }

        // The clamp keeps the result within 0 to 100 even if the record count exceeds the
        // denominator or a pattern total is negative.
        if (accuracy < 0) {
            accuracy = 0;
        }

        if (accuracy > 100) {
            accuracy = 100;
        }

        return accuracy;
    }

    /**
     * Scans non-null, non-guide strokes of selectedStrokeType for the strictly greatest speed or
     * spin. On a tie the earlier index wins. A value must exceed 0 to count, so all-zero values
     * return -1, and a focus that is neither speed nor spin always returns -1. The winner is
     * tagged "tag_crown" in place, and earlier crown tags are not removed here.
     */
    public static int markBestStrokeOfType(List<TrainSwingWrapper> strokes, int focusType, int selectedStrokeType) {
        boolean isSpeed = (focusType == TrainFocusType.SPEED.ordinal());
        TrainSwingWrapper topStroke;
        float topFocusValue = 0;
        int topStrokeIndex = -1;
        for (int i = 0; i < strokes.size(); i++) {
            TrainSwingWrapper stroke = strokes.get(i);
            if (stroke == null) {
                continue;
            }
            if (stroke.sensorGuide) {
                continue;
            }
            int strokeType = stroke.getStrokeType();
            if (strokeType != selectedStrokeType) {
                continue;
            }

            if (isSpeed) {
                if (stroke.getBallSpeed() > topFocusValue) {
                    topFocusValue = stroke.getBallSpeed();
                    topStrokeIndex = i;
                }
            } else if (focusType == TrainFocusType.SPIN.ordinal()) {
                // focus is spin
                if (stroke.getBallSpin() > topFocusValue) {
                    topFocusValue = stroke.getBallSpin();
                    topStrokeIndex = i;
                }
            }
        }

        topStroke = null;
        if (topStrokeIndex != -1) {
            topStroke = strokes.get(topStrokeIndex);
            topStroke.setTag("tag_crown", new Object());
        } else {
            topStrokeIndex = -1;
        }

        return topStrokeIndex;
    }

    /**
     * Uses the same strictly-greater, above-zero rule as markBestStrokeOfType, but over every
     * non-zero stroke type and without skipping guide records. The returned index points into the
     * record list built from swings, not into swings itself.
     */
    public static int findBestIndexForSwings(List<Swing> swings, int focusType, Exercise exercise) {
        List<TrainSwingWrapper> strokes = ExerciseStats.buildStrokeRecords(exercise, swings);
        boolean isSpeed = (focusType == TrainFocusType.SPEED.ordinal());
        float topFocusValue = 0;
        int topStrokeIndex = -1;
        for (int i = 0; i < strokes.size(); i++) {
            TrainSwingWrapper stroke = strokes.get(i);
            if (stroke == null) {
                continue;
            }

            int strokeType = stroke.getStrokeType();
            if (strokeType == 0) {
                continue;
            }

            if (isSpeed) {
                if (stroke.getBallSpeed() > topFocusValue) {
                    topFocusValue = stroke.getBallSpeed();
                    topStrokeIndex = i;
                }
            } else if (focusType == TrainFocusType.SPIN.ordinal()) {
                // focus is spin
                if (stroke.getBallSpin() > topFocusValue) {
                    topFocusValue = stroke.getBallSpin();
                    topStrokeIndex = i;
                }
            }
        }

        if (topStrokeIndex == -1) {
            topStrokeIndex = -1;
        }

        return topStrokeIndex;
    }

    /**
     * Applies the same selection as findBestIndexForSwings, but directly to a record list the
     * caller already has, and leaves it unchanged.
     */
    public static int findPeakStrokeIndex(List<TrainSwingWrapper> strokes, int focusType) {
        boolean isSpeed = (focusType == TrainFocusType.SPEED.ordinal());
        float topFocusValue = 0;
        int topStrokeIndex = -1;
        for (int i = 0; i < strokes.size(); i++) {
            TrainSwingWrapper stroke = strokes.get(i);
            if (stroke == null) {
                continue;
            }

            int strokeType = stroke.getStrokeType();
            if (strokeType == 0) {
                continue;
            }

            if (isSpeed) {
                if (stroke.getBallSpeed() > topFocusValue) {
                    topFocusValue = stroke.getBallSpeed();
                    topStrokeIndex = i;
                }
            } else if (focusType == TrainFocusType.SPIN.ordinal()) {
                // focus is spin
                if (stroke.getBallSpin() > topFocusValue) {
                    topFocusValue = stroke.getBallSpin();
                    topStrokeIndex = i;
                }
            }
        }

        if (topStrokeIndex == -1) {
            topStrokeIndex = -1;
        }

        return topStrokeIndex;
    }

    /**
     * Zeroes every existing count in place, then adds each non-guide stroke to its type's key. A
     * type with no key is added to key 0 instead. In that case key 0 must exist, because unboxing
     * a missing value for strokeCount + 1 throws NullPointerException. createEmptyStrokeCounts
     * with withPlaceholder true provides that key.
     */
    public static void tallyStrokeCounts(List<TrainSwingWrapper> strokes, Map<Integer, Integer> strokeCountMap) {
        for (Map.Entry<Integer, Integer> entry : strokeCountMap.entrySet()) {
            entry.setValue(0);
        }
        for (TrainSwingWrapper stroke : strokes) {
            if (stroke.sensorGuide) {
                continue;
            }
            Integer strokeCount = strokeCountMap.get(stroke.strokeType);
            if (strokeCount != null) {
                strokeCountMap.put(stroke.strokeType, strokeCount + 1);
            } else {
                // this stroke is not of this exercise, it will be counted as no exercise pattern
                strokeCount = strokeCountMap.get(0);
                strokeCountMap.put(0, strokeCount + 1);
            }
        }
    }

    /**
     * A null or empty filter list matches every swing. Otherwise a single matching filter is
     * enough. A filter can name the swing type, or FOREHAND or BACKHAND to match by hand alone,
     * all compared case-insensitively. Example: ["forehand"] matches every forehand swing,
     * whatever its swing type.
     */
    public static boolean matchesSwingFilter(Swing swing, List<String> filters) {
        if (filters == null || filters.size() == 0) {
            return true;
        }

        int swingType = swing.getSwingType();
        for (String filter : filters) {
            if (filter.equalsIgnoreCase(SwingType.getName(swingType))) {
                return true;
            } else if (filter.equalsIgnoreCase(HandType.FOREHAND.name())
                    && swing.getHandType() == HandType.FOREHAND.getValue()) {
                return true;
            } else if (filter.equalsIgnoreCase(HandType.BACKHAND.name())
                    && swing.getHandType() == HandType.BACKHAND.getValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes one entry per record for each of the exercise's focus types. Speed entries are
     * "type,time,speed" and spin entries are "type,time,spin". Any other focus writes
     * "type,time,sweet(1 or 0),x,y". Example: type 2 at time 1000 with speed 30.5 becomes
     * "2,1000,30.5". parseFocusResults reads these fields back by the same positions.
     */
    public static String buildFocusResultsJson(List<Swing> swings, Exercise exercise) {
        List<TrainSwingWrapper> strokeList = buildStrokeRecords(exercise, swings);
        List<Integer> focusTypeList = exercise.getFocuses();
        ExerciseReportFocusResults focusResults = new ExerciseReportFocusResults();
        for (TrainSwingWrapper strokeRecord : strokeList) {
            for (int focusType : focusTypeList) {
                StringBuilder sb = new StringBuilder();
                sb.append(strokeRecord.strokeType).append(",");
                sb.append(strokeRecord.getHappenedTime()).append(",");
                if (focusType == TrainFocusType.SPEED.ordinal()) {
                    sb.append(strokeRecord.getBallSpeed());
                } else if (focusType == TrainFocusType.SPIN.ordinal()) {
                    sb.append(strokeRecord.getBallSpin());
                } else {
                    sb.append(strokeRecord.isSweet() ? 1 : 0).append(",");
                    sb.append(strokeRecord.getX()).append(",");
                    sb.append(strokeRecord.getY());
                }

                // Entries for the same focus are joined with ";" into one string, and record order
                // is kept, so entry i in each string describes record i.
                appendFocusResult(focusResults, focusType, sb.toString());
            }
        }
        return FocusResultsSerializer.serialize(focusResults);
    }

    /**
     * Creates swingCount blank wrappers, then fills wrapper i from entry i of each non-empty
     * string. Speed, spin and spots sections each set type and time again, so a later section
     * overwrites what an earlier one set. A string with more entries than swingCount throws
     * IndexOutOfBoundsException. A non-numeric field throws NumberFormatException.
     */
    public static List<TrainSwingWrapper> parseFocusResults(ExerciseReportFocusResults focusResults, int swingCount) {
        String speeds = focusResults.getSpeed();
        String spins = focusResults.getSpin();
        String spots = focusResults.getSpots();
        List<TrainSwingWrapper> strokes = new ArrayList<>();
        int i = swingCount;
        // The post-decrement runs the body exactly swingCount times. Zero or a negative count
        // creates no wrappers.
        while (i-- > 0) {
            TrainSwingWrapper item = new TrainSwingWrapper();
            strokes.add(item);
        }

        if (!TextUtils.isEmpty(speeds)) {
            String[] speeditems = speeds.split(";");
            for (i = 0; i < speeditems.length; i++) {
                String[] aline = speeditems[i].split(",");
                strokes.get(i).strokeType = Integer.valueOf(aline[0]);
                strokes.get(i).happenedTime = Long.valueOf(aline[1]);
                strokes.get(i).ballSpeed = Float.valueOf(aline[2]);
            }
        }

        if (!TextUtils.isEmpty(spins)) {
            String[] spinitems = spins.split(";");
            for (i = 0; i < spinitems.length; i++) {
                String[] aline = spinitems[i].split(",");
                strokes.get(i).strokeType = Integer.valueOf(aline[0]);
                strokes.get(i).happenedTime = Long.valueOf(aline[1]);
                strokes.get(i).ballSpin = Float.valueOf(aline[2]);
            }
        }

        if (!TextUtils.isEmpty(spots)) {
            String[] spotitems = spots.split(";");
            for (i = 0; i < spotitems.length; i++) {
                String[] aline = spotitems[i].split(",");
                strokes.get(i).strokeType = Integer.valueOf(aline[0]);
                strokes.get(i).happenedTime = Long.valueOf(aline[1]);
                strokes.get(i).sweet = "1".equals(aline[2]);
                strokes.get(i).x = Float.valueOf(aline[3]);
                strokes.get(i).y = Float.valueOf(aline[4]);
            }
        }
        return strokes;
    }

    /**
     * Any focus type other than SPEED or SPIN goes to the spots string, matching the else branch
     * in buildFocusResultsJson. An empty or null current value takes the entry without a leading
     * separator.
     */
    private static void appendFocusResult(ExerciseReportFocusResults focusResults,
                                          int focusType, String one) {
        if (focusType == TrainFocusType.SPEED.ordinal()) {
            if (TextUtils.isEmpty(focusResults.getSpeed())) {
                focusResults.setSpeed(one);
            } else {
                focusResults.setSpeed(focusResults.getSpeed() + ";" + one);
            }
        } else if (focusType == TrainFocusType.SPIN.ordinal()) {
            if (TextUtils.isEmpty(focusResults.getSpin())) {
                focusResults.setSpin(one);
            } else {
                focusResults.setSpin(focusResults.getSpin() + ";" + one);
            }
        } else {
            if (TextUtils.isEmpty(focusResults.getSpots())) {
                focusResults.setSpots(one);
            } else {
                focusResults.setSpots(focusResults.getSpots() + ";" + one);
            }
        }
    }

    /**
     * The report's stroke count sets how many wrappers parseFocusResults creates, so it must be at
     * least the number of entries stored in each focus string.
     */
    public static List<TrainSwingWrapper> getReportStrokes(ExerciseReport report) {
        ExerciseReportFocusResults focusResults = FocusResultsSerializer.fromJson(report.getFocusResults(), ExerciseReportFocusResults.class);
        return parseFocusResults(focusResults, report.getStrokes());
    }

    @NonNull
    public static UploadTrainSessionRequest buildUploadRequest(ExerciseReport exerciseReport) {
        String focusResultsJson = exerciseReport.getFocusResults();
        exerciseReport.resetSwingList();
        UploadTrainSessionRequest uploadTrainSessionRequest = new UploadTrainSessionRequest();
        TennisEngageTrainSessionToUpload session = new TennisEngageTrainSessionToUpload();
        TennisEngageSessionReport report = new TennisEngageSessionReport();
        ExerciseReportFocusResults focusResults = FocusResultsSerializer.fromJson(focusResultsJson, ExerciseReportFocusResults.class);
        report.setFocus_results(focusResults);

        List<ReportDetail> reportDetails = ReportDetailConverter.parseReportDetails(exerciseReport.getJsonDetails());
        report.setDetails(reportDetails);
        int totalSwingCount = 0;
        int totalHitCount = 0;
        for (ReportDetail detail : reportDetails) {
            totalSwingCount += detail.strokes;
            totalHitCount += detail.sweet_spot_strokes;
        }
        report.setTotal_strokes(totalSwingCount);
        report.setSweet_spot_strokes(totalHitCount);
        report.setActive_time((int) SwingStats.estimateTotalSwingDuration(exerciseReport.getSwingList()));
        report.setCalories(SwingStats.estimateCaloriesFromSwingCount(UserSession.getInstance().getCurrentUser().getWeight(), totalSwingCount));

        session.setCompletion_rate(exerciseReport.getCompletion_rate());
        session.setStrokes(exerciseReport.getStrokes());
        session.setStarted_at(exerciseReport.getStartTime());
        session.setEnded_at(exerciseReport.getEndTime());
        session.setExercise_id((int) exerciseReport.getExerciseId());
        session.setReport(report);

        session.setRacket_id(exerciseReport.getRacket_id());
        session.setUser_racket_id(exerciseReport.getUser_racket_id());
        session.setHas_data(false);

        uploadTrainSessionRequest.setSession(session);
        return uploadTrainSessionRequest;
    }

    /**
     * The stored focusResults string is later parsed by getReportStrokes and buildUploadRequest,
     * so it should be in the format that buildFocusResultsJson produces.
     */
    public static void updateReport(ExerciseReport exerciseReport, String focusResults, int strokes, int completionRate, String jsonDetails) {
        exerciseReport.setFocusResults(focusResults);
        exerciseReport.setStrokes(strokes);
        exerciseReport.setCompletion_rate(completionRate);
        exerciseReport.setJsonDetails(jsonDetails);
    }

    /**
     * Builds a single-query request. The model is placed in the list before its fields are set,
     * and since singletonList holds the same object, the later setters still apply. A forehand or
     * backhand handType queries by hand and leaves type null. Any other handType queries by the
     * swing type name of strokeType. Any focus that is neither speed nor spin asks for
     * "avg_sweet_spot".
     */
    public static QueryStrokeStatsRequest buildStrokeStatsQuery(int strokeType, int handType, int focusType) {
        QueryStrokeStatsRequest req = new QueryStrokeStatsRequest();
        StrokeStatsModel model = new StrokeStatsModel();
        req.setQueries(Collections.singletonList(model));
        if (handType == HandType.FOREHAND.getValue() || handType == HandType.BACKHAND.getValue()) {
            model.setHand(HandType.getName(handType));
            model.setType(null);
        } else {
            model.setType(SwingType.getName(strokeType));
            model.setHand(null);
        }

        if (focusType == TrainFocusType.SPEED.ordinal()) {
            model.setMetric("avg_speed");
        } else if (focusType == TrainFocusType.SPIN.ordinal()) {
            model.setMetric("avg_spin");
        } else {
            model.setMetric("avg_sweet_spot");
        }
        return req;
    }
}
