/*
 * Defines a presenter that loads one swing by id, loads stats and holds a share-mode flag. It also
 * defines the view it drives, which shows day stats with the share mode, a single swing, a loading
 * state or an empty state.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.DayStats;
import com.ixbetia.baseapp.data.dbentity.Swing;

public interface PracticeSwingContract {


    interface PracticeSwingPresenterApi extends BasePresenter {
        void loadSwing(long swingId);

        void loadStats();

        void setShareMode(boolean shareMode);
    }

    interface PracticeSwingView extends BaseView<PracticeSwingPresenterApi> {


        void showDayStats(DayStats dayStats, boolean shareMode);

        void setLoading(boolean loading);

        void showSwing(Swing swing);

        void showEmpty();
    }

}
