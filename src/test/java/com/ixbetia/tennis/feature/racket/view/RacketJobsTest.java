/*
 * Runs the racket screens against the test backend. Each test seeds rackets through blocking
 * ApiRepository calls, then moves from screen to screen by building the activity each screen
 * started and clicking views or dialog rows found by their text. Loads run off the main thread, so
 * results are polled with TestBackend.waitFor, and waitForIo is used to let pending syncs finish.
 * openMyRackets, removeShownRacket, scan and clickText are shared steps; scan feeds the scanner a
 * decoded code through the library's private handler.
 */
package com.ixbetia.tennis.feature.racket.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.ble.SensorAir;
import com.ixbetia.tennis.R;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ixbetia.tennis.feature.setting.view.SettingActivity;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiRepository;
import unnamed.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class RacketJobsTest {

    @BeforeClass
    public static void server() {
        // Starts the backend once; every test signs in against it.
        TestBackend.host();
    }

    /**
     * The racket screens load on io and nothing shows when a load has ended; one still running
     * from an earlier test writes that test's rackets into the next user's database.
     */
    @Before
    public void earlierLoadsEnded() throws Exception {
        // The assertion fails the test whenever waitForIo returns false, so no test starts while
        // an earlier load is still running.
        assertTrue(TestBackend.waitForIo());
    }

    /** The racket and sensor screen from Settings; the sensor side (connection, battery, restart) is in unnamed.SensorScreensTest. */
    @Test
    public void racketAndSensorScreenShowsCurrentRacketAndSensor() throws Exception {
        // SensorAir reads sensors from the file named by its FILE_PROPERTY system property. The
        // address written here is the one set on the user below, and MySensor is the name the
        // screen must show.
        File air = new File(RuntimeEnvironment.getApplication().getFilesDir(), "air.txt");
        FileWriter w = new FileWriter(air);
        w.write("sensor C0:00:00:00:00:01 MySensor 12 85\n");
        w.close();
        System.setProperty(SensorAir.FILE_PROPERTY, air.getPath());
        // Turns on the shadow default Bluetooth adapter so the screen runs with Bluetooth enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        User user = TestBackend.signIn();
        user.setSensorAddress("C0:00:00:00:00:01");
        // Saves the sensor address into the local user row, which is where the screen finds the
        // user's sensor.
        DBManager.getInstance().insertOrReplaceUser(user);
        // The racket added here becomes current on the next line; its model is the Court 98 that
        // the screen is expected to show.
        long id = ApiRepository.getInstance().addRacket(2, 4).toBlocking().first().getUserRacket().getUser_racket_id();
        ApiRepository.getInstance().setCurrentRacket(id, 3).toBlocking().first();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.item_sensor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final RacketAndSensorActivity screen = Robolectric.buildActivity(RacketAndSensorActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The model name and the sensor name load on their own, so the poll waits until both texts
        // match.
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Court 98".equals(((TextView) screen.findViewById(R.id.tv_modelname)).getText().toString())
                        && "MySensor".equals(((TextView) screen.findViewById(R.id.ftv_sensor_name)).getText().toString());
            }
        }));
    }

    @Test
    public void myRacketsSetCurrentAndRemoveAreKeptOnTheServer() throws Exception {
        TestBackend.signIn();
        // The first of the two rackets is made current, which puts it on the pager's first page.
        long first = ApiRepository.getInstance().addRacket(1, 4).toBlocking().first().getUserRacket().getUser_racket_id();
        ApiRepository.getInstance().addRacket(3, 4).toBlocking().first();
        ApiRepository.getInstance().setCurrentRacket(first, 3).toBlocking().first();

        final UserRacketActivity screen = openMyRackets();
        // the racket in use (first page) can't be removed
        removeShownRacket(screen);
        // Removing the current racket shows only a toast; nothing is sent to the server.
        assertEquals(screen.getString(R.string.ht_cannot_delete_current_racket), ShadowToast.getTextOfLatestToast());

        ((ViewPager) screen.findViewById(R.id.vp_user_rackets)).setCurrentItem(1, false);
        // Page 1 shows the second racket, so this makes Spin 105 the current one.
        screen.findViewById(R.id.btn_set_current_racket).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the current racket from the server, not from the screen, so the change is known to
        // have reached the backend.
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return current().getModel_name().equals("Spin 105");
            }
        }));
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        }));
        // The finishing screen starts the next activity with set_succeed; the false default means
        // a missing extra fails the assertion.
        assertTrue(shadowOf(screen).getNextStartedActivity().getBooleanExtra("set_succeed", false));

        // The earlier screen has finished, so My rackets is opened again to remove the racket that
        // is not current.
        UserRacketActivity again = openMyRackets();
        ((ViewPager) again.findViewById(R.id.vp_user_rackets)).setCurrentItem(1, false);
        removeShownRacket(again);
        // Both counts must drop from 2 to 1: the server list and the local UserRacket rows.
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the local row goes once the server's answer is mapped, after the server has removed it
                return ApiRepository.getInstance().getUserRackets().toBlocking().first().getRackets().size() == 1
                        && DBManager.getInstance().queryAll(UserRacket.class).size() == 1;
            }
        }));
    }

    @Test
    public void removingTheMiddleOfThreeRacketsLeavesTwo() throws Exception {
        TestBackend.signIn();
        long first = ApiRepository.getInstance().addRacket(1, 4).toBlocking().first().getUserRacket().getUser_racket_id();
        ApiRepository.getInstance().addRacket(2, 4).toBlocking().first();
        ApiRepository.getInstance().addRacket(3, 4).toBlocking().first();
        ApiRepository.getInstance().setCurrentRacket(first, 3).toBlocking().first();

        // With three rackets and the first one current, page 1 is the middle racket.
        final UserRacketActivity screen = openMyRackets(3);
        ((ViewPager) screen.findViewById(R.id.vp_user_rackets)).setCurrentItem(1, false);
        removeShownRacket(screen);
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks the server and the pager adapter together, so the screen must have
                // reloaded as well.
                return ApiRepository.getInstance().getUserRackets().toBlocking().first().getRackets().size() == 2
                        && ((ViewPager) screen.findViewById(R.id.vp_user_rackets)).getAdapter().getCount() == 2;
            }
        }));
    }

    /**
     * Walks the server's list and returns the first racket flagged current, or null when none is
     * flagged.
     */
    private static UserRacket current() {
        for (UserRacket r : ApiRepository.getInstance().getUserRackets().toBlocking().first().getRackets()) {
            if (r.getCurrent()) {
                return r;
            }
        }
        return null;
    }

    /** Opens My rackets from the racket and sensor screen's top-right button and waits for both rackets. */
    private UserRacketActivity openMyRackets() throws Exception {
        // Two pages, matching the two rackets the first My rackets test adds.
        return openMyRackets(2);
    }

    private UserRacketActivity openMyRackets(final int count) throws Exception {
        // Built without an intent; its top-right button is what starts UserRacketActivity.
        RacketAndSensorActivity from = Robolectric.buildActivity(RacketAndSensorActivity.class).setup().get();
        from.findViewById(R.id.iv_top_bar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final UserRacketActivity screen = Robolectric.buildActivity(UserRacketActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The adapter stays null until the list loads, so the poll checks for null before
        // comparing the page count with count.
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PagerAdapter adapter = ((ViewPager) screen.findViewById(R.id.vp_user_rackets)).getAdapter();
                return adapter != null && adapter.getCount() == count;
            }
        }));
        // both screens' server syncs have written their list, so none read before a removal lands after it
        assertTrue(TestBackend.waitForIo());
        return screen;
    }

    /** Top-right opens the edit dialog, a column of full-width choices; its second row removes the racket shown. */
    private static void removeShownRacket(UserRacketActivity screen) {
        // Opens the edit dialog; idling the looper lets the dialog show before it is looked up.
        screen.findViewById(R.id.iv_top_bar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rows are searched in the latest dialog's decor view, because they are not part of the
        // activity's own view tree.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> remove = new ArrayList<>();
        sheet.findViewsWithText(remove, screen.getString(R.string.ht_remove_racquet), View.FIND_VIEWS_WITH_TEXT);
        // Checks that the remove row spans the full width of the list, the first view matched by
        // the remove text.
        assertEquals(sheet.findViewById(R.id.xrecyclerview).getWidth(), remove.get(0).getWidth());
        clickText(sheet, screen.getString(R.string.ht_remove_racquet));
    }

    @Test
    public void scannedRacketCodeAddsTheRacketOnTheServer() throws Exception {
        TestBackend.signIn();
        // The camera permission is granted so the scanner screen can be set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserRacketActivity rackets = Robolectric.buildActivity(UserRacketActivity.class).setup().get();
        rackets.findViewById(R.id.iv_top_bar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The add choice starts the scanner for a result, so its intent is read with
        // getNextStartedActivityForResult below.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), rackets.getString(R.string.ht_add_racquet));
        final AddRacketEntryActivity scanner = Robolectric.buildActivity(AddRacketEntryActivity.class,
                shadowOf(rackets).getNextStartedActivityForResult().intent).setup().get();

        // an unknown code fails and offers another try
        scan(scanner, "https://rackets.example/q/XX0001");
        // A code the backend does not know makes the try-again button visible.
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return scanner.findViewById(R.id.btn_try_again).getVisibility() == View.VISIBLE;
            }
        }));
        // Try again goes back to scanning, so the second scan below is handled.
        scanner.findViewById(R.id.btn_try_again).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        scan(scanner, "https://rackets.example/q/IXS105-0001");
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return scanner.isFinishing();
            }
        }));
        // The extra holds only the code after the last slash of the scanned text, not the whole
        // text.
        assertEquals("IXS105-0001", shadowOf(scanner).getNextStartedActivity().getStringExtra("addedRacketQrCode"));
        // The user has a single racket, the one just added, so it is at index 0.
        UserRacket added = ApiRepository.getInstance().getUserRackets().toBlocking().first().getRackets().get(0);
        assertEquals("Spin 105", added.getModel_name());
        assertEquals("IXS105-0001", added.getQr_code());
        assertEquals("IXS105-0001", DBManager.getInstance().queryAll(UserRacket.class).get(0).getQr_code());
    }

    @Test
    public void racketPickedFromTheCatalogueIsAdded() throws Exception {
        TestBackend.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddRacketEntryActivity scanner = Robolectric.buildActivity(AddRacketEntryActivity.class).setup().get();
        // Choosing manually starts the racket catalogue.
        scanner.findViewById(R.id.tv_choose_manually).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final RacketListActivity list = Robolectric.buildActivity(RacketListActivity.class,
                shadowOf(scanner).getNextStartedActivity()).setup().get();
        // The catalogue loads asynchronously; the poll waits until a view with the text Court 100
        // exists.
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ArrayList<View> found = new ArrayList<>();
                list.getWindow().getDecorView().findViewsWithText(found, "Court 100", View.FIND_VIEWS_WITH_TEXT);
                return !found.isEmpty();
            }
        }));
        // the title bar, white title on a dark bar, lies above the list; its close button has a word
        View bar = (View) list.findViewById(R.id.tv_top_bar_title).getParent();
        assertTrue(bar.getBottom() <= list.findViewById(R.id.xrecyclerview).getTop());
        assertEquals(Color.WHITE, ((TextView) list.findViewById(R.id.tv_top_bar_title)).getCurrentTextColor());
        // Only the red channel is checked for darkness: any background with red below 128 passes.
        assertTrue(Color.red(((ColorDrawable) bar.getBackground()).getColor()) < 128);
        assertEquals(list.getString(R.string.s_close), list.findViewById(R.id.iv_top_bar_left).getContentDescription());
        clickText(list.getWindow().getDecorView(), "Court 100");

        // Picking a row starts the add screen with that racket; the add screen posts it and then
        // finishes.
        final AddRacketEntryActivity entry = Robolectric.buildActivity(AddRacketEntryActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return entry.isFinishing();
            }
        }));
        // The -1 default makes a missing addedRacketId extra fail the assertion.
        assertEquals(1, shadowOf(entry).getNextStartedActivity().getIntExtra("addedRacketId", -1));
        assertEquals("Court 100", ApiRepository.getInstance().getUserRackets().toBlocking().first()
                .getRackets().get(0).getModel_name());
        // My rackets first shows the local list: the added racket is saved there too
        assertEquals(1, DBManager.getInstance().queryAll(UserRacket.class).size());
        // The row is checked locally too, because My rackets shows the local list first.
        assertEquals("Court 100", DBManager.getInstance().queryAll(UserRacket.class).get(0).getModel_name());
    }

    /** Hands the scanner a decoded QR code the way the library's decoder thread does. */
    private static void scan(AddRacketEntryActivity scanner, String text) throws Exception {
        // The decoded result goes to the inner BarcodeView, not to the decorated wrapper.
        BarcodeView view = ((DecoratedBarcodeView) scanner.findViewById(R.id.zxing_barcode_scanner)).getBarcodeView();
        // resultHandler is a private field, so reflection reaches it and setAccessible allows the
        // read.
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        // Only the text and the QR format are given; the raw bytes, points and source image are
        // left null.
        BarcodeResult result = new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        // sendToTarget queues the decode-succeeded message on the handler's looper. Nothing runs
        // until the idle on the next line.
        Message.obtain((Handler) handler.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded, result).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the first view whose text matches, then idles so the click's posted work runs. With
     * no match, get(0) throws and the test fails.
     */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
