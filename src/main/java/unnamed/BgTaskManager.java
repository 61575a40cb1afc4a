/*
 * Process-wide registry that maps task types to handlers and records pending tasks in
 * TaskInfoStore before starting BgTaskService. init must run first. It supplies the Context that
 * TaskInfoStore opens its database with and that startBgTaskService needs. Until handlers are
 * registered, addTask does nothing. The one FailureCounter is shared through getFailureCounter for
 * per-data-id retry counting.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixbetia.bg_task_lib.BgTaskService;
import com.ixbetia.bg_task_lib.data.dbentity.TaskInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BgTaskManager {

    private static final BgTaskManager INSTANCE = new BgTaskManager();
    private Context context;
    private Map<Integer, BgTaskHandler> taskHandlers = new HashMap<>();
    private RetryTracker failureCounter = new FailureCounter();

    public static BgTaskManager getInstance() {
        return INSTANCE;
    }

    private BgTaskManager() {
    }

    public void init(Context ctx, final List<? extends BgTaskHandler> handlers) {
        context = ctx;
        for (BgTaskHandler handler : handlers) {
            // Handlers reporting the same type overwrite each other, so the last one in the list
            // wins.
            taskHandlers.put(handler.getType(), handler);
        }
    }

    public void startBgTaskService() {
        Intent intent = new Intent(context, BgTaskService.class);
        context.startService(intent);
    }

    public void addTask(int type, long dataId) {
        addTask(type, dataId, false);
    }

    public void addTask(int type, long dataId, boolean noStartSvr) {
        // With no handlers registered, the task is neither stored nor started.
        if (taskHandlers.size() == 0) {
            return;
        }
        // Each (type, dataId) pair keeps a single row: a repeat add only refreshes updatedTime,
        // which loadAllTaskInfos sorts on, newest first.
        TaskInfo taskInfo = TaskInfoStore.getInstance().queryTaskInfo(type, dataId);
        if (taskInfo == null) {
            taskInfo = new TaskInfo();
            taskInfo.setDbLocalId(dataId);
            taskInfo.setType(type);
            taskInfo.setUpdatedTime(System.currentTimeMillis());
            TaskInfoStore.getInstance().insertTaskInfo(taskInfo);
        } else {
            taskInfo.setUpdatedTime(System.currentTimeMillis());
            TaskInfoStore.getInstance().updateTaskInfo(taskInfo);
        }

        // With noStartSvr true the row is stored, but the service runs only when
        // startBgTaskService or another addTask call starts it.
        if (!noStartSvr) {
            startBgTaskService();
        }
    }

    public void removeTask(int type, long dataId) {
        TaskInfoStore.getInstance().deleteTaskInfo(type, dataId);
    }

    public BgTaskHandler getHandler(int type) {
        return taskHandlers.get(type);
    }

    public Context getContext() {
        return context;
    }

    public RetryTracker getFailureCounter() {
        return failureCounter;
    }
}
