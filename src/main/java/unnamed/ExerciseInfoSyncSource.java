/*
 * Fetches training session summaries from the server and merges them into the local ExerciseInfo
 * table. queryAllExerciseInfoRx pairs the remote response with the current database rows. For each
 * session it either inserts a new row or updates the matching row, marking it added and setting
 * its completion count. The emitted list is built from the server data alone, so exercises with no
 * session are not in it.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.ExerciseInfo;
import com.ixbetia.baseapp.data.remote.ExerciseCompleteTimes;
import com.ixbetia.baseapp.net.response.TrainSessionsSummaryResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class ExerciseInfoSyncSource implements ExerciseInfoDataSource
{
	private static final String TAG = ExerciseInfoSyncSource.class.getSimpleName();

	@Override
	public Observable<ExerciseInfo> getExerciseInfoRx(long exerciseId)
	{
		return null;
	}

	@Override
	public Observable<List<ExerciseInfo>> queryAllExerciseInfoRx()
	{
		final Observable<TrainSessionsSummaryResponse> remoteSource = ApiRepository.getInstance().getTrainSessionsSummary();
		final Observable<List<ExerciseInfo>> localSource = DBManager.getInstance().queryAllExerciseInfoByIdRx();

		// zipWith calls the merge once, when both the remote call and the database query have
		// emitted. An error from either source ends the stream with that error.
		return remoteSource.zipWith(localSource, new Func2<TrainSessionsSummaryResponse, List<ExerciseInfo>, List<ExerciseInfo>>()
		{
			@Override
			public List<ExerciseInfo> call(TrainSessionsSummaryResponse response, List<ExerciseInfo> exerciseInfos)
			{
				List<ExerciseCompleteTimes> exerciseCompleteTimesArrayList = response.getSessions();
				List<ExerciseInfo> remoteExerciseInfos = new ArrayList<ExerciseInfo>();
				for (ExerciseCompleteTimes times : exerciseCompleteTimesArrayList)
				{
					ExerciseInfo restUpdatedInfo = new ExerciseInfo();
					restUpdatedInfo.setIsAdded(true);
					restUpdatedInfo.setCompleteCnt(times.getTimes());
					restUpdatedInfo.setId(times.getExercise_id());
					remoteExerciseInfos.add(restUpdatedInfo);

					// Matching uses the in-memory rows read from the database, so a known exercise
					// has its existing row updated instead of getting a duplicate insert.
					ExerciseInfo dbExerciseInfo = findExerciseInfoById(exerciseInfos, times.getExercise_id());
					if(dbExerciseInfo == null)
					{
						DBManager.getInstance().insertExerciseInfo(restUpdatedInfo);
					}
					else
					{
						dbExerciseInfo.setIsAdded(true);
						dbExerciseInfo.setCompleteCnt(times.getTimes());
						// The update is subscribed here, but its result is not observed, and it
						// does not change the returned list.
						DBManager.getInstance().updateExerciseInfo(dbExerciseInfo).subscribe();
					}
				}
				return remoteExerciseInfos;
			}
		});
	}

	/**
	 * Linear scan that returns the first row whose id equals id. It returns null when no row
	 * matches, including for an empty list.
	 */
	private ExerciseInfo findExerciseInfoById(List<ExerciseInfo> infos, long id)
	{
		ExerciseInfo rightOne = null;
		for(ExerciseInfo it : infos)
		{
			if(it.getId() == id)
			{
				rightOne = it;
				break;
			}
		}
		return rightOne;
	}

	@Override
	public Observable<ExerciseInfo> updateExerciseInfoRx(ExerciseInfo exerciseInfo)
	{
		return null;
	}

	@Override
	public long insertExerciseInfo(ExerciseInfo exerciseInfo)
	{
		return 0;
	}

	@Override
	public ExerciseInfo queryExerciseInfoById(long exerciseId)
	{
		return null;
	}
}
