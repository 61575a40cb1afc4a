/*
 * Exercises account and REST calls through AccountManager, ApiRepository, ApiServiceFactory and
 * PushManager against an in-process BackendServer. startServer runs once for the class and
 * publishes the server's URL as a system property. Before each test, pointAppAtServer reads that
 * property and reinitialises AppConfig and the API service for that host, so it must run before
 * any call. Tests sign up fresh accounts and copy the session id from AppConfig into
 * PreferenceStore, and for uploads into PushClient, before making authenticated calls. Each Rx
 * observable is read with toBlocking().first(), which waits on the test thread for the first item.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.remote.ReportDetail;
import com.ixbetia.baseapp.data.remote.TennisEngagePlaySessionToUpload;
import com.ixbetia.baseapp.data.remote.TennisEngageSessionReport;
import com.ixbetia.baseapp.data.remote.TennisEngageSessionSummary;
import com.ixbetia.baseapp.net.request.PostVideoRequest;
import com.ixbetia.baseapp.net.request.SessionDetailRequest;
import com.ixbetia.baseapp.net.request.UploadPlaySessionRequest;
import com.ixbetia.baseapp.net.response.PostVideoResponse;
import com.ixbetia.baseapp.net.response.UploadPlaySessionResponse;
import com.ixbetia.loginsystem.request.EmailPwdRequest;
import com.ixbetia.loginsystem.response.SignInRespWrapper;
import com.ixbetia.stubserver.BackendServer;
import com.ixbetia.tennis.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;

/** Account and REST paths against the stand-in backend, through AccountManager and ApiRepository. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZPApplication.class)
public class BackendApiTest {

    /** ZeppApplication's host setting. */
    private static final String HOST_PROPERTY = "app.host";

    /**
     * URL of the running server, refreshed from the system property before each test.
     */
    private String host;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server per JVM; the app finds it through its host setting.
        if (System.getProperty(HOST_PROPERTY) == null) {
            // The value returned by start is used as the port. The property is set only when
            // absent, so a host already set in the JVM is reused and no second server is started.
            System.setProperty(HOST_PROPERTY, "http://localhost:" + BackendServer.start(0) + "/");
        }
    }

    @Before
    public void pointAppAtServer() {
        host = System.getProperty(HOST_PROPERTY);
        // Reinitialising before every test replaces whatever account or host an earlier test left
        // in AppConfig.
        AppConfig.getInstance().init(ZPApplication.getAppContext(), host, 3, null, null);
        // Builds the Retrofit service for this host, so ApiRepository calls in the test reach the
        // local server.
        ApiServiceFactory.getInstance().createService(ApiService.class, host);
    }

    private SignInRespWrapper signUp(String email) {
        // Every account made here shares the password that the sign-in tests use.
        return AccountManager.getInstance().registerWithHead(new EmailPwdRequest(email, "secret1")).toBlocking().first();
    }

    @Test
    public void signUpThenSignIn() {
        // The nanoTime in the address gives each run a new, unregistered email, so sign-up never
        // collides with an account from an earlier run.
        String email = "player" + System.nanoTime() + "@example.org";
        SignInRespWrapper registered = signUp(email);
        assertEquals(200, registered.getStatus());
        assertEquals(email, SignInDeserializer.getUsername(registered));

        SignInRespWrapper signedIn = AccountManager.getInstance().signIn(email, "secret1", 3).toBlocking().first();
        assertEquals(200, signedIn.getStatus());
        // Signing in leaves the session cookie in AppConfig as the account id, and the later tests
        // rely on that.
        assertTrue(AppConfig.getInstance().getAccountId().startsWith("session="));
        // The user id read from the registration response must equal the sId of the user parsed
        // from the sign-in response, compared as text.
        assertEquals(SignInDeserializer.getUserId(registered),
                String.valueOf(SignInUserParser.parseSignInUser(signedIn.getSignInResp()).getSId()));
        assertTrue(AccountManager.getInstance().checkHeadUserRegistered(email).toBlocking().first().isRegistered());
    }

    @Test
    public void wrongPasswordIsRefused() {
        String email = "player" + System.nanoTime() + "@example.org";
        signUp(email);
        // A wrong password comes back as a response whose status is 401, not as a thrown error,
        // unlike the refused profile call in the next test.
        assertEquals(401, AccountManager.getInstance().signIn(email, "wrong", 3).toBlocking().first().getStatus());
    }

    @Test
    public void uploadedSessionIsReadBack() {
        signUp("player" + System.nanoTime() + "@example.org");
        // Authenticated REST calls in this test read the cookie that is stored under this
        // preference key.
        PreferenceStore.getInstance().putString(R.string.pref_zepp_cookie, AppConfig.getInstance().getAccountId());

        ReportDetail detail = new ReportDetail();
        detail.type = "serve";
        detail.strokes = 7;
        TennisEngageSessionReport report = new TennisEngageSessionReport();
        report.setTotal_strokes(7);
        report.setActive_time(600);
        report.setDetails(Collections.singletonList(detail));
        // The session spans 1000 to 1600, and 1600 − 1000 = 600 matches the report's active time
        // of 600.
        TennisEngagePlaySessionToUpload session = new TennisEngagePlaySessionToUpload();
        session.setName("morning rally");
        session.setStarted_at(1000);
        session.setEnded_at(1600);
        session.setStrokes(7);
        session.setReport(report);
        session.setHas_data(true);
        UploadPlaySessionRequest request = new UploadPlaySessionRequest();
        request.setSession(session);

        UploadPlaySessionResponse uploaded = ApiRepository.getInstance().uploadPlaySession(request).toBlocking().first();
        assertEquals(200, uploaded.getStatus());
        // A successful upload also hands back a URL for the session's data.
        assertNotNull(uploaded.getDataUploadUrl());

        TennisEngageSessionSummary back = ApiRepository.getInstance()
                .getSessionDetail(new SessionDetailRequest((int) uploaded.getId())).toBlocking().first().getSession();
        assertEquals("morning rally", back.getName());
        assertEquals(600, back.getReport().getActive_time());
        // The nested report and its detail list must survive the round trip, not just the
        // top-level fields.
        assertEquals("serve", back.getReport().getDetails().get(0).type);
    }

    @Test
    public void callWithoutCookieIsAnswered401AndReported() {
        // An empty cookie leaves the request without a session, so the server answers 401.
        PreferenceStore.getInstance().putString(R.string.pref_zepp_cookie, "");
        final AtomicInteger reported = new AtomicInteger();
        // The listener counts how often ApiServiceFactory reports an unauthorized response.
        ApiServiceFactory.getInstance().setCallback(new ApiServiceFactory.UnauthorizedListener() {
            @Override
            public void onUnauthorized() {
                reported.incrementAndGet();
            }
        });
        // Here the 401 surfaces as a Retrofit HttpException. The AssertionError thrown by fail is
        // not caught by this catch, so a call that succeeds still fails the test.
        try {
            ApiRepository.getInstance().getProfile().toBlocking().first();
            fail("a call without a session must be refused");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        // Exactly one report is made for one refused call.
        assertEquals(1, reported.get());
    }

    @Test
    public void uploadedVideoIsPostedWithItsUrls() throws Exception {
        signUp("player" + System.nanoTime() + "@example.org");
        // Uploads through PushClient carry the session as a cookie parameter, set separately from
        // the preference used by REST calls.
        PushClient.getInstance().addParam(RequestHeaders.cookie, AppConfig.getInstance().getAccountId());
        PreferenceStore.getInstance().putString(R.string.pref_zepp_cookie, AppConfig.getInstance().getAccountId());
        // A 4096-byte file of zeros is enough for an upload. It is written and closed before the
        // upload starts.
        File clip = File.createTempFile("clip", ".mp4");
        FileOutputStream out = new FileOutputStream(clip);
        out.write(new byte[4096]);
        out.close();

        // A one-slot queue hands the result from the upload callback's thread to the test. poll
        // returns null after 20 s, and result.success then throws, failing the test.
        final BlockingQueue<PushResult> results = new ArrayBlockingQueue<>(1);
        UploadRequest request = new UploadRequest();
        request.setType("feed_video");
        request.addFile(clip.getPath(), "video");
        request.setCallback(new PushManager.UploadListener() {
            @Override public void onStart() {}

            @Override public void onProgress(long uploadedSize) {}

            @Override public void onResult(PushResult result) {
                results.add(result);
            }
        });
        PushManager.getInstance().upload(request);
        PushResult result = results.poll(20, TimeUnit.SECONDS);
        assertTrue(result.success);

        PostVideoRequest post = new PostVideoRequest();
        // The file id from the upload becomes the file key of the video post.
        post.setFile_key(result.fileId);
        PostVideoResponse posted = ApiRepository.getInstance().postVideo(post).toBlocking().first();
        // The upload result maps each local path to its video URL, and the posted video must carry
        // the URL for this clip's path.
        assertEquals(result.videoUrls.get(clip.getPath()), posted.getVideo().getVideo_url());
    }
}
