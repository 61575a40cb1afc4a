/*
 * Declares the presenter and view pair for a session's swing list; the view gets the session
 * summary and the swings with hand, effectiveness and recording flags.
 */
package unnamed;

import com.ixbetia.tennis.feature.play.model.PlaySwingViewModel;

import java.util.List;

public interface PlaySwingListContract {
  interface PlaySwingListPresenter extends BasePresenter {
  }

  interface PlaySwingListView extends BaseView<PlaySwingListPresenter> {

    void showPlayInfo(String desc, boolean equalsHand, boolean equalsSide, int sessionResult);

    void showSwings(List<PlaySwingViewModel> swing, int hand, boolean isEffective, boolean isRecorded);
  }
}
