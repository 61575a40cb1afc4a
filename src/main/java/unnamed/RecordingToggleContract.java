package unnamed;

/**
 * Contract for removing a match from history and showing whether it worked.
 */
public interface RecordingToggleContract {
    interface View2 extends BaseView<Presenter> {
        void onRemoveMatchResult(boolean recording);
    }

    interface Presenter extends BasePresenter {

    }
}
