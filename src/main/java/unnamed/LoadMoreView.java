package unnamed;

/**
 * Single callback telling a tab's fragment whether it was just created (false: shown again).
 */
public interface LoadMoreView {
    void onVisibilityChanged(boolean visibility);
}
