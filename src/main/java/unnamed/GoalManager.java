/*
 * Keeps a fixed in-memory catalog of five goal categories and nineteen goals, built once when the
 * lazily created singleton is first requested. Per-goal value, selection and target are stored on
 * these Goal objects and shared by every caller of getInstance. The per-category getters return
 * sublist views over one ordered list, so the order of the calls in addGoals decides which goals
 * each getter returns. updateGoals merges stored values and marks those goals selected, and
 * fillFromEntity copies targets from a network entity by goal id. The remaining helpers map ids to
 * categories and title strings, and categories to icons.
 */
package unnamed;

import com.ixbetia.baseapp.net.response.GoalsEntity;
import com.ixbetia.tennis.R;

import java.util.ArrayList;
import java.util.List;

public class GoalManager {

    private static GoalManager instance;

    /**
     * Creates the instance on the first call; later calls return the same object, so goal state
     * set by one caller is seen by all others.
     */
    public static GoalManager getInstance() {
        if (instance == null) {
            instance = new GoalManager();
        }
        return instance;
    }

    /**
     * Display order of the categories; the first constructor argument runs 1 to 5 and matches the
     * numbers used by getCategoryIcon and getCategoryOf.
     */
    private List<GoalCategory> goalCategories = new ArrayList<>();

    /**
     * Ordered by category; the second constructor argument matches the ids used by findGoal,
     * getCategoryOf and getGoalTitleResId.
     */
    private List<Goal> goals = new ArrayList<>();

    /**
     * Categories are built before goals; addCategories only reads getCategoryIcon, which depends
     * on no field.
     */
    private GoalManager() {
        addCategories();
        addGoals();
    }

    private void addCategories() {
        goalCategories.add(new GoalCategory(1, R.string.ht_goalsetting_item1, getCategoryIcon(1)));
        goalCategories.add(new GoalCategory(2, R.string.ht_goalsetting_item2, getCategoryIcon(2)));
        goalCategories.add(new GoalCategory(3, R.string.ht_goalsetting_item3, getCategoryIcon(3)));
        goalCategories.add(new GoalCategory(4, R.string.ht_goalsetting_item4, getCategoryIcon(4)));
        goalCategories.add(new GoalCategory(5, R.string.ht_goalsetting_item5, getCategoryIcon(5)));
    }

    private void addGoals(){
        goals.add(new Goal(1, 1, R.string.ht_goal_faster_item1, 0, 0, false));
        goals.add(new Goal(1, 2, R.string.ht_goal_faster_item2, 0, 0, false));
        goals.add(new Goal(1, 3, R.string.ht_goal_faster_item3, 0, 0, false));
        goals.add(new Goal(1, 4, R.string.ht_goal_faster_item4, 0, 0, false));
        goals.add(new Goal(1, 5, R.string.ht_goal_faster_item5, 0, 0, false));
        goals.add(new Goal(2, 6, R.string.ht_goal_spin_item1, 0, 0, false));
        goals.add(new Goal(2, 7, R.string.ht_goal_spin_item2, 0, 0, false));
        goals.add(new Goal(2, 8, R.string.ht_goal_spin_item3, 0, 0, false));
        goals.add(new Goal(3, 9, R.string.ht_goal_precise_item1, 0, 0, false));
        goals.add(new Goal(3, 10, R.string.ht_goal_precise_item2, 0, 0, false));
        goals.add(new Goal(3, 11, R.string.ht_goal_precise_item3, 0, 0, false));
        goals.add(new Goal(3, 12, R.string.ht_goal_precise_item4, 0, 0, false));
        goals.add(new Goal(3, 13, R.string.ht_goal_precise_item5, 0, 0, false));
        // Id 14 sits third here, so this category lists ids 15, 16, 14, 17, 18 in that order;
        // getGoalTitleResId maps 14 to item3 to match.
        goals.add(new Goal(4, 15, R.string.ht_goal_percentage_item1, 0, 0, false));
        goals.add(new Goal(4, 16, R.string.ht_goal_percentage_item2, 0, 0, false));
        goals.add(new Goal(4, 14, R.string.ht_goal_percentage_item3, 0, 0, false));
        goals.add(new Goal(4, 17, R.string.ht_goal_percentage_item4, 0, 0, false));
        goals.add(new Goal(4, 18, R.string.ht_goal_percentage_item5, 0, 0, false));
        goals.add(new Goal(5, 19, R.string.ht_goal_intense, 0, 0, false));

    }

    public List<GoalCategory> getCategories() {
        return goalCategories;
    }

    /**
     * The indices follow addGoals: 0-4 speed, 5-7 spin, 8-12 precise, 13-17 percentage, 18 onward
     * intense. The views are backed by goals, so field changes on returned goals change the
     * catalog itself.
     */
    public List<Goal> getSpeedGoals() {
        return goals.subList(0, 5);
    }

    public List<Goal> getSpinGoals() {
        return goals.subList(5, 8);
    }

    public List<Goal> getPreciseGoals() {
        return goals.subList(8, 13);
    }

    public List<Goal> getPercentageGoals() {
        return goals.subList(13, 18);
    }

    public List<Goal> getIntenseGoals() {
        // Runs from index 18 to the end, which is currently the single intense goal.
        return goals.subList(18, goals.size());
    }

