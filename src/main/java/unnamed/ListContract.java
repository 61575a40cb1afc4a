/*
 * Generic contract pairing a list presenter, which exposes its items and sets refreshing and empty
 * flags, with a view that shows items and a loading state.
 */
package unnamed;

import java.util.List;

public interface ListContract {

    interface ListPresenterApi<VM> extends BasePresenter {
        List<VM> getItems();

        void setRefreshing(boolean refreshing);

        void setEmptyState(boolean empty);

    }

    interface ListView<VM> extends BaseView<ListPresenterApi> {

        void showItems(List<VM> items);

        void setLoading(boolean loading);

    }

}
