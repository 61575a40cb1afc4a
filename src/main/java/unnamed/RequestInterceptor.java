package unnamed;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the shared request headers (user agent, language, time zone, device id and the session
 * cookie) to every call of the app server's client. A header the request already carries is kept.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        Map<String, String> headers = RequestHeaders.getInstance().getHeaders();
        for (String key : headers.keySet()) {
            String value = headers.get(key);
            if (value != null && request.header(key) == null) {
                builder.header(key, value);
            }
        }
        return chain.proceed(builder.build());
    }
}
