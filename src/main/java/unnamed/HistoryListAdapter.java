package unnamed;

public class HistoryListAdapter extends PracticeSwingPresenter implements
    PracticeSwingContract2.ServePresenter {

  public HistoryListAdapter(PracticeSwingContract2.PracticeSwingView view, int days) {
    // Passes false and the day count on to PracticeSwingPresenter and adds nothing else.
    super(view, false, days);
  }
}
