/*
 * Contract for a swing list screen. The presenter adds nothing to the base, and the view shows the
 * swings with the best swing's index, plus a text summary with serve count and two flags.
 */
package unnamed;

import com.ixbetia.tennis.feature.practice_serve.model.PracticeSwingViewModel;

import java.util.List;

public interface SwingListContract {
    interface SwingListPresenter extends BasePresenter {

    }

    interface SwingListView extends BaseView<SwingListPresenter> {
        void showSwingList(List<PracticeSwingViewModel> swingViewModels, int bestSwingMark, boolean isSwingCountMoreHundred,
                           boolean isStableShotValid);

        void showSessionSummary(String stats, boolean isSwingCountMoreHundred,
                                boolean isStableShotValid, int serveStrokes);
    }
}
