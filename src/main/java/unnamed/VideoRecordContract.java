package unnamed;

/**
 * Contract for the recording screen. The view receives each saved clip.
 */
public interface VideoRecordContract {
    interface View2 extends BaseView<Presenter> {
        void showSavedVideo(RallyResult video);
    }

    interface Presenter extends BasePresenter {
    }
}
