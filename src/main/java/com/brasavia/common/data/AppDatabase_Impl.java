/*
 * Supplies the concrete database that Room's builder instantiates, providing the schema, the
 * invalidation tracker and the DAOs. createOpenHelper wraps a RoomOpenHelper delegate around the
 * configured SQLite helper factory. On a fresh file the delegate creates every table and records
 * the identity hash; on open it gives the connection to the tracker and runs the registered
 * callbacks. TABLES is shared by table dropping, the tracker and clearing, which keeps the three
 * in step. Each DAO getter builds its implementation lazily, once, under double-checked locking on
 * the database.
 */
package com.brasavia.common.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brasavia.common.data.dao.BuriedPointDao;
import com.brasavia.common.data.dao.BuriedPointDaoImpl;
import com.brasavia.common.data.dao.ClassRecordDao;
import com.brasavia.common.data.dao.ClassRecordDaoImpl;
import com.brasavia.common.data.dao.DownloadResourceDao;
import com.brasavia.common.data.dao.DownloadResourceDaoImpl;
import com.brasavia.common.data.dao.HomeWorkLessonDao;
import com.brasavia.common.data.dao.HomeWorkLessonDaoImpl;
import com.brasavia.common.data.dao.HomeWorkTempDao;
import com.brasavia.common.data.dao.HomeWorkTempDaoImpl;
import com.brasavia.common.data.dao.LocalResourceDao;
import com.brasavia.common.data.dao.LocalResourceDaoImpl;
import com.brasavia.common.data.dao.MicroLessonDao;
import com.brasavia.common.data.dao.MicroLessonDaoImpl;
import com.brasavia.common.data.dao.PPTResourceDao;
import com.brasavia.common.data.dao.PPTResourceDaoImpl;
import com.brasavia.common.data.dao.ResourceHistoryDao;
import com.brasavia.common.data.dao.ResourceHistoryDaoImpl;

import java.util.HashMap;

