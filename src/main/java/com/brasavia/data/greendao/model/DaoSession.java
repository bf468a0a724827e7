/*
 * Builds one greenDAO session over a database for the two entity tables, ClassRecordModel and
 * PPTDatabaseModel. For each table it clones the shared DaoConfig from the passed map, gives the
 * clone an identity scope of the requested type, builds the DAO on that clone and registers the
 * DAO under its entity class. The clearing and getter methods then work on these per-session
 * copies.
 */
package com.brasavia.data.greendao.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig classRecordModelDaoConfig;
    private final DaoConfig pPTDatabaseModelDaoConfig;

    private final ClassRecordModelDao classRecordModelDao;
    private final PPTDatabaseModelDao pPTDatabaseModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each DAO class, otherwise get returns null and the clone
        // call throws a NullPointerException before the session is built.
        classRecordModelDaoConfig = daoConfigMap.get(ClassRecordModelDao.class).clone();
        classRecordModelDaoConfig.initIdentityScope(type);

        pPTDatabaseModelDaoConfig = daoConfigMap.get(PPTDatabaseModelDao.class).clone();
        pPTDatabaseModelDaoConfig.initIdentityScope(type);

        classRecordModelDao = new ClassRecordModelDao(classRecordModelDaoConfig, this);
        pPTDatabaseModelDao = new PPTDatabaseModelDao(pPTDatabaseModelDaoConfig, this);

        // Registering maps each entity class to its DAO, so the session's generic entity-based
        // methods can find the right table.
        registerDao(ClassRecordModel.class, classRecordModelDao);
        registerDao(PPTDatabaseModel.class, pPTDatabaseModelDao);
    }
    
    /**
     * Drops the entities cached in both identity scopes, so later loads read rows from the
     * database again instead of returning cached objects.
     */
    public void clearIdentityScopes() {
        classRecordModelDaoConfig.clearIdentityScope();
        pPTDatabaseModelDaoConfig.clearIdentityScope();
    }

    public ClassRecordModelDao getClassRecordModelDao() {
        return classRecordModelDao;
    }

    public PPTDatabaseModelDao getPPTDatabaseModelDao() {
        return pPTDatabaseModelDao;
    }

}
