package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.loginsystem.request.EmailPwdRequest;
import com.ixbetia.loginsystem.response.SignInRespWrapper;
import com.ixbetia.stubserver.BackendServer;

import org.robolectric.RuntimeEnvironment;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import de.greenrobot.event.EventBus;

/** Test helper: the stand-in backend server and a freshly registered, signed-in user. */
public final class TestBackend {

    private TestBackend() {
    }

    /** Starts the server once per JVM and points the app at it; call before the Application is created. */
    public static String host() {
        if (System.getProperty("app.host") == null) {
            try {
                System.setProperty("app.host", "http://localhost:" + BackendServer.start(0) + "/");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return System.getProperty("app.host");
    }

    /**
     * FileProvider caches its roots (the data folders of the test that first used it) statically;
     * every test has new folders, so the cache is emptied.
     */
    public static void clearFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric makes a new Application and data folders for every test but keeps the app's
     * singletons: drops what they hold from an earlier test (a screen's sensor listener, the task
     * queue opened in old folders, failure counts keyed by database ids that restart at 1, linked
     * and listed sensors, a match's players and swing scene, the camera still recording) and the
     * screens and services of earlier tests, never destroyed, that still hear the event bus.
     */
    public static void resetAppState() {
        clearFileProviderRoots();
        BleConnectionManager.getInstance().setListener(null);
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object s : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                Activity screen = s instanceof Fragment ? ((Fragment) s).getActivity()
                        : s instanceof android.support.v4.app.Fragment ? ((android.support.v4.app.Fragment) s).getActivity() : null;
                Application app = s instanceof Activity ? ((Activity) s).getApplication() : s instanceof Service
                        ? ((Service) s).getApplication() : screen != null ? screen.getApplication() : null;
                if (app != null && app != RuntimeEnvironment.getApplication()) {
                    EventBus.getDefault().unregister(s);
                }
            }
            RecordingSessions camera = RecordingSessions.getInstance();
            camera.release();
            camera.getEncoder().getEncoderThread().quitSafely();
            Field session = RecordingSessions.class.getDeclaredField("instance");
            session.setAccessible(true);
            session.set(null, null);
            Field store = TaskInfoStore.class.getDeclaredField("instance");
            store.setAccessible(true);
            store.set(null, null);
            Field failures = BgTaskManager.class.getDeclaredField("failureCounter");
            failures.setAccessible(true);
            failures.set(BgTaskManager.getInstance(), new FailureCounter());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        BleConnectionManager.getInstance().disconnectAll();
        SensorRegistry.getInstance().clearSensors();
        if (UserSession.getInstance().getCurrentUser() != null) {
            MatchSetupManager.getInstance().resetSession();
        }
        SwingScene.getInstance().setScene(SwingScene.SCENE_RESET);
    }

    /** Runs io work at once on the calling thread, until RxJavaHooks.reset(). */
    public static void runIoInPlace() {
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
    }

    /**
     * Runs the main looper until the io pool has no work queued or running (twice in a row, as a
     * result delivered on the main looper may start new work). Server calls run on the io pool
     * Retrofit took at start-up, which runIoInPlace does not reach, so a screen's loads that no
     * view shows the end of are waited for here.
     */
    public static boolean waitForIo() throws Exception {
        java.util.concurrent.Callable<Boolean> idle = new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Field instance = Schedulers.class.getDeclaredField("INSTANCE");
                Field io = Schedulers.class.getDeclaredField("ioScheduler");
                Field pool = Class.forName("rx.internal.schedulers.CachedThreadScheduler").getDeclaredField("pool");
                Field workers = Class.forName("rx.internal.schedulers.CachedThreadScheduler$CachedWorkerPool").getDeclaredField("allWorkers");
                Field set = rx.subscriptions.CompositeSubscription.class.getDeclaredField("subscriptions");
                Field executor = Class.forName("rx.internal.schedulers.NewThreadWorker").getDeclaredField("executor");
                for (Field f : new Field[]{instance, io, pool, workers, set, executor}) {
                    f.setAccessible(true);
                }
                Object scheduler = io.get(((java.util.concurrent.atomic.AtomicReference<?>) instance.get(null)).get());
                Object all = workers.get(((java.util.concurrent.atomic.AtomicReference<?>) pool.get(scheduler)).get());
                java.util.Collection<?> threads;
                synchronized (all) {
                    Object s = set.get(all);
                    threads = s == null ? new ArrayList<>() : new ArrayList<>((java.util.Set<?>) s);
                }
                for (Object worker : threads) {
                    java.util.concurrent.ThreadPoolExecutor e = (java.util.concurrent.ThreadPoolExecutor) executor.get(worker);
                    if (!e.getQueue().isEmpty() || e.getActiveCount() > 0) {
                        return false;
                    }
                }
                return true;
            }
        };
        return waitFor(idle) && waitFor(idle);
    }

    /** Copies and loads the bundled courses, as the splash screen does. */
    public static void loadBundledCourses() {
        Application app = RuntimeEnvironment.getApplication();
        FileUtils.configure(app, ResourceChecksums.getChecksums(), MediaFiles.getCopyerDir(app));
        ExerciseManager.getInstance().reload();
    }

    /** Registers a new account on the server and signs it in the way the login screen does. */
    public static User signIn() {
        resetAppState();
        SignInRespWrapper resp = AccountManager.getInstance()
                .registerWithHead(new EmailPwdRequest("player" + System.nanoTime() + "@example.org", "secret1"))
                .toBlocking().first();
        User user = SignInUserParser.parseSignInUser(resp.getSignInResp());
        UserSession.getInstance().login(user, AppConfig.getInstance().getAccountId());
        return UserSession.getInstance().getCurrentUser();
    }

    /** Runs the main looper (where results are delivered), its clock with real time, until the condition holds, for up to 10 s. */
    public static boolean waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
