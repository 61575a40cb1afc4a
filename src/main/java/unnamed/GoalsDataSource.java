/*
 * Supplies goals from the server: observeGoals fetches the recent-performance response and maps it
 * to the GoalsEntity it carries. The local goal-storage methods of the interface do nothing or
 * return fixed defaults.
 */
package unnamed;

import com.ixbetia.baseapp.net.response.GoalsEntity;
import com.ixbetia.baseapp.net.response.RecentPerformanceResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class GoalsDataSource implements GoalSource {
  @Override public long saveGoal(Goal goal) {
    return 0;
  }

  @Override public void removeGoal(Goal goal) {

  }

  @Override public List<Goal> getGoals() {
    return null;
  }

  @Override public void setWinSetAndTieBreak(int winSet, boolean isTieBreak) {

  }

  /**
   * Get goals from server
   *
   * @return goals
   */
  @Override public Observable<GoalsEntity> observeGoals() {
    return ApiRepository.getInstance()
        .getRecentPerformance()
        .map(new Func1<RecentPerformanceResponse, GoalsEntity>() {
          // Each emitted response is unwrapped to its performance field, and a null field is
          // passed on as null.
          @Override public GoalsEntity call(RecentPerformanceResponse recentPerformanceResponse) {
            return recentPerformanceResponse.getPerformance();
          }
        });
  }

}
