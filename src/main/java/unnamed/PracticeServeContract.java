/*
 * Declares the presenter and view contracts for the practice-serve screens. The swing and serve
 * presenters add nothing to the shared Presenter, and the view gets single swings plus a summary
 * carrying stroke-count and stable-shot flags.
 */
package unnamed;

import com.ixbetia.tennis.feature.practice_serve.model.PracticeSwingViewModel;

public interface PracticeServeContract {
    interface SwingPresenter extends Presenter {
    }

    interface ServePresenter extends Presenter {
    }

    interface Presenter extends BasePresenter {
        void setSwingType(int swingType);

        void setSwingFilter(int swingType, boolean manually);

        void loadSession(long sessionId);

        void setSessionName(String name);

        void loadData();
    }

    interface PracticeSwingView extends BaseView<Presenter> {
        void refreshView();

        void showSwing(PracticeSwingViewModel swingViewModel);

        void showPracticeResult(String globalStatsInfo, boolean isSwingCountMoreHundred, boolean isStableShotValid, int strokesStableShots);

        void updateSwing(PracticeSwingViewModel swingViewModel);
    }
}
