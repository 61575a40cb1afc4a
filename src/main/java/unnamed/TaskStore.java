package unnamed;

import com.ixbetia.simplefileuploader.data.db.DaoMaster;
import com.ixbetia.simplefileuploader.data.db.ZeppFileDao;
import com.ixbetia.simplefileuploader.data.dbentity.ZeppFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The upload queue of the simple file uploader, one ZeppFile row per file of a task (task id =
 * UploadTask key). Status: 0 waiting or failed, 1 uploading, 2 file uploaded, 3 whole task
 * uploaded. Rows of status 3 stay as the record of uploaded files; the other rows are the queue.
 */
public class TaskStore {

    private static final int STATUS_DONE = 3;
    private static final String DB_NAME = "simple_file_uploader.db";

    private static TaskStore instance;

    private DaoMaster.DevOpenHelper helper;
    private ZeppFileDao fileDao;

    public static synchronized TaskStore getInstance() {
        if (instance == null) {
            instance = new TaskStore();
        }
        return instance;
    }

    private TaskStore() {
        helper = new DaoMaster.DevOpenHelper(UploadManager.getInstance().getContext(), DB_NAME);
        fileDao = new DaoMaster(helper.getWritableDb()).newSession().getZeppFileDao();
    }

    /** The files of a task in the order they were stored. */
    public synchronized List<ZeppFile> getFiles(String taskId) {
        return fileDao.queryBuilder()
                .where(ZeppFileDao.Properties.TaskId.eq(taskId))
                .orderAsc(ZeppFileDao.Properties._id)
                .list();
    }

    /** Local path -> file key (the upload URL without its query) of every file of the task. */
    public synchronized Map<String, String> getFileKeys(String taskId) {
        Map<String, String> keys = new HashMap<>();
        for (ZeppFile file : getFiles(taskId)) {
            keys.put(file.getLocalPath(), file.getRenditionKey());
        }
        return keys;
    }

    public Map<String, String> getLocalPaths(String taskId) {
        return getFileKeys(taskId);
    }

    /** The files of the oldest waiting task that has retries left (high priority first), or an empty list. */
    public synchronized List<ZeppFile> getNextTaskFiles() {
        List<ZeppFile> next = fileDao.queryBuilder()
                .where(ZeppFileDao.Properties.Status.notEq(STATUS_DONE),
                        ZeppFileDao.Properties.FailedCnt.lt(FileUtils.maxRetries))
                .orderDesc(ZeppFileDao.Properties.HighPriority)
                .orderAsc(ZeppFileDao.Properties.CreatedTime)
                .limit(1)
                .list();
        return next.isEmpty() ? new ArrayList<ZeppFile>() : getFiles(next.get(0).getTaskId());
    }

    public synchronized void updateFile(ZeppFile file) {
        fileDao.update(file);
    }

    public synchronized void incrementFailedCount(String taskId) {
        long now = System.currentTimeMillis();
        for (ZeppFile file : getFiles(taskId)) {
            file.setFailedCnt(file.getFailedCnt() + 1);
            file.setFailedTime(now);
            fileDao.update(file);
        }
    }

    /** Takes the task out of the queue; the record of a fully uploaded task is kept. */
    public synchronized void removeTask(String taskId) {
        fileDao.queryBuilder()
                .where(ZeppFileDao.Properties.TaskId.eq(taskId), ZeppFileDao.Properties.Status.notEq(STATUS_DONE))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        fileDao.detachAll();
    }

    /**
     * Queues the task's files again from the start. fileKeys (local path -> file key) may be null:
     * each key is then taken from the file's upload URL.
     */
    public synchronized void saveTask(UploadTask task, Map<String, String> fileKeys) {
        removeTask(task.getKey());
        long now = System.currentTimeMillis();
        for (String path : task.getPaths()) {
            String url = task.getValue(path);
            String key = fileKeys != null ? fileKeys.get(path) : FileUtils.extractUrl(url);
            fileDao.insert(new ZeppFile(null, task.getKey(), key, url, path, now, now, 0, false, false, 0, 0));
        }
    }

    /** Drops every stored row of the task, uploaded or not, and queues it anew. */
    public synchronized void replaceTask(UploadTask task) {
        fileDao.queryBuilder()
                .where(ZeppFileDao.Properties.TaskId.eq(task.getKey()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        fileDao.detachAll();
        saveTask(task, null);
    }

    /** True while the task waits in the queue with retries left. */
    public synchronized boolean contains(UploadTask task) {
        return fileDao.queryBuilder()
                .where(ZeppFileDao.Properties.TaskId.eq(task.getKey()),
                        ZeppFileDao.Properties.Status.notEq(STATUS_DONE),
                        ZeppFileDao.Properties.FailedCnt.lt(FileUtils.maxRetries))
                .count() > 0;
    }

    /** True when every stored file of the task has been uploaded. */
    public synchronized boolean isUploaded(UploadTask task) {
        List<ZeppFile> files = getFiles(task.getKey());
        for (ZeppFile file : files) {
            if (file.getStatus() != STATUS_DONE) {
                return false;
            }
        }
        return !files.isEmpty();
    }

    /** The first stored file of the task, or null. */
    public synchronized ZeppFile findFile(UploadTask task) {
        List<ZeppFile> files = getFiles(task.getKey());
        return files.isEmpty() ? null : files.get(0);
    }

    /** Closes the database; the next getInstance opens it again. */
    public void release() {
        synchronized (TaskStore.class) {
            synchronized (this) {
                helper.close();
            }
            instance = null;
        }
    }
}
