package unnamed;

/**
 * Always shows the sensor guide entry and has no preset index.
 */
public class PracticeSwingGuidePresenter extends PracticeSwingPresenter implements PracticeSwingContract2.SwingPresenter {
    public PracticeSwingGuidePresenter(PracticeSwingContract2.PracticeSwingView view) {
        super(view, true, -1);
    }
}
