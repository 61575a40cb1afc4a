/*
 * Entry point for upload requests. upload checks that every file of a task exists, then asks
 * TaskStore whether the task is already uploaded or already pending. An uploaded task gets its
 * stored file keys reported at once. A pending task has its callback moved onto the in-memory
 * task. A new task is saved to TaskStore, added to the in-memory list and FileUploaderService is
 * started. The shared instance needs setContext before any new upload, because starting the
 * service uses the context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixbetia.simplefileuploader.FileUploaderService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class manages uploading files
 */
public class UploadManager {
    private static final String TAG                 = UploadManager.class.getSimpleName();

    private static UploadManager instance           = null;

    private Context context;
    private List<UploadTask> tasks;
    private Map<String, String> params;

    public UploadManager() {
        tasks   = new ArrayList<>();
        params  = new HashMap<>();
    }


    public static UploadManager getInstance() {
        if (instance == null)
            instance    = new UploadManager();
        return instance;
    }


    public UploadManager setContext(Context context) {
        this.context    = context;
        return instance;
    }


    public Context getContext() {
        return context;
    }


    /**
     * Clears the previous map before replacing it, so anyone still holding the old map sees it
     * emptied.
     */
    public void setParams(Map<String, String> params) {
        if (this.params != null)
            this.params.clear();

        this.params = params;
    }


    public void addParam(String key, String value) {
        if (params == null || key == null)
            return;

        params.put(key, value);
    }


    private void startUploadService() {
        Intent intent   = new Intent(context, FileUploaderService.class);
        context.startService(intent);
    }


    /**
     * A missing file ends the call with a failure result, and the stored task is removed only when
     * a callback is set.
     */
    public void upload(UploadTask task) {
        List<String> files  = task.getPaths();

        for (String filepath: files) {
            if (!FileUtils.isFileExists(filepath)) {
                Logger.info(TAG, filepath+" is not exist, upload failed!");

                if (task.getCallback() != null) {
                    task.getCallback().onResult(UploadResult.failure());

                    // remove the stored task
                    TaskStore.getInstance().removeTask(task.getKey());
                }

                return;
            }
        }

        boolean uploaded    = TaskStore.getInstance().isUploaded(task);
        if (uploaded) {
            Logger.info(TAG, "Task has been uploaded successfully. " + task.toString());

            if (task.getCallback() != null) {
                // Success is reported only if TaskStore can still find the file. Otherwise the
                // caller gets a failure even though the upload finished.
                if (TaskStore.getInstance().findFile(task) != null) {
                    UploadResult result = new UploadResult();
                    result.success = true;
                    result.localPaths = TaskStore.getInstance().getFileKeys(task.getKey());
                    Logger.info(TAG, "upload result = " + result.toString());

                    task.getCallback().onResult(result);
                } else {
                    Logger.info(TAG, "upload successfully, but now not found file key!");
                    task.getCallback().onResult(UploadResult.failure());
                }
            }
        } else {
            boolean uploading = isUploading(task);

            if (uploading) {
                Logger.info(TAG, "is uploading... " + task.toString());

                // The newest callback replaces the one on the in-memory task with the same key, so
                // only the latest caller receives results.
                UploadTask t = findTask(task.getKey());
                if (t != null) {
                    t.setCallback(task.getCallback());
                } else {
                    tasks.add(task);
                }

            } else {
                // For a cache-only task, replaceTask runs and then every pending call in
                // UploadClient is canceled, not just calls for this task.
                if (task.isCacheOnly()) {
                    TaskStore.getInstance().replaceTask(task);
                    UploadClient.getInstance().cancelAll();
                } else {
                    TaskStore.getInstance().saveTask(task, null);
                }

                tasks.add(task);
                startUploadService();
            }
        }
    }

    public UploadTask findTask(String key) {
        for (UploadTask t: tasks) {
            if (t.getKey().equals(key)) {
                return t;
            }
        }

        return null;
    }


    /**
     * Clearing the callback first means no further results reach the caller through this task
     * object, even if it is still referenced elsewhere.
     */
    public void cancelTask(UploadTask task) {
        if (task != null) {
            task.setCallback(null);
            tasks.remove(task);
        }
    }


    public void clearTasks() {
        for (UploadTask task: tasks) {
            task.setCallback(null);
        }

        tasks.clear();
    }


    /**
     * Checks membership in TaskStore, not in the in-memory tasks list.
     */
    public boolean isUploading(UploadTask task) {
        return TaskStore.getInstance().contains(task);
    }


    public interface UploadCallback {
        void onStart();
        void onResult(UploadResult result);
        void onProgress(long percent);
    }
}
