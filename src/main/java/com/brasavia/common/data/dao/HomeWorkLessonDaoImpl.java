/*
 * Implements the homework lesson DAO by hand over the homeworklessons table. The constructor
 * builds three adapters that hold the insert, delete and update statements. Writes run those
 * adapters inside one transaction on the calling thread. __bind fills the 23 columns for both
 * insert and update, and __entityCursorConverter reads a row back by column name.
 * findPendingUpload returns LiveData that runs its query again whenever the table changes while it
 * is observed.
 */
package com.brasavia.common.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brasavia.common.data.entities.HomeWorkLesson;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over the homeworklessons table, written by hand in the form Room generates.
 */
public final class HomeWorkLessonDaoImpl implements HomeWorkLessonDao {
    /**
     * Column names in the order that __bind binds them and the HomeWorkLesson constructor takes
     * them. COLUMNS[c] is bind index c + 1, and the update binds its WHERE id at COLUMNS.length +
     * 1, which is 24.
     */
    private static final String[] COLUMNS = {"id", "uid", "md5", "title", "allTitle", "path", "duration",
            "fileSize", "progress", "uploadState", "microCourseUrl", "teaId", "teaName", "workId", "stuId",
            "stuName", "cardQuestionLevel", "cardQuestionId", "questionId", "questionName", "type",
            "targetType", "modifyScope"};

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<HomeWorkLesson> __insertionAdapterOfHomeWorkLesson;

    private final EntityDeletionOrUpdateAdapter<HomeWorkLesson> __deletionAdapterOfHomeWorkLesson;

    private final EntityDeletionOrUpdateAdapter<HomeWorkLesson> __updateAdapterOfHomeWorkLesson;

