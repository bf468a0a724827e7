/*
 * Implements the micro-lesson DAO by hand over the microlesson table. The blocking writes (insert,
 * delete, update, deleteById and clear) run on the calling thread inside a transaction. They use
 * entity adapters or shared prepared statements built in the constructor. Reads go through
 * __query, which wraps a bound statement in a Callable that collects every row with __readAll. The
 * suspend finders hand that Callable to CoroutinesRoom and release the statement after one run.
 * The LiveData observers keep their statement for the reruns that follow each table change.
 */
package com.brasavia.common.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brasavia.common.data.entities.MicroLesson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * DAO over the microlesson table, written by hand in the form Room generates; the suspend queries
 * run on Room's query executor and release their statement when done.
 */
public final class MicroLessonDaoImpl implements MicroLessonDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<MicroLesson> __insertionAdapterOfMicroLesson;

    private final EntityDeletionOrUpdateAdapter<MicroLesson> __deletionAdapterOfMicroLesson;

    private final EntityDeletionOrUpdateAdapter<MicroLesson> __updateAdapterOfMicroLesson;

    /**
     * acquire hands out the cached compiled statement when it is free and a new one while it is in
     * use; release frees the cached one for the next call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public MicroLessonDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMicroLesson = new EntityInsertionAdapter<MicroLesson>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: inserting a lesson with an existing id overwrites that row.
                return "INSERT OR REPLACE INTO `microlesson` (`id`,`url`,`createTime`,`title`,`duration`,`fileSize`,`stuId`,`stuName`,`quesId`,`targetType`,`path`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MicroLesson value) {
                __bind(stmt, value);
            }
        };
        this.__deletionAdapterOfMicroLesson = new EntityDeletionOrUpdateAdapter<MicroLesson>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `microlesson` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MicroLesson value) {
                // Deletes by primary key only; the other fields of the given lesson play no part.
                stmt.bindString(1, value.getId());
            }
        };
        this.__updateAdapterOfMicroLesson = new EntityDeletionOrUpdateAdapter<MicroLesson>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 11 carry the new values, and placeholder 12 is the WHERE id
                // that selects the row.
                return "UPDATE OR ABORT `microlesson` SET `id` = ?,`url` = ?,`createTime` = ?,`title` = ?,`duration` = ?,`fileSize` = ?,`stuId` = ?,`stuName` = ?,`quesId` = ?,`targetType` = ?,`path` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MicroLesson value) {
                __bind(stmt, value);
                // Fills placeholder 12, the WHERE id, after __bind has filled the eleven column
                // values.
                stmt.bindString(12, value.getId());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Does the same as the delete adapter but takes a bare id string instead of an
                // entity.
                return "DELETE FROM microlesson where id = ? ";
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM microlesson";
            }
        };
    }

    /**
     * Binds the eleven columns at indexes 1 to 11, in the order of the INSERT column list; the
     * update adapter adds the id at 12.
     */
    private static void __bind(SupportSQLiteStatement stmt, MicroLesson value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getUrl());
        stmt.bindString(3, value.getCreateTime());
        stmt.bindString(4, value.getTitle());
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, value.getFileSize());
        stmt.bindString(7, value.getStuId());
        stmt.bindString(8, value.getStuName());
        stmt.bindString(9, value.getQuesId());
        stmt.bindLong(10, value.getTargetType());
        stmt.bindString(11, value.getPath());
    }

    private static List<MicroLesson> __readAll(Cursor cursor) {
        // Each index is looked up by name once per cursor, not once per row, and a missing column
        // throws, so callers must select every column.
        final int _id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _url = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int _createTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
        final int _title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _duration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        final int _fileSize = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
        final int _stuId = CursorUtil.getColumnIndexOrThrow(cursor, "stuId");
        final int _stuName = CursorUtil.getColumnIndexOrThrow(cursor, "stuName");
        final int _quesId = CursorUtil.getColumnIndexOrThrow(cursor, "quesId");
        final int _targetType = CursorUtil.getColumnIndexOrThrow(cursor, "targetType");
        final int _path = CursorUtil.getColumnIndexOrThrow(cursor, "path");
        // Sized from the row count; an empty result gives an empty list.
        final List<MicroLesson> _result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // duration and targetType are read with getInt and fileSize with getLong, in the order
            // the MicroLesson constructor takes them.
            _result.add(new MicroLesson(cursor.getString(_id), cursor.getString(_url), cursor.getString(_createTime),
                    cursor.getString(_title), cursor.getInt(_duration), cursor.getLong(_fileSize),
                    cursor.getString(_stuId), cursor.getString(_stuName), cursor.getString(_quesId),
                    cursor.getInt(_targetType), cursor.getString(_path)));
        }
        return _result;
    }

    @Override
    public void insert(MicroLesson... record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All records go in one transaction, so a failing insert rolls back every row of the
            // call.
            __insertionAdapterOfMicroLesson.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(MicroLesson... record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the delete once per record inside the transaction; an id that matches no row is
            // passed over.
            __deletionAdapterOfMicroLesson.handleMultiple(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(MicroLesson... record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfMicroLesson.handleMultiple(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object findTargetByQues(String quesId, Continuation<? super List<MicroLesson>> continuation) {
        // targetType ='1' compares the INTEGER column with a text literal, and SQLite's column
        // affinity turns the literal into a number, so rows with targetType 1 match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM microlesson where quesId = ? AND targetType ='1'", 1);
        _statement.bindString(1, quesId);
        // false means no transaction around the read; the call suspends until the Callable has run
        // on Room's executor, and one-shot mode releases the statement afterwards.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), __query(_statement, true), continuation);
    }

    @Override
    public LiveData<List<MicroLesson>> observeByQues(String quesId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM microlesson where quesId = ? AND targetType ='1'", 1);
        _statement.bindString(1, quesId);
        // The statement is kept (once is false), so every rerun after a microlesson change reuses
        // the bound quesId.
        return __db.getInvalidationTracker().createLiveData(new String[]{"microlesson"}, false, __query(_statement, false));
    }

    @Override
    public LiveData<List<MicroLesson>> observeAll() {
        // No arguments, and every row is returned, with no ORDER BY.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM microlesson ", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"microlesson"}, false, __query(_statement, false));
    }

    @Override
    public void deleteById(String id) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction and released in finally, so
        // it goes back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindString(1, id);
        __db.beginTransaction();
        try {
            // Deleting an id that has no row changes nothing and does not throw.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // Removes every row; once this commits, LiveData from observeAll and observeByQues
            // runs its query again and gets an empty list.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public Object findByStuAndQues(String stuId, String quesId, Continuation<? super List<MicroLesson>> continuation) {
        // Returns the student's own lessons for the question (targetType 2) together with the
        // question's target lessons (targetType 1). Ordering by targetType puts the target rows
        // first, so rows of types 2, 1, 2 come back as 1, 2, 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM microlesson where (stuId = ? AND quesId = ? AND targetType ='2') OR (quesId = ? AND targetType ='1') order by targetType", 3);
        _statement.bindString(1, stuId);
        _statement.bindString(2, quesId);
        // quesId is bound twice because each branch of the OR has its own placeholder.
        _statement.bindString(3, quesId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), __query(_statement, true), continuation);
    }

    /**
     * One run of the statement; a one-shot query releases it after the run, a LiveData query keeps
     * it for the next re-run.
     */
    private Callable<List<MicroLesson>> __query(RoomSQLiteQuery statement, boolean once) {
        return () -> {
            // With no copy and no cancellation signal, the cursor is read in full by __readAll and
            // closed in finally.
            final Cursor _cursor = DBUtil.query(__db, statement, false, null);
            try {
                return __readAll(_cursor);
            } finally {
                _cursor.close();
                // A one-shot statement goes back to Room's pool after its single run; a LiveData
                // statement is not released here, because it must stay bound for the next rerun.
                if (once) {
                    statement.release();
                }
            }
        };
    }
}
