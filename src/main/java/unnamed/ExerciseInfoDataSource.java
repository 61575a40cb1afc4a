package unnamed;

import com.ixbetia.baseapp.data.dbentity.ExerciseInfo;

import java.util.List;

import rx.Observable;

/**
 * Storage for exercise info. Rx methods return Observables, and the others return results
 * directly.
 */
public interface ExerciseInfoDataSource {

    Observable<List<ExerciseInfo>> queryAllExerciseInfoRx();

    Observable<ExerciseInfo> getExerciseInfoRx(long packageId);

    Observable<ExerciseInfo> updateExerciseInfoRx(ExerciseInfo exerciseInfo);

    long insertExerciseInfo(ExerciseInfo exerciseInfo);

    ExerciseInfo queryExerciseInfoById(long packageId);
}
