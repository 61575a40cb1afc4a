/*
 * Runs queued upload tasks on the IntentService worker thread. onHandleIntent keeps pulling the
 * next task's file list from TaskStore until it gets null or an empty list, and uploads each file
 * through UploadClient. After each step it writes the file's status and update time back to
 * TaskStore. A TransferState shared by the loop and the progress listener holds the running byte
 * count, and the callback of the UploadTask found in UploadManager receives onStart, onProgress
 * and onResult. A finished task is removed, a task with a missing local file is reported and
 * dropped at once, and other failures are retried until FileUtils.maxRetries is reached.
 */
package com.ixbetia.simplefileuploader;

import android.app.IntentService;
import android.content.Intent;

import com.ixbetia.simplefileuploader.data.dbentity.ZeppFile;

import java.io.File;
import java.util.List;

import unnamed.TaskStore;
import unnamed.UploadManager;
import unnamed.FileUtils;
import unnamed.UploadTask;
import unnamed.UploadResult;
import unnamed.TransferState;
import unnamed.UploadClient;
import unnamed.Logger;

public class FileUploaderService extends IntentService {

    /**
     * Tag used for every Logger call in this service.
     */
    private static String logTag = FileUploaderService.class.getSimpleName();

    public FileUploaderService(String name) {
        super(name);
    }

    /**
     * Public no-argument constructor, which Android needs to create the service itself.
     */
    public FileUploaderService() {
        super(FileUploaderService.class.getCanonicalName());
    }

    /**
     * Looks up the live task, so a task with no registered callback gets no notice.
     */
    private void notifyStart(String taskId) {
        UploadTask task = UploadManager.getInstance().findTask(taskId);
        if (task == null || task.getCallback() == null)
            return;

        List<ZeppFile> files = TaskStore.getInstance().getFiles(taskId);
        // onStart fires only when the first file's failed count is 0; an empty file list fires
        // nothing.
        if (files.size() > 0 && files.get(0).getFailedCnt() == 0)
            task.getCallback().onStart();
    }

    /**
     * The value passed is the cumulative byte count for the whole task, not a per-file delta.
     */
    private void notifyProgress(String taskId, long transfered) {
        UploadTask task = UploadManager.getInstance().findTask(taskId);
        if (task == null || task.getCallback() == null) {
            return;
        }

        task.getCallback().onProgress(transfered);
    }