    public HomeWorkLessonDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHomeWorkLesson = new EntityInsertionAdapter<HomeWorkLesson>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: inserting a lesson whose id already exists replaces that row instead
                // of failing.
                return "INSERT OR REPLACE INTO `homeworklessons` (`id`,`uid`,`md5`,`title`,`allTitle`,`path`,`duration`,`fileSize`,`progress`,`uploadState`,`microCourseUrl`,`teaId`,`teaName`,`workId`,`stuId`,`stuName`,`cardQuestionLevel`,`cardQuestionId`,`questionId`,`questionName`,`type`,`targetType`,`modifyScope`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HomeWorkLesson value) {
                __bind(stmt, value);
            }
        };
        this.__deletionAdapterOfHomeWorkLesson = new EntityDeletionOrUpdateAdapter<HomeWorkLesson>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `homeworklessons` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HomeWorkLesson value) {
                // Deletes by primary key only; the other fields of the given lesson play no part.
                stmt.bindString(1, value.getId());
            }
        };
        this.__updateAdapterOfHomeWorkLesson = new EntityDeletionOrUpdateAdapter<HomeWorkLesson>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT: a constraint failure throws, and because update runs in one
                // transaction, the rows already changed in that call roll back too; a lesson with
                // no matching id changes nothing.
                return "UPDATE OR ABORT `homeworklessons` SET `id` = ?,`uid` = ?,`md5` = ?,`title` = ?,`allTitle` = ?,`path` = ?,`duration` = ?,`fileSize` = ?,`progress` = ?,`uploadState` = ?,`microCourseUrl` = ?,`teaId` = ?,`teaName` = ?,`workId` = ?,`stuId` = ?,`stuName` = ?,`cardQuestionLevel` = ?,`cardQuestionId` = ?,`questionId` = ?,`questionName` = ?,`type` = ?,`targetType` = ?,`modifyScope` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HomeWorkLesson value) {
                __bind(stmt, value);
                // The 24th placeholder is the WHERE id, bound to the lesson's current id, so the
                // row is found by the same id that is written into it.
                stmt.bindString(COLUMNS.length + 1, value.getId());
            }
        };
    }

    /**
     * Binds every column in the order of COLUMNS, from index 1.
     */
    private static void __bind(SupportSQLiteStatement stmt, HomeWorkLesson value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getUid());
        stmt.bindString(3, value.getMd5());
        stmt.bindString(4, value.getTitle());
        stmt.bindString(5, value.getAllTitle());
        stmt.bindString(6, value.getPath());
        stmt.bindString(7, value.getDuration());
        stmt.bindLong(8, value.getFileSize());
        // The float progress is widened to a double for the REAL column, and
        // __entityCursorConverter narrows it back with getFloat.
        stmt.bindDouble(9, value.getProgress());
        stmt.bindString(10, value.getUploadState());
        stmt.bindString(11, value.getMicroCourseUrl());
        stmt.bindString(12, value.getTeaId());
        stmt.bindString(13, value.getTeaName());
        stmt.bindString(14, value.getWorkId());
        stmt.bindString(15, value.getStuId());
        stmt.bindString(16, value.getStuName());
        stmt.bindString(17, value.getCardQuestionLevel());
        stmt.bindString(18, value.getCardQuestionId());
        stmt.bindString(19, value.getQuestionId());
        stmt.bindString(20, value.getQuestionName());
        stmt.bindString(21, value.getType());
        stmt.bindString(22, value.getTargetType());
        // modifyScope is stored as INTEGER 1 for true and 0 for false, and read back as true for
        // any non-zero value.
        stmt.bindLong(23, value.getModifyScope() ? 1 : 0);
    }

    private static HomeWorkLesson __entityCursorConverter(Cursor cursor) {
        final int[] i = new int[COLUMNS.length];
        for (int c = 0; c < COLUMNS.length; c++) {
            // Each index is looked up by name and the lookup throws if the result lacks that
            // column, so the query must select every column, as SELECT * does.
            i[c] = CursorUtil.getColumnIndexOrThrow(cursor, COLUMNS[c]);
        }
        // Arguments follow COLUMNS: i[7] is fileSize read as a long, i[8] is progress read as a
        // float, i[22] is modifyScope turned into a boolean, and the rest are strings.
        return new HomeWorkLesson(cursor.getString(i[0]), cursor.getString(i[1]), cursor.getString(i[2]),
                cursor.getString(i[3]), cursor.getString(i[4]), cursor.getString(i[5]), cursor.getString(i[6]),
                cursor.getLong(i[7]), cursor.getFloat(i[8]), cursor.getString(i[9]), cursor.getString(i[10]),
                cursor.getString(i[11]), cursor.getString(i[12]), cursor.getString(i[13]), cursor.getString(i[14]),
                cursor.getString(i[15]), cursor.getString(i[16]), cursor.getString(i[17]), cursor.getString(i[18]),
                cursor.getString(i[19]), cursor.getString(i[20]), cursor.getString(i[21]), cursor.getInt(i[22]) != 0);
    }

    @Override
    public void insert(HomeWorkLesson... record) {
        // Fails fast when called inside a suspending Room transaction, where this blocking
        // transactional write is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All records go in one transaction: if any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back every row of the call.
            __insertionAdapterOfHomeWorkLesson.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(HomeWorkLesson... record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete once per record, and a record whose id matches no row
            // is passed over without error.
            __deletionAdapterOfHomeWorkLesson.handleMultiple(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(HomeWorkLesson... record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each record is updated by its own id within the same transaction, so one failure
            // undoes the whole batch.
            __updateAdapterOfHomeWorkLesson.handleMultiple(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<HomeWorkLesson>> findPendingUpload() {
        // A lesson is pending when its state is 'upload', 'oss_fail' or 'http_fail'; rows in any
        // other state are left out.
        final String _sql = "SELECT * FROM homeworklessons WHERE uploadState = 'upload' or uploadState = 'oss_fail' or uploadState = 'http_fail'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Re-run after each change to the table while observed, so the statement lives as long as
        // the LiveData.
        return __db.getInvalidationTracker().createLiveData(new String[]{"homeworklessons"}, false, () -> {
            // With no copy and no cancellation signal, the cursor is read row by row and closed
            // right here, on each run of the query.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Sized from the cursor's row count, so three pending rows allocate three slots;
                // an empty result gives an empty list, not null.
                final List<HomeWorkLesson> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(__entityCursorConverter(_cursor));
                }
                return _result;
            } finally {
                _cursor.close();
            }
        });
    }
}
