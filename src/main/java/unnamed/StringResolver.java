package unnamed;

import android.content.Context;

import com.ixbetia.baseapp.base.ZPApplication;

import java.util.Locale;

/**
 * Turns a fixed English label into the text shown in the device language: the label names a
 * string resource ("Forehand %" -> label_forehand, "Charge The Sensor" -> label_charge_the_sensor).
 * Without such a resource the label itself is shown.
 */
public class StringResolver {

    public static String resolve(String englishKey) {
        if (englishKey == null) {
            return null;
        }
        Context context = ZPApplication.getAppContext();
        String name = "label_" + englishKey.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_")
                .replaceAll("^_|_$", "");
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? englishKey : context.getString(id);
    }
}
