package com.ixbetia.bg_task_lib;

import android.app.IntentService;
import android.content.Intent;

import com.ixbetia.bg_task_lib.data.dbentity.TaskInfo;

import java.util.List;

import unnamed.BgTaskHandler;
import unnamed.BgTaskManager;
import unnamed.Logger;
import unnamed.TaskInfoStore;
import unnamed.TaskResultListener;

/**
 * Runs the queued background tasks on a worker thread, one pass over the queue per start. A task
 * leaves the queue when its handler reports its data id as done; a handler that throws counts one
 * failure for that id, and an id at the retry limit is skipped until the process restarts.
 */
public class BgTaskService extends IntentService {

    private static final String TAG = BgTaskService.class.getSimpleName();

    public BgTaskService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final BgTaskManager manager = BgTaskManager.getInstance();
        List<TaskInfo> tasks = TaskInfoStore.getInstance().loadAllTaskInfos();
        Logger.d(TAG, "onHandleIntent, tasks=%d", tasks.size());
        for (TaskInfo task : tasks) {
            final int type = task.getType();
            long dataId = task.getDbLocalId();
            BgTaskHandler handler = manager.getHandler(type);
            if (handler == null || manager.getFailureCounter().isRetryLimitReached(dataId)) {
                continue;
            }
            handler.setListener(new TaskResultListener() {
                @Override
                public void onResults(List<Long> values) {
                    for (Long value : values) {
                        manager.removeTask(type, value);
                    }
                }

                @Override
                public void onResult(Long value) {
                    manager.removeTask(type, value);
                }
            });
            try {
                handler.execute(dataId);
            } catch (Exception e) {
                manager.getFailureCounter().increment(dataId);
                Logger.e(TAG, "task type=%d, dataId=%d failed: %s", type, dataId, e.getMessage());
            }
        }
    }
}
