/*
 * Renames the user's own sensor through its menu in SensorOperateFragment, using the list's rename
 * row, the name dialog and its positive button. The new name must reach both the scanned sensor
 * and SensorRegistry, and a name that is too long must leave the dialog open and the old name in
 * place.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixbetia.ble.SensorAir;
import com.ixbetia.ble.ZeppSensor;
import com.ixbetia.bleui.fragment.SensorOperateFragment;
import com.ixbetia.tennis.R;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SensorRenameJobsTest extends SensorTestBase {

    /** Renaming the own sensor from its menu writes the name to the sensor; a too long name is refused. */
    @Test
    public void renameSensor() throws IOException {
        String d = "C0:FF:EE:00:00:09";
        // The sensor is written as Racket9 and opened as the user's own sensor, so its menu has
        // the rename row.
        SensorOperateFragment menu = openOwnSensorMenu(d, "Racket9 3 70");

        // A name that is too long is refused: the dialog stays on screen and a scan still shows
        // Racket9.
        save(menu, "A name far too long for it");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Racket9", SensorAir.scan().get(0).getName());

        save(menu, "Court One");
        ZeppSensor renamed = SensorAir.scan().get(0);
        assertEquals("Court One", renamed.getName());
        assertEquals("Court One", SensorRegistry.getInstance().getSensorName(d));
    }

    /** Opens the menu's rename row, types the name and saves. */
    private static void save(SensorOperateFragment menu, String name) {
        ((RecyclerView) menu.getView().findViewById(R.id.rv_listview)).getChildAt(1).performClick();
        // Idling lets the dialog opened by the row click appear before it is fetched.
        idle(100);
        // The latest dialog is the name editor opened by the row click.
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.et_name)).setText(name);
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the rename reach the sensor before the caller scans.
        idle(100);
    }
}
