/*
 * Registers a handler for task type 7, queues tasks through BgTaskManager and runs the started
 * BgTaskService once. Task 1 succeeds with response 200 and leaves the store; task 2 throws, stays
 * queued and gets one failure counted.
 */
package com.ixbetia.bg_task_lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixbetia.bg_task_lib.data.dbentity.TaskInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BgTaskHandler;
import unnamed.BgTaskManager;
import unnamed.TaskInfoStore;

@RunWith(RobolectricTestRunner.class)
public class BgTaskServiceTest {

    @Test
    public void queuedTaskRunsThroughItsHandlerAndLeavesTheQueueOnlyWhenDone() {
        final List<Long> executed = new ArrayList<>();
        // Records each id it runs; id 2 fails as if offline, and any other id reports status 200.
        BgTaskHandler rename = new BgTaskHandler() {
            @Override
            public int getType() {
                return 7;
            }

            @Override
            public void execute(long dataId) throws Exception {
                executed.add(dataId);
                if (dataId == 2) {
                    throw new IOException("offline");
                }
                handleResponse(200, dataId);
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        BgTaskManager manager = BgTaskManager.getInstance();
        manager.init(app, Collections.singletonList(rename));

        manager.addTask(7, 1);
        manager.addTask(7, 2, true);
        // Queuing type 7 with id 1 a second time adds no row, so the store holds two tasks.
        manager.addTask(7, 1, true);
        assertEquals(2, TaskInfoStore.getInstance().loadAllTaskInfos().size());

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BgTaskService.class.getName(), started.getComponent().getClassName());
        // Builds the service from the intent that addTask started and handles it on this thread,
        // so both tasks have run when it returns.
        Robolectric.buildIntentService(BgTaskService.class, started).create().handleIntent();

        // Two runs means the repeated add did not make id 1 run twice.
        assertEquals(2, executed.size());
        List<TaskInfo> left = TaskInfoStore.getInstance().loadAllTaskInfos();
        assertEquals(1, left.size());
        assertEquals(2, left.get(0).getDbLocalId());
        assertEquals(1, manager.getFailureCounter().getCount(2));
    }
}
