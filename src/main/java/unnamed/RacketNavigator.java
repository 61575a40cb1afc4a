/*
 * Launches the racket screens through ActivityLauncher, each with its own transition constant.
 * Only the racket list screen gets an extra. unregister lets a screen leave the event bus safely
 * even when it was never registered or is already off.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixbetia.tennis.feature.racket.view.RacketAndSensorActivity;
import com.ixbetia.tennis.feature.racket.view.RacketListActivity;
import com.ixbetia.tennis.feature.racket.view.UserRacketActivity;

import de.greenrobot.event.EventBus;

/**
 * Intents of the racket screens.
 */
public class RacketNavigator {

    public static void startRacketAndSensorActivity(Context context) {
        // Opens with the PAGE_SLIDE transition.
        ActivityLauncher.launch(context, new Intent(context, RacketAndSensorActivity.class), ActivityLauncher.PAGE_SLIDE);
    }

    public static void startUserRacketActivity(Context context) {
        ActivityLauncher.launch(context, new Intent(context, UserRacketActivity.class), 0);
    }

    /**
     * fromWhere is read back by RacketListActivity under "from_where".
     */
    public static void startRacketListActivity(Context context, String fromWhere) {
        Intent intent = new Intent(context, RacketListActivity.class);
        intent.putExtra("from_where", fromWhere);
        // Opens with the PAGE_CLOSE transition.
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_CLOSE);
    }

    /**
     * Takes a screen off the event bus if it is still registered.
     */
    public static void unregister(Object screen) {
        if (EventBus.getDefault().isRegistered(screen)) {
            EventBus.getDefault().unregister(screen);
        }
    }
}
