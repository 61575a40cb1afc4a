package unnamed;

/**
 * Presenter base with the default lifecycle of BasePresenter.
 */
public abstract class BasePresenterImpl implements BasePresenter {
}
