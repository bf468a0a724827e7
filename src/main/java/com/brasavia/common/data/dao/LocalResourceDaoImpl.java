/*
 * Stores and reads LocalResource rows in the Room table localresource, and every read is filtered
 * by userId. The constructor builds three adapters once: insert-or-replace, delete and update.
 * Each turns an entity into a bound statement, and each write method runs its adapter inside one
 * transaction. The one-shot lookups acquire a pooled query, copy cursor rows into new
 * LocalResource objects and release the query in finally. The observe methods bind their arguments
 * once and hand a Callable to the invalidation tracker, which re-runs it whenever the table
 * changes. Deletes and updates find a row by the pair userId plus localPath, and list results come
 * back newest createTime first.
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

import com.brasavia.common.data.entities.LocalResource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements LocalResourceDao on a RoomDatabase. The column list, bind positions and constructor
 * argument order below must stay in step with the LocalResource entity and the table's columns.
 * One mismatch shifts every later value into the wrong column or field.
 */
@SuppressWarnings("unchecked")
public final class LocalResourceDaoImpl implements LocalResourceDao {
    /**
     * Database that owns the connection, the transactions, the statement pool and the invalidation
     * tracker. Every method in this class goes through it.
     */
    private final RoomDatabase __db;

    /**
     * Built once and reused for every insert call, so its compiled INSERT statement is shared
     * rather than rebuilt per row.
     */
    private final EntityInsertionAdapter<LocalResource> __insertionAdapterOfLocalResource;

    /**
     * Shared delete adapter. It binds only the two columns that pick out a row, so the other
     * fields of the entity passed in do not matter for deletion.
     */
    private final EntityDeletionOrUpdateAdapter<LocalResource> __deletionAdapterOfLocalResource;

