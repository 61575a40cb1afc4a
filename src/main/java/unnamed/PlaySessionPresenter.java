/*
 * Drives the live play screen around one current session and a list of swing view models.
 * loadSession restores the latest unfinished session or creates and stores a new one. After that,
 * handleNewSwing links each incoming swing to the session, saves it and appends and shows it,
 * while moveBy steps through the list. endSession either removes an empty session or saves its
 * totals from the swings, and discardSession marks every swing discarded and removes the session;
 * both report back through the view. Database work runs on the io scheduler and view calls on the
 * Android main thread, and the later calls expect the session field to be set by loadSession
 * first.
 */
package unnamed;

import android.support.v4.util.Pair;

import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.tennis.feature.play.model.PlaySwingViewModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class PlaySessionPresenter extends RxBasePresenter<PlaySwingContract.PlaySwingView>
    implements PlaySwingContract.PlaySwingPresenter {
  private static final String TAG = PlaySessionPresenter.class.getSimpleName();

  // data
  private PlaySession session;
  /**
   * A copy-on-write list because endSession reads it inside an Observable subscribed on the io
   * scheduler while main-thread callbacks may still append to it.
   */
  private List<PlaySwingViewModel> swingModels = new CopyOnWriteArrayList<>();
  /**
   * Index into swingModels of the swing on screen; moveBy keeps it within 0..size-1, and loading
   * or adding swings moves it to the last one.
   */
  private int currentIndex;

  private final SwingRepository swingRepo = new SwingRepository();
  private final SessionRepository sessionRepo = new SessionRepository();

  public PlaySessionPresenter(PlaySwingContract.PlaySwingView view) {
    super(view);
  }

  /**
   * Moves the selection and clamps it to the list ends, e.g. with 5 swings at index 3, delta +4
   * gives 7 and is clamped to 4, and delta -5 gives -2 and is clamped to 0. A delta of 0 simply
   * shows the current swing again.
   */
  public void moveBy(int delta) {
    // Returning here keeps get() below from ever being called on an empty list.
    if (swingModels == null || swingModels.size() == 0) return;

    currentIndex += delta;

    if (delta > 0) {
      currentIndex = currentIndex >= swingModels.size() ? swingModels.size() - 1 : currentIndex;
    } else if (delta < 0) {
      currentIndex = currentIndex < 0 ? 0 : currentIndex;
    }

    showSwing(swingModels.get(currentIndex));
  }

  public void handleNewSwing(long swingId) {
    Logger.debug(TAG, "pHandleNewSwingEvent, swingId=%d", swingId);

    if (session == null) {
      Logger.warn(TAG, "pHandleNewSwingEvent, session not prepared yet");
      return;
    }

    // The lookup runs when the chain is subscribed on the io scheduler and emits a single swing.
    Subscription subscription = Observable.create(new Observable.OnSubscribe<Swing>() {
      @Override public void call(Subscriber<? super Swing> subscriber) {
        subscriber.onNext(swingRepo.getSwing(swingId));
      }
    }).doOnNext(new Action1<Swing>() {
      // The session id is set before saving so that the stored swing carries the link; the save is
      // subscribed on its own on io, and a failure there is only printed and does not stop the
      // swing from being shown.
      @Override public void call(Swing swing) {
        // manage session relationship
        swing.setLPlaySessionId(session.get_id());
        // local persistence
        swingRepo.saveSwing(swing)
            .subscribeOn(Schedulers.io())
            .subscribe(swing1 -> {
            }, throwable -> {
              throwable.printStackTrace();
            });
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(swing -> {
      // make view model
      PlaySwingViewModel playSwing = PlayDataMapper.toPlaySwingViewModel(swing);
      // attach it to list
      swingModels.add(playSwing);
      // track and update
      currentIndex = swingModels.size() - 1;
      // The newest swing becomes the selected one, so showSwing reports it as last.
      showSwing(playSwing);
    }, throwable -> {
      throwable.printStackTrace();
    });

    addSubscription(subscription);
  }

  /**
   * The empty state stays visible until either the success or the error callback hides it.
   */
  public void loadSession() {
    view.showEmpty();

    // subscribeOn places the query and the map below on the io scheduler, which is why the
    // blocking insert inside the map does not run on the main thread.
    Subscription subscription =
        sessionRepo.queryLatestSession().subscribeOn(Schedulers.io()).map(new Func1<PlaySession, PlaySession>() {
          @Override public PlaySession call(PlaySession session) {
            // The parameter session shadows the field here, so both branches work on the queried
            // value; the field itself is set later on the main thread in onSessionLoaded.
            if (isActive(session)) {
              Logger.debug(TAG, "restore last session: %s", session);
            } else {
              // A session whose end time is set, or a missing one, leads to a new session with the
              // current time as start and the user's current racket.
              Logger.info(TAG, "create new session");

              PlaySession playSession = new PlaySession();
              playSession.setStartTime(System.currentTimeMillis());
              long user_racket_id = UserSession.getInstance().getCurrentUser().getHead_current_racket();
              playSession.setUser_racket_id(user_racket_id);

              UserRacket userRacket = new RacketRepository().getRacketById(user_racket_id);
              // The racket id is filled only when the user racket row is found; otherwise it stays
              // at its default.
              if (userRacket != null) {
                playSession.setRacket_id(userRacket.getRacket_id());
              }

              // Blocks until the insert emits, so the returned session is the stored one rather
              // than the unsaved object.
              session = sessionRepo.insertSession(playSession).toBlocking().first();
            }

            return session;
          }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PlaySession>() {
          @Override public void call(PlaySession playSession) {
            onSessionLoaded(playSession);
          }

          private void onSessionLoaded(PlaySession playSession) {
            session = playSession;
            // Milliseconds since the session started; a start time later than now gives a negative
            // value, which is passed on as 0 below.
            long duration = System.currentTimeMillis() - session.getStartTime();

            session.resetSwingList();
            List<Swing> swings = session.getSwingList();
            // A restored session with swings replaces the list and selects its last swing; a
            // session without swings leaves the list and selection as they are.
            if (swings != null && swings.size() > 0) {
              swingModels.clear();
              swingModels.addAll(PlayDataMapper.toPlaySwingViewModels(swings));
              currentIndex = swingModels.size() - 1;
              showSwing(swingModels.get(currentIndex));
            }

            view.onSwingSelected(duration >= 0 ? duration : 0);
            view.hideEmpty();
            view.onSwingShared(session.get_id());
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            handleError(throwable);
          }

          // Hiding the empty state on error keeps the screen from staying in the loading state.
          private void handleError(Throwable throwable) {
            throwable.printStackTrace();

            view.hideEmpty();
          }
        });
    addSubscription(subscription);
  }

  /**
   * Uses the session field without a null check, so loadSession must have set it first.
   */
  public void endSession() {
    view.showEmpty();

    session.setEndTime(System.currentTimeMillis());

    // Duration is truncated to whole seconds, e.g. start 1 000 ms and end 91 500 ms give 90.
    AnalyticsEvents.trackPlaySessionEnd(swingModels.size(),
        TimeUnit.MILLISECONDS.toSeconds(session.getEndTime() - session.getStartTime()));

    Observable<Long> initEndObs = Observable.create(new Observable.OnSubscribe<Long>() {
      @Override public void call(Subscriber<? super Long> subscriber) {
        // With no swings the session is removed and -1 is emitted in place of an id; otherwise the
        // session is rebuilt from the swings, saved, queued as a background task and fed to the
        // daily report. Both the removal and the save are fire-and-forget on io, with errors only
        // printed.
        if (swingModels.size() == 0) {
          sessionRepo.removeSession(session.get_id())
              .subscribeOn(Schedulers.io())
              .subscribe(aVoid -> {
              }, throwable -> {
                throwable.printStackTrace();
              });

          subscriber.onNext(-1L);
        } else {
          List<Swing> swings = PlayDataMapper.toSwings(swingModels);
          // The session is rebuilt from the swings before notifyDailyReport below reads its active
          // time and calories.
          session = PlayDataMapper.updateSessionFromSwings(session, swings);
          sessionRepo.updateSession(session)
              .subscribeOn(Schedulers.io())
              .subscribe(session1 -> {
              }, throwable -> {
                throwable.printStackTrace();
              });

          subscriber.onNext(session.get_id());

          BgTaskManager.getInstance().addTask(2, session.get_id());

          notifyDailyReport(swings);
        }
      }
    });

    // zip emits once both the id and today's session list have arrived; the handler passes on only
    // the id, so -1 reaches the view when the session was removed.
    initEndObs.zipWith(sessionRepo.querySessionsByDate(DateUtil.getTodayAsInt()),
            new Func2<Long, List<PlaySession>, Pair<Long, Integer>>() {
              @Override public Pair<Long, Integer> call(Long aLong, List<PlaySession> playSessions) {
                return Pair.create(aLong, playSessions.size());
              }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Pair<Long, Integer>>() {
              @Override public void call(Pair<Long, Integer> data) {
                handleEnded(data);
              }

              public void handleEnded(Pair<Long, Integer> data) {
                view.hideEmpty();

                view.onSwingDeleted(data.first);
              }
            }, new Action1<Throwable>() {
              @Override public void call(Throwable throwable) {
                handleError(throwable);
              }

              public void handleError(Throwable throwable) {
                view.hideEmpty();

                throwable.printStackTrace();
              }
            });
  }

  /**
   * Uses the active time and calories of the session as rebuilt in endSession, so it must run
   * after updateSessionFromSwings.
   */
  private void notifyDailyReport(final List<Swing> swings) {
    Logger.debug(TAG, "notifyDailyReportManager, swings=%s, activeTime=%d, calories=%d",
        Logger.formatList(swings), session.getActiveTime(), session.getCalories());
    DailyReportManager.getInstance()
        .recordNonPracticeSwings(swings, session.getActiveTime(), session.getCalories());
  }

  /**
   * Active means the session exists and its end time is still 0.
   */
  private boolean isActive(PlaySession session) {
    return session != null && session.getEndTime() == 0;
  }

  private void showSwing(PlaySwingViewModel swing) {
    view.showSwingDetail(swing);
    // The first and last flags let the view handle its ends; with a single swing both are true.
    view.showPlayInfo(null, currentIndex == 0, currentIndex == swingModels.size() - 1,
        currentIndex);
  }

  public void discardSession() {
    view.showEmpty();

    // just captures the session field at call time, so the map and the callbacks all work on that
    // one object.
    addSubscription(Observable.just(session)
        .map(new Func1<PlaySession, PlaySession>() {
          @Override public PlaySession call(PlaySession session) {
            session.resetSwingList();
            // This reads the field, the same object as the parameter passed to map, after its
            // swing list was reset.
            List<Swing> swings = PlaySessionPresenter.this.session.getSwingList();
            if (swings != null && swings.size() > 0) {
              for (Swing swing : swings) {
                swing.setSwingScene(SwingScene.DISCARDED);
                swingRepo.updateSwing(swing);
              }
            }
            return session;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<PlaySession>() {
          @Override public void call(PlaySession playSession) {
            onDiscarded(playSession);
          }

          public void onDiscarded(PlaySession playSession) {
            // The session row is removed only after every swing has been marked discarded; the
            // view then gets -1, the same value endSession sends for a removed session.
            sessionRepo.removeSession(playSession.get_id())
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, throwable -> {
                  throwable.printStackTrace();
                });

            view.hideEmpty();
            view.onSwingDeleted(-1);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            handleError(throwable);
          }

          public void handleError(Throwable throwable) {
            throwable.printStackTrace();

            view.hideEmpty();
          }
        }));
  }
}
