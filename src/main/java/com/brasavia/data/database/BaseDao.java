/*
 * Wraps a greenDAO dao in CRUD calls that report failure as false or null, over a database opened
 * through UpgradeOpenHelper. open or openWithKey must run first: they close any previous helper
 * and session, build a new helper and open a write session. Every later operation rebuilds the
 * session from that helper before calling getDao(). Raw queries, query builders, loadAll and
 * loadReadOnly use the readable database, and every other operation uses the writable one. close
 * drops only the session, while closeConnections also closes the helper.
 */
package com.brasavia.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import com.brasavia.data.greendao.model.AppDaoMaster;
import com.brasavia.data.greendao.model.AppDaoMaster.DropOnUpgradeHelper;
import com.brasavia.data.greendao.model.DaoSession;

/**
 * 数据库增删改查基本操作的抽象基类
 */
public abstract class BaseDao<M, K> implements CrudOperations<M, K> {

    /**
     * Protected so subclasses can reach it; it is replaced on every operation and set to null by
     * close and closeConnections.
     */
    protected DaoSession session;
    /**
     * Set only by open and openWithKey and cleared by closeConnections; while it is null, any
     * session rebuild throws NullPointerException, which only deleteAllSafe catches.
     */
    private DropOnUpgradeHelper helper;

    /**
     * Called right after each session rebuild, so a dao taken from the session field comes from
     * the newly built session.
     */
    public abstract AbstractDao<M, K> getDao();

    private SQLiteDatabase getWritableDb() {
        return helper.getWritableDatabase();
    }

    /**
     * Closing existing connections first means reopening under another name releases the previous
     * database and its session before the new helper exists.
     */
    private DropOnUpgradeHelper createHelper(@NonNull Context context, @Nullable String name) {
        closeConnections();
        return new UpgradeOpenHelper(context, name);
    }

    /**
     * Builds a fresh AppDaoMaster and DaoSession on every call, so no session object is kept from
     * one operation to the next.
     */
    private void initReadSession() throws SQLiteException {
        AppDaoMaster daoMaster = new AppDaoMaster(getReadableDb());
        this.session = daoMaster.newSession();
    }

    private SQLiteDatabase getReadableDb() {
        return helper.getReadableDatabase();
    }

    private void initWriteSession() throws SQLiteException {
        AppDaoMaster daoMaster = new AppDaoMaster(getWritableDb());
        this.session = daoMaster.newSession();
    }

    /**
     * Opens dbName through the given context and at once opens a write session, which makes
     * SQLiteOpenHelper create or upgrade the schema.
     */
    public void open(@NonNull Context context, @NonNull String dbName) {
        this.helper = createHelper(context, dbName);
        initWriteSession();
    }

    /**
     * The key string is passed to DatabaseContext as its directory path, so the file dbName is
     * placed inside the directory named by key.
     */
    public void openWithKey(@NonNull Context context, @NonNull String dbName, @NonNull String key) {
        this.helper = createEncryptedHelper(context, dbName, key);
        initWriteSession();
    }

    private DropOnUpgradeHelper createEncryptedHelper(@NonNull Context context,
                                                      @Nullable String dbName, @NonNull String key) {
        closeConnections();
        return new UpgradeOpenHelper(new DatabaseContext(context, key), dbName);
    }

    /**
     * Unlike the write methods, the raw-query, queryBuilder and loadAll reads do not catch
     * SQLiteException.
     */
    public Query<M> queryRawCreate(String sql, Object... selectionArg) {
        // Rebuilds the session from the readable database before building the query; the returned
        // Query comes from that session's dao.
        initReadSession();
        return getDao().queryRawCreate(sql, selectionArg);
    }

    public Query<M> queryRawCreateListArgs(String sql, Collection<Object> selectionArg) {
        initReadSession();
        return getDao().queryRawCreateListArgs(sql, selectionArg);
    }

    @Override
    public QueryBuilder<M> queryBuilder() {
        initReadSession();
        return getDao().queryBuilder();
    }

