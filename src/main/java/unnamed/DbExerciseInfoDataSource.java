/*
 * Implements ExerciseInfoDataSource by forwarding every call to the DBManager singleton, which is
 * fetched anew on each call. The Rx methods hand back DBManager's Observables unchanged and the
 * others return its results directly, so threading and error behaviour are whatever DBManager
 * gives.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.ExerciseInfo;

import java.util.List;

import rx.Observable;

public class DbExerciseInfoDataSource implements ExerciseInfoDataSource {

    @Override
    public Observable<ExerciseInfo> getExerciseInfoRx(long packageId) {
        return DBManager.getInstance().queryExerciseInfoByIdRx(packageId);
    }

    @Override
    public Observable<List<ExerciseInfo>> queryAllExerciseInfoRx() {
        return DBManager.getInstance().queryAllExerciseInfoByIdRx();
    }

    @Override
    public Observable<ExerciseInfo> updateExerciseInfoRx(ExerciseInfo exerciseInfo) {
        return DBManager.getInstance().updateExerciseInfo(exerciseInfo);
    }

    @Override
    public ExerciseInfo queryExerciseInfoById(long packageId) {
        return DBManager.getInstance().queryExerciseInfoById(packageId);
    }

    @Override
    public long insertExerciseInfo(ExerciseInfo exerciseInfo) {
        return DBManager.getInstance().insertExerciseInfo(exerciseInfo);
    }
}
