/*
 * Stores TaskInfo rows through the generated DAO session, keyed by the pair of local data id and
 * task type. The singleton opens bg_task_lib.db on the first getInstance call, using the Context
 * from BgTaskManager, so BgTaskManager.init must have run before any call here.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.ixbetia.bg_task_lib.data.db.DaoMaster;
import com.ixbetia.bg_task_lib.data.db.DaoSession;
import com.ixbetia.bg_task_lib.data.db.TaskInfoDao;
import com.ixbetia.bg_task_lib.data.dbentity.TaskInfo;

import java.util.List;

public class TaskInfoStore {

    private static final String TAG = TaskInfoStore.class.getSimpleName();

    private DaoSession daoSession;
    private static TaskInfoStore instance;

    public static synchronized TaskInfoStore getInstance() {
        if (instance == null) {
            instance = new TaskInfoStore();
        }
        return instance;
    }

    /**
     * Each direct construction opens a separate session on the same database file; getInstance
     * shares one.
     */
    public TaskInfoStore() {
        initDatabase();
    }

    private void initDatabase() {
        // DevOpenHelper is greenDAO's development helper, whose schema upgrade drops and recreates
        // the tables.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(BgTaskManager.getInstance().getContext(), "bg_task_lib.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

    }

    public TaskInfo queryTaskInfo(int type, long dataId) {
        // unique returns null when no row matches and throws if several do; addTask keeps one row
        // per pair by updating an existing row instead of inserting.
        return daoSession.getTaskInfoDao().queryBuilder()
                .where(TaskInfoDao.Properties.DbLocalId.eq(dataId), TaskInfoDao.Properties.Type.eq(type))
                .unique();
    }

    public long insertTaskInfo(TaskInfo taskInfo) {
        return daoSession.getTaskInfoDao().insert(taskInfo);
    }

    public void updateTaskInfo(TaskInfo taskInfo) {
        daoSession.getTaskInfoDao().update(taskInfo);
    }

    public void deleteTaskInfo(int type, long dataId) {
        TaskInfoDao taskInfoDao = daoSession.getTaskInfoDao();
        // The lookup comes first, so a missing pair is only logged and nothing is deleted.
        TaskInfo delTask = queryTaskInfo(type, dataId);
        Logger.d(TAG, "removeTaskInfo, type=%d, dataId=%d, result=%b", type, dataId, delTask != null);
        if (delTask != null) {
            taskInfoDao.delete(delTask);
        }
    }

    public List<TaskInfo> loadAllTaskInfos() {
        // Newest updatedTime first.
        List<TaskInfo> list = daoSession.getTaskInfoDao().queryBuilder()
                .orderDesc(TaskInfoDao.Properties.UpdatedTime)
                .list();
        return list;
    }

}
