package unnamed;

import com.ixbetia.baseapp.data.dbentity.Match;

/**
 * Contract for saving a match by local id and showing the result.
 */
public interface MatchSaveContract {
    interface View2 extends BaseView<Presenter> {
        void showSavedMatch(Match match);
    }

    interface Presenter extends BasePresenter {
        void saveMatch(boolean saved, long matchLocalId);
    }
}
