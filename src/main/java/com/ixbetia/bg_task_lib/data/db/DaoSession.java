/*
 * Gives one session its own TaskInfoDao built from a copy of the master's config, so the identity
 * scope chosen for this session is not shared with other sessions.
 */
package com.ixbetia.bg_task_lib.data.db;

import com.ixbetia.bg_task_lib.data.dbentity.TaskInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig taskInfoDaoConfig;

    private final TaskInfoDao taskInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope is what keeps the scope per session.
        taskInfoDaoConfig = daoConfigMap.get(TaskInfoDao.class).clone();
        taskInfoDaoConfig.initIdentityScope(type);

        taskInfoDao = new TaskInfoDao(taskInfoDaoConfig, this);

        registerDao(TaskInfo.class, taskInfoDao);
    }

    public void clear() {
        // Empties only this session's cached TaskInfo entities; stored rows are untouched.
        taskInfoDaoConfig.clearIdentityScope();
    }

    public TaskInfoDao getTaskInfoDao() {
        return taskInfoDao;
    }
}
