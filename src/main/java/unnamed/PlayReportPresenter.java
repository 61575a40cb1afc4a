/*
 * Drives a play-session report screen: loadReport reads a session from the local repository, may
 * fetch server detail for it, and merges and saves that detail. It then turns the session into a
 * view model and hands it to the view on the main thread. The loaded session is kept in a field
 * that renameSession, shareReport and deleteSession then act on, so those depend on loadReport
 * having emitted first. Work runs on the io scheduler and results are delivered on the main
 * thread, with each subscription registered through addSubscription. checkStrokeDetails separately
 * tells the view whether stroke records exist for a session.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.data.remote.ReportDetail;
import com.ixbetia.baseapp.net.response.SessionDetailResponse;
import com.ixbetia.tennis.feature.play.model.PlayReportViewModel;
import com.ixbetia.tennis.feature.play.model.StrokeDetailViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PlayReportPresenter extends
        RxBasePresenter<PlayReportContract.PlayReportView>
        implements PlayReportContract.PlayReportPresenter {

    private static final String TAG = PlayReportPresenter.class.getSimpleName();

    private final SessionRepository dataSource;
    private final Context context;

    /**
     * Set inside loadReport's first stream step and null until then; renameSession and
     * deleteSession test it before acting.
     */
    private PlaySession session;

    public PlayReportPresenter(PlayReportContract.PlayReportView view) {
        super(view);
        // The view must itself be a Context, since this cast throws ClassCastException otherwise.
        this.context = (Context) view;
        this.dataSource = new SessionRepository();
    }

    @Override
    public void loadReport(final long sessionId, boolean showProgress) {
        if (showProgress) {
            view.showProgress();
        }

        Subscription subscription = dataSource.querySessionById(sessionId)
                .flatMap(new Func1<PlaySession, Observable<SessionDetailResponse>>() {

                    @Override
                    public Observable<SessionDetailResponse>
                    call(final PlaySession session) {
                        PlayReportPresenter.this.session = session;
                        Observable<SessionDetailResponse> observable;
                        // Server detail is fetched only when the session has report data, a
                        // non-zero server id and no nonzero max ball speed. Otherwise a null
                        // response is emitted, so the next step keeps the local session unchanged.
                        if (!hasReportData()) {
                            observable = Observable.just(null);
                        } else {
                            boolean hasSId = (session.getSId() != 0);
                            boolean allSpeedZero = isAllSpeedZero(session);
                            if (hasSId && allSpeedZero) {
                                observable = dataSource.fetchSessionDetail((int) PlayReportPresenter.this.session.getSId());
                            } else {
                                observable = Observable.just(null);
                            }
                        }
                        return observable;
                    }
                }) /*
                 * Apply loaded session detail to the
                 * session and save it, then return
                 * the updated session entity.
                 */
                .map(new Func1<SessionDetailResponse, PlaySession>() {

                    @Override
                    public PlaySession call(SessionDetailResponse response) {
                        PlaySession session;
                        if (response == null) {
                            session = PlayReportPresenter.this.session;
                        } else {
                            PlayDataMapper.applyDetailResponse(PlayReportPresenter.this.session, response);
                            // The value this save emits is ignored; the report continues with the
                            // merged in-memory session.
                            dataSource.updateSession(PlayReportPresenter.this.session).subscribe();
                            session = PlayReportPresenter.this.session;
                        }
                        return session;
                    }
                }) /*
                 * Mapping final session entity to
                 * report view model for rendering.
                 */
                .map(new Func1<PlaySession, PlayReportViewModel>() {

                    @Override
                    public PlayReportViewModel call(PlaySession session) {
                        // Reads the field rather than the parameter; both are the same object the
                        // previous step returned.
                        boolean hasData = hasReportData();
                        return PlayDataMapper.toPlayReportViewModel(PlayReportPresenter.this.session, hasData);
                    }

                }) /*
                 * Set sessionName if it is empty.
                 */
                .map(new Func1<PlayReportViewModel, PlayReportViewModel>() {
                    @Override
                    public PlayReportViewModel call(PlayReportViewModel model) {
                        // Blocks the io thread to read all stored sessions, so an unnamed session
                        // can get a numbered default title.
                        List<PlaySession> list = dataSource.querySessionsByLimit(Integer.MAX_VALUE, true).toBlocking().first();
                        if (list != null && list.size() > 0 && TextUtils.isEmpty(model.getSessionName())) {
                            int i;
                            int index = 1;
                            // Walks the list from its last element, counting from 1. With three
                            // sessions and the current one at position 1, i=2 gives index 1, then
                            // i=1 matches and the title uses number 2. A session absent from the
                            // list keeps its empty name.
                            for (i = list.size() - 1; i >= 0; i--) {
                                PlaySession session = list.get(i);
                                if (PlayReportPresenter.this.session.get_id().longValue() == session.get_id().longValue()) {
                                    model.setSessionName(PlayDataMapper.getSessionTitle(ZPApplication.getAppContext(), index));
                                    Logger.d(TAG, "generate play report sessionName" + "=%s", model.getSessionName());
                                    break;
                                }
                                index++;
                            }
                        }
                        return model;
                    }
                }) /*
                 * Set showStrokeDetail,
                 * if data url is not empty,
                 * or has at least 1 swing data.
                 */
                .map(new Func1<PlayReportViewModel, PlayReportViewModel>() {
                    @Override
                    public PlayReportViewModel call(PlayReportViewModel model) {
                        // Reads the presenter's session field, since this anonymous class has no
                        // session of its own in scope.
                        boolean hasSwings = (session.getSwingList() != null && session.getSwingList().size() > 0);
                        boolean hasUrl = !TextUtils.isEmpty(session.getData_url());
                        model.setShowStrokeDetail(hasSwings || hasUrl);
                        return model;
                    }
                }).subscribeOn(Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread()
                ).subscribe(new Action1<PlayReportViewModel>() {

                    @Override
                    public void call(PlayReportViewModel model) {
                        view.showReport(model);
                        view.hideProgress();
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        // On failure the progress indicator is hidden but the view gets no report.
                        throwable.printStackTrace();
                        view.hideProgress();
                    }
                });
        addSubscription(subscription);
    }

    private boolean isAllSpeedZero(PlaySession session) {
        List<ReportDetail> list = ReportDetailConverter.parseReportDetails(session.getJsonDetails());
        boolean isAllZero = true;
        // Each pass overwrites the flag and the loop stops at the first nonzero speed, so maxima
        // of 0, 0, 3.5 return false; an empty list returns true.
        for (ReportDetail report : list) {
            isAllZero = report.max_ball_speed == 0.0F;
            if (!isAllZero) {
                break;
            }
        }
        return isAllZero;
    }

    /**
     * Requires session to be set. Returns true only when the session has non-empty JSON details
     * and a nonzero end time.
     */
    private boolean hasReportData() {
        boolean hasData = !TextUtils.isEmpty(session.getJsonDetails());
        return hasData && session.getEndTime() != 0;
    }

    @Override
    public void renameSession(String name) {
        // Does nothing before a session is loaded or when the name is unchanged.
        if (session != null && !TextUtils.equals(session.getName(), name)) {
            view.showProgress();
            // The name is set on the shared entity before saving, so it stays changed in memory
            // even if the save fails.
            session.setName(name);
            Subscription subscription = dataSource.updateSession(session)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<PlaySession>() {
                        @Override
                        public void call(PlaySession session) {
                            // Passes the saved name to showErrorMessage, then queues background
                            // task type 7 for the session's local id.
                            view.showErrorMessage(session.getName());
                            view.hideProgress();
                            BgTaskManager.getInstance().addTask(7, session.get_id());
                        }
                    }, new Action1<Throwable>() {

                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            view.hideProgress();
                        }
                    });
            addSubscription(subscription);
        }
    }

    @Override
    public void shareReport() {
        // Builds the share model from whatever session loadReport last stored.
        view.showShare(PlayDataMapper.toShareViewModel(session));
    }

    @Override
    public void deleteSession() {
        // Both the success and the error path move the view to its no-data state.
        if (session != null) {
            view.showProgress();
            final long localId = session.get_id();
            final long sId = session.getSId();
            Subscription subscription = dataSource.softDeleteSession(localId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<PlaySession>() {

                        @Override
                        public void call(PlaySession playSession) {
                            view.showNoData();
                            view.hideProgress();
                        }
                    }, new Action1<Throwable>() {

                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            view.showNoData();
                            view.hideProgress();
                        }
                    });
            addSubscription(subscription);

            // Task type 3 is queued right away, without waiting for the soft delete, and only for
            // sessions that have a server id.
            if (sId != 0) {
                BgTaskManager.getInstance().addTask(3, localId);
            }
        }
    }

    public void checkStrokeDetails(long sessionId) {
        // Reads the session synchronously on the calling thread, before the stroke lookup is
        // scheduled on io.
        PlaySession session = DBManager.getInstance().querySessionByIdRx(sessionId, true).toBlocking().first();

        addSubscription(Observable.create(new Observable.OnSubscribe<List<StrokeDetailViewModel>>() {
            @Override
            public void call(Subscriber<? super List<StrokeDetailViewModel>> subscriber) {
                // Uses type 0 and the current user's server id. Only onNext is emitted, so
                // onCompleted is never reached.
                subscriber.onNext(StrokeDetailManager.getInstance().loadStrokeDetails(
                        UserSession.getInstance().getCurrentUser().getSId(), 0, session.get_id(), session.getSId()));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<StrokeDetailViewModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showRecordState(false, session.getSId());
                    }

                    @Override
                    public void onNext(List<StrokeDetailViewModel> viewModels) {
                        // A null or empty list reports no records, and an error reports the same.
                        if (viewModels == null || viewModels.size() == 0) {
                            view.showRecordState(false, session.getSId());
                        } else {
                            view.showRecordState(true, session.getSId());
                        }
                    }
                }));
    }
}
