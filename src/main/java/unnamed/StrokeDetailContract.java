/*
 * Declares the presenter and view pair for a stroke detail screen. The presenter updates a
 * stroke's process type and spin option and toggles crown and highlight flags. The view shows
 * titles, session info, the stroke type options and the stroke list with the current stroke.
 */
package unnamed;

import com.ixbetia.tennis.feature.play.model.StrokeDetailViewModel;

import java.util.List;

public interface StrokeDetailContract {
  interface StrokeDetailPresenter extends BasePresenter {

    void updateStroke(int id, long playSessionId, long strokeId, int processType, int strokeSpinOption);

    void setCrownEnabled(int id, boolean isChecked);

    void setHighlightEnabled(int id, boolean isChecked);
  }

  interface StrokeDetailView extends BaseView<StrokeDetailPresenter> {

    void showTitle(String title);

    void showPlayInfo(String desc, boolean isMine, boolean isChampion, int no);

    void showStrokeTypes(List<StrokeSpinOption> strokeTypes);

    void showStrokeDetails(List<StrokeDetailViewModel> strokes,
        int currentStroke, boolean isMine, boolean isChampion, int no);

    void showSubtitle(String subtitle);

    void showTag(String desc);
  }
}
