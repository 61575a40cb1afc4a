/*
 * Thin facade over two GoalSource implementations: fetchGoals reads through goalsRemoteSource,
 * while saving settings and listing, adding and removing goals all go to goalsLocalSource, so
 * fetched goals are not stored here.
 */
package unnamed;

import com.ixbetia.baseapp.net.response.GoalsEntity;

import java.util.List;

import rx.Observable;

public class GoalsManager {

    private GoalSource goalsLocalSource = new DbGoalSource();
    private GoalSource goalsRemoteSource = new GoalsDataSource();

    public Observable<GoalsEntity> fetchGoals() {
        return goalsRemoteSource.observeGoals();
    }

    public void saveGoal(int winSet, boolean isLimitSet) {
        goalsLocalSource.setWinSetAndTieBreak(winSet, isLimitSet);
    }

    public List<Goal> getGoalsList() {
        return goalsLocalSource.getGoals();
    }

    public void addGoal(Goal goal) {
        goalsLocalSource.saveGoal(goal);
    }

    public void removeGoal(Goal goal) {
        goalsLocalSource.removeGoal(goal);
    }
}