/**
 * The implementation Room.databaseBuilder looks up for AppDatabase (its name + "_Impl"), written
 * by hand in the form Room generates: the open helper creates the tables of the entities, the
 * invalidation tracker watches them, and each dao is made once.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The nine table names must match the CREATE statements below, because dropAllTables, the
     * invalidation tracker and clearAllTables all work from this list and would pass over any
     * table left out.
     */
    private static final String[] TABLES = {"points", "classrecord", "downloadresource", "homeworklessons",
            "homeworktemp", "localresource", "microlesson", "pptresource", "resourcehistory"};

    /**
     * Written into room_master_table when the file is created, and passed to RoomOpenHelper as
     * both the identity hash and the legacy hash. Room compares it with the stored value on each
     * open, so changing it while keeping the schema version makes existing files fail that
     * integrity check.
     */
    private static final String IDENTITY_HASH = "brasavia-app-database-1";

    /**
     * Each DAO field starts null and is set once by its getter; volatile, so the unlocked first
     * check sees a fully built DAO.
     */
    private volatile BuriedPointDao _buriedPointDao;
    private volatile ClassRecordDao _classRecordDao;
    private volatile DownloadResourceDao _downloadResourceDao;
    private volatile HomeWorkLessonDao _homeWorkLessonDao;
    private volatile HomeWorkTempDao _homeWorkTempDao;
    private volatile LocalResourceDao _localResourceDao;
    private volatile MicroLessonDao _microLessonDao;
    private volatile PPTResourceDao _pptResourceDao;
    private volatile ResourceHistoryDao _resourceHistoryDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Delegate(1) is the schema version and matches version = 1 on AppDatabase; RoomOpenHelper
        // calls these hooks as SQLite creates, opens or upgrades the file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Column names must match the ones the DAOs bind and read by name; strings are
                // TEXT, longs, ints and booleans are INTEGER, and NOT NULL marks the non-null
                // entity fields.
                db.execSQL("CREATE TABLE IF NOT EXISTS `points` (`id` TEXT NOT NULL, `pointType` INTEGER NOT NULL, `data` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `classrecord` (`id` TEXT NOT NULL, `path` TEXT NOT NULL, `createTime` TEXT NOT NULL, `totalTime` TEXT NOT NULL, `title` TEXT NOT NULL, `author` TEXT NOT NULL, `type` INTEGER NOT NULL, `qid` TEXT NOT NULL, `resId` TEXT NOT NULL, `createUserId` TEXT NOT NULL, `size` INTEGER NOT NULL, `md5` TEXT NOT NULL, `uploadUserIds` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // downloadresource spells three columns in snake case (file_url, file_ext,
                // local_path), and queries must use those spellings.
                db.execSQL("CREATE TABLE IF NOT EXISTS `downloadresource` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `file_url` TEXT NOT NULL, `file_ext` TEXT NOT NULL, `file_md5` TEXT NOT NULL, `progress` INTEGER NOT NULL, `downloadState` TEXT NOT NULL, `local_path` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // homeworklessons has 23 columns, the same as COLUMNS in HomeWorkLessonDaoImpl;
                // progress is its only REAL column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `homeworklessons` (`id` TEXT NOT NULL, `uid` TEXT NOT NULL, `md5` TEXT NOT NULL, `title` TEXT NOT NULL, `allTitle` TEXT NOT NULL, `path` TEXT NOT NULL, `duration` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `progress` REAL NOT NULL, `uploadState` TEXT NOT NULL, `microCourseUrl` TEXT NOT NULL, `teaId` TEXT NOT NULL, `teaName` TEXT NOT NULL, `workId` TEXT NOT NULL, `stuId` TEXT NOT NULL, `stuName` TEXT NOT NULL, `cardQuestionLevel` TEXT NOT NULL, `cardQuestionId` TEXT NOT NULL, `questionId` TEXT NOT NULL, `questionName` TEXT NOT NULL, `type` TEXT NOT NULL, `targetType` TEXT NOT NULL, `modifyScope` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Unlike the other tables, every column here except source may hold NULL,
                // including userId and hwTypeCode, which form the primary key together with
                // source.
                db.execSQL("CREATE TABLE IF NOT EXISTS `homeworktemp` (`source` INTEGER NOT NULL, `hwTypeCode` TEXT, `subject` TEXT, `list` TEXT, `hWBean` TEXT, `userId` TEXT, PRIMARY KEY(`userId`, `source`, `hwTypeCode`))");
                // Keyed by user and local path, so the same local file can have one row per user.
                db.execSQL("CREATE TABLE IF NOT EXISTS `localresource` (`userId` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `size` INTEGER NOT NULL, `name` TEXT NOT NULL, `localPath` TEXT NOT NULL, `md5` TEXT NOT NULL, `ext` TEXT NOT NULL, `docType` TEXT NOT NULL, `progress` INTEGER NOT NULL, `uploadState` TEXT NOT NULL, `serviceId` TEXT NOT NULL, `url` TEXT NOT NULL, `gradeCode` TEXT NOT NULL, `gradeName` TEXT NOT NULL, `subjectCode` TEXT NOT NULL, `subjectName` TEXT NOT NULL, `editionCode` TEXT NOT NULL, `editionName` TEXT NOT NULL, `bookCode` TEXT NOT NULL, `bookName` TEXT NOT NULL, `cataCode` TEXT NOT NULL, `cataName` TEXT NOT NULL, `parentId` TEXT NOT NULL, PRIMARY KEY(`userId`, `localPath`))");
                // targetType is an INTEGER column, which MicroLessonDaoImpl filters with the
                // values '1' and '2'.
                db.execSQL("CREATE TABLE IF NOT EXISTS `microlesson` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `createTime` TEXT NOT NULL, `title` TEXT NOT NULL, `duration` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `stuId` TEXT NOT NULL, `stuName` TEXT NOT NULL, `quesId` TEXT NOT NULL, `targetType` INTEGER NOT NULL, `path` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `pptresource` (`path` TEXT NOT NULL, `title` TEXT NOT NULL, `size` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `md5` TEXT NOT NULL, `qid` TEXT NOT NULL, `hasDelete` INTEGER NOT NULL, `uploadUserIds` TEXT NOT NULL, PRIMARY KEY(`path`))");
                // Keyed by id and user, so each user keeps a separate history row for the same
                // resource.
                db.execSQL("CREATE TABLE IF NOT EXISTS `resourcehistory` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `title` TEXT NOT NULL, `file_url` TEXT NOT NULL, `file_ext` TEXT NOT NULL, `size` INTEGER NOT NULL, `lastOpenTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`))");
                // Room's bookkeeping table, whose stored identity hash RoomOpenHelper reads back
                // on each open.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single hash row even if table creation runs again on
                // the same file.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Drops only the tables in TABLES; room_master_table is left in place.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                // mCallbacks holds the callbacks given to Room's builder and may be null when none
                // were added, hence the same check in onCreate and onOpen.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Stores the open connection in RoomDatabase before the tracker is set up on it
                // and before the callbacks run.
                mDatabase = db;
                // Sets up the tracker's bookkeeping on this connection, so that writes to the
                // tables in TABLES can wake the LiveData queries that observe them.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Removes any FTS sync triggers Room made before a migration runs; none of the
                // tables here use FTS.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing to restore after a migration, since no FTS triggers are ever created here.
            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Always reports the schema as valid, so an existing file is accepted whatever its
                // tables hold; a missing column surfaces only when a DAO looks it up by name.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // Builds the SQLite configuration from the builder's context and file name (DB_NAME), with
        // the RoomOpenHelper as its callback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        // The factory comes from Room's builder, which uses its framework SQLite factory when none
        // was set.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views, so the tracker watches only the
        // names in TABLES.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // false means no table declares foreign keys, so none need deferring while Room deletes
        // every row of TABLES; the tables themselves remain.
        performClear(false, TABLES);
    }

    @Override
    public BuriedPointDao buriedPointDao() {
        // The unlocked test skips the monitor once the DAO exists, and the locked re-test stops
        // two first callers from making two DAOs; every getter below follows the same pattern.
        if (_buriedPointDao == null) {
            synchronized (this) {
                if (_buriedPointDao == null) {
                    // The DAO takes this database, so its statements share the database's
                    // connection, transactions and invalidation tracker.
                    _buriedPointDao = new BuriedPointDaoImpl(this);
                }
            }
        }
        return _buriedPointDao;
    }

    @Override
    public ClassRecordDao classRecordDao() {
        if (_classRecordDao == null) {
            synchronized (this) {
                if (_classRecordDao == null) {
                    _classRecordDao = new ClassRecordDaoImpl(this);
                }
            }
        }
        return _classRecordDao;
    }

    @Override
    public DownloadResourceDao downloadResourceDao() {
        if (_downloadResourceDao == null) {
            synchronized (this) {
                if (_downloadResourceDao == null) {
                    _downloadResourceDao = new DownloadResourceDaoImpl(this);
                }
            }
        }
        return _downloadResourceDao;
    }

    @Override
    public HomeWorkLessonDao homeWorkLessonDao() {
        if (_homeWorkLessonDao == null) {
            synchronized (this) {
                if (_homeWorkLessonDao == null) {
                    _homeWorkLessonDao = new HomeWorkLessonDaoImpl(this);
                }
            }
        }
        return _homeWorkLessonDao;
    }

    @Override
    public HomeWorkTempDao homeWorkTempDao() {
        if (_homeWorkTempDao == null) {
            synchronized (this) {
                if (_homeWorkTempDao == null) {
                    _homeWorkTempDao = new HomeWorkTempDaoImpl(this);
                }
            }
        }
        return _homeWorkTempDao;
    }

    @Override
    public LocalResourceDao localResourceDao() {
        if (_localResourceDao == null) {
            synchronized (this) {
                if (_localResourceDao == null) {
                    _localResourceDao = new LocalResourceDaoImpl(this);
                }
            }
        }
        return _localResourceDao;
    }

    @Override
    public MicroLessonDao microLessonDao() {
        if (_microLessonDao == null) {
            synchronized (this) {
                if (_microLessonDao == null) {
                    _microLessonDao = new MicroLessonDaoImpl(this);
                }
            }
        }
        return _microLessonDao;
    }

    @Override
    public PPTResourceDao pptResourceDao() {
        if (_pptResourceDao == null) {
            synchronized (this) {
                if (_pptResourceDao == null) {
                    _pptResourceDao = new PPTResourceDaoImpl(this);
                }
            }
        }
        return _pptResourceDao;
    }

    @Override
    public ResourceHistoryDao resourceHistoryDao() {
        if (_resourceHistoryDao == null) {
            synchronized (this) {
                if (_resourceHistoryDao == null) {
                    _resourceHistoryDao = new ResourceHistoryDaoImpl(this);
                }
            }
        }
        return _resourceHistoryDao;
    }
}
