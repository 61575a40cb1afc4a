package unnamed;

/**
 * Parsing of stored text values.
 */
public class ParseUtil {

    /** A yyyyMMdd text as the day number 20170315; 0 when it is not a number. */
    public static int toDayKey(String yyyyMMdd) {
        try {
            return Integer.parseInt(yyyyMMdd);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
