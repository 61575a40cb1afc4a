package unnamed;

public class ServeHistoryPresenter extends PracticeSwingPresenter implements
    PracticeSwingContract2.ServePresenter {

  public ServeHistoryPresenter(PracticeSwingContract2.PracticeSwingView view, int initialIndex) {
    // Passes false and the initial index on to PracticeSwingPresenter and adds nothing else.
    super(view, false, initialIndex);
  }
}
