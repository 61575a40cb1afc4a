/*
 * Uploads a play session as task type 2 through a blocking RxJava chain. The session is loaded by
 * id, turned into a request by PlayDataMapper and sent, and the response status goes to
 * handleResponse. On success the session is loaded again, given the server id and data URL from
 * the response, and updated. After that, stroke details are saved asynchronously, keyed by the
 * current user and the new server id.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.net.request.UploadPlaySessionRequest;
import com.ixbetia.baseapp.net.response.UploadPlaySessionResponse;

import rx.Observable;
import rx.functions.Func1;

public class PlaySessionUploadTask extends BgTaskHandler {

    private final SessionRepository sessionRepo;

    public PlaySessionUploadTask() {
        sessionRepo = new SessionRepository();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void execute(final long dataId) throws Exception {

        // toBlocking().first() waits for the upload response; if the query emits nothing, first()
        // throws and execute fails.
        final UploadPlaySessionResponse response = sessionRepo.querySessionById(dataId)
                .map(new Func1<PlaySession, UploadPlaySessionRequest>() {
                    @Override
                    public UploadPlaySessionRequest call(PlaySession session) {
                        return toRequest(session);
                    }

                    public UploadPlaySessionRequest toRequest(PlaySession session) {
                        return PlayDataMapper.toUploadRequest(session);
                    }
                })
                .flatMap(new Func1<UploadPlaySessionRequest, Observable<UploadPlaySessionResponse>>() {
                    @Override
                    public Observable<UploadPlaySessionResponse> call(UploadPlaySessionRequest request) {
                        return upload(request);
                    }

                    public Observable<UploadPlaySessionResponse> upload(UploadPlaySessionRequest request) {
                        return ApiRepository.getInstance().uploadPlaySession(request);
                    }
                })
                .toBlocking()
                .first();

        if (handleResponse(response.getStatus(), dataId)) {
            // The blocking subscribe runs this chain to completion, so the server id and data URL
            // are stored before stroke details are saved.
            sessionRepo.querySessionById(dataId)
                    .flatMap(new Func1<PlaySession, Observable<PlaySession>>() {
                        @Override
                        public Observable<PlaySession> call(PlaySession session) {
                            return applyUploadResult(session);
                        }

                        public Observable<PlaySession> applyUploadResult(PlaySession session) {
                            session.setSId(response.getId());
                            session.setData_url(response.getDataUploadUrl());
                            return sessionRepo.updateSession(session);
                        }
                    })
                    .toBlocking()
                    .subscribe();

            // Uses the response id, the same server id just stored on the session, together with
            // the current user's server id.
            StrokeDetailManager.getInstance().saveStrokeDetailsAsync(UserSession.getInstance().getCurrentUser().getSId(), 0, response.getId());
        }
    }
}