    /**
     * For each incoming goal, every catalog goal with the same id takes its value and is marked
     * selected. Goals absent from the input keep their earlier selected flag, because nothing here
     * clears it. Incoming ids with no match are ignored, and an empty list changes nothing. For
     * example, an incoming id 7 with value 30 sets the second spin goal to 30 and selects it.
     */
    public void updateGoals(List<Goal> goalsFromDB) {
        if (goalsFromDB == null) {
            return;
        }
        for (int i = 0; i < goalsFromDB.size(); i++) {
            Goal newGoal = goalsFromDB.get(i);
            for (int j = 0; j < goals.size(); j++) {
                if (newGoal.id == goals.get(j).id) {
                    goals.get(j).value = newGoal.value;
                    goals.get(j).selected = true;
                }
            }
        }
    }

    /**
     * goalEntity must be non-null, because its getters are called directly. Each bean that is null
     * leaves its goals' targets as they were. Every id looked up here is one that addGoals
     * creates, so findGoal finds a goal for each of them.
     */
    public void fillFromEntity(GoalsEntity goalEntity) {
        GoalsEntity.SpeedBean speedBean = goalEntity.getSpeed();
        GoalsEntity.SpinBean spinBean = goalEntity.getSpin();
        GoalsEntity.PreciseBean preciseBean = goalEntity.getPrecise();
        GoalsEntity.CertainPercentageBean percentageBean = goalEntity.getCertain_percentage();
        goalEntity.getIntense();

        if (speedBean != null) {
            findGoal(1).target = speedBean.getAll_ground();
            findGoal(2).target = speedBean.getForehand();
            findGoal(3).target = speedBean.getBackhand();
            findGoal(4).target = speedBean.getServe();
            findGoal(5).target = speedBean.getVolley();
        }

        if (spinBean != null) {
            findGoal(6).target = spinBean.getAll_ground();
            findGoal(7).target = spinBean.getForehand();
            findGoal(8).target = spinBean.getBackhand();
        }

        if (preciseBean != null) {
            findGoal(9).target = preciseBean.getAll_ground();
            findGoal(10).target = preciseBean.getForehand();
            findGoal(11).target = preciseBean.getBackhand();
            findGoal(12).target = preciseBean.getServe();
            findGoal(13).target = preciseBean.getVolley();
        }

        // The percentage mapping is not in id order: forehand goes to 15, backhand to 16, topspin
        // to 14, slice to 17 and volley to 18.
        if (percentageBean != null) {
            findGoal(15).target = percentageBean.getForehand();
            findGoal(16).target = percentageBean.getBackhand();
            findGoal(14).target = percentageBean.getTopspin();
            findGoal(17).target = percentageBean.getSlice();
            findGoal(18).target = percentageBean.getVolley();
        }
    }

    /**
     * Linear search that returns the first goal with this id, or null when none has it.
     */
    private Goal findGoal(int type) {
        for (int j = 0; j < goals.size(); j++) {
            Goal local = goals.get(j);
            if (local.id == type) {
                return local;
            }
        }
        return null;
    }

    /**
     * Any number outside 1 to 5 falls back to the speed icon.
     */
    public int getCategoryIcon(int categoryType) {
        switch (categoryType) {
            case 1:
                return R.drawable.speed;
            case 2:
                return R.drawable.spin;
            case 3:
                return R.drawable.precision;
            case 4:
                return R.drawable.percentage;
            case 5:
                return R.drawable.intensity;
        }
        return R.drawable.speed;
    }

    /**
     * Ranges follow the id blocks in addGoals. Any id outside 1 to 18, including 0, negative
     * numbers and 19, lands in category 5. For example, id 14 returns 4.
     */
    public int getCategoryOf(int id) {
        if (id >= 1 && id <= 5) {
            return 1;
        } else if (id >= 6 && id <= 8) {
            return 2;
        } else if (id >= 9 && id <= 13) {
            return 3;
        } else if (id >= 14 && id <= 18) {
            return 4;
        } else {
            return 5;
        }
    }

    /**
     * Unknown ids fall back to the first speed title instead of failing.
     */
    public int getGoalTitleResId(int id) {

        switch (id) {
            case 1:
                return R.string.ht_goal_faster_item1;
            case 2:
                return R.string.ht_goal_faster_item2;
            case 3:
                return R.string.ht_goal_faster_item3;
            case 4:
                return R.string.ht_goal_faster_item4;
            case 5:
                return R.string.ht_goal_faster_item5;
            case 6:
                return R.string.ht_goal_spin_item1;
            case 7:
                return R.string.ht_goal_spin_item2;
            case 8:
                return R.string.ht_goal_spin_item3;
            case 9:
                return R.string.ht_goal_precise_item1;
            case 10:
                return R.string.ht_goal_precise_item2;
            case 11:
                return R.string.ht_goal_precise_item3;
            case 12:
                return R.string.ht_goal_precise_item4;
            case 13:
                return R.string.ht_goal_precise_item5;
            case 14:
                return R.string.ht_goal_percentage_item3;
            case 15:
                return R.string.ht_goal_percentage_item1;
            case 16:
                return R.string.ht_goal_percentage_item2;
            case 17:
                return R.string.ht_goal_percentage_item4;
            case 18:
                return R.string.ht_goal_percentage_item5;
            case 19:
                return R.string.ht_goal_intense;
        }
        return R.string.ht_goal_faster_item1;
    }

}
