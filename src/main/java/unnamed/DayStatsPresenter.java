/*
 * Feeds a practice-swing screen with today's combined day statistics, a single swing and a loading
 * signal. Each load runs on the io scheduler, delivers on the main thread and is registered
 * through addSubscription. setShareMode merges the day rows in today's date range into one
 * DayStats and hands it to the view with the share flag. loadSwing first asks DailyReportManager
 * to upload ungenerated swings and then fetches the swing, keeping it in a field that later calls
 * with id 0 emit again.
 */
package unnamed;

import android.util.Pair;

import com.ixbetia.baseapp.data.dbentity.DayStats;
import com.ixbetia.baseapp.data.dbentity.Swing;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DayStatsPresenter extends RxBasePresenter<PracticeSwingContract.PracticeSwingView>
    implements PracticeSwingContract.PracticeSwingPresenterApi {

  private static final String TAG = DayStatsPresenter.class.getSimpleName();

  /**
   * Last swing fetched by loadSwing. It is written on the io thread and emitted again when a later
   * call passes id 0.
   */
  private Swing swing;
  private final DayStatsManager swingRepository = new DayStatsManager();

  public DayStatsPresenter(PracticeSwingContract.PracticeSwingView view) {
    super(view);
  }

  @Override
  public void setShareMode(final boolean shareMode) {
    final Subscriber<DayStats> subscriber = createDayStatsSubscriber(shareMode);

    int today = DateUtil.getTodayAsInt();
    // The range comes from today's int date and the date type DateUtil derives from it.
    // DayStatsConverter merges the rows in that range before they reach the subscriber.
    Pair<Integer, Integer> startAndEnd =
        DateUtil.getStartAndEndDate(today, DateUtil.getDateType((long) today));

    addSubscription(swingRepository.getDayStats(startAndEnd.first, startAndEnd.second, shareMode)
        .map(new Func1<List<DayStats>, DayStats>() {
          @Override public DayStats call(List<DayStats> dayStats) {
            return toDayStats(dayStats);
          }

          private DayStats toDayStats(List<DayStats> dayStats) {
            return DayStatsConverter.combineDayStats(dayStats);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(subscriber));
  }

  @Override
  public void loadSwing(final long swingId) {
    Action1<Swing> successAction = new Action1<Swing>() {
      @Override public void call(Swing swing) {
        handleSwing(swing);
      }

      private void handleSwing(Swing swing) {
        // An id of 0 always shows the empty state, whatever swing is emitted.
        if (swingId == 0) {
          view.showEmpty();
        } else {
          // A nonzero id shows the swing only when it exists and is dated today; otherwise the
          // view is left unchanged.
          if (swing != null && swing.getDate() == DateUtil.getTodayAsInt()) {
            view.showSwing(swing);
          }
        }
      }
    };

    Action1<Throwable> errorAction = new Action1<Throwable>() {
      @Override public void call(Throwable throwable) {
        handleError(throwable);
      }

      private void handleError(Throwable throwable) {
        throwable.printStackTrace();
      }
    };

    addSubscription(Observable.create(new Observable.OnSubscribe<Swing>() {
      @Override public void call(Subscriber<? super Swing> subscriber) {
        fetchSwing(subscriber);
      }

      private void fetchSwing(Subscriber<? super Swing> subscriber) {
        Logger.info(TAG, "Call handleUnGeneratePracticeSwings in pHandlePracticeSwings");
        // The upload runs before the lookup on the same io thread, so the fetch starts only after
        // the upload call returns.
        DailyReportManager.getInstance().uploadUngeneratedSwings();
        if (swingId != 0) {
          swing = SwingRepository.getInstance().getSwing(Long.valueOf(swingId));
        }

        subscriber.onNext(swing);
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(successAction, errorAction));
  }

  @Override public void loadStats() {
    addSubscription(swingRepository.getLatestDate()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Long>() {
          @Override public void call(Long latestDate) {
            handleLatestDate(latestDate);
          }

          // The date value is not used; any emission simply sets the view's loading flag.
          private void handleLatestDate(Long latestDate) {
            view.setLoading(true);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            handleError(throwable);
          }

          private void handleError(Throwable throwable) {
            throwable.printStackTrace();
          }
        }));
  }

  /**
   * The share flag is captured so that the view receives it alongside the stats.
   */
  private Subscriber<DayStats> createDayStatsSubscriber(final boolean shareMode) {
    return new Subscriber<DayStats>() {
      @Override public void onNext(DayStats dayStats) {
        handleDayStats(dayStats);
      }

      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable e) {
        e.printStackTrace();
      }

      private void handleDayStats(DayStats dayStats) {
        view.showDayStats(dayStats, shareMode);
      }
    };
  }
}
