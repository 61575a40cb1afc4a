package unnamed;

/**
 * One row of the sensor menu.
 */
public class SensorOperateItem {
    public int iconRes;
    public String title;
}
