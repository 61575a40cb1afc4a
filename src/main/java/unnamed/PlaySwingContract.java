/*
 * Declares the presenter and view pair for a swing detail screen. The view shows swing details,
 * session info and an empty state, and receives delete, select and share events.
 */
package unnamed;

import com.ixbetia.tennis.feature.play.model.PlaySwingViewModel;

public interface PlaySwingContract {
  interface PlaySwingPresenter extends BasePresenter {

  }

  interface PlaySwingView extends BaseView<PlaySwingPresenter> {
    void showSwingDetail(PlaySwingViewModel model);

    void showPlayInfo(String desc1, boolean equalsHand, boolean equalsSide, int sessionResult);

    void showEmpty();

    void hideEmpty();

    void onSwingDeleted(long deletedId);

    void onSwingSelected(long selectedId);

    void onSwingShared(long swingId);
  }
}
