/*
 * Pairs a view that shows highlight names and progress and can close itself with a presenter that
 * adds no methods of its own.
 */
package unnamed;

import java.util.List;

public interface FinishMatchContract {
    interface View extends BaseView<Presenter> {


        void showHighlights(List<String> video);

        void showProgress(int progress);

        void finishView();
    }

    interface Presenter extends BasePresenter {

    }
}
