package unnamed;

/**
 * The sensor's charging report: status equals CommandUtils.CHARGING_CMD while it charges.
 */
public class ChargingEvent {
    public int status;

    public ChargingEvent(int status) {
        this.status = status;
    }
}
