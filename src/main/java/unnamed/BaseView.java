package unnamed;

/**
 * Root of the views of the presenters. Views that create their presenter themselves need not
 * take one here.
 */
public interface BaseView<P> {

    default void setPresenter(P presenter) {
    }
}
