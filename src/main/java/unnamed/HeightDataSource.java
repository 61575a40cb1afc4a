package unnamed;

import android.content.Context;

import com.ixbetia.toolbox.util.UnitUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Height as stored on the user (whole centimetres) and as shown and picked on the wheel: "180 cm"
 * in metric units, feet and inches ("5'11\"") in imperial units.
 */
public class HeightDataSource {

    private static final int MIN_CM = 100;
    private static final int MAX_CM = 250;
    private static final int DEFAULT_CM = 170;
    private final boolean imperial;

    public HeightDataSource(Context context) {
        imperial = UnitUtil.getUnit() == UnitUtil.UNIT.IMPERIAL;
    }

    public String format(int cm) {
        if (imperial) {
            int inches = Math.round(cm / 2.54f);
            return String.format(Locale.US, "%d'%d\"", inches / 12, inches % 12);
        }
        return cm + " cm";
    }

    /**
     * Centimetres of a shown height; text that is not a height reads as 0.
     */
    public int parse(String text) {
        if (text == null) {
            return 0;
        }
        try {
            if (imperial) {
                String[] parts = text.replace("\"", "").trim().split("'");
                int inches = Integer.parseInt(parts[0].trim()) * 12
                        + (parts.length > 1 && !parts[1].trim().isEmpty() ? Integer.parseInt(parts[1].trim()) : 0);
                return Math.round(inches * 2.54f);
            }
            return Integer.parseInt(text.replace("cm", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public List<String> getItems() {
        List<String> items = new ArrayList<>();
        if (imperial) {
            for (int inches = Math.round(MIN_CM / 2.54f); inches <= Math.round(MAX_CM / 2.54f); inches++) {
                items.add(String.format(Locale.US, "%d'%d\"", inches / 12, inches % 12));
            }
        } else {
            for (int cm = MIN_CM; cm <= MAX_CM; cm++) {
                items.add(format(cm));
            }
        }
        return items;
    }

    /**
     * Position of a shown height on the wheel; an empty or unknown one gives the position of
     * 170 cm.
     */
    public int indexOf(String text) {
        List<String> items = getItems();
        int index = items.indexOf(text);
        return index >= 0 ? index : Math.max(0, items.indexOf(format(DEFAULT_CM)));
    }
}
