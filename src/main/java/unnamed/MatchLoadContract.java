/*
 * Defines a view told when a match load completes or fails, and a presenter that starts the load.
 */
package unnamed;

public interface MatchLoadContract {

    interface MatchLoadView extends BaseView<MatchLoadPresenter> {
        void onLoadComplete();
        void onLoadFailed();
    }

    interface MatchLoadPresenter extends BasePresenter {
        void loadMatch();

    }

}
