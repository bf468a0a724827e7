/*
 * Stores and reads each user's recently opened resources in the resourcehistory table, where a row
 * is identified by the pair of id and userId. The constructor builds an insert adapter, an update
 * adapter and a shared delete statement on the given RoomDatabase. The query methods bind their
 * own arguments, pass the statement to __readAll for mapping and release it afterwards.
 * observeByUser instead hands its bound statement to Room's invalidation tracker, which reruns
 * __readAll whenever the table changes. Writes run inside a transaction that commits only when no
 * exception escapes.
 */
package com.brasavia.common.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brasavia.common.data.entities.ResourceHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over the resourcehistory table (keyed by id and userId), written by hand in the form Room
 * generates.
 */
public final class ResourceHistoryDaoImpl implements ResourceHistoryDao {
    private final RoomDatabase __db;

    /**
     * Uses INSERT OR REPLACE, so inserting a history whose id and userId already exist overwrites
     * that row; re-inserting an entry with a newer lastOpenTime moves it to the top of the lists
     * ordered by that column.
     */
    private final EntityInsertionAdapter<ResourceHistory> __insertionAdapterOfResourceHistory;

    private final EntityDeletionOrUpdateAdapter<ResourceHistory> __updateAdapterOfResourceHistory;

    /**
     * One compiled DELETE keyed by both id and userId, acquired and released by deleteById.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public ResourceHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfResourceHistory = new EntityInsertionAdapter<ResourceHistory>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `resourcehistory` (`id`,`userId`,`title`,`file_url`,`file_ext`,`size`,`lastOpenTime`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResourceHistory value) {
                __bind(stmt, value);
            }
        };
        this.__updateAdapterOfResourceHistory = new EntityDeletionOrUpdateAdapter<ResourceHistory>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `resourcehistory` SET `id` = ?,`userId` = ?,`title` = ?,`file_url` = ?,`file_ext` = ?,`size` = ?,`lastOpenTime` = ? WHERE `id` = ? AND `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResourceHistory value) {
                __bind(stmt, value);
                // Slots 8 and 9 bind the WHERE key from the same getters as slots 1 and 2, so only
                // the row with the object's own id and userId changes, and the key itself stays as
                // it was.
                stmt.bindString(8, value.getId());
                stmt.bindString(9, value.getUserId());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM resourcehistory where id = ? AND userId = ?";
            }
        };
    }

    /**
     * Positions 1 to 7 match the column order of both the INSERT and the SET clauses, so a column
     * change must touch both SQL strings and this order.
     */
    private static void __bind(SupportSQLiteStatement stmt, ResourceHistory value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getUserId());
        stmt.bindString(3, value.getTitle());
        stmt.bindString(4, value.getFile_url());
        stmt.bindString(5, value.getFile_ext());
        stmt.bindLong(6, value.getSize());
        stmt.bindLong(7, value.getLastOpenTime());
    }

    /**
     * Maps every row of an already bound statement to a ResourceHistory, looking columns up by
     * name; it closes the cursor but leaves releasing the statement to the caller, because
     * observeByUser runs the same statement again on each change.
     */
    private List<ResourceHistory> __readAll(RoomSQLiteQuery statement) {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _userId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _fileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
            final int _fileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
            final int _size = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _lastOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpenTime");
            // Pre-sized to the row count; a query with no matches gives an empty list, never null.
            final List<ResourceHistory> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new ResourceHistory(_cursor.getString(_id), _cursor.getString(_userId),
                        _cursor.getString(_title), _cursor.getString(_fileUrl), _cursor.getString(_fileExt),
                        _cursor.getLong(_size), _cursor.getLong(_lastOpenTime)));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void insert(ResourceHistory... history) {
        __db.assertNotSuspendingTransaction();
        // The transaction covers the whole array, so one failing entry rolls back every entry of
        // the call.
        __db.beginTransaction();
        try {
            __insertionAdapterOfResourceHistory.insert(history);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(ResourceHistory... history) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A history with no matching id and userId pair affects no row.
            __updateAdapterOfResourceHistory.handleMultiple(history);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ResourceHistory findById(String id, String userId) {
        // Both key columns are bound, so the same id under another user is not found; with the
        // full primary key the list holds at most one row, and none gives null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM resourcehistory where id = ? AND userId = ?", 2);
        _statement.bindString(1, id);
        _statement.bindString(2, userId);
        __db.assertNotSuspendingTransaction();
        try {
            final List<ResourceHistory> _list = __readAll(_statement);
            return _list.isEmpty() ? null : _list.get(0);
        } finally {
            _statement.release();
        }
    }

    @Override
    public LiveData<List<ResourceHistory>> observeByUser(String userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM resourcehistory where userId = ? order by lastOpenTime desc", 1);
        _statement.bindString(1, userId);
        // Subscribes to the resourcehistory table; each change reruns __readAll on the same bound
        // statement, giving the user's rows with the most recently opened first. false means the
        // recompute does not open its own transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"resourcehistory"}, false, () -> __readAll(_statement));
    }

    @Override
    public List<ResourceHistory> findAll(String userId) {
        // Same query as observeByUser but read once; for example, entries opened at 300 and 500
        // come back with 500 first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM resourcehistory where userId = ? order by lastOpenTime desc", 1);
        _statement.bindString(1, userId);
        __db.assertNotSuspendingTransaction();
        try {
            return __readAll(_statement);
        } finally {
            _statement.release();
        }
    }

    @Override
    public void deleteById(String id, String userId) {
        __db.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction opens; the statement goes back to the shared
        // slot only after endTransaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindString(1, id);
        _stmt.bindString(2, userId);
        __db.beginTransaction();
        try {
            // Deletes only that user's row for the id; a missing pair removes nothing and raises
            // nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }
}
