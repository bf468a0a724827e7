/*
 * Builds greenDAO sessions over a database that holds the class record and PPT tables. openSession
 * opens the named file through DropOnUpgradeHelper, which creates both tables on first open. When
 * the stored schema version is older than SCHEMA_VERSION, it drops and recreates them, losing
 * every row. The constructor registers both DAO classes so that newSession can hand their configs
 * to each session.
 */
package com.brasavia.data.greendao.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 数据库升级策略
 */
public class AppDaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number wipes both tables on existing installs at the next open, because the
     * only upgrade path drops them.
     */
    public static final int SCHEMA_VERSION = 9;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ClassRecordModelDao.createTable(db, ifNotExists);
        PPTDatabaseModelDao.createTable(db, ifNotExists);
    }

    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link DropOnUpgradeHelper}.
     */
    public static DaoSession openSession(Context context, String name) {
        DatabaseOpenHelper helper = new DropOnUpgradeHelper(context, name);
        Database db = helper.getWritableDb();
        AppDaoMaster master = new AppDaoMaster(db);
        return master.newSession();
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        ClassRecordModelDao.dropTable(db, ifExists);
        PPTDatabaseModelDao.dropTable(db, ifExists);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link CreateTablesOpenHelper#onCreate(Database)}.
     */
    public static abstract class CreateTablesOpenHelper extends DatabaseOpenHelper {
        public CreateTablesOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public CreateTablesOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is fine here: onCreate runs on a new database and after onUpgrade has
            // dropped both tables, so neither table exists yet.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade!
     */
    public static class DropOnUpgradeHelper extends CreateTablesOpenHelper {
        public DropOnUpgradeHelper(Context context, String name) {
            super(context, name);
        }

        public DropOnUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing when a table was never created, for example an
            // older file lacking one of the two tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public AppDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public AppDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered DAO gets a config in daoConfigMap, which newSession passes on to every
        // session it creates.
        registerDaoClass(ClassRecordModelDao.class);
        registerDaoClass(PPTDatabaseModelDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses the Session identity scope: within one session, loading the same key returns the
        // same cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
