/*
 * Reply whose field named sessions holds exercise completion counts rather than session summaries,
 * so its items are read as ExerciseCompleteTimes.
 */
package com.ixbetia.baseapp.net.response;

import com.ixbetia.baseapp.data.remote.ExerciseCompleteTimes;
import java.util.List;

/**
 * How often the user completed each exercise.
 */
public class TrainSessionsSummaryResponse extends BaseResponse {

    private List<ExerciseCompleteTimes> sessions;

    public List<ExerciseCompleteTimes> getSessions() {
        return sessions;
    }
}
