/*
 * Lets callers save, remove and list goals, store win-set and tie-break settings, and observe
 * goals.
 */
package unnamed;

import com.ixbetia.baseapp.net.response.GoalsEntity;

import java.util.List;

import rx.Observable;

public interface GoalSource {

    long saveGoal(Goal goal);

    void removeGoal(Goal goal);

    List<Goal> getGoals();

    void setWinSetAndTieBreak(int winSet, boolean tie);

    Observable<GoalsEntity> observeGoals();
}
