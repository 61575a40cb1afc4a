package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking JSON POST used by the update check.
 */
public class HttpClient {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Posts json to url and returns the reply body; a status other than 2xx throws.
     */
    public static String post(String url, String json) throws IOException {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build();
        Response response = client.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("POST " + url + " answered " + response.code());
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
