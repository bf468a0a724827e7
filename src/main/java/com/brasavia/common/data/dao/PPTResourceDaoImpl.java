/*
 * Maps PPTResource objects to rows of the pptresource table and back through Room's statement
 * adapters. The constructor builds these once on the given RoomDatabase, and every method reuses
 * them. Each read goes through __query, which binds string arguments, turns every cursor row into
 * a PPTResource by column name and hands the pooled query back; the single-row lookup takes the
 * first element of that list. Each write wraps one adapter or shared statement in a transaction
 * that commits only when no exception escapes, so a batch is stored whole or not at all.
 */
package com.brasavia.common.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brasavia.common.data.entities.PPTResource;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over the pptresource table (keyed by path), written by hand in the form Room generates.
 */
public final class PPTResourceDaoImpl implements PPTResourceDao {
    private final RoomDatabase __db;

    /**
     * Uses INSERT OR REPLACE, so inserting a resource whose path already exists overwrites that
     * row instead of failing, leaving one row with the later call's values.
     */
    private final EntityInsertionAdapter<PPTResource> __insertionAdapterOfPPTResource;

    private final EntityDeletionOrUpdateAdapter<PPTResource> __deletionAdapterOfPPTResource;

    private final EntityDeletionOrUpdateAdapter<PPTResource> __updateAdapterOfPPTResource;

    /**
     * One compiled DELETE statement shared across calls; deleteByPath acquires it, binds the path
     * and must hand it back with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

    public PPTResourceDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPPTResource = new EntityInsertionAdapter<PPTResource>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `pptresource` (`path`,`title`,`size`,`createTime`,`md5`,`qid`,`hasDelete`,`uploadUserIds`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PPTResource value) {
                __bind(stmt, value);
            }
        };
        this.__deletionAdapterOfPPTResource = new EntityDeletionOrUpdateAdapter<PPTResource>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `pptresource` WHERE `path` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PPTResource value) {
                // Only the path is bound because it alone is the WHERE key; the other fields of
                // the passed object play no part in which row is deleted.
                stmt.bindString(1, value.getPath());
            }
        };
        this.__updateAdapterOfPPTResource = new EntityDeletionOrUpdateAdapter<PPTResource>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `pptresource` SET `path` = ?,`title` = ?,`size` = ?,`createTime` = ?,`md5` = ?,`qid` = ?,`hasDelete` = ?,`uploadUserIds` = ? WHERE `path` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PPTResource value) {
                __bind(stmt, value);
                // Slot 9 is the WHERE path, bound from the same getter as slot 1, so the update
                // matches the row holding the object's current path and cannot move a row to a new
                // path; an object whose path is absent changes nothing.
                stmt.bindString(9, value.getPath());
            }
        };
        this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM pptresource where path = ? ";
            }
        };
    }

    /**
     * Positions 1 to 8 follow the column lists of both the INSERT and the SET clauses, so adding
     * or moving a column means changing both SQL strings and this order together.
     */
    private static void __bind(SupportSQLiteStatement stmt, PPTResource value) {
        stmt.bindString(1, value.getPath());
        stmt.bindString(2, value.getTitle());
        stmt.bindLong(3, value.getSize());
        stmt.bindLong(4, value.getCreateTime());
        stmt.bindString(5, value.getMd5());
        stmt.bindString(6, value.getQid());
        // Stored as 1 or 0; __query reads it back as non-zero, so true and false survive a round
        // trip unchanged.
        stmt.bindLong(7, value.getHasDelete() ? 1 : 0);
        stmt.bindString(8, value.getUploadUserIds());
    }

    /**
     * Runs a query whose arguments are all strings and reads every row.
     */
    private List<PPTResource> __query(String sql, String... args) {
        // Acquires a pooled query sized to the argument count; for example findByTitle passes one
        // argument, bound at position 1, while findAll passes none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            _statement.bindString(i + 1, args[i]);
        }
        // Refuses to run from a coroutine context that inherits a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        // false asks for no cursor copy, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up by name, so the column order of SELECT * does not matter, and
            // a missing column throws rather than reading the wrong one.
            final int _path = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _size = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _createTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _md5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _qid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
            final int _hasDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDelete");
            final int _uploadUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUserIds");
            final List<PPTResource> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Constructor arguments are passed positionally in the entity's declared field
                // order.
                _result.add(new PPTResource(_cursor.getString(_path), _cursor.getString(_title), _cursor.getLong(_size),
                        _cursor.getLong(_createTime), _cursor.getString(_md5), _cursor.getString(_qid),
                        _cursor.getInt(_hasDelete) != 0, _cursor.getString(_uploadUserIds)));
            }
            return _result;
        } finally {
            // Runs whether mapping succeeds or throws, closing the cursor and returning the query
            // to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public PPTResource findByPath(String path) {
        final List<PPTResource> _list = __query("SELECT * FROM pptresource WHERE path = ?", path);
        // path is the primary key, so the list holds zero or one row; an empty result gives null.
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public List<PPTResource> findByTitle(String title) {
        return __query("SELECT * FROM pptresource WHERE title = ?", title);
    }

    @Override
    public List<PPTResource> findByQid(String qid) {
        return __query("SELECT * FROM pptresource WHERE qid = ?", qid);
    }

    @Override
    public List<PPTResource> findByMd5(String md5) {
        return __query("SELECT * FROM pptresource WHERE md5 = ?", md5);
    }

    @Override
    public List<PPTResource> findAll() {
        // Newest first: rows with createTime 200 and 100 come back in that order.
        return __query("SELECT * FROM pptresource order by `createTime` desc");
    }

    @Override
    public void insert(PPTResource... record) {
        __db.assertNotSuspendingTransaction();
        // The transaction spans the whole array, so if the third of five records throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back all five.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPPTResource.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(PPTResource... record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the UPDATE once per record; a record with no matching path affects no row and
            // raises nothing.
            __updateAdapterOfPPTResource.handleMultiple(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(PPTResource... record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfPPTResource.handleMultiple(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByPath(String path) {
        __db.assertNotSuspendingTransaction();
        // Binding happens before the transaction opens, and the statement is released only after
        // endTransaction, so it stays held until the delete commits or rolls back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
        _stmt.bindString(1, path);
        __db.beginTransaction();
        try {
            // A path with no row deletes nothing and raises nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByPath.release(_stmt);
        }
    }
}
