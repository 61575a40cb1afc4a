/*
 * Turns loaded history records into flat lists of row view models for the history screens. Play
 * sessions and daily serve stats arrive grouped in maps whose keys must iterate from newest to
 * oldest, and each key yields one group header row followed by its records, newest first. Swings
 * arrive as a single list and are sorted here, and matches are copied field by field. The sorting
 * methods reorder the caller's lists in place, so the presenters' grouped maps end up holding
 * their records in display order.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.DayServeStats;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.remote.ReportDetail;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.history.model.MatchHisItemViewModel;
import com.ixbetia.tennis.feature.history.model.PlayHisItemViewModel;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class HistoryItemFactory {

    public static List<PlayHisItemViewModel> createPlayItems(Map<Integer, List<PlaySession>> sessionsByDate) {
        List<PlayHisItemViewModel> items = new ArrayList<>();
        // Starting at Integer.MAX_VALUE makes the first non-empty entry always get a header. After
        // that, a header appears only when a key is smaller than the one before, so this relies on
        // the map iterating keys in descending order. An entry with an empty list adds neither a
        // header nor rows.
        int lastDate = Integer.MAX_VALUE;
        int date;
        for (Map.Entry<Integer, List<PlaySession>> entry : sessionsByDate.entrySet()) {
            date = entry.getKey();
            List<PlaySession> playSessionList = entry.getValue();
            // Order the session by start time in reverse order
            Collections.sort(playSessionList, new Comparator<PlaySession>() {
                @Override
                public int compare(PlaySession lhs, PlaySession rhs) {
                    return compareByStartTime(lhs, rhs);
                }

                public int compareByStartTime(PlaySession session1, PlaySession session2) {
                    // Takes the sign of the long difference instead of casting it to int, so start
                    // times far apart can't overflow into the wrong sign. A later start sorts
                    // first.
                    long diff = session2.getStartTime() - session1.getStartTime();
                    return diff == 0 ? 0 : diff > 0 ? 1 : -1;
                }
            });

            for (PlaySession session : playSessionList) {
                session.resetSwingList();
                // The header's month-year title comes from this entry's first session, which is
                // its newest because the list was sorted just above.
                if (date < lastDate) {
                    lastDate = date;
                    PlayHisItemViewModel groupItem = new PlayHisItemViewModel();
                    groupItem.setTitle(DateUtil.formatDate(
                            DateUtil.FORMAT_MONTH_YEAR, session.getStartTime()));
                    groupItem.setGroup(true);
                    items.add(groupItem);
                }

                PlayHisItemViewModel item = new PlayHisItemViewModel();
                item.setTitle(session.getName());

                item.setDescription(DateUtil.formatTimeSpan(session.getStartTime(),
                        session.getEndTime(),
                        DateUtil.FORMAT_MONTH_DAY,
                        ZPApplication.getAppContext().getString(R.string.str_filter_today)));

                int strokes = 0;
                // Stroke count is the sum over every parsed report detail, e.g. details with 40
                // and 25 strokes show 65.
                List<ReportDetail> details = ReportDetailConverter
                        .parseReportDetails(session.getJsonDetails());
                for (ReportDetail detail : details) {
                    strokes += detail.strokes;
                }
                item.setValue(strokes);
                // The local session id is kept on the row so a tap can open that session's report.
                item.setSessionId(session.get_id());
                item.setValueUnit("");
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Uses the same one-header-per-key rule as createPlayItems, keyed by month. Each header is
     * titled from the first day stats in its entry.
     */
    public static List<PlayHisItemViewModel> createServeItems(Map<Integer, List<DayServeStats>> statsByMonth) {
        List<PlayHisItemViewModel> items = new ArrayList<>();
        int lastMonth = Integer.MAX_VALUE;
        for (Map.Entry<Integer, List<DayServeStats>> monthEntry : statsByMonth.entrySet()) {
            int month = monthEntry.getKey();
            List<DayServeStats> serveStatsList = monthEntry.getValue();
            // Today's date int is compared with each day's date, so the current day is titled with
            // the uppercased "today" string instead of a month-day date.
            int curDate = DateUtil.getTodayAsInt();

            for (DayServeStats serveStats : serveStatsList) {
                serveStats.resetServeList();
                Calendar calendar = DateUtil.dateToCalendar(serveStats.getDate());

                if (month < lastMonth) {
                    lastMonth = month;
                    PlayHisItemViewModel groupItem = new PlayHisItemViewModel();
                    groupItem.setTitle(DateUtil.formatDate(
                            DateUtil.FORMAT_MONTH_YEAR, calendar.getTimeInMillis()));
                    groupItem.setGroup(true);
                    items.add(groupItem);
                }

                PlayHisItemViewModel item = new PlayHisItemViewModel();
                item.setTitle(curDate == serveStats.getDate()
                        ? ZPApplication.getAppContext().getString(R.string.str_filter_today).toUpperCase()
                        : DateUtil.formatDate(DateUtil.FORMAT_MONTH_DAY, calendar.getTimeInMillis()));
                item.setDescription("");
                // The row value is the day's swing count, and the day's date is kept so a tap can
                // open that day's history.
                item.setValue(serveStats.safeGetSwingCount());
                item.setDate(serveStats.getDate());
                item.setValueUnit("");
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Sorts the caller's list in place, newest first, and builds one row per swing with the ball
     * speed converted to the user's unit.
     */
    public static List<PlayHisItemViewModel> createSwingItems(List<Swing> swings) {
        // Order the swings by happened time in reverse order
        Collections.sort(swings, new Comparator<Swing>() {
            @Override
            public int compare(Swing lhs, Swing rhs) {
                return compareHappenedTimeDesc(lhs, rhs);
            }

            public int compareHappenedTimeDesc(Swing swing1, Swing swing2) {
                Long time2 = swing2.getHappenedTime();
                Long time1 = swing1.getHappenedTime();
                long diff = time2 - time1;
                return diff == 0 ? 0 : diff > 0 ? 1 : -1;
            }
        });

        List<PlayHisItemViewModel> items = new ArrayList<>();
        int size = swings.size();
        int index = 0;
        PlayHisItemViewModel item;
        for (Swing s : swings) {
            item = new PlayHisItemViewModel();
            String swingTitle = s.getName();
            if (TextUtils.isEmpty(swingTitle)) {
                // Unnamed swings are numbered by position counted from the end: with 3 swings the
                // newest gets 3 and the oldest 1. This matches the reversed position
                // PlayHistoryFragment passes on a tap.
                swingTitle = PracticeSwingHelper.getServeName(ZPApplication.getAppContext(), size - index);
            }
            item.setTitle(swingTitle);
            item.setValueUnit(UnitUtil.getSpeedUnitString(ZPApplication.getAppContext()));
            // The converted speed is rounded to the nearest whole number for display.
            item.setValue(Math.round(UnitUtil.convertSpeed(s.getBallSpeed())));
            item.setDescription(DateUtil.formatTimeAndDate(s.getHappenedTime(),
                    ZPApplication.getAppContext().getString(R.string.str_filter_today)));
            item.setDate(s.getDate());
            items.add(item);
            index++;
        }
        return items;
    }

    /**
     * Returns an empty list for null or empty input, otherwise one row per match in the given
     * order.
     */
    public static List<MatchHisItemViewModel> createMatchItems(List<Match> matches) {
        List<MatchHisItemViewModel> items = new ArrayList<>();
        MatchHisItemViewModel item;

        if (matches != null && matches.size() > 0) {
            for (Match match : matches) {
                match.resetMatchUsers();
                item = new MatchHisItemViewModel();
                item.setGameId(match.get_id());
                item.setCreateGameTime(match.getStartTime());
                item.setGameType(match.getMatchType());
                item.setThumbnail(match.getCoverImage());
                item.setGameScore(match.getScores());
                item.setMatchUsers(match.getMatchUsers());
                item.setMatchStatus(match.getStatus());
                item.setGameS_id(match.getSId());
                items.add(item);
            }
        }

        return items;
    }
}
