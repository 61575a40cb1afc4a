/*
 * Declares a racket management screen. The view shows messages, a total count, a sorted list and
 * an empty-state visibility. The actions change selection, sort type, loading and edit mode, and
 * trigger a refresh.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.UserRacket;

import java.util.List;

public interface RacketManageContract {

    interface RacketManageView extends BaseView<RacketManageActions> {

        void showMessage(String message, int duration);

        void showTotalCount(int countTotal);

        void showRackets(List<UserRacket> rackets, int sortType);

        void showEmptyState(int visibility);

    }

    interface RacketManageActions extends BasePresenter {

        void setRacketSelected(boolean selected, long serial);

        void setSortType(int type);

        void refresh();

        void setLoading(boolean loading);

        boolean isEditMode();

        void setRacketSelectedAt(boolean b, long itemId, int position);
    }

}
