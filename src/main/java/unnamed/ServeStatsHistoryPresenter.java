/*
 * Lists per-day serve totals for the serve history tab, grouped by month with the newest first.
 * Day stats load from the local manager page by page into a month-keyed map that persists across
 * appended pages. Remote pages are fetched as serve sessions, and getLastId reports the earliest
 * loaded day.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.DayServeStats;
import com.ixbetia.baseapp.data.remote.ServeSession;
import com.ixbetia.baseapp.net.response.ServeSessionsResponse;
import com.ixbetia.tennis.feature.history.model.PlayHisItemViewModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;
import rx.functions.Func1;

public class ServeStatsHistoryPresenter extends BaseHistoryPresenter<PlayHisItemViewModel, ServeSession> {

    private final DayServeStatsManager dayStatsRepository = new DayServeStatsManager();

    /**
     * Descending month order lets createServeItems emit one header per month.
     */
    private Map<Integer, List<DayServeStats>> statsByMonth = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer lhs, Integer rhs) {
            return compareDesc(lhs, rhs);
        }

        public int compareDesc(Integer date1, Integer date2) {
            return date2 - date1;
        }
    });

    public ServeStatsHistoryPresenter(ListContract.ListView<PlayHisItemViewModel> view) {
        super(view);
    }

    @Override
    protected Observable<List<PlayHisItemViewModel>> loadLocalPage(int pageNumber, int pageSize, boolean isLoadingMore) {
        Observable<List<DayServeStats>> obs;
        if (isLoadingMore) {
            obs = dayStatsRepository.getDayServeStatsPage(pageNumber);
        } else {
            statsByMonth.clear();
            obs = dayStatsRepository.getRecentDayServeStats(pageSize);
        }
        return obs.map(new Func1<List<DayServeStats>, List<DayServeStats>>() {
            @Override
            public List<DayServeStats> call(List<DayServeStats> dayServeStats) {
                // If no loaded day has swings, nothing is grouped and an empty row list is
                // returned. Once any day has swings, every loaded day is grouped, including days
                // with no swings.
                if (hasSwings(dayServeStats)) {
                    // Group the loaded stats by month.
                    for (DayServeStats stats : dayServeStats) {
                        // Integer division drops the date's last two digits, so days that differ
                        // only in those digits share one key.
                        Integer monthKey = stats.getDate() / 100;
                        if (statsByMonth.containsKey(monthKey)) {
                            statsByMonth.get(monthKey).add(stats);
                        } else {
                            List<DayServeStats> list = new ArrayList<>();
                            list.add(stats);
                            statsByMonth.put(monthKey, list);
                        }
                    }
                } else {
                    dayServeStats = null;
                }
                return dayServeStats;
            }
        }).map(new Func1<List<DayServeStats>, List<PlayHisItemViewModel>>() {
            @Override
            public List<PlayHisItemViewModel> call(List<DayServeStats> stats) {
                if (stats == null) {
                    return new ArrayList<>();
                } else {
                    // Builds rows from the whole map, so an appended page also returns the rows of
                    // earlier pages.
                    return HistoryItemFactory.createServeItems(statsByMonth);
                }
            }
        });
    }

    @Override
    protected Observable<List<ServeSession>> loadRemotePage(int pageNumber, boolean isLoadingMore) {
        return dayStatsRepository.fetchServeSessions(pageNumber)
                .flatMap(new Func1<ServeSessionsResponse, Observable<ServeSession>>() {
                    @Override
                    public Observable<ServeSession> call(ServeSessionsResponse response) {
                        // Flattens the sessions of each response into the single list that is
                        // emitted.
                        return Observable.from(response.getSessions());
                    }
                }).toList();
    }

    @Override
    protected long getLastId() {
        // Returns the smallest nonzero date among loaded days, or 0 when none is loaded.
        long lastDate = Long.MAX_VALUE;
        for (Map.Entry<Integer, List<DayServeStats>> entry : statsByMonth.entrySet()) {
            List<DayServeStats> serveStatsList = entry.getValue();
            for (DayServeStats stats : serveStatsList) {
                if (stats.getDate() != 0
                        && stats.getDate() < lastDate) {
                    lastDate = stats.getDate();
                }
            }
        }
        if (lastDate == Long.MAX_VALUE) {
            lastDate = 0;
        }
        return lastDate;
    }

    @Override
    protected boolean isValid(PlayHisItemViewModel itemModel) {
        return itemModel != null && !itemModel.isGroup();
    }

    private boolean hasSwings(List<DayServeStats> stats) {
        // Returns false for an empty list, and stops at the first day with swings, so later days'
        // serve lists are not reset here.
        for (DayServeStats dayStats : stats) {
            dayStats.resetServeList();
            if (dayStats.safeGetSwingCount() > 0) {
                return true;
            }
        }
        return false;
    }
}
