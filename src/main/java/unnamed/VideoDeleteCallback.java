/*
 * Called before and after a video deletion; ret tells whether the deletion succeeded.
 */
package unnamed;

public interface VideoDeleteCallback {

    void onDeleteStart();

    void onDeleteFinished(boolean ret);
}
