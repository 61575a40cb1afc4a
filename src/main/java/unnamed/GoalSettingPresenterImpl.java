/*
 * Serves goal settings by reading category and goal lists from the shared GoalManager catalog.
 * Adding, removing, saving selection and fetching goals are handed to a separate GoalsManager
 * instance owned by each presenter.
 */
package unnamed;

import com.ixbetia.baseapp.net.response.GoalsEntity;

import java.util.List;

import rx.Observable;

public class GoalSettingPresenterImpl extends BasePresenterImpl implements GoalSettingContract.GoalSettingPresenter {
    private final GoalsManager goalModel;
    private GoalSettingContract.GoalSettingView view;

    /**
     * Registers itself with the view only when one is given. The no-argument constructor passes
     * null, so that presenter has no view attached.
     */
    public GoalSettingPresenterImpl(GoalSettingContract.GoalSettingView view) {

        goalModel = new GoalsManager();
        this.view = view;
        if (this.view != null) {
            this.view.setPresenter(this);
        }
    }

    public GoalSettingPresenterImpl() {
        this(null);
    }

    public List<GoalCategory> getCategories() {
        return GoalManager.getInstance().getCategories();
    }

    /**
     * index is the category number 1 to 5 used by GoalManager.getCategories. Any other value
     * returns null, so callers must check the result.
     */
    public List<Goal> getGoalsForCategory(int index) {
        if (index == 1) {
            return GoalManager.getInstance().getSpeedGoals();
        } else if (index == 2) {
            return GoalManager.getInstance().getSpinGoals();
        } else if (index == 3) {
            return GoalManager.getInstance().getPreciseGoals();
        } else if (index == 4) {
            return GoalManager.getInstance().getPercentageGoals();
        } else if (index == 5) {
            return GoalManager.getInstance().getIntenseGoals();
        }
        return null;
    }


    public void addGoal(Goal goal) {
        goalModel.addGoal(goal);
    }

    public void removeGoal(Goal goal) {
        goalModel.removeGoal(goal);
    }

    public void setGoalSelected(int id, boolean selected) {
        goalModel.saveGoal(id, selected);
    }

    public Observable<GoalsEntity> loadGoals() {
        return goalModel.fetchGoals();
    }

}
