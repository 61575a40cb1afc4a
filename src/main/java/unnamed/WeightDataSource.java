package unnamed;

import android.content.Context;

import com.ixbetia.toolbox.util.UnitUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Weight as stored on the user (whole kilograms) and as shown and picked on the wheel: "70 kg" in
 * metric units, "154 lb" in imperial units.
 */
public class WeightDataSource {

    private static final int MIN_KG = 20;
    private static final int MAX_KG = 200;
    private static final int DEFAULT_KG = 65;
    private static final float LB_PER_KG = 2.20462f;
    private final boolean imperial;

    public WeightDataSource(Context context) {
        imperial = UnitUtil.getUnit() == UnitUtil.UNIT.IMPERIAL;
    }

    public String format(int kg) {
        return imperial ? Math.round(kg * LB_PER_KG) + " lb" : kg + " kg";
    }

    /**
     * Kilograms of a shown weight; text that is not a weight reads as 0.
     */
    public int parse(String text) {
        if (text == null) {
            return 0;
        }
        try {
            if (imperial) {
                return Math.round(Integer.parseInt(text.replace("lb", "").trim()) / LB_PER_KG);
            }
            return Integer.parseInt(text.replace("kg", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public List<String> getItems() {
        List<String> items = new ArrayList<>();
        if (imperial) {
            for (int lb = Math.round(MIN_KG * LB_PER_KG); lb <= Math.round(MAX_KG * LB_PER_KG); lb++) {
                items.add(lb + " lb");
            }
        } else {
            for (int kg = MIN_KG; kg <= MAX_KG; kg++) {
                items.add(format(kg));
            }
        }
        return items;
    }

    /**
     * Position of a shown weight on the wheel; an empty or unknown one gives the position of 65 kg.
     */
    public int indexOf(String text) {
        List<String> items = getItems();
        int index = items.indexOf(text);
        return index >= 0 ? index : Math.max(0, items.indexOf(format(DEFAULT_KG)));
    }
}
