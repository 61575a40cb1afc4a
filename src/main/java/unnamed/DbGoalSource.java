/*
 * Stores and reads the current user's goal settings in the local database through DBManager, keyed
 * by the user id taken from UserSession at each call, so a signed-in user must exist before any
 * method runs. saveGoal upserts by goal type, getGoals turns stored rows back into Goal objects
 * enriched by GoalManager, and removeGoal deletes by user, type and value. setWinSetAndTieBreak
 * edits the stored user row instead.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.data.dbentity.UserGoalSettings;
import com.ixbetia.baseapp.net.response.GoalsEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class DbGoalSource implements GoalSource {

    @Override
    public long saveGoal(Goal goal) {
        long currentUserId = UserSession.getInstance().getCurrentUser().getSId();
        UserGoalSettings goalSettings = DBManager.getInstance().queryUserGoalSetting(currentUserId, goal.goalType);
        // Holds either the existing row's id or the id returned by the insert; the update path
        // changes only the setting value and leaves serverValue and the selected flag as they
        // were.
        long goalId;
        if (goalSettings != null) {
            //更新设置
            goalSettings.setUserSettingValue(goal.userSettingValue);
            DBManager.getInstance().updateUserGoalSetting(goalSettings);
            goalId = goalSettings.get_id();
        } else {
            //添加到数据库
            UserGoalSettings settings = new UserGoalSettings();
            settings.setUserId(UserSession.getInstance().getCurrentUser().getSId());
            settings.setGoalType(goal.goalType);
            settings.setUserSettingValue(goal.userSettingValue);
            settings.setServerValue(goal.serverValue);
            settings.setIsSelected(goal.selected);
            goalId = DBManager.getInstance().insertUserGoalSettings(settings);
        }
        return goalId;
    }

    @Override
    public void removeGoal(Goal goal) {
        long currentUserId = UserSession.getInstance().getCurrentUser().getSId();
        DBManager.getInstance().removeUserGoalSettings(currentUserId, goal.goalType, goal.userSettingValue);
    }

    @Override
    public List<Goal> getGoals() {
        long currentUserId = UserSession.getInstance().getCurrentUser().getSId();
        List<UserGoalSettings> list = DBManager.getInstance().queryUserGoalSettingsByUserId(currentUserId);
        // Stays null, not an empty list, when the user has no stored rows, so callers must check
        // for null.
        List<Goal> goals = null;
        if (list != null && list.size() > 0) {
            goals = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                UserGoalSettings settings = list.get(i);
                Goal goal = new Goal();
                goal.selected = settings.getIsSelected();
                goal.goalType = settings.getGoalType();
                goal.category = GoalManager.getInstance().getCategoryOf(settings.getGoalType());
                goal.userSettingValue = (int) settings.getUserSettingValue();
                goal.titleResId = GoalManager.getInstance().getGoalTitleResId(settings.getGoalType());
                goals.add(goal);
            }
        }
        return goals;
    }

    @Override
    public void setWinSetAndTieBreak(int winSet, boolean tie) {
        User user = UserSession.getInstance().getCurrentUser();
        // Reloads the user from the database by server id and saves that copy, so the session's
        // own User object is not edited by this call.
        User currentUser = DBManager.getInstance().queryUserById(user.getSId());
        currentUser.setWinSet(winSet);
        currentUser.setTieBreakEnabled(tie);
        DBManager.getInstance().updateUser(currentUser);
    }

    @Override
    public Observable<GoalsEntity> observeGoals() {
        return null;
    }
}
