/*
 * Supplies exercise-report history to the shared history presenter, grouping reports by year-month
 * key in a TreeMap before ExerciseStats turns them into list items. A reload clears the groups and
 * loads the first limit reports, while a load-more fetches one page and adds it to the existing
 * groups. Each list built therefore covers everything loaded so far. The same map feeds getLastId,
 * which sets the remote cursor.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.ExerciseReport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;
import rx.functions.Func1;

public class ExerciseReportPresenter
    extends BaseHistoryPresenter<ExerciseItemViewModel, ExerciseReport> {

  private final ExerciseReportRepository reportRepository;
  /**
   * The TreeMap keeps keys in ascending numeric order. It is filled inside the map step, which
   * runs on the io thread.
   */
  private Map<Integer, List<ExerciseReport>> reportsByDate = new TreeMap<>();

  public ExerciseReportPresenter(ListContract.ListView<ExerciseItemViewModel> view) {
    super(view);

    reportRepository = new ExerciseReportRepository();
  }

  @Override
  protected Observable<List<ExerciseItemViewModel>> loadLocalPage(int page, int limit,
      boolean loadMore) {
    Observable<List<ExerciseReport>> reportsObs;

    if (loadMore) {
      reportsObs = reportRepository.getReportPage(page, true);
    } else {
      reportsByDate.clear();
      reportsObs = reportRepository.getReportsLimit(limit, true);
    }

    return reportsObs.map(new Func1<List<ExerciseReport>, List<ExerciseItemViewModel>>() {
      @Override public List<ExerciseItemViewModel> call(List<ExerciseReport> reports) {
        int date;
        for (ExerciseReport report : reports) {
          // Integer.valueOf throws NumberFormatException unless the formatted year-month string is
          // all digits.
          date =
              Integer.valueOf(DateUtil.formatDate(DateUtil.FORMAT_YEAR_MONTH,
                  report.getStartTime()));
          if (reportsByDate.containsKey(date)) {
            reportsByDate.get(date).add(report);
          } else {
            List<ExerciseReport> exportReports = new ArrayList<>();
            exportReports.add(report);
            reportsByDate.put(date, exportReports);
          }
        }

        return ExerciseStats.buildReportListItems(reportsByDate);
      }
    });
  }

  @Override
  protected Observable<List<ExerciseReport>> loadRemotePage(int before, boolean fromStartDate) {
    return reportRepository.getSessionReports(before);
  }

  @Override
  protected long getLastId() {
    long lastId = Long.MAX_VALUE;

    Iterator<Map.Entry<Integer, List<ExerciseReport>>> entryIter =
        reportsByDate.entrySet().iterator();

    while (entryIter.hasNext()) {
      Map.Entry<Integer, List<ExerciseReport>> entry = entryIter.next();
      List<ExerciseReport> reports = entry.getValue();

      for (ExerciseReport report : reports) {
        long reportId = report.getSId();
        // Zero ids are skipped; for example, server ids 0, 57 and 31 give 31.
        if (reportId != 0 && reportId < lastId) {
          lastId = reportId;
        }
      }
    }

    // If there is no valid report, use 0 as last id
    return lastId == Long.MAX_VALUE ? 0 : lastId;
  }

  @Override protected boolean isValid(ExerciseItemViewModel item) {
    // Null items and items marked as added are left out of the count that decides whether another
    // page may exist.
    return item != null && !item.isAdded();
  }
}
