/*
 * Downloads a URL into a named file inside a directory. It streams into a temporary name plus
 * ".download" and renames that file once the stream ends, so the final name only appears for a
 * fully read response. downloadFile returns an int code instead of throwing, and reports percent
 * progress to the optional listener as bytes arrive. A target file that already exists returns 0
 * without any network request.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public class FileDownloader {
    private static final String TAG = FileDownloader.class.getCanonicalName();
    private DownloadListener listener;
    private boolean cancelled = false;
    private HttpURLConnection connection;

    public FileDownloader(FileDownloader.DownloadListener listener) {
        this.listener = listener;
    }

    public int downloadFile(String mapDir, String downloadUrl, String fileName) {
        int responseCode;
        try {
            // Any empty argument returns 4, the same code as an unexpected exception below.
            if (TextUtils.isEmpty(mapDir) || TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(fileName)) {
                return 4;
            } else {
                File destFile = new File(mapDir, fileName);
                // An existing file counts as done; its contents are not compared with the server.
                if (destFile.exists()) {
                    return 0;
                } else {
                    String fileNameInProgress = fileName + ".download";
                    File fileInProgress = new File(mapDir, fileNameInProgress);
                    URL url = new URL(downloadUrl);
                    this.connection = (HttpURLConnection) url.openConnection();
                    // getContentLength gives -1 when the server sends no length; progress is then
                    // never reported because of the total > 0 check.
                    int total = this.connection.getContentLength();
                    // The input stream is opened before the directory checks, so every early
                    // return below closes it first.
                    InputStream input = this.connection.getInputStream();
                    File mapDirFile = new File(mapDir);
                    // mkdirs is tried only when the directory is missing; if it fails the call
                    // returns 3.
                    if (!mapDirFile.exists() && !mapDirFile.mkdirs()) {
                        input.close();
                        return 3;
                    } else {
                        boolean canWrite = true;
                        // A leftover partial file is deleted so the new download starts empty; if
                        // it cannot be deleted the call returns 3.
                        if (fileInProgress.exists()) {
                            canWrite = fileInProgress.delete();
                        }

                        if (!canWrite) {
                            input.close();
                            return 3;
                        } else {
                            OutputStream output = null;
                            try {
                                output = new FileOutputStream(fileInProgress);
                                byte[] data = new byte[10240];
                                int count = 0;

                                int realBytesRead;
                                float progress;
                                while ((realBytesRead = input.read(data)) != -1) {
                                    output.write(data, 0, realBytesRead);
                                    count += realBytesRead;
                                    // Percent of bytes read, e.g. 51200 of 204800 bytes gives
                                    // 25.0.
                                    progress = (float) count * 100 / (float) total;
                                    if (this.listener != null && total > 0) {
                                        this.listener.onProgress(progress);
                                    }
                                }
                            } finally {
                                // The nested finally closes the input stream even if closing the
                                // output throws.
                                try {
                                    if (output != null) {
                                        output.close();
                                    }
                                } finally {
                                    input.close();
                                }
                            }
                            // Renames name.download to the final name: a failed rename returns 3,
                            // success returns 0.
                            return !FileUtils.renameFile(mapDir, fileInProgress.getName(), fileName) ? 3 : 0;
                        }
                    }
                }
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
            responseCode = 1;
        } catch (SSLException e) {
            e.printStackTrace();
            responseCode = 1;
        } catch (Exception e) {
            e.printStackTrace();
            responseCode = 4;
        }

        return responseCode;
    }

    /**
     * Gets a percent from 0 to 100, called on the thread running downloadFile.
     */
    public interface DownloadListener {
        void onProgress(float progress);
    }


}
