/*
 * upload queues a task on one worker thread. The task calls onStart, then send, then onResult.
 * send POSTs to open the upload and keeps its id and key. It then PUTs each file and records the
 * returned url, reporting progress added up across files. Every request goes through call, which
 * adds the PushClient headers. call turns a non-2xx answer into an IOException and parses the
 * reply as a JSON object.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files (match videos with their pictures, cover photos) to the app server, one request at
 * a time on its own thread. The server first opens an upload of the request's type, then takes each
 * file under its label; the listener hears start, bytes sent and the result, on that thread.
 */
public class PushManager {

    private static final String TAG = PushManager.class.getSimpleName();
    private static PushManager instance;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * With one thread, uploads run in the order upload is called; each waits for the one before
     * it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void upload(final UploadRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UploadListener listener = request.getCallback();
                if (listener != null) {
                    listener.onStart();
                }
                // Created before send, so the id, key and urls already filled in still reach
                // onResult when a later step fails.
                PushResult result = new PushResult();
                try {
                    send(request, result);
                } catch (Exception e) {
                    Logger.e(TAG, "upload failed: %s", e);
                    result.success = false;
                }
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        });
    }

    private void send(UploadRequest request, PushResult result) throws IOException {
        HttpUrl.Builder open = HttpUrl.parse(AppConfig.getInstance().getHostUrl()).newBuilder()
                .addPathSegments("api/uploads")
                .addQueryParameter("type", request.getType());
        // Each flag becomes an extra query parameter after type.
        for (Map.Entry<String, String> flag : request.getFlags().entrySet()) {
            open.addQueryParameter(flag.getKey(), flag.getValue());
        }
        JsonObject upload = call(open.build(), "POST",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
                .getAsJsonObject("upload");
        result.fileId = upload.get("id").getAsString();
        result.fileKey = upload.get("key").getAsString();

        final UploadListener listener = request.getCallback();
        // Bytes of the files already finished, so progress is a running total: with files of 100
        // and 50 bytes, 30 bytes into the second reports 130.
        long sent = 0;
        for (Map.Entry<String, String> file : request.getFiles().entrySet()) {
            File local = new File(file.getKey());
            // The anonymous listener can only capture a final variable, so the total at the start
            // of this file is copied here.
            final long before = sent;
            RequestBody body = new ProgressRequestBody(local, "application/octet-stream",
                    new ProgressRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long bytes) {
                            if (listener != null) {
                                listener.onProgress(before + bytes);
                            }
                        }
                    });
            // Each file goes to api/uploads/{id}/{label}, with the label taken from the map value.
            HttpUrl url = HttpUrl.parse(AppConfig.getInstance().getHostUrl()).newBuilder()
                    .addPathSegments("api/uploads").addPathSegment(result.fileId)
                    .addPathSegment(file.getValue()).build();
            result.videoUrls.put(file.getKey(), call(url, "PUT", body).get("url").getAsString());
            // The total grows by the file's length on disk, not by the bytes the body reported.
            sent += local.length();
        }
        result.success = true;
    }

    private JsonObject call(HttpUrl url, String method, RequestBody body) throws IOException {
        Request.Builder builder = new Request.Builder().url(url).method(method, body);
        for (Map.Entry<String, String> param : PushClient.getInstance().getParams().entrySet()) {
            // Headers with null values are skipped, since Request.Builder.header does not accept
            // null.
            if (param.getValue() != null) {
                builder.header(param.getKey(), param.getValue());
            }
        }
        Response response = client.newCall(builder.build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException(method + " " + url + " answered " + response.code());
            }
            // The body is read in full before the finally closes the response, which also runs
            // when the error is thrown.
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } finally {
            response.close();
        }
    }

    public interface UploadListener {
        void onStart();

        void onProgress(long uploadedSize);

        void onResult(PushResult result);
    }
}