    private void finishTask(String taskId, boolean isSuccessed) {

        Logger.info(logTag, taskId + " = task id, isSuccessed = " + isSuccessed);

        UploadTask task = UploadManager.getInstance().findTask(taskId);
        // On success the callback gets the task's local paths, the task is cancelled in the
        // manager, and its rows are removed from the store, in that order.
        if (isSuccessed) {
            UploadResult result = new UploadResult();
            result.success = true;
            result.localPaths = TaskStore.getInstance().getLocalPaths(taskId);

            if (task != null && task.getCallback() != null) {
                task.getCallback().onResult(result);
            }
            UploadManager.getInstance().cancelTask(task);

            TaskStore.getInstance().removeTask(taskId);
        } else {

            // Failure path: the failed count is raised first and the files are read back, so the
            // limit check below sees the new count.
            TaskStore.getInstance().incrementFailedCount(taskId);

            List<ZeppFile> files = TaskStore.getInstance().getFiles(taskId);
            // With maxRetries 3, a first file read back with failedCnt 2 leaves the task in place
            // for another run, while failedCnt 3 reports failure and cancels it. In both cases the
            // task stays in TaskStore.
            if (files.size() > 0 && files.get(0).getFailedCnt() >= FileUtils.maxRetries) {
                if (task != null && task.getCallback() != null) {
                    task.getCallback().onResult(UploadResult.failure());
                }
                UploadManager.getInstance().cancelTask(task);
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.info(logTag, "onHandleIntent()");
        List<ZeppFile> taskFiles;

        // Each pass handles one task, and the loop ends only when the store has no more task
        // files.
        while ((taskFiles = TaskStore.getInstance().getNextTaskFiles()) != null
                && taskFiles.size() != 0) {

            // The task id comes from the first file, so every file in the list is treated as
            // belonging to that task.
            String taskId = taskFiles.get(0).getTaskId();
            Logger.info(logTag, "start upload, task id = " + taskId);

            notifyStart(taskId);

            boolean isSuccessed = true;
            boolean isExistsFailed = false;
            // Holds the bytes of files already finished, so that progress keeps growing across
            // files.
            final TransferState transferState = new TransferState();

            for (ZeppFile item : taskFiles) {

                // status 2: already uploaded, only count its size
                if (item.getStatus() == 2) {
                    // Counts the local file's size for files with status 2 without uploading them
                    // again. For example, a 1000-byte file with status 2 starts progress at 1000.
                    transferState.bytesSent += new File(item.getLocalPath()).length();
                    notifyProgress(taskId, transferState.bytesSent);

                } else {
                    // A missing local file stops the loop at once and leaves the remaining files
                    // untried.
                    if (!FileUtils.isFileExists(item.getLocalPath())) {
                        isSuccessed = false;
                        isExistsFailed = true;
                        break;
                    }

                    // Status 1 is stored before the network call, so the file's row already shows
                    // the new status while the upload runs.
                    item.setStatus(1);
                    item.setUpdatedTime(System.currentTimeMillis());
                    TaskStore.getInstance().updateFile(item);

                    Logger.info(logTag, "upload start ... " + item.getLocalPath());
                    // onProgress reports finished bytes plus the current file's sent bytes, and
                    // onBytesAdded folds sent bytes into the total. With 1000 bytes finished and
                    // 200 sent, progress reads 1200.
                    boolean result = uploadFile(item, new UploadProgressListener() {
                        @Override
                        public void onProgress(long sent) {
                            notifyProgress(taskId, transferState.bytesSent + sent);
                        }

                        @Override
                        public void onBytesAdded(long sent) {
                            transferState.bytesSent += sent;
                        }
                    });
                    // A failed upload does not break the loop, so later files in the task are
                    // still attempted.
                    if (!result) isSuccessed = false;

                    Logger.info(logTag, result + " = result , upload end ... " + item.getLocalPath());
                }
            }

            if (isSuccessed) {
                markFilesUploaded(taskFiles);
                finishTask(taskId, true);

            } else if (isExistsFailed) {
                // The missing-file case reports failure directly and skips finishTask, so the
                // failed count is not raised.
                UploadTask task = UploadManager.getInstance().findTask(taskId);
                if (task != null && task.getCallback() != null) {
                    task.getCallback().onResult(UploadResult.failure());
                }
                UploadManager.getInstance().cancelTask(task);
            } else
                finishTask(taskId, false);

            // By this point the failure has already been reported. The task is then dropped, so
            // it is not retried.
            if (isExistsFailed) {
                Logger.info(logTag, "Upload failed! Please first check the files whether exists!");
                TaskStore.getInstance().removeTask(taskId);
            }
        }
    }

    /**
     * Sets status 3 on every file of the task and stores each one; it runs only after all files
     * succeeded.
     */
    private void markFilesUploaded(List<ZeppFile> taskFiles) {
        for (ZeppFile file : taskFiles) {
            file.setStatus(3);
            file.setUpdatedTime(System.currentTimeMillis());
            TaskStore.getInstance().updateFile(file);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(logTag, "onDestroy()");
        // Frees the store and forgets all manager tasks when the service stops.
        TaskStore.getInstance().release();
        UploadManager.getInstance().clearTasks();
    }

    /**
     * Implemented by the loop above and passed to UploadClient for each file.
     */
    public interface UploadProgressListener {
        void onProgress(long sent);
        void onBytesAdded(long sent);
    }

    private boolean uploadFile(ZeppFile file,
            UploadProgressListener callback) {
        // The file's status follows the returned result: 2 on success, 0 on failure, with the
        // update time refreshed and the row stored either way.
        final boolean resp = UploadClient.getInstance().upload(file, callback);

        if (resp == false) {
            file.setStatus(0);
        } else {
            file.setStatus(2);
        }
        file.setUpdatedTime(System.currentTimeMillis());
        TaskStore.getInstance().updateFile(file);

        return resp;
    }
}
