/*
 * Declares the presenter and view pair for a play session report. The presenter loads, renames,
 * shares or deletes the session; the view shows the report, share data, recording state, progress,
 * errors or an empty state.
 */
package unnamed;

import com.ixbetia.tennis.feature.play.model.PlayReportViewModel;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;

public interface PlayReportContract {
  interface PlayReportPresenter extends BasePresenter {
    void loadReport(long sessionId, boolean showProgress);

    void renameSession(String name);

    void shareReport();

    void deleteSession();
  }

  interface PlayReportView extends BaseView<PlayReportPresenter> {
    void showReport(PlayReportViewModel model);

    void showShare(ShareViewModel shareModel);

    void showRecordState(boolean isRecording, long synping);

    void showErrorMessage(String message);

    void showProgress();

    void hideProgress();

    void showNoData();
  }
}
