package unnamed;

public class ServeHistoryPresenter extends PracticeSwingPresenter implements
    PracticeServeContract.ServePresenter {

  public ServeHistoryPresenter(PracticeServeContract.PracticeSwingView view, int initialIndex) {
    // Passes false and the initial index on to PracticeSwingPresenter and adds nothing else.
    super(view, false, initialIndex);
  }
}
