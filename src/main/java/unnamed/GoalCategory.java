package unnamed;

/**
 * A goal category of GoalManager's catalogue with its title and icon.
 */
public class GoalCategory {
    public int type;
    public int titleRes;
    public int iconRes;

    public GoalCategory(int type, int titleRes, int iconRes) {
        this.type = type;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
