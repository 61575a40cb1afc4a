/*
 * Pairs a view that shows report statistics, a share view or an empty state with a presenter that
 * loads all reports or one date's report, with a refresh flag.
 */
package unnamed;

import com.ixbetia.baseapp.view.model.ReportStaticsViewModel;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;

/***
 * Description: contract between the report statics view and its presenter
 */

public interface ReportStaticsContract {

    interface View extends BaseView<ReportStaticsContract.Presenter> {

        void showReportStatics(ReportStaticsViewModel data);

        void showShareView(ShareViewModel data);

        void showEmpty();
    }

    interface Presenter extends BasePresenter {

        void loadReports();

        void loadDayReport(long date);

        void loadDayReportWithRefresh(long date, boolean isRefresh);
    }

}
