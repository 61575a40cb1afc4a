package unnamed;

/**
 * Contract for removing a match from history and showing whether it worked.
 */
public interface RemoveMatchContract {
    interface View extends BaseView<Presenter> {
        void onRemoveMatchResult(boolean success);
    }

    interface Presenter extends BasePresenter {

    }
}
