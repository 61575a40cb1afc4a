package unnamed;

import java.util.Locale;

/**
 * Unit system of the user's region.
 */
public class LocaleUtil {

    /** Regions that measure in miles, feet and pounds: United States, Liberia, Myanmar. */
    public static boolean usesImperialUnits() {
        String country = Locale.getDefault().getCountry();
        return "US".equalsIgnoreCase(country) || "LR".equalsIgnoreCase(country) || "MM".equalsIgnoreCase(country);
    }

    public static boolean isMetric() {
        return !usesImperialUnits();
    }
}
