/*
 * Declares the presenter and view pair for racket settings; the view shows the racket, its mount
 * type, loading state and save, load and update outcomes.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.UserRacket;

public interface RacketSettingContract {
  interface RacketSettingPresenter extends BasePresenter {

  }

  interface RacketSettingView extends BaseView<RacketSettingPresenter> {
    void showMountType(int type);

    void showRacket(UserRacket racket);

    void hideLoading();

    void onSaveSuccess();

    void onSaveFailed();

    void onRacketLoadFailed();

    void showLoading();

    void onUpdateFailed();
  }
}
