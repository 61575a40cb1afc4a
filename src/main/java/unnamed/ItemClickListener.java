package unnamed;

/**
 * Callback that receives the clicked item typed to the adapter's ListItem subclass.
 */
public interface ItemClickListener<T extends ListItem> {
    /**
     * Callback on item clicked
     */
    void onItemClick(T item);
}
