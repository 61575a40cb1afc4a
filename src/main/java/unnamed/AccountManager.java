/*
 * Each public call builds a JSON body, either a map or a request object, and hands it to signInAt
 * or post. Both wrap execute in a lazy Observable, so the blocking OkHttp request runs only when
 * subscribed, on the subscribing thread. execute builds every request from AppConfig's host and
 * headers. signInAt is the only place that writes back to AppConfig, and only the account id. One
 * OkHttpClient and one Gson serve every call of the singleton.
 */
package unnamed;

import com.google.gson.Gson;
import com.ixbetia.loginsystem.request.EmailPwdRequest;
import com.ixbetia.loginsystem.request.FacebookRequest;
import com.ixbetia.loginsystem.request.WeChatRequest;
import com.ixbetia.loginsystem.response.CheckHeadUserRegisteredResponse;
import com.ixbetia.loginsystem.response.ForgetPasswordResponse;
import com.ixbetia.loginsystem.response.SignInRespWrapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

/**
 * Account calls against the server at AppConfig's host: e-mail sign-in and sign-up, the e-mail
 * check, password reset and sign-in with a Facebook token or WeChat code. Replies are emitted
 * whatever their status (the caller tells 200 from the rest); only a failed connection is an
 * error. A successful sign-in keeps the session cookie as AppConfig's account id.
 */
public class AccountManager {

    /**
     * Content type of every request body, since execute always posts Gson's JSON text.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static AccountManager instance;

    /**
     * One client for all calls, so they share its connection pool.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    /**
     * Lazily created and synchronized, so concurrent first calls cannot create two managers, each
     * with its own client.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public Observable<SignInRespWrapper> signIn(String email, String password, int sportType) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        body.put("sport_type", sportType);
        return signInAt("api/account/sign_in", body);
    }

    public Observable<SignInRespWrapper> signInWithHead(String account, String password) {
        // Same as signIn, but the sport type comes from AppConfig instead of the caller.
        return signIn(account, password, AppConfig.getInstance().getSportType());
    }

    public Observable<SignInRespWrapper> signInWithFacebook(int sportType, String token) {
        // Note the argument order: FacebookRequest takes the token first, while WeChatRequest
        // below takes the sport type first.
        return signInAt("api/account/facebook", new FacebookRequest(token, sportType));
    }

    public Observable<SignInRespWrapper> signInWithWeChat(int sportType, String code) {
        return signInAt("api/account/wechat", new WeChatRequest(sportType, code));
    }

    /**
     * Creates the account and signs it in.
     */
    public Observable<SignInRespWrapper> registerWithHead(EmailPwdRequest request) {
        return signInAt("api/account/register", request);
    }

    public Observable<CheckHeadUserRegisteredResponse> checkHeadUserRegistered(String email) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        // Goes through post, so unlike the sign-in calls it never changes the stored account id.
        return post("api/account/check_email", body, CheckHeadUserRegisteredResponse.class);
    }

    /**
     * Asks the server to send an access code to the account's e-mail address.
     */
    public Observable<ForgetPasswordResponse> requestPasswordReset(String email) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        return post("api/account/password/code", body, ForgetPasswordResponse.class);
    }

    /**
     * Sets a new password with the access code the server sent.
     */
    public Observable<ForgetPasswordResponse> resetPassword(String email, String code, String password) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("code", code);
        body.put("password", password);
        return post("api/account/password/reset", body, ForgetPasswordResponse.class);
    }

    public void requestWeChatAuth(WeChatAuthCallback callback) {
        // Sends no HTTP request: the work goes to the store that AppConfig returns, and the
        // outcome arrives through the callback, not a return value.
        AppConfig.getInstance().getStore().sendAuth(callback);
    }

    private Observable<SignInRespWrapper> signInAt(final String path, final Object body) {
        // The request is deferred to subscription, and each new subscription sends it again. An
        // IOException from execute, or a parse exception, reaches the subscriber as onError.
        return Observable.fromCallable(new Callable<SignInRespWrapper>() {
            @Override
            public SignInRespWrapper call() throws Exception {
                Response response = execute(path, body);
                try {
                    // string() consumes the body and can be read only once, so the text is kept
                    // for both the parse and setSignInResp.
                    String json = response.body().string();
                    SignInRespWrapper wrapper = gson.fromJson(json, SignInRespWrapper.class);
                    wrapper.setSignInResp(json);
                    // header() gives the last Set-Cookie value when there are several; for example
                    // "sid=abc; Path=/; HttpOnly" is stored as "sid=abc".
                    String cookie = response.header("Set-Cookie");
                    // A failed sign-in, or a reply without a cookie, leaves the previous account
                    // id in place.
                    if (wrapper.getStatus() == Constants.STATUS_CODE_200 && cookie != null) {
                        // Only the name=value part is sent back in later Cookie headers.
                        AppConfig.getInstance().setAccountId(cookie.split(";")[0]);
                    }
                    return wrapper;
                } finally {
                    // Closing in finally frees the connection even when reading or parsing throws.
                    response.close();
                }
            }
        });
    }

    /**
     * Same steps as signInAt without the cookie. Because of the Class token, T must be a
     * non-generic response class for Gson.
     */
    private <T> Observable<T> post(final String path, final Object body, final Class<T> type) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                Response response = execute(path, body);
                try {
                    return gson.fromJson(response.body().string(), type);
                } finally {
                    response.close();
                }
            }
        });
    }

    private Response execute(String path, Object body) throws IOException {
        // addPathSegments splits the path on '/', so "api/account/sign_in" adds three segments
        // after the host's own path.
        HttpUrl url = HttpUrl.parse(AppConfig.getInstance().getHostUrl()).newBuilder()
                .addPathSegments(path).build();
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, gson.toJson(body)));
        Map<String, String> headers = AppConfig.getInstance().getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Null values are skipped because OkHttp's header() rejects null. header() also
                // replaces an earlier value of the same name.
                if (header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        // Runs synchronously on the caller's thread. The caller owns the Response and must close
        // it, as signInAt and post do in finally.
        return client.newCall(builder.build()).execute();
    }
}
