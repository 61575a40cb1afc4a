/*
 * Loads play sessions from the local store page by page, groups them under a year-month key, and
 * rebuilds header and session rows from the whole grouping on each load. A fresh load empties the
 * grouping and an appended page adds to it, so every emission holds all rows loaded so far.
 * Sessions without stored details are rebuilt from their swings before strokes are counted, and
 * untitled rows get a title from their position among all stored sessions. The same grouping
 * supplies the smallest server id for getLastId.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.tennis.feature.history.model.PlayHisItemViewModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import rx.Observable;
import rx.functions.Func1;

public class PlayHistoryPresenter extends BaseHistoryPresenter<PlayHisItemViewModel, PlaySession> {

    private final SessionRepository sessionRepository = new SessionRepository();

    /**
     * Keys sort in descending order, so createPlayItems meets the newest key first and emits one
     * header per key.
     */
    private Map<Integer, List<PlaySession>> sessionsByDate = new ConcurrentSkipListMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer lhs, Integer rhs) {
            return compareDesc(lhs, rhs);
        }

        public int compareDesc(Integer lhs, Integer rhs) {
            return rhs - lhs;
        }
    });

    public PlayHistoryPresenter(ListContract.ListView<PlayHisItemViewModel> view) {
        super(view);
    }

    @Override
    protected Observable<List<PlayHisItemViewModel>> loadLocalPage(int pageNumber, int days, boolean append) {
        Observable<List<PlaySession>> obs;
        // An appended page reads page pageNumber; a fresh load first empties the grouping and then
        // reads by the days limit.
        if (append) {
            obs = sessionRepository.querySessionsByPage(pageNumber, true);
        } else {
            sessionsByDate.clear();
            obs = sessionRepository.querySessionsByLimit(days, true);
        }
        return obs.flatMap(new Func1<List<PlaySession>, Observable<PlaySession>>() {
            @Override
            public Observable<PlaySession> call(List<PlaySession> playSessions) {
                return Observable.from(playSessions);
            }
        }).map(new Func1<PlaySession, PlaySession>() {
            @Override
            public PlaySession call(PlaySession playSession) {
                // A session with a swing list but empty JSON details gets its details rebuilt from
                // those swings, so createPlayItems has strokes to sum.
                if (playSession != null && playSession.getSwingList() != null && TextUtils.isEmpty(playSession.getJsonDetails())) {
                    return PlayDataMapper.updateSessionFromSwings(playSession, playSession.getSwingList());
                }
                return playSession;
            }
        }).toList().map(new Func1<List<PlaySession>, List<PlayHisItemViewModel>>() {
            @Override
            public List<PlayHisItemViewModel> call(List<PlaySession> playSessions) {
                Logger.debug(tag, "load playSessions locally, size=%d, loadMore=%b", playSessions.size(), append);
                // The grouping is cleared again when results arrive, as well as when the
                // observable was built, so a fresh load keeps no rows from earlier pages.
                if (!append) {
                    sessionsByDate.clear();
                }
                for (PlaySession session : playSessions) {
                    // The key is the start time formatted with the year-month format and parsed as
                    // an int, so sessions with equal formatted values share one list.
                    Integer key = Integer.valueOf(DateUtil
                            .formatDate(DateUtil.FORMAT_YEAR_MONTH, session.getStartTime()));
                    if (sessionsByDate.containsKey(key)) {
                        List<PlaySession> sessions = sessionsByDate.get(key);
                        sessions.add(session);
                    } else {
                        List<PlaySession> sessions = new ArrayList<>();
                        sessions.add(session);
                        sessionsByDate.put(key, sessions);
                    }
                }
                return HistoryItemFactory.createPlayItems(sessionsByDate);
            }
        }).map(new Func1<List<PlayHisItemViewModel>, List<PlayHisItemViewModel>>() {
            @Override
            public List<PlayHisItemViewModel> call(List<PlayHisItemViewModel> items) {
                // Blocking query of every stored session, used only to number rows that have no
                // title.
                List<PlaySession> sessions = sessionRepository
                        .querySessionsByLimit(Integer.MAX_VALUE, true).toBlocking().first();

                for (int itemIndex = items.size() - 1; itemIndex >= 0; itemIndex--) {
                    PlayHisItemViewModel itemModel = items.get(itemIndex);
                    if (!itemModel.isGroup() && sessions != null && sessions.size() > 0
                            && TextUtils.isEmpty(itemModel.getTitle())) {
                        int index = 1;
                        // Counts from the end of the full list: the last session gets 1 and the
                        // one before it 2, so a match at index 0 of 4 sessions is titled with 4.
                        // If no id matches, the title stays empty.
                        for (int i = sessions.size() - 1; i >= 0; i--) {
                            PlaySession session = sessions.get(i);
                            if (itemModel.getSessionId() == session.get_id()) {
                                itemModel.setTitle(PlayDataMapper
                                        .getSessionTitle(ZPApplication.getAppContext(), index));
                                Logger.debug(tag, "generate history item sessionName=%s", itemModel.getTitle());
                                break;
                            } else {
                                index++;
                            }
                        }
                    }
                }
                return items;
            }
        });

    }

    @Override
    protected Observable<List<PlaySession>> loadRemotePage(int pageNumber, boolean append) {
        return sessionRepository.fetchSessions(pageNumber);
    }

    @Override
    protected long getLastId() {
        // Returns the smallest nonzero server id among loaded sessions, e.g. ids 0, 42 and 17 give
        // 17. It returns 0 when every id is 0 or nothing is loaded.
        long lastSessionId = Long.MAX_VALUE;
        for (Map.Entry<Integer, List<PlaySession>> entry : sessionsByDate.entrySet()) {
            List<PlaySession> sessions = entry.getValue();
            for (PlaySession session : sessions) {
                long sessionId = session.getSId();
                if (sessionId != 0 && sessionId < lastSessionId) {
                    lastSessionId = sessionId;
                }
            }
        }
        if (lastSessionId == Long.MAX_VALUE) {
            lastSessionId = 0;
        }
        return lastSessionId;
    }

    @Override
    protected boolean isValid(PlayHisItemViewModel itemModel) {
        return itemModel != null && !itemModel.isGroup();
    }
}
