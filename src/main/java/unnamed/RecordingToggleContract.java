package unnamed;

/**
 * Contract for a view that shows whether recording is on.
 */
public interface RecordingToggleContract {
    interface View2 extends BaseView<Presenter> {
        void showRecording(boolean recording);
    }

    interface Presenter extends BasePresenter {

    }
}
