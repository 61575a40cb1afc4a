package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen density and size helpers.
 */
public class DensityUtil {

    /** dp to whole pixels, rounded to the nearest pixel. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * getDensity(context));
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Width of the device screen, for code without a context. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
