/*
 * Practice-serve presenter that shows the sensor guide entry on every load and starts with no
 * preset selection.
 */
package unnamed;

public class PracticeSwingGuidePresenter extends PracticeSwingPresenter implements PracticeServeContract.SwingPresenter {
    public PracticeSwingGuidePresenter(PracticeServeContract.PracticeSwingView view) {
        super(view, true, -1);
    }
}
