/*
 * Drives a paged history list that reads from a local source and a remote source, with subclasses
 * supplying both loaders, the validity test and the last id. setRefreshing asks for a first-page
 * reload and setEmptyState for the next page, and the argument of each chooses local or remote. A
 * remote load never shows its own results: on success or failure it calls setRefreshing(true),
 * which re-reads the first local page. After each local read, the page counter, the view's loading
 * flag and the remote cursor are updated from the held items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseHistoryPresenter<VM, T> extends RxBasePresenter<ListContract.ListView<VM>>
    implements ListContract.ListPresenterApi<VM> {
  protected final String tag = getClass().getSimpleName();

  /**
   * Index of the last page confirmed full; only a load-more whose valid-item count reaches the
   * threshold advances it.
   */
  private int page;
  /**
   * Set from getLastId after each local read, and sent as the before value of the next remote
   * load-more.
   */
  private int remoteCursor;
  /**
   * Set once a remote load returns nothing; only the remote handler writes it, so it stays set for
   * this presenter's life.
   */
  private boolean remoteAllGot;
  private List<VM> items = new ArrayList<>();

  public BaseHistoryPresenter(ListContract.ListView<VM> view) {
    super(view);
  }

  @Override
  public void setRefreshing(boolean visible) {
    loadData(visible, false);
  }

  @Override
  public void setEmptyState(boolean visible) {
    loadData(visible, true);
  }

  @Override
  public List<VM> getItems() {
    return items;
  }

  private void loadData(boolean local, boolean loadMore) {
    // Example: with page 1 stored, a load-more asks for page 2 with limit (2 + 1) * 20 = 60, while
    // a reload keeps page 1 with limit 40.
    int page = loadMore ? (this.page + 1) : this.page;
    int limit = (page + 1) * 20;

    if (local) {
      Logger.debug(tag, "loadHistoryData LOCAL, page=%d, limit=%d, loadMore=%b", page, limit,
          loadMore);

      loadLocalPage(page, limit, loadMore)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<List<VM>>() {
            @Override public void onNext(List<VM> items) {
              handleLocalItems(items);
            }

            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
              e.printStackTrace();
            }

            private void handleLocalItems(List<VM> items) {
              BaseHistoryPresenter.this.items.clear();
              BaseHistoryPresenter.this.items.addAll(items);

              ListContract.ListView<VM> view = BaseHistoryPresenter.this.view;
              view.showItems(BaseHistoryPresenter.this.items);

              int childItemCount = countValid(BaseHistoryPresenter.this.items);
              // The threshold uses the stored page before any increment, so with page 0 a
              // load-more needs 20 valid items to move the counter to 1.
              if (childItemCount >= (BaseHistoryPresenter.this.page + 1) * 20) {
                Logger.debug(tag, "childItemCount=%d large enough, may have next page",
                    childItemCount);

                view.setLoading(true);

                if (loadMore) {
                  BaseHistoryPresenter.this.page++;
                }
              } else if (remoteAllGot) {
                Logger.debug(tag, "childItemCount=%d not large enough", childItemCount);
                Logger.info(tag, "notify recyclerView, have no more data");

                view.setLoading(false);
              }

              remoteCursor = (int) getLastId();
            }
          });
    } else if (remoteAllGot && loadMore) {
      Logger.info(tag, "loadHistoryData, mRemoteDataAllGot");
    } else {
      // A reload starts the remote query from 0; a load-more continues from the cursor set by the
      // last local read.
      int before = loadMore ? this.remoteCursor : 0;

      Logger.debug(tag, "loadHistoryData REMOTE, before=%d", before);

      loadRemotePage(before, loadMore)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<List<T>>() {
            @Override public void call(List<T> items) {
              handleRemoteItems(items);
            }

            private void handleRemoteItems(List<T> items) {
              if (items == null || items.size() == 0) {
                BaseHistoryPresenter.this.remoteAllGot = true;
              }

              setRefreshing(true);
            }
          }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
              handleError(throwable);
            }

            private void handleError(Throwable throwable) {
              throwable.printStackTrace();

              // Falls back to the local source so the view is refreshed even when the remote fails.
              setRefreshing(true);
            }
          });
    }
  }

  private int countValid(List<VM> items) {
    int count = 0;

    for (VM item : items) {
      if (isValid(item)) {
        count++;
      }
    }

    return count;
  }

  protected abstract Observable<List<VM>> loadLocalPage(int page, int limit, boolean loadMore);

  protected abstract Observable<List<T>> loadRemotePage(int before, boolean fromStartDate);

  protected abstract boolean isValid(VM item);

  protected abstract long getLastId();
}
