/*
 * Uploads one file to its presigned URL with an HTTP PUT and returns whether the response was 2xx.
 * The file is streamed through ProgressRequestBody, whose per-chunk byte totals are forwarded to
 * the service's progress listener. In-flight calls are kept in a Vector so cancelAll can cancel
 * them from another thread.
 */
package unnamed;

import com.ixbetia.simplefileuploader.FileUploaderService;
import com.ixbetia.simplefileuploader.data.dbentity.ZeppFile;

import java.io.File;
import java.util.Vector;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UploadClient {
    private static UploadClient instance    = null;

    private Vector<Call> activeCalls;


    public UploadClient() {
        activeCalls = new Vector<>();
    }


    /**
     * Lazily creates one shared client on the first call.
     */
    public static UploadClient getInstance() {
        if (instance == null) {
            instance    = new UploadClient();
        }

        return instance;
    }


    public void cancelAll() {
        // Locks the Vector itself, which its own add and remove also lock, so iteration here
        // cannot interleave with upload's changes. Only calls that are neither executed nor
        // canceled are canceled.
        synchronized (activeCalls) {
            for (Call call : activeCalls) {
                if (!call.isExecuted() && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }
    }


    public boolean upload(ZeppFile zeppFile, final FileUploaderService.UploadProgressListener listener) {
        File file = new File(zeppFile.getLocalPath());
        final long length = file.length();

        Call call   = null;
        Response response   = null;
        boolean success = false;

        String filePath = file.getAbsolutePath().toLowerCase();
        String mediaType = "*/*";
        if (filePath.endsWith("mp4")) {
            mediaType   = "video/mp4";
        } else if (filePath.endsWith("jpg")
                    || filePath.endsWith("jpeg")
                    || filePath.endsWith("png")) {
            mediaType   = (filePath.endsWith("jpg") || filePath.endsWith("jpeg"))? "image/jpeg": "image/png";
        } else if (filePath.endsWith("zip")) {
            mediaType   = "application/zip";
        }

        try {
            ProgressRequestBody body = new ProgressRequestBody(file, mediaType, new ProgressRequestBody.ProgressListener() {
                @Override
                public void onProgress(long percent) {
                    if (listener != null) {
                        listener.onProgress(percent);

                        // length is taken before the upload starts, so onBytesAdded fires only on
                        // the chunk that reaches the full file size. For example, a 5000-byte file
                        // triggers it only at 5000.
                        if (percent >= length) {
                            listener.onBytesAdded(percent);
                        }
                    }
                }
            });

            Request request = new Request.Builder()
                    .url(zeppFile.getPresignedUrl())
                    .put(body)
                    .build();
            OkHttpClient client = new OkHttpClient();
            call = client.newCall(request);
            activeCalls.add(call);
            response    = call.execute();
            success = response.isSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                response.close();
            }

            // Runs even when newCall was never reached; removing a null call from the Vector
            // leaves it unchanged.
            activeCalls.remove(call);
        }

        return success;
    }
}
