/*
 * Lets the user browse the swings of a stored session. loadSession reads the session by id on the
 * io scheduler, turns its swings into view models, selects the last one and finds the best one by
 * its metric for target before pushing everything to the view. moveBy and moveTo shift the
 * selection, clamped to the list ends, and each change re-pushes the list with the current and
 * best flags.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.tennis.feature.play.model.PlaySwingViewModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SwingPresenter extends RxBasePresenter<PlaySwingListContract.PlaySwingListView>
    implements PlaySwingListContract.PlaySwingListPresenter {
  private static final String TAG = SwingPresenter.class.getSimpleName();

  private PlaySession session;
  private List<PlaySwingViewModel> swingModels = new CopyOnWriteArrayList<>();
  private int currentIndex;
  /**
   * Index of the swing with the highest metric; it keeps its old value (initially 0) when no swing
   * scores above 0.
   */
  private int bestIndex;

  private final SessionRepository sessionRepo = new SessionRepository();
  private final int target;

  public SwingPresenter(PlaySwingListContract.PlaySwingListView view, int target) {
    super(view);

    this.target = target;
  }

  public void loadSession(long sessionId) {
    Subscription subscription = sessionRepo.querySessionById(sessionId)
        .map(playSession -> {
          // The field is set inside map, which runs on the io thread, before the models are built
          // on the main thread.
          this.session = playSession;
          this.session.resetSwingList();
          return session.getSwingList();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(swings -> {
          swingModels.clear();
          swingModels.addAll(PlayDataMapper.toPlaySwingViewModels(swings));
          currentIndex = swingModels.size() - 1;
          // The best index is computed before pushView so that the best flag matches the newly
          // selected swing.
          findBestIndex();
          pushView(true);
        }, throwable -> {
          throwable.printStackTrace();
        });

    addSubscription(subscription);
  }

  /**
   * force is passed on as the view's immediate flag; clamping works as in the play screen, e.g. 4
   * swings at index 1 with delta +9 end at 3.
   */
  public void moveBy(int delta, boolean force) {
    if (swingModels == null || swingModels.size() == 0) return;

    currentIndex += delta;

    if (delta > 0) {
      currentIndex = currentIndex >= swingModels.size() ? swingModels.size() - 1 : currentIndex;
    } else if (delta < 0) {
      currentIndex = currentIndex < 0 ? 0 : currentIndex;
    }

    pushView(force);
  }

  /**
   * Works through a relative move, so the clamp applies here too, e.g. position 7 with 5 swings
   * from index 2 gives delta 5 and ends at 4.
   */
  public void moveTo(int position, boolean force) {
    moveBy(position - currentIndex, force);
  }

  private void pushView(boolean immediate) {
    view.showSwings(swingModels, currentIndex, immediate, bestIndex == currentIndex);
    view.showPlayInfo(null, currentIndex == 0, currentIndex == swingModels.size() - 1,
        currentIndex);
  }

  private void findBestIndex() {
    if (swingModels == null || swingModels.size() == 0) return;
    // Starting from 0 means only strictly positive metrics are picked, and ties keep the earlier
    // index, e.g. metrics 0.4, 0.9, 0.9 give bestIndex 1.
    float maxMetric = 0;
    for (int i = 0; i < swingModels.size(); i++) {
      PlaySwingViewModel model = swingModels.get(i);
      float metric = PlayDataMapper.getSwingMetric(model, target);
      if (metric > maxMetric) {
        maxMetric = metric;
        bestIndex = i;
      }
    }
  }
}
