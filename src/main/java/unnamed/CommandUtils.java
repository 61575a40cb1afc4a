package unnamed;

/**
 * Sensor protocol constants.
 */
public class CommandUtils {
    /**
     * Status byte a charging sensor reports in place of its version.
     */
    public static final byte CHARGING_CMD = 0x0C;

    public static final byte READ_REGISTER_CMD = 0x02;
    public static final byte WRITE_REGISTER_CMD = 0x03;

    /**
     * Register commands carry a register address (byte 4).
     */
    public static boolean hasAddress(int type) {
        return type == READ_REGISTER_CMD || type == WRITE_REGISTER_CMD;
    }
}
