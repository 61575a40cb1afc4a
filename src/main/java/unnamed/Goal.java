package unnamed;

/**
 * A match goal: its category and id in GoalManager's catalogue (the id is also the goal type the
 * user's goal settings are stored under), title, values and whether it is chosen.
 */
public class Goal {
    public int category;
    public int id;
    public int goalType;
    public int titleResId;
    public int value;
    public int serverValue;
    public int userSettingValue;
    public int target;
    public boolean selected;

    public Goal() {
    }

    public Goal(int category, int id, int titleResId, int value, int serverValue, boolean selected) {
        this.category = category;
        this.id = id;
        this.goalType = id;
        this.titleResId = titleResId;
        this.value = value;
        this.serverValue = serverValue;
        this.selected = selected;
    }
}
