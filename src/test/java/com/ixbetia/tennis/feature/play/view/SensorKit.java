package com.ixbetia.tennis.feature.play.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.bg_task_lib.BgTaskService;
import com.ixbetia.loginsystem.request.EmailPwdRequest;
import com.ixbetia.loginsystem.response.SignInRespWrapper;
import com.ixbetia.simplefileuploader.FileUploaderService;
import com.ixbetia.ble.SensorAir;
import com.ixbetia.stubserver.BackendServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.BleConnectionManager;
import unnamed.MatchSetupManager;
import unnamed.SignInUserParser;
import unnamed.TestBackend;
import unnamed.UserSession;

/**
 * For the play and serve job tests: the stand-in backend, a signed-in player and the stand-in
 * sensor's file (a fresh sensor address for every test, since the sensor keeps how far it sent).
 */
public final class SensorKit {
    private static int count;
    public static String address;
    private static File file;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private SensorKit() {
    }

    public static void startServer() throws IOException {
        if (System.getProperty("app.host") == null) {
            System.setProperty("app.host", "http://localhost:" + BackendServer.start(0) + "/");
        }
    }

    /**
     * A new player (own database) signs in with a right hand, 1.80 m, and a sensor in range; io
     * work runs at once.
     */
    public static User signIn() throws IOException {
        TestBackend.runIoInPlace();
        BleConnectionManager.getInstance().disconnectAll();
        TestBackend.resetAppState();
        address = String.format("5E:47:E5:00:00:%02X", ++count);
        file = File.createTempFile("sensor", ".txt");
        file.deleteOnExit();
        write("sensor " + address + " Racket 30 90");
        System.setProperty(SensorAir.FILE_PROPERTY, file.getPath());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        User user = new User();
        user.setSId(1000 + count);
        user.setHanded(2);
        user.setHeight(180);
        user.setWeight(75);
        user.setSensorAddress(address);
        UserSession.getInstance().login(user, "session=" + count);
        MatchSetupManager.getInstance().resetSession(); // no players or scene left by an earlier test
        return UserSession.getInstance().getCurrentUser();
    }

    /** Like signIn, with a new account on the stand-in backend, so the app's uploads are accepted. */
    public static User signUp() throws IOException {
        User user = signIn();
        SignInRespWrapper reply = AccountManager.getInstance()
                .registerWithHead(new EmailPwdRequest("player" + System.nanoTime() + "@example.org", "secret1")).toBlocking().first();
        User account = SignInUserParser.parseSignInUser(reply.getSignInResp());
        user.setSId(account.getSId());
        UserSession.getInstance().login(user, AppConfig.getInstance().getAccountId());
        return UserSession.getInstance().getCurrentUser();
    }

    /** Runs the background services the app started, as the system would, until none is left. */
    public static void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(BgTaskService.class.getName())) {
                Robolectric.buildIntentService(BgTaskService.class, started).create().handleIntent();
            } else if (started.getComponent().getClassName().equals(FileUploaderService.class.getName())) {
                Robolectric.buildIntentService(FileUploaderService.class, started).create().handleIntent();
            }
        }
    }

    /** Opens the screen of this intent; done() closes it again so it hears no later test's events. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        opened.add(controller);
        return controller.get();
    }

    public static void done() {
        idle(0);
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        BleConnectionManager.getInstance().disconnectAll();
        RxJavaHooks.reset();
    }

    /**
     * A packet in the stand-in engine's layout: angular velocities (deg/s), impact height (mm),
     * kind 1 (swing) or 2 (3D swing, 20 motion frames); 5 mm off centre, ball struck.
     */
    public static String packet(int horizontal, int vertical, int height, int kind) {
        return String.format("%04X%04X%04X%04X0505012C00%02X00C814", horizontal & 0xffff, vertical & 0xffff,
                height & 0xffff, 300, kind);
    }

    /** The sensor sends this swing live and the app gets it on its next poll. */
    public static void swing(long time, String packet) throws IOException {
        write("swing " + address + " " + time + " " + packet);
        idle(1100);
    }

    public static void write(String line) throws IOException {
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(line + "\n");
        }
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
