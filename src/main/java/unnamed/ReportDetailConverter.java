package unnamed;

import com.google.gson.reflect.TypeToken;
import com.ixbetia.baseapp.data.dbentity.DailySwingTypeStats;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.helper.DailySwingTypeStatsHelper;
import com.ixbetia.baseapp.data.remote.ReportDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The per-stroke-type report details of a session or report: built from its swings, and stored
 * as JSON on the session (jsonDetails).
 */
public class ReportDetailConverter {

    public static String toJson(List<ReportDetail> details) {
        return FocusResultsSerializer.serialize(details);
    }

    /**
     * Empty or unreadable JSON gives an empty list.
     */
    public static List<ReportDetail> parseReportDetails(String json) {
        List<ReportDetail> details = json == null ? null
                : FocusResultsSerializer.<List<ReportDetail>>fromJson(json, new TypeToken<List<ReportDetail>>() {
                }.getType());
        return details == null ? new ArrayList<ReportDetail>() : details;
    }

    /**
     * One detail per stroke type (swing type and hand) that occurs among the swings, with its
     * counts, speeds, spins, heaviness and impact spots.
     */
    public static List<ReportDetail> buildReportDetails(List<Swing> swings) {
        List<DailySwingTypeStats> statsList = DailySwingTypeStatsHelper.createNewSwingTypeStatsList();
        for (Swing swing : swings) {
            for (int i = 0; i < statsList.size(); i++) {
                DailySwingTypeStats stats = statsList.get(i);
                if (stats.getHandType() == swing.getHandType() && stats.getSwingType() == swing.getSwingType()) {
                    statsList.set(i, DailySwingTypeStatsHelper.combineDailySwingTypeStates(stats,
                            DailySwingTypeStatsHelper.copyFromSwing(swing)));
                    break;
                }
            }
        }
        List<ReportDetail> details = new ArrayList<>();
        for (DailySwingTypeStats stats : statsList) {
            if (stats.getTotalSwingCnt() > 0) {
                details.add(DayStatsConverter.toReportDetail(stats));
            }
        }
        return details;
    }
}
