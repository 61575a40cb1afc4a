package unnamed;

/**
 * Root of the presenters. Screens start and stop their presenter; some call the pair by other
 * names (subscribe/unsubscribe, onStart/onStop, destroy/release), which lead to start()/stop()
 * unless the presenter implements them itself.
 */
public interface BasePresenter {

    default void start() {
    }

    default void stop() {
    }

    default void subscribe() {
        start();
    }

    default void unsubscribe() {
        stop();
    }

    default void onStart() {
        start();
    }

    default void onStop() {
        stop();
    }

    default void destroy() {
        stop();
    }

    default void release() {
        stop();
    }
}
