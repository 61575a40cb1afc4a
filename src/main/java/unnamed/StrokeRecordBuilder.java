package unnamed;

import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.helper.StrokeTypeUtils;
import com.ixbetia.tennis.feature.train.data.Exercise;
import com.ixbetia.tennis.feature.train.data.PatternStroke;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays a training session's swings against the exercise's pattern. Each swing becomes one record,
 * in order; a swing counts for the exercise (its record's strokeType is its stroke type) while the
 * pattern still plans strokes of that type (quantity times repeats); any other swing gets
 * strokeType 0.
 */
public class StrokeRecordBuilder {

    public static List<TrainSwingWrapper> build(Exercise exercise, List<Swing> swings) {
        Map<Integer, Integer> planned = new HashMap<>();
        for (PatternStroke patternStroke : exercise.getPatternStrokes()) {
            Integer count = planned.get(patternStroke.getStrokeType());
            planned.put(patternStroke.getStrokeType(), (count == null ? 0 : count)
                    + patternStroke.getQuantity() * exercise.getPatternRepeatTimes());
        }

        List<TrainSwingWrapper> records = new ArrayList<>();
        for (Swing swing : swings) {
            TrainSwingWrapper record = new TrainSwingWrapper();
            record.swing = swing;
            int type = StrokeTypeUtils.getStrokeType(swing);
            Integer left = planned.get(type);
            if (left != null && left > 0) {
                record.strokeType = type;
                planned.put(type, left - 1);
            } else {
                record.strokeType = 0;
            }
            records.add(record);
        }
        return records;
    }
}