    /**
     * Uses a write session even though it only reads; loadReadOnly is the readable-database
     * variant. It returns null both when no row matches and when SQLiteException occurs.
     */
    @Override
    public M load(K key) {
        try {
            initWriteSession();
            return getDao().load(key);
        } catch (SQLiteException e) {
            return null;
        }
    }

    @Override
    public boolean insertList(@NonNull List<M> list) {
        try {
            // An empty list returns false without opening a session, so false covers both empty
            // input and failure; a null list throws NullPointerException, which is not caught.
            if (list.size() == 0) return false;
            initWriteSession();
            getDao().insertInTx(list);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public boolean deleteList(List<M> list) {
        try {
            // Null and empty lists both give false before any session is built.
            if (list == null || list.size() == 0) {
                return false;
            }
            initWriteSession();
            getDao().deleteInTx(list);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public boolean update(@NonNull M entity) {
        try {
            initWriteSession();
            getDao().update(entity);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public boolean insert(@NonNull M entity) {
        try {
            initWriteSession();
            getDao().insert(entity);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public M loadReadOnly(@NonNull K key) {
        try {
            initReadSession();
            return getDao().load(key);
        } catch (SQLiteException e) {
            return null;
        }
    }

    @Override
    public boolean insertOrReplace(@NonNull M entity) {
        try {
            initWriteSession();
            getDao().insertOrReplace(entity);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    /**
     * Deletes all given keys in one transaction; unlike deleteByKey, the keys are not checked for
     * an empty string form.
     */
    @Override
    public boolean deleteByKeys(K... key) {
        try {
            initWriteSession();
            getDao().deleteByKeyInTx(key);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public boolean delete(@NonNull M entity) {
        try {
            initWriteSession();
            getDao().delete(entity);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public boolean updateList(List<M> list) {
        try {
            if (null == list || list.size() == 0) {
                return false;
            }
            initWriteSession();
            getDao().updateInTx(list);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public List<M> loadAll() {
        initReadSession();
        return getDao().loadAll();
    }

    @Override
    public boolean insertOrReplaceList(@NonNull List<M> list) {
        try {
            if (list.size() == 0) {
                return false;
            }
            initWriteSession();
            getDao().insertOrReplaceInTx(list);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public boolean refresh(@NonNull M entity) {
        try {
            initWriteSession();
            getDao().refresh(entity);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public List<M> queryRaw(String sql, String... selectionArg) {
        initReadSession();
        return getDao().queryRaw(sql, selectionArg);
    }

    /**
     * 事务操作
     */
    @Override
    public void runInTx(Runnable runnable) {
        // A SQLiteException while opening the session or running the transaction is ignored, so
        // callers cannot tell whether the runnable ran.
        try {
            initWriteSession();
            session.runInTx(runnable);
        } catch (SQLiteException ignore) {
        }
    }

    @Override
    public boolean updateAll(M... entities) {
        // Only a null array is rejected; an empty array still goes to updateInTx.
        if (null == entities) {
            return false;
        }
        try {
            initWriteSession();
            getDao().updateInTx(entities);
            return true;
        } catch (SQLiteException ignore) {
            return false;
        }
    }

    @Override
    public boolean deleteAll() {
        try {
            initWriteSession();
            getDao().deleteAll();
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public boolean deleteAllSafe() {
        // The same as deleteAll, but it catches every Exception, including the failure when no
        // helper is open.
        try {
            initWriteSession();
            getDao().deleteAll();
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * Keeps the helper open, so the next operation rebuilds a session from the same database
     * without calling open again.
     */
    @Override
    public void close() {
        if (session != null) {
            session.clearIdentityScopes();
            session = null;
        }
    }

    @Override
    public boolean deleteByKey(K key) {
        try {
            // Keys whose toString is empty return false; a null key throws NullPointerException,
            // which is not caught.
            if (TextUtils.isEmpty(key.toString())) {
                return false;
            }
            initWriteSession();
            getDao().deleteByKey(key);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    /**
     * Closes the helper and clears the session; after this, open or openWithKey must run before
     * any other operation.
     */
    public void closeConnections() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        if (session != null) {
            session.clearIdentityScopes();
            session = null;
        }
    }

}
