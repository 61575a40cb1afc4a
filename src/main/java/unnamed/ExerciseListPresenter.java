/*
 * Loads exercise lists on an io thread and hands them to the lesson list view on the main thread.
 * onLessonSelected keeps only recommended exercises of the requested type and appends them, while
 * loadExercisesByType keeps every exercise of that type and passes them to showLessonsAt.
 * onRefreshed(true) zips the exercise list with the repository's exercise infos, keeps only
 * exercises whose info is marked added, and shows them with progress. onRefreshed(false) first
 * fetches infos with false and then calls onRefreshed(true). Each subscription created here is
 * handed to addSubscription.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.ixbetia.baseapp.data.dbentity.ExerciseInfo;
import com.ixbetia.tennis.feature.train.data.Exercise;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ExerciseListPresenter extends RxBasePresenter<SwingReportContracts.LessonListView> implements SwingReportContracts.LessonListPresenter {
	private static final String TAG = ExerciseListPresenter.class.getSimpleName();

	/**
	 * Holds the last result of filterAdded from a clear refresh; it is assigned inside the zip
	 * function, so it is written on the io thread, not the main thread.
	 */
	private List<Exercise> exercises;

	public ExerciseListPresenter(SwingReportContracts.LessonListView view) {
		super(view);
	}

	@Override
	public void onLessonSelected(final int type) {
		Subscription s = Observable.from(ExerciseStats.loadExercisesMarkingRecommended())
				.filter(new Func1<Exercise, Boolean>() {
					@Override
					public Boolean call(Exercise exerciseInfo) {
						// A type of 0 accepts every exercise type; with type 3 only exercises that
						// are recommended and whose getType() is 3 pass.
						return exerciseInfo.isRecommend() && (type == 0 || exerciseInfo.getType() == type);
					}
				})
				.toList()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<List<Exercise>>() {
					@Override
					public void call(List<Exercise> exerciseInfos) {
						onExercises(exerciseInfos);
					}

					private void onExercises(List<Exercise> exerciseInfos) {
						List<RecommendCourse> exerciseItems = ExerciseStats.toExerciseItems(exerciseInfos);
						// The view receives the converted items together with the requested type,
						// so it can tell which type the appended lessons belong to.
						view.appendLessons(exerciseItems, type);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable e) {
						onError(e);
					}

					private void onError(Throwable e) {
						e.printStackTrace();
					}
				});
		addSubscription(s);
	}

	public void loadExercisesByType(final int type) {
		Subscription s = Observable.from(ExerciseStats.loadExercisesMarkingRecommended())
				.filter(new Func1<Exercise, Boolean>() {
					@Override
					public Boolean call(Exercise exerciseInfo) {
						// Unlike onLessonSelected, the recommended flag is not checked here, so
						// non-recommended exercises of the type pass too.
						return (type == 0 || exerciseInfo.getType() == type);
					}
				})
				.toList()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<List<Exercise>>() {
					@Override
					public void call(List<Exercise> exerciseInfos) {
						onExercises(exerciseInfos);
					}

					private void onExercises(List<Exercise> exerciseInfos) {
						List<RecommendCourse> exerciseItems = ExerciseStats.toExerciseItems(exerciseInfos);
						// Results go to showLessonsAt rather than appendLessons, again tagged with
						// the requested type.
						view.showLessonsAt(exerciseItems, type);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable e) {
						onError(e);
					}

					private void onError(Throwable e) {
						e.printStackTrace();
					}
				});
		addSubscription(s);
	}

	@Override
	public void onRefreshed(boolean clear) {
		Subscription s;

		// The clear path is the one that actually builds and shows the list; the other path ends
		// by calling back into it.
		if (clear) {
			// loadExercisesMarkingRecommended is deferred until subscription, so it runs on io
			// together with the zip and the repository call.
			s = Observable.defer(new Func0<Observable<List<Exercise>>>() {
						@Override
						public Observable<List<Exercise>> call() {
							return Observable.just(ExerciseStats.loadExercisesMarkingRecommended());
						}
					})
					.zipWith(new ExerciseInfoRepository().getExerciseInfos(true), new Func2<List<Exercise>, List<ExerciseInfo>, List<RecommendCourse>>() {
						@Override
						public List<RecommendCourse> call(List<Exercise> exerciseInfoDailies, List<ExerciseInfo> exerciseInfos) {
							// Zip pairs the single exercise list with the first info list the
							// repository emits; if the repository completes without emitting, this
							// function never runs and the view is not updated.
							exercises = filterAdded(exerciseInfoDailies, exerciseInfos);
							return ExerciseStats.toExerciseItemsWithProgress(exercises, exerciseInfos);
						}
					}).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<List<RecommendCourse>>() {
						@Override
						public void call(List<RecommendCourse> exerciseListItems) {
							onLoaded(exerciseListItems);
						}

						private void onLoaded(List<RecommendCourse> exerciseListItems) {
							view.showLessons(exerciseListItems);
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable e) {
							onError(e);
						}

						private void onError(Throwable e) {
							e.printStackTrace();
						}

					});
		} else {
			// The infos fetched with false are not used: once they arrive, onRefreshed(true) runs
			// and fetches the infos again with true, so a non-clear refresh makes two repository
			// calls.
			s = new ExerciseInfoRepository().getExerciseInfos(false)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<List<ExerciseInfo>>() {
						@Override
						public void call(List<ExerciseInfo> exerciseInfos) {
							onInfosLoaded(exerciseInfos);
						}

						private void onInfosLoaded(List<ExerciseInfo> exerciseInfos) {
							// This recursive call registers a second subscription of its own.
							onRefreshed(true);
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable e) {
							onError(e);
						}

						private void onError(Throwable e) {
							e.printStackTrace();
						}
					});
		}
		addSubscription(s);
	}

	@NonNull
	private List<Exercise> filterAdded(List<Exercise> exercises, List<ExerciseInfo> exerciseInfos) {
		List<Exercise> list = new ArrayList<>();
		for (Exercise e : exercises) {
			ExerciseInfo found = null;
			for (ExerciseInfo ei : exerciseInfos) {
				if (e.getId() == ei.getId()) {
					found = ei;
					break;
				}
			}
			if (found != null && found.getIsAdded()) {
				list.add(e);
			}
		}
		return list;
	}
}