    /**
     * Shared update adapter. It writes all 23 columns, then binds the same key pair again for the
     * WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<LocalResource> __updateAdapterOfLocalResource;

    /**
     * Runs no SQL itself; it only prepares the adapters. Each adapter asks createQuery for its SQL
     * and calls bind for each entity when it is used.
     */
    public LocalResourceDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The anonymous subclass supplies the SQL text and the per-entity binding that the base
        // adapter runs for each element of the insert array.
        this.__insertionAdapterOfLocalResource = new EntityInsertionAdapter<LocalResource>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a new row that collides with a uniqueness constraint of the
                // table makes SQLite delete the old row and write the new one. Every column then
                // takes the new entity's values, nulls included. The 23 placeholders map
                // one-to-one, in order, to the 23 named columns.
                return "INSERT OR REPLACE INTO `localresource` (`userId`,`createTime`,`size`,`name`,`localPath`,`md5`,`ext`,`docType`,`progress`,`uploadState`,`serviceId`,`url`,`gradeCode`,`gradeName`,`subjectCode`,`subjectName`,`editionCode`,`editionName`,`bookCode`,`bookName`,`cataCode`,`cataName`,`parentId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind positions are 1-based and follow the column list above: userId is 1, createTime
            // 2, size 3, and so on up to parentId at 23.
            @Override
            public void bind(SupportSQLiteStatement stmt, LocalResource value) {
                // Nullable String getters are checked first because bindString rejects null; a
                // null field is stored as SQL NULL instead.
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                // createTime and size are bound without a null check, which matches the primitive
                // long values the query methods read back for them.
                stmt.bindLong(2, value.getCreateTime());
                stmt.bindLong(3, value.getSize());
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getLocalPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLocalPath());
                }
                if (value.getMd5() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMd5());
                }
                if (value.getExt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getExt());
                }
                if (value.getDocType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDocType());
                }
                // progress is handed to bindLong, and its int value widens to long without loss;
                // the query methods read it back with getInt.
                stmt.bindLong(9, value.getProgress());
                if (value.getUploadState() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUploadState());
                }
                if (value.getServiceId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getServiceId());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUrl());
                }
                if (value.getGradeCode() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getGradeCode());
                }
                if (value.getGradeName() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getGradeName());
                }
                if (value.getSubjectCode() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getSubjectCode());
                }
                if (value.getSubjectName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getSubjectName());
                }
                if (value.getEditionCode() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getEditionCode());
                }
                if (value.getEditionName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getEditionName());
                }
                if (value.getBookCode() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getBookCode());
                }
                if (value.getBookName() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getBookName());
                }
                if (value.getCataCode() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getCataCode());
                }
                if (value.getCataName() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getCataName());
                }
                if (value.getParentId() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getParentId());
                }
            }
        };
        // The delete adapter reuses one compiled DELETE for each entity in the array passed to
        // delete.
        this.__deletionAdapterOfLocalResource = new EntityDeletionOrUpdateAdapter<LocalResource>(__db) {
            @Override
            public String createQuery() {
                // A row matches only when both userId and localPath are equal. If either is null
                // on the entity, the comparison with NULL is never true in SQL, so that entity
                // deletes nothing.
                return "DELETE FROM `localresource` WHERE `userId` = ? AND `localPath` = ?";
            }

            // Only positions 1 and 2 are bound, in the order userId then localPath, matching the
            // WHERE clause.
            @Override
            public void bind(SupportSQLiteStatement stmt, LocalResource value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                if (value.getLocalPath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLocalPath());
                }
            }
        };
        // The update adapter sends one UPDATE per entity, and every column is rewritten, not just
        // the fields that changed.
        this.__updateAdapterOfLocalResource = new EntityDeletionOrUpdateAdapter<LocalResource>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement with an exception.
                // Because update wraps the batch in a transaction, that exception also rolls back
                // the earlier rows of the same call. Placeholders 1 to 23 feed SET and 24 to 25
                // feed WHERE.
                return "UPDATE OR ABORT `localresource` SET `userId` = ?,`createTime` = ?,`size` = ?,`name` = ?,`localPath` = ?,`md5` = ?,`ext` = ?,`docType` = ?,`progress` = ?,`uploadState` = ?,`serviceId` = ?,`url` = ?,`gradeCode` = ?,`gradeName` = ?,`subjectCode` = ?,`subjectName` = ?,`editionCode` = ?,`editionName` = ?,`bookCode` = ?,`bookName` = ?,`cataCode` = ?,`cataName` = ?,`parentId` = ? WHERE `userId` = ? AND `localPath` = ?";
            }

            // The first 23 bindings repeat the insert adapter's order exactly. The last two reuse
            // the entity's own userId and localPath to locate the row.
            @Override
            public void bind(SupportSQLiteStatement stmt, LocalResource value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                stmt.bindLong(2, value.getCreateTime());
                stmt.bindLong(3, value.getSize());
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getLocalPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLocalPath());
                }
                if (value.getMd5() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMd5());
                }
                if (value.getExt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getExt());
                }
                if (value.getDocType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDocType());
                }
                stmt.bindLong(9, value.getProgress());
                if (value.getUploadState() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUploadState());
                }
                if (value.getServiceId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getServiceId());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUrl());
                }
                if (value.getGradeCode() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getGradeCode());
                }
                if (value.getGradeName() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getGradeName());
                }
                if (value.getSubjectCode() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getSubjectCode());
                }
                if (value.getSubjectName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getSubjectName());
                }
                if (value.getEditionCode() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getEditionCode());
                }
                if (value.getEditionName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getEditionName());
                }
                if (value.getBookCode() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getBookCode());
                }
                if (value.getBookName() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getBookName());
                }
                if (value.getCataCode() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getCataCode());
                }
                if (value.getCataName() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getCataName());
                }
                if (value.getParentId() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getParentId());
                }
                // The WHERE userId comes from the same entity as the SET value, so an update can
                // only target the row whose key the entity already holds. It cannot move a row to
                // a different key.
                if (value.getUserId() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getUserId());
                }
                // Example: an entity whose localPath was changed from docs/a.pdf to docs/b.pdf
                // binds docs/b.pdf here. The update then looks for the new path, and the row at
                // docs/a.pdf is left as it was.
                if (value.getLocalPath() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getLocalPath());
                }
            }
        };
    }

    /**
     * Writes all given entities in one transaction, so either every row lands or none does.
     * Calling it with no arguments opens and commits an empty transaction.
     */
    @Override
    public void insert(LocalResource... localResource) {
        // Room throws here if this thread is inside one of its suspending transactions, because a
        // blocking write from there could wait on a connection it can never get.
        __db.assertNotSuspendingTransaction();
        // Room's own checks also reject this blocking transaction on the main thread unless the
        // database was built to allow it.
        __db.beginTransaction();
        try {
            // Binds and executes the INSERT once per array element, in array order. A later
            // element that collides with an earlier one therefore replaces it.
            __insertionAdapterOfLocalResource.insert(localResource);
            // Marks the transaction for commit. If the insert throws, this line is skipped and
            // endTransaction rolls back every row of this call.
            __db.setTransactionSuccessful();
        } finally {
            // Runs even on failure, so the transaction is always closed and the connection is not
            // left locked.
            __db.endTransaction();
        }
    }

    /**
     * Deletes each given entity by its userId and localPath inside one transaction. Entities that
     * match no row are passed over without error.
     */
    @Override
    public void delete(LocalResource... localResource) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple returns the number of rows deleted, but that count is not passed on.
            // Callers cannot tell whether anything was removed.
            __deletionAdapterOfLocalResource.handleMultiple(localResource);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites each given entity's row in one transaction. If one update aborts, the whole call
     * rolls back.
     */
    @Override
    public void update(LocalResource... localResource) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An entity with no matching row changes nothing and raises nothing, because the
            // affected-row count returned here is dropped.
            __updateAdapterOfLocalResource.handleMultiple(localResource);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns a snapshot of all of one user's rows. The list is never null; it is empty when
     * nothing matches.
     */
    @Override
    public List<LocalResource> findAll(String userId) {
        // Ordered by createTime descending. For example, rows with createTime 300, 100 and 200
        // come back as 300, 200, 100.
        final String _sql = "SELECT * FROM localresource WHERE userId = ? order by `createTime` desc";
        // Takes a statement from Room's pool sized for one argument. It must be handed back with
        // release, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null userId binds SQL NULL, and userId = NULL is never true, so the result is then an
        // empty list.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // The same suspending-transaction guard as the write methods, because the query below
        // blocks the calling thread.
        __db.assertNotSuspendingTransaction();
        // false reads rows straight from the live cursor without first copying them, and null
        // passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Positions are looked up by column name, so the SELECT * column order does not
            // matter. A missing column throws instead of reading the wrong data.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
            final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "docType");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfGradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeCode");
            final int _cursorIndexOfGradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeName");
            final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
            final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
            final int _cursorIndexOfEditionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "editionCode");
            final int _cursorIndexOfEditionName = CursorUtil.getColumnIndexOrThrow(_cursor, "editionName");
            final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCode");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfCataCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cataCode");
            final int _cursorIndexOfCataName = CursorUtil.getColumnIndexOrThrow(_cursor, "cataName");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            // Presized to the cursor's row count so adding rows never grows the list.
            final List<LocalResource> _result = new ArrayList<LocalResource>(_cursor.getCount());
            // moveToNext starts before the first row, so each row, the first included, is visited
            // exactly once, and an empty cursor skips the loop.
            while (_cursor.moveToNext()) {
                final LocalResource _item;
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final long _tmpCreateTime;
                // On Android's SQLite cursor a NULL in a numeric column reads as 0, so a NULL
                // createTime or size becomes 0 here.
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpLocalPath;
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                final String _tmpExt;
                _tmpExt = _cursor.getString(_cursorIndexOfExt);
                final String _tmpDocType;
                _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
                final int _tmpProgress;
                // progress is read as int, and getInt returns 0 for NULL.
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final String _tmpUploadState;
                _tmpUploadState = _cursor.getString(_cursorIndexOfUploadState);
                final String _tmpServiceId;
                _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpGradeCode;
                _tmpGradeCode = _cursor.getString(_cursorIndexOfGradeCode);
                final String _tmpGradeName;
                _tmpGradeName = _cursor.getString(_cursorIndexOfGradeName);
                final String _tmpSubjectCode;
                _tmpSubjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
                final String _tmpSubjectName;
                _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
                final String _tmpEditionCode;
                _tmpEditionCode = _cursor.getString(_cursorIndexOfEditionCode);
                final String _tmpEditionName;
                _tmpEditionName = _cursor.getString(_cursorIndexOfEditionName);
                final String _tmpBookCode;
                _tmpBookCode = _cursor.getString(_cursorIndexOfBookCode);
                final String _tmpBookName;
                _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                final String _tmpCataCode;
                _tmpCataCode = _cursor.getString(_cursorIndexOfCataCode);
                final String _tmpCataName;
                _tmpCataName = _cursor.getString(_cursorIndexOfCataName);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                // Arguments go in the same order as the table's column list. Reordering the
                // LocalResource constructor without changing this call would silently swap fields
                // of the same type.
                _item = new LocalResource(_tmpUserId,_tmpCreateTime,_tmpSize,_tmpName,_tmpLocalPath,_tmpMd5,_tmpExt,_tmpDocType,_tmpProgress,_tmpUploadState,_tmpServiceId,_tmpUrl,_tmpGradeCode,_tmpGradeName,_tmpSubjectCode,_tmpSubjectName,_tmpEditionCode,_tmpEditionName,_tmpBookCode,_tmpBookName,_tmpCataCode,_tmpCataName,_tmpParentId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool. This runs on
            // success and on any exception thrown while mapping rows.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the one row for this user and local path, or null when there is none.
     */
    @Override
    public LocalResource findByPath(String userId, String path) {
        // The parentheses around the placeholder do not change the meaning; it is an ordinary
        // equality on localPath.
        final String _sql = "SELECT * FROM localresource WHERE userId = ? and localPath = (?)";
        // Acquired with room for two arguments, matching the two placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // The second placeholder is the path. A null path binds NULL, which matches no row, so the
        // method returns null.
        _argIndex = 2;
        if (path == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, path);
        }
        __db.assertNotSuspendingTransaction();
        // Runs synchronously on the calling thread, like the other one-shot lookups.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
            final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "docType");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfGradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeCode");
            final int _cursorIndexOfGradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeName");
            final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
            final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
            final int _cursorIndexOfEditionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "editionCode");
            final int _cursorIndexOfEditionName = CursorUtil.getColumnIndexOrThrow(_cursor, "editionName");
            final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCode");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfCataCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cataCode");
            final int _cursorIndexOfCataName = CursorUtil.getColumnIndexOrThrow(_cursor, "cataName");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final LocalResource _result;
            // Only the first row is read. There is no ORDER BY, so if more than one row matched,
            // which one comes back is up to SQLite.
            if(_cursor.moveToFirst()) {
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpLocalPath;
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                final String _tmpExt;
                _tmpExt = _cursor.getString(_cursorIndexOfExt);
                final String _tmpDocType;
                _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final String _tmpUploadState;
                _tmpUploadState = _cursor.getString(_cursorIndexOfUploadState);
                final String _tmpServiceId;
                _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpGradeCode;
                _tmpGradeCode = _cursor.getString(_cursorIndexOfGradeCode);
                final String _tmpGradeName;
                _tmpGradeName = _cursor.getString(_cursorIndexOfGradeName);
                final String _tmpSubjectCode;
                _tmpSubjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
                final String _tmpSubjectName;
                _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
                final String _tmpEditionCode;
                _tmpEditionCode = _cursor.getString(_cursorIndexOfEditionCode);
                final String _tmpEditionName;
                _tmpEditionName = _cursor.getString(_cursorIndexOfEditionName);
                final String _tmpBookCode;
                _tmpBookCode = _cursor.getString(_cursorIndexOfBookCode);
                final String _tmpBookName;
                _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                final String _tmpCataCode;
                _tmpCataCode = _cursor.getString(_cursorIndexOfCataCode);
                final String _tmpCataName;
                _tmpCataName = _cursor.getString(_cursorIndexOfCataName);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                _result = new LocalResource(_tmpUserId,_tmpCreateTime,_tmpSize,_tmpName,_tmpLocalPath,_tmpMd5,_tmpExt,_tmpDocType,_tmpProgress,_tmpUploadState,_tmpServiceId,_tmpUrl,_tmpGradeCode,_tmpGradeName,_tmpSubjectCode,_tmpSubjectName,_tmpEditionCode,_tmpEditionName,_tmpBookCode,_tmpBookName,_tmpCataCode,_tmpCataName,_tmpParentId);
            } else {
                // An empty cursor yields null rather than an exception; callers must check for it.
                _result = null;
            }
            return _result;
        } finally {
            // Both cleanup steps also run when no row was found.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one of a user's rows by serviceId and returns null when none match.
     */
    @Override
    public LocalResource findByServiceId(String userId, String serviceId) {
        // IN with a single placeholder behaves as an equality test, so exactly one serviceId value
        // is compared per call.
        final String _sql = "SELECT * FROM localresource WHERE userId = ? and serviceId in (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        // A null serviceId binds NULL. Because IN (NULL) is never true, this lookup does not find
        // rows whose serviceId is NULL, and it returns null.
        if (serviceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serviceId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
            final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "docType");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfGradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeCode");
            final int _cursorIndexOfGradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeName");
            final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
            final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
            final int _cursorIndexOfEditionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "editionCode");
            final int _cursorIndexOfEditionName = CursorUtil.getColumnIndexOrThrow(_cursor, "editionName");
            final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCode");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfCataCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cataCode");
            final int _cursorIndexOfCataName = CursorUtil.getColumnIndexOrThrow(_cursor, "cataName");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final LocalResource _result;
            // Several rows can share a serviceId as far as this query knows. Only the first one
            // returned is mapped, and the rest are ignored.
            if(_cursor.moveToFirst()) {
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpLocalPath;
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                final String _tmpExt;
                _tmpExt = _cursor.getString(_cursorIndexOfExt);
                final String _tmpDocType;
                _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final String _tmpUploadState;
                _tmpUploadState = _cursor.getString(_cursorIndexOfUploadState);
                final String _tmpServiceId;
                _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpGradeCode;
                _tmpGradeCode = _cursor.getString(_cursorIndexOfGradeCode);
                final String _tmpGradeName;
                _tmpGradeName = _cursor.getString(_cursorIndexOfGradeName);
                final String _tmpSubjectCode;
                _tmpSubjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
                final String _tmpSubjectName;
                _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
                final String _tmpEditionCode;
                _tmpEditionCode = _cursor.getString(_cursorIndexOfEditionCode);
                final String _tmpEditionName;
                _tmpEditionName = _cursor.getString(_cursorIndexOfEditionName);
                final String _tmpBookCode;
                _tmpBookCode = _cursor.getString(_cursorIndexOfBookCode);
                final String _tmpBookName;
                _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                final String _tmpCataCode;
                _tmpCataCode = _cursor.getString(_cursorIndexOfCataCode);
                final String _tmpCataName;
                _tmpCataName = _cursor.getString(_cursorIndexOfCataName);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                _result = new LocalResource(_tmpUserId,_tmpCreateTime,_tmpSize,_tmpName,_tmpLocalPath,_tmpMd5,_tmpExt,_tmpDocType,_tmpProgress,_tmpUploadState,_tmpServiceId,_tmpUrl,_tmpGradeCode,_tmpGradeName,_tmpSubjectCode,_tmpSubjectName,_tmpEditionCode,_tmpEditionName,_tmpBookCode,_tmpBookName,_tmpCataCode,_tmpCataName,_tmpParentId);
            } else {
                // Set when the cursor has no rows; the caller receives null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData that re-emits the user's full list, newest first, whenever the
     * localresource table changes.
     */
    @Override
    public LiveData<List<LocalResource>> observeAll(String userId) {
        final String _sql = "SELECT * FROM localresource WHERE userId = ? order by `createTime` desc";
        // This statement is kept for the whole life of the returned LiveData and re-run with the
        // same binding each time. The user passed in now stays fixed for this LiveData; a
        // different user needs a new call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // The tracker watches the localresource table. It runs the Callable on Room's query
        // executor when the LiveData becomes active and again after each write to the table while
        // it is observed. false means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"localresource"}, false, new Callable<List<LocalResource>>() {
            @Override
            public List<LocalResource> call() throws Exception {
                // Every re-run queries the same bound statement again and builds a brand-new list;
                // earlier emitted lists are not modified.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
                    final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
                    final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "docType");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
                    final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfGradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeCode");
                    final int _cursorIndexOfGradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeName");
                    final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
                    final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
                    final int _cursorIndexOfEditionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "editionCode");
                    final int _cursorIndexOfEditionName = CursorUtil.getColumnIndexOrThrow(_cursor, "editionName");
                    final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCode");
                    final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
                    final int _cursorIndexOfCataCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cataCode");
                    final int _cursorIndexOfCataName = CursorUtil.getColumnIndexOrThrow(_cursor, "cataName");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    // Sized from the current row count, which can differ between re-runs as rows
                    // are written.
                    final List<LocalResource> _result = new ArrayList<LocalResource>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LocalResource _item;
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpLocalPath;
                        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        final String _tmpMd5;
                        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                        final String _tmpExt;
                        _tmpExt = _cursor.getString(_cursorIndexOfExt);
                        final String _tmpDocType;
                        _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final String _tmpUploadState;
                        _tmpUploadState = _cursor.getString(_cursorIndexOfUploadState);
                        final String _tmpServiceId;
                        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpGradeCode;
                        _tmpGradeCode = _cursor.getString(_cursorIndexOfGradeCode);
                        final String _tmpGradeName;
                        _tmpGradeName = _cursor.getString(_cursorIndexOfGradeName);
                        final String _tmpSubjectCode;
                        _tmpSubjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
                        final String _tmpSubjectName;
                        _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
                        final String _tmpEditionCode;
                        _tmpEditionCode = _cursor.getString(_cursorIndexOfEditionCode);
                        final String _tmpEditionName;
                        _tmpEditionName = _cursor.getString(_cursorIndexOfEditionName);
                        final String _tmpBookCode;
                        _tmpBookCode = _cursor.getString(_cursorIndexOfBookCode);
                        final String _tmpBookName;
                        _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                        final String _tmpCataCode;
                        _tmpCataCode = _cursor.getString(_cursorIndexOfCataCode);
                        final String _tmpCataName;
                        _tmpCataName = _cursor.getString(_cursorIndexOfCataName);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        _item = new LocalResource(_tmpUserId,_tmpCreateTime,_tmpSize,_tmpName,_tmpLocalPath,_tmpMd5,_tmpExt,_tmpDocType,_tmpProgress,_tmpUploadState,_tmpServiceId,_tmpUrl,_tmpGradeCode,_tmpGradeName,_tmpSubjectCode,_tmpSubjectName,_tmpEditionCode,_tmpEditionName,_tmpBookCode,_tmpBookName,_tmpCataCode,_tmpCataName,_tmpParentId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the statement must survive for later
                    // re-runs.
                    _cursor.close();
                }
            }

            // The pooled statement is released only when the garbage collector finalizes this
            // Callable. It stays out of the pool at least as long as the LiveData that holds the
            // Callable is reachable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes the user's rows whose uploadState is one of three fixed values, newest first, as a
     * LiveData that refreshes on table changes.
     */
    @Override
    public LiveData<List<LocalResource>> observePendingUploads(String userId) {
        // The three states are literal strings in the SQL, so rows with a NULL or any other
        // uploadState never appear. A row drops out of the list as soon as an update sets it to
        // another state.
        final String _sql = "SELECT * FROM localresource WHERE userId = ? and uploadState in ('upload', 'oss_fail', 'http_fail') order by `createTime` desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Invalidation is per table, not per row, so any write to localresource re-runs this
        // filter, even a write for a different user.
        return __db.getInvalidationTracker().createLiveData(new String[]{"localresource"}, false, new Callable<List<LocalResource>>() {
            @Override
            public List<LocalResource> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
                    final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
                    final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "docType");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
                    final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfGradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeCode");
                    final int _cursorIndexOfGradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeName");
                    final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
                    final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
                    final int _cursorIndexOfEditionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "editionCode");
                    final int _cursorIndexOfEditionName = CursorUtil.getColumnIndexOrThrow(_cursor, "editionName");
                    final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCode");
                    final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
                    final int _cursorIndexOfCataCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cataCode");
                    final int _cursorIndexOfCataName = CursorUtil.getColumnIndexOrThrow(_cursor, "cataName");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    // The result can shrink between emissions as rows leave the three listed
                    // states.
                    final List<LocalResource> _result = new ArrayList<LocalResource>(_cursor.getCount());
                    // Rows are copied out one by one; nothing from the cursor is kept once the
                    // list is returned.
                    while(_cursor.moveToNext()) {
                        final LocalResource _item;
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpLocalPath;
                        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        final String _tmpMd5;
                        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                        final String _tmpExt;
                        _tmpExt = _cursor.getString(_cursorIndexOfExt);
                        final String _tmpDocType;
                        _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final String _tmpUploadState;
                        _tmpUploadState = _cursor.getString(_cursorIndexOfUploadState);
                        final String _tmpServiceId;
                        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpGradeCode;
                        _tmpGradeCode = _cursor.getString(_cursorIndexOfGradeCode);
                        final String _tmpGradeName;
                        _tmpGradeName = _cursor.getString(_cursorIndexOfGradeName);
                        final String _tmpSubjectCode;
                        _tmpSubjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
                        final String _tmpSubjectName;
                        _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
                        final String _tmpEditionCode;
                        _tmpEditionCode = _cursor.getString(_cursorIndexOfEditionCode);
                        final String _tmpEditionName;
                        _tmpEditionName = _cursor.getString(_cursorIndexOfEditionName);
                        final String _tmpBookCode;
                        _tmpBookCode = _cursor.getString(_cursorIndexOfBookCode);
                        final String _tmpBookName;
                        _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                        final String _tmpCataCode;
                        _tmpCataCode = _cursor.getString(_cursorIndexOfCataCode);
                        final String _tmpCataName;
                        _tmpCataName = _cursor.getString(_cursorIndexOfCataName);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        _item = new LocalResource(_tmpUserId,_tmpCreateTime,_tmpSize,_tmpName,_tmpLocalPath,_tmpMd5,_tmpExt,_tmpDocType,_tmpProgress,_tmpUploadState,_tmpServiceId,_tmpUrl,_tmpGradeCode,_tmpGradeName,_tmpSubjectCode,_tmpSubjectName,_tmpEditionCode,_tmpEditionName,_tmpBookCode,_tmpBookName,_tmpCataCode,_tmpCataName,_tmpParentId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Same release rule as observeAll: the statement returns to the pool only on
            // finalization of this Callable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes one user's rows of a single docType, newest first.
     */
    @Override
    public LiveData<List<LocalResource>> observeByType(String userId, String type) {
        // docType is compared with plain equality, so only an exact stored value matches.
        final String _sql = "SELECT * FROM localresource WHERE userId = ? and docType=? order by `createTime` desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        // A null type binds NULL, so the LiveData emits an empty list rather than rows with a NULL
        // docType.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        // The list is recomputed after any write to localresource, whether or not the written row
        // has this docType.
        return __db.getInvalidationTracker().createLiveData(new String[]{"localresource"}, false, new Callable<List<LocalResource>>() {
            @Override
            public List<LocalResource> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
                    final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
                    final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "docType");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
                    final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfGradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeCode");
                    final int _cursorIndexOfGradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeName");
                    final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
                    final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
                    final int _cursorIndexOfEditionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "editionCode");
                    final int _cursorIndexOfEditionName = CursorUtil.getColumnIndexOrThrow(_cursor, "editionName");
                    final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCode");
                    final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
                    final int _cursorIndexOfCataCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cataCode");
                    final int _cursorIndexOfCataName = CursorUtil.getColumnIndexOrThrow(_cursor, "cataName");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    // Presized from the rows matching this user and type at the time of the
                    // re-run.
                    final List<LocalResource> _result = new ArrayList<LocalResource>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LocalResource _item;
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpLocalPath;
                        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        final String _tmpMd5;
                        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                        final String _tmpExt;
                        _tmpExt = _cursor.getString(_cursorIndexOfExt);
                        final String _tmpDocType;
                        _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final String _tmpUploadState;
                        _tmpUploadState = _cursor.getString(_cursorIndexOfUploadState);
                        final String _tmpServiceId;
                        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpGradeCode;
                        _tmpGradeCode = _cursor.getString(_cursorIndexOfGradeCode);
                        final String _tmpGradeName;
                        _tmpGradeName = _cursor.getString(_cursorIndexOfGradeName);
                        final String _tmpSubjectCode;
                        _tmpSubjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
                        final String _tmpSubjectName;
                        _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
                        final String _tmpEditionCode;
                        _tmpEditionCode = _cursor.getString(_cursorIndexOfEditionCode);
                        final String _tmpEditionName;
                        _tmpEditionName = _cursor.getString(_cursorIndexOfEditionName);
                        final String _tmpBookCode;
                        _tmpBookCode = _cursor.getString(_cursorIndexOfBookCode);
                        final String _tmpBookName;
                        _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                        final String _tmpCataCode;
                        _tmpCataCode = _cursor.getString(_cursorIndexOfCataCode);
                        final String _tmpCataName;
                        _tmpCataName = _cursor.getString(_cursorIndexOfCataName);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        _item = new LocalResource(_tmpUserId,_tmpCreateTime,_tmpSize,_tmpName,_tmpLocalPath,_tmpMd5,_tmpExt,_tmpDocType,_tmpProgress,_tmpUploadState,_tmpServiceId,_tmpUrl,_tmpGradeCode,_tmpGradeName,_tmpSubjectCode,_tmpSubjectName,_tmpEditionCode,_tmpEditionName,_tmpBookCode,_tmpBookName,_tmpCataCode,_tmpCataName,_tmpParentId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement bound with both userId and type is kept until this Callable is
            // finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes one user's rows whose name contains the given text anywhere, newest first.
     */
    @Override
    public LiveData<List<LocalResource>> observeByName(String userId, String name) {
        // The pattern is built in SQL as a percent sign, the text, then a percent sign. For
        // example, ch gives %ch%, which matches Chapter 1 and Teaching plan, since SQLite LIKE
        // ignores ASCII case by default. Percent and underscore inside the text keep their LIKE
        // meaning.
        final String _sql = "SELECT * FROM localresource WHERE userId = ? and name like '%'||?||'%' order by `createTime` desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        // A null name makes the concatenated pattern NULL, and LIKE NULL is never true, so the
        // list is empty. An empty string gives %%, which matches every non-null name.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        // Rows whose name is NULL never match the LIKE test and so never appear here, whatever
        // text is searched.
        return __db.getInvalidationTracker().createLiveData(new String[]{"localresource"}, false, new Callable<List<LocalResource>>() {
            @Override
            public List<LocalResource> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
                    final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
                    final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "docType");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
                    final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfGradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeCode");
                    final int _cursorIndexOfGradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeName");
                    final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
                    final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
                    final int _cursorIndexOfEditionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "editionCode");
                    final int _cursorIndexOfEditionName = CursorUtil.getColumnIndexOrThrow(_cursor, "editionName");
                    final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCode");
                    final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
                    final int _cursorIndexOfCataCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cataCode");
                    final int _cursorIndexOfCataName = CursorUtil.getColumnIndexOrThrow(_cursor, "cataName");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final List<LocalResource> _result = new ArrayList<LocalResource>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LocalResource _item;
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpLocalPath;
                        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        final String _tmpMd5;
                        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                        final String _tmpExt;
                        _tmpExt = _cursor.getString(_cursorIndexOfExt);
                        final String _tmpDocType;
                        _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final String _tmpUploadState;
                        _tmpUploadState = _cursor.getString(_cursorIndexOfUploadState);
                        final String _tmpServiceId;
                        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpGradeCode;
                        _tmpGradeCode = _cursor.getString(_cursorIndexOfGradeCode);
                        final String _tmpGradeName;
                        _tmpGradeName = _cursor.getString(_cursorIndexOfGradeName);
                        final String _tmpSubjectCode;
                        _tmpSubjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
                        final String _tmpSubjectName;
                        _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
                        final String _tmpEditionCode;
                        _tmpEditionCode = _cursor.getString(_cursorIndexOfEditionCode);
                        final String _tmpEditionName;
                        _tmpEditionName = _cursor.getString(_cursorIndexOfEditionName);
                        final String _tmpBookCode;
                        _tmpBookCode = _cursor.getString(_cursorIndexOfBookCode);
                        final String _tmpBookName;
                        _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                        final String _tmpCataCode;
                        _tmpCataCode = _cursor.getString(_cursorIndexOfCataCode);
                        final String _tmpCataName;
                        _tmpCataName = _cursor.getString(_cursorIndexOfCataName);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        _item = new LocalResource(_tmpUserId,_tmpCreateTime,_tmpSize,_tmpName,_tmpLocalPath,_tmpMd5,_tmpExt,_tmpDocType,_tmpProgress,_tmpUploadState,_tmpServiceId,_tmpUrl,_tmpGradeCode,_tmpGradeName,_tmpSubjectCode,_tmpSubjectName,_tmpEditionCode,_tmpEditionName,_tmpBookCode,_tmpBookName,_tmpCataCode,_tmpCataName,_tmpParentId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Same release rule as the other observe methods: the statement is released only when
            // this Callable is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Combines the docType and name filters: rows must belong to the user, have exactly this type,
     * and have a name containing the text.
     */
    @Override
    public LiveData<List<LocalResource>> searchByTypeAndName(String userId, String type,
                                                    String name) {
        // All three conditions must hold. For example, type pdf and name unit return only pdf rows
        // whose name contains unit in any ASCII case. A null for any argument gives an empty list.
        final String _sql = "SELECT * FROM localresource WHERE userId = ? and docType=? and name like '%'||?||'%' order by `createTime` desc";
        // Three placeholders in order: userId, then type, then the name text inside the LIKE
        // pattern.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        // The name text is bound last because its placeholder comes last in the SQL; binding it at
        // position 2 would compare it against docType instead.
        _argIndex = 3;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        // The returned LiveData is tied to this one combination of user, type and name. A new
        // search needs a new call, and the earlier LiveData keeps its own statement.
        return __db.getInvalidationTracker().createLiveData(new String[]{"localresource"}, false, new Callable<List<LocalResource>>() {
            @Override
            public List<LocalResource> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
                    final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
                    final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "docType");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
                    final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfGradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeCode");
                    final int _cursorIndexOfGradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeName");
                    final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
                    final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
                    final int _cursorIndexOfEditionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "editionCode");
                    final int _cursorIndexOfEditionName = CursorUtil.getColumnIndexOrThrow(_cursor, "editionName");
                    final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCode");
                    final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
                    final int _cursorIndexOfCataCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cataCode");
                    final int _cursorIndexOfCataName = CursorUtil.getColumnIndexOrThrow(_cursor, "cataName");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    // Presized from the number of rows that pass all three filters at this run.
                    final List<LocalResource> _result = new ArrayList<LocalResource>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LocalResource _item;
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpLocalPath;
                        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        final String _tmpMd5;
                        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                        final String _tmpExt;
                        _tmpExt = _cursor.getString(_cursorIndexOfExt);
                        final String _tmpDocType;
                        _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final String _tmpUploadState;
                        _tmpUploadState = _cursor.getString(_cursorIndexOfUploadState);
                        final String _tmpServiceId;
                        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpGradeCode;
                        _tmpGradeCode = _cursor.getString(_cursorIndexOfGradeCode);
                        final String _tmpGradeName;
                        _tmpGradeName = _cursor.getString(_cursorIndexOfGradeName);
                        final String _tmpSubjectCode;
                        _tmpSubjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
                        final String _tmpSubjectName;
                        _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
                        final String _tmpEditionCode;
                        _tmpEditionCode = _cursor.getString(_cursorIndexOfEditionCode);
                        final String _tmpEditionName;
                        _tmpEditionName = _cursor.getString(_cursorIndexOfEditionName);
                        final String _tmpBookCode;
                        _tmpBookCode = _cursor.getString(_cursorIndexOfBookCode);
                        final String _tmpBookName;
                        _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                        final String _tmpCataCode;
                        _tmpCataCode = _cursor.getString(_cursorIndexOfCataCode);
                        final String _tmpCataName;
                        _tmpCataName = _cursor.getString(_cursorIndexOfCataName);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        // The same 23-field mapping as the other queries, so any change to the
                        // entity's constructor must be made in every one of these mapping blocks.
                        _item = new LocalResource(_tmpUserId,_tmpCreateTime,_tmpSize,_tmpName,_tmpLocalPath,_tmpMd5,_tmpExt,_tmpDocType,_tmpProgress,_tmpUploadState,_tmpServiceId,_tmpUrl,_tmpGradeCode,_tmpGradeName,_tmpSubjectCode,_tmpSubjectName,_tmpEditionCode,_tmpEditionName,_tmpBookCode,_tmpBookName,_tmpCataCode,_tmpCataName,_tmpParentId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The three-argument statement is held for the LiveData's life and released only when
            // this Callable is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
