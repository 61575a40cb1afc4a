package unnamed;

/**
 * A sensor name must fit the sensor's 16-byte name field and be printable ASCII, not blank.
 */
public class NameValidator {
    public static boolean isValid(String name) {
        return name != null && name.trim().length() > 0 && name.length() <= 16 && name.matches("[\\x20-\\x7E]+");
    }
}
