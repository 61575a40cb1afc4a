/*
 * Holds the one ZeppFileDao of a session. The DAO is built from a copy of the master's config, so
 * each session gets its own identity scope of the requested type.
 */
package com.ixbetia.simplefileuploader.data.db;

import com.ixbetia.simplefileuploader.data.dbentity.ZeppFile;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig zeppFileDaoConfig;

    private final ZeppFileDao zeppFileDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map) {
        super(db);

        // Cloning keeps this session's identity scope separate from those of other sessions built
        // from the same map.
        zeppFileDaoConfig = map.get(ZeppFileDao.class).clone();
        zeppFileDaoConfig.initIdentityScope(type);

        zeppFileDao = new ZeppFileDao(zeppFileDaoConfig, this);

        registerDao(ZeppFile.class, zeppFileDao);
    }

    public void clear() {
        // Empties the session's entity cache, so the next reads load fresh objects from the
        // database.
        zeppFileDaoConfig.clearIdentityScope();
    }

    public ZeppFileDao getZeppFileDao() {
        return zeppFileDao;
    }

}
