package unnamed;

import com.ixbetia.baseapp.data.dbentity.Match;

/**
 * Contract for loading a match by local id and showing it.
 */
public interface MatchSaveContract {
    interface View extends BaseView<Presenter> {
        void showMatch(Match match);
    }

    interface Presenter extends BasePresenter {
        void refresh(boolean saved, long matchLocalId);
    }
}
