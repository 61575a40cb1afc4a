/*
 * Adds the shared request headers to calls bound for the service host and reports 401 responses to
 * the listener registered on ApiServiceFactory.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // A substring test on the host, so any host containing this text gets the headers;
        // header() replaces an existing value of the same name.
        if (chain.request().url().host().contains("appservice.example")) {
            Map<String, String> headers = RequestHeaders.getInstance()
                    .getHeaders();
            for (String key : headers.keySet()) {
                builder.header(key, headers.get(key));
            }
        }
        Response response = chain.proceed(builder.build());
        // The response is still returned after the listener runs, on the thread executing the
        // call.
        if (response != null && response.code() == 401 && ApiServiceFactory.getInstance().getCallback() != null) {
            ApiServiceFactory.getInstance().getCallback().onUnauthorized();
        }
        return response;
    }
}
