/*
 * Keeps one local ExerciseInfo row per exercise and hands these rows to callers, creating a
 * missing row before it is read. getExerciseInfo runs the lookup-or-insert in initExerciseInfo
 * inside a deferred Observable, then reads the row back reactively using the id of the found or
 * inserted row. getExerciseInfos seeds a row for every exercise that ExerciseManager holds, then
 * queries either the local or the sync source for the full list. A new row has only its id set.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.ExerciseInfo;
import com.ixbetia.tennis.feature.train.data.json.ExerciseContent;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * localSource gets a new empty ExerciseInfo row the first time an exercise is
 * accessed (initExerciseInfo).
 */
public class ExerciseInfoRepository
{
	private static final String TAG = ExerciseInfoRepository.class.getSimpleName();

	/**
	 * Database-backed source used for every lookup, insert, update and read here; only the full
	 * list with isLocal false goes elsewhere.
	 */
	private ExerciseInfoDataSource localSource = new DbExerciseInfoDataSource();

	private final ExerciseInfoDataSource remoteSource = new ExerciseInfoSyncSource();

	public Observable<ExerciseInfo> getExerciseInfo(final long id)
	{
		// The lookup-or-insert runs only when the returned Observable is subscribed, and on the
		// subscriber's thread.
		return fetchExerciseInfo(id).flatMap(new Func1<ExerciseInfo, Observable<ExerciseInfo>>()
		{
			@Override
			public Observable<ExerciseInfo> call(ExerciseInfo tempInfo)
			{
				return localSource.getExerciseInfoRx(tempInfo.getId());
			}
		});
	}

	public ExerciseInfo findExerciseInfoById(long id)
	{
		return localSource.queryExerciseInfoById(id);
	}

	public Observable<ExerciseInfo> updateExerciseInfo(ExerciseInfo exerciseInfo)
	{
		return localSource.updateExerciseInfoRx(exerciseInfo);
	}

	/**
	 * @param isLocal true for local, false for remote
	 */
	public Observable<List<ExerciseInfo>> getExerciseInfos(boolean isLocal)
	{
		// Seeding runs on the caller's thread before the Observable is built. Each call does one
		// lookup per exercise, plus an insert for each missing row, even when isLocal is false.
		Map<Integer, ExerciseContent> exerciseContentMap = ExerciseManager.getInstance().getExerciseContents();
		for(Map.Entry<Integer, ExerciseContent> entry : exerciseContentMap.entrySet())
		{
			ExerciseContent content = entry.getValue();
			long id = content.getId();
			initExerciseInfo(id);
		}
		return isLocal ? localSource.queryAllExerciseInfoRx() : remoteSource.queryAllExerciseInfoRx();
	}

	private ExerciseInfo initExerciseInfo(long exerciseId)
	{
		ExerciseInfo exerciseInfo = localSource.queryExerciseInfoById(exerciseId);
		// A null lookup means the exercise has no row yet. The new row is inserted and returned,
		// so later reads find it.
		if(exerciseInfo == null)
		{
			exerciseInfo = new ExerciseInfo();
			exerciseInfo.setId(exerciseId);
			localSource.insertExerciseInfo(exerciseInfo);
			Logger.d(TAG, "initExerciseInfo, id=" + exerciseId + ", insert new exerciseInfo");
		}
		return exerciseInfo;
	}

	private Observable<ExerciseInfo> fetchExerciseInfo(final long id)
	{
		return Observable.create(new Observable.OnSubscribe<ExerciseInfo>()
		{
			@Override
			public void call(Subscriber<? super ExerciseInfo> subscriber)
			{
				ExerciseInfo fetchedOne = initExerciseInfo(id);
				subscriber.onNext(fetchedOne);
				subscriber.onCompleted();
			}
		});
	}

}
