package unnamed;

/**
 * Single callback reporting whether a load-more is in progress.
 */
public interface LoadMoreView {
    void setLoadingMore(boolean isLoadingMore);
}
