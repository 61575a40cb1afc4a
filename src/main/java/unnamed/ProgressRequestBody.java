/*
 * Streams a file as an OkHttp request body and reports the running byte count to a listener after
 * each chunk. contentLength and contentType come from the file and the media type string given at
 * construction.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Request body that streams a file in chunks and reports the bytes written so far.
 */
public class ProgressRequestBody extends RequestBody {

    private final ProgressListener  listener;
    private final File              file;
    private final String            mediaType;

    public ProgressRequestBody(final File file, final String mediaType, final ProgressListener listener) {
        this.file = file;
        this.mediaType  = mediaType;
        this.listener   = listener;
    }


    @Override
    public long contentLength() {
        // Read from the file each time this is called, so it reflects the file's size at that
        // moment.
        return file.length();
    }


    @Override
    public MediaType contentType() {
        return MediaType.parse(mediaType);
    }


    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source   = null;

        try {
            source  = Okio.source(file);
            int BUFFER_SIZE = 2048;

            long totalRead  = 0;
            long read;

            // Each read moves at most 2048 bytes into the sink's buffer, and the flush pushes them
            // out before the listener runs. For example, a 5000-byte file typically reports 2048,
            // 4096, then 5000. The listener is called without a null check.
            while ((read = source.read(sink.buffer(), BUFFER_SIZE)) != -1) {
                totalRead   += read;
                sink.flush();
                listener.onProgress(totalRead);
            }

        } finally {
            if (source != null) {
                source.close();
            }
        }
    }




    /**
     * onProgress receives the cumulative number of bytes written so far, not a fraction.
     */
    public interface ProgressListener {

        void onProgress(long percent);
    }
}
