package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.loginsystem.request.EmailPwdRequest;
import com.ixbetia.loginsystem.response.SignInRespWrapper;
import com.ixbetia.stubserver.BackendServer;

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

    /** Registers a new account on the server and signs it in the way the login screen does. */
    public static User signIn() {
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
