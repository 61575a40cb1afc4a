/*
 * Pairs a view that shows a newly saved clip with a presenter that adds no methods.
 */
package unnamed;

public interface VideoRecordContract {
    interface View extends BaseView<Presenter> {
        void showSavedVideo(RallyResult video);
    }

    interface Presenter extends BasePresenter {
    }
}
