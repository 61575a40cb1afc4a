/*
 * Pairs a goal-setting view and presenter that add nothing to their base types.
 */
package unnamed;

public interface GoalSettingContract {

    interface GoalSettingView extends BaseView<GoalSettingPresenter> {
    }


    interface GoalSettingPresenter extends BasePresenter {

    }
}
