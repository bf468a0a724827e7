/*
 * Stores, changes and looks up ClassRecord rows in the `classrecord` table through Room. Each
 * write method opens its own transaction on the shared RoomDatabase, runs one reusable statement
 * for every record passed in, and commits only if none of them threw. Each read method binds one
 * argument into a pooled query, reads the cursor by column name into ClassRecord objects, and then
 * closes the cursor and returns the query to its pool. No method may be called from inside a
 * suspending Room transaction.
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

import com.brasavia.common.data.entities.ClassRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ClassRecordDao with one database and four statement helpers, all created once in the
 * constructor and reused by every call.
 */
public final class ClassRecordDaoImpl implements ClassRecordDao {
  /**
   * Database that every helper is tied to; it supplies the transactions, statements and cursors
   * used below.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole records; its bind order must match the thirteen columns listed in its SQL.
   */
  private final EntityInsertionAdapter<ClassRecord> __insertionAdapterOfClassRecord;

  /**
   * Deletes records by their id alone; the other fields of the passed record play no part.
   */
  private final EntityDeletionOrUpdateAdapter<ClassRecord> __deletionAdapterOfClassRecord;

  /**
   * Rewrites every column of the row whose id equals the record's id.
   */
  private final EntityDeletionOrUpdateAdapter<ClassRecord> __updateAdapterOfClassRecord;

  /**
   * Holds the DELETE used by deleteById, which binds a bare id instead of a whole record.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * No SQL is compiled here; each helper hands over its SQL through createQuery when it first
   * needs a statement.
   */
  public ClassRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassRecord = new EntityInsertionAdapter<ClassRecord>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key is removed and the new
        // row is written in its place, so inserting a record with an existing id overwrites that
        // row instead of failing.
        return "INSERT OR REPLACE INTO `classrecord` (`id`,`path`,`createTime`,`totalTime`,`title`,`author`,`type`,`qid`,`resId`,`createUserId`,`size`,`md5`,`uploadUserIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassRecord value) {
        // A null String field is written as SQL NULL through bindNull, so bindString is never
        // handed null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateTime());
        }
        if (value.getTotalTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTotalTime());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuthor());
        }
        // type and size are primitives and cannot be null, so they are bound directly; the int
        // type is widened to a long.
        stmt.bindLong(7, value.getType());
        if (value.getQid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQid());
        }
        if (value.getResId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getResId());
        }
        if (value.getCreateUserId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreateUserId());
        }
        stmt.bindLong(11, value.getSize());
        if (value.getMd5() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMd5());
        }
        if (value.getUploadUserIds() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUploadUserIds());
        }
      }
    };
    this.__deletionAdapterOfClassRecord = new EntityDeletionOrUpdateAdapter<ClassRecord>(__db) {
      @Override
      public String createQuery() {
        // A record whose id is null binds NULL here, and `id = NULL` is never true in SQL, so such
        // a record deletes nothing.
        return "DELETE FROM `classrecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassRecord value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfClassRecord = new EntityDeletionOrUpdateAdapter<ClassRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which ends the surrounding transaction
        // without a commit. The id is both set and used in WHERE, so an update can never move a
        // row to a new id, and a record with no matching row changes nothing.
        return "UPDATE OR ABORT `classrecord` SET `id` = ?,`path` = ?,`createTime` = ?,`totalTime` = ?,`title` = ?,`author` = ?,`type` = ?,`qid` = ?,`resId` = ?,`createUserId` = ?,`size` = ?,`md5` = ?,`uploadUserIds` = ? WHERE `id` = ?";
      }

      // Binds the same thirteen SET values in the same order as the insert adapter, plus a
      // fourteenth placeholder for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, ClassRecord value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateTime());
        }
        if (value.getTotalTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTotalTime());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuthor());
        }
        stmt.bindLong(7, value.getType());
        if (value.getQid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQid());
        }
        if (value.getResId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getResId());
        }
        if (value.getCreateUserId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreateUserId());
        }
        stmt.bindLong(11, value.getSize());
        if (value.getMd5() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMd5());
        }
        if (value.getUploadUserIds() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUploadUserIds());
        }
        // The fourteenth placeholder selects the row to update, using the same id that was just
        // bound to placeholder 1.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose id equals the bound value; a null id matches no rows.
        final String _query = "DELETE FROM classrecord where id = ? ";
        return _query;
      }
    };
  }

  /**
   * Inserts all given records in one transaction, so either all of them are written or, if one
   * throws, none are. An empty array commits a transaction that does nothing.
   */
  @Override
  public void insert(final ClassRecord... classRecord) {
    // Fails fast when called inside a suspending transaction, where a blocking transaction on this
    // thread would not be the one in use.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClassRecord.insert(classRecord);
      // Reached only if every insert succeeded; without this mark, endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on exceptions alike, so the transaction is always closed and any
      // failure undoes the whole batch.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each record by its id in one transaction. The total of deleted rows that
   * handleMultiple returns is not passed on to the caller.
   */
  @Override
  public void delete(final ClassRecord... classRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfClassRecord.handleMultiple(classRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each record by its id in one transaction; a violation on any record rolls back the
   * updates already made in that call.
   */
  @Override
  public void update(final ClassRecord... classRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfClassRecord.handleMultiple(classRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by a raw id string, using the shared prepared statement instead of building a record
   * first.
   */
  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // Takes the cached statement, or a new one if it is already in use, so concurrent calls do not
    // share bound arguments.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The bind happens before the transaction begins; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the statement back for reuse only after the transaction has ended, so it is not
      // reused while still running.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Returns all rows whose qid equals the argument, or an empty list when none match. A null qid
   * binds NULL, which `=` never matches, so null always gives an empty list.
   */
  @Override
  public List<ClassRecord> findByQid(final String qid) {
    final String _sql = "SELECT * FROM classrecord WHERE qid =?";
    // Gets a pooled query object sized for one argument; it must be released once the cursor is
    // done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (qid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor into memory and without a cancellation signal, so
    // the cursor must be closed by this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, so the table's column order does not
      // matter; a missing column throws immediately instead of yielding wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
      final int _cursorIndexOfCreateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "createUserId");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfUploadUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUserIds");
      // The list is sized from the row count up front, so no resizing happens while the rows are
      // added.
      final List<ClassRecord> _result = new ArrayList<ClassRecord>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row once and skips the
      // body on an empty result.
      while(_cursor.moveToNext()) {
        final ClassRecord _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        final String _tmpTotalTime;
        _tmpTotalTime = _cursor.getString(_cursorIndexOfTotalTime);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpQid;
        _tmpQid = _cursor.getString(_cursorIndexOfQid);
        final String _tmpResId;
        _tmpResId = _cursor.getString(_cursorIndexOfResId);
        final String _tmpCreateUserId;
        _tmpCreateUserId = _cursor.getString(_cursorIndexOfCreateUserId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        final String _tmpUploadUserIds;
        _tmpUploadUserIds = _cursor.getString(_cursorIndexOfUploadUserIds);
        // Constructor arguments follow the same field order as the insert bind: id, path,
        // createTime, totalTime, title, author, type, qid, resId, createUserId, size, md5,
        // uploadUserIds.
        _item = new ClassRecord(_tmpId,_tmpPath,_tmpCreateTime,_tmpTotalTime,_tmpTitle,_tmpAuthor,_tmpType,_tmpQid,_tmpResId,_tmpCreateUserId,_tmpSize,_tmpMd5,_tmpUploadUserIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the record with the given id, or null when no row matches or the id is null.
   */
  @Override
  public ClassRecord findById(final String id) {
    final String _sql = "SELECT * FROM classrecord WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
      final int _cursorIndexOfCreateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "createUserId");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfUploadUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUserIds");
      final ClassRecord _result;
      // Only the first row is read; if several rows somehow share the id, the rest are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        final String _tmpTotalTime;
        _tmpTotalTime = _cursor.getString(_cursorIndexOfTotalTime);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpQid;
        _tmpQid = _cursor.getString(_cursorIndexOfQid);
        final String _tmpResId;
        _tmpResId = _cursor.getString(_cursorIndexOfResId);
        final String _tmpCreateUserId;
        _tmpCreateUserId = _cursor.getString(_cursorIndexOfCreateUserId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        final String _tmpUploadUserIds;
        _tmpUploadUserIds = _cursor.getString(_cursorIndexOfUploadUserIds);
        _result = new ClassRecord(_tmpId,_tmpPath,_tmpCreateTime,_tmpTotalTime,_tmpTitle,_tmpAuthor,_tmpType,_tmpQid,_tmpResId,_tmpCreateUserId,_tmpSize,_tmpMd5,_tmpUploadUserIds);
      } else {
        // Null, not an exception, signals "not found", so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose title exactly equals the argument, following the same read path as
   * findByQid; a null title gives an empty list.
   */
  @Override
  public List<ClassRecord> findByTitle(final String title) {
    final String _sql = "SELECT * FROM classrecord WHERE title = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
      final int _cursorIndexOfCreateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "createUserId");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfUploadUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUserIds");
      final List<ClassRecord> _result = new ArrayList<ClassRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClassRecord _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        final String _tmpTotalTime;
        _tmpTotalTime = _cursor.getString(_cursorIndexOfTotalTime);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpQid;
        _tmpQid = _cursor.getString(_cursorIndexOfQid);
        final String _tmpResId;
        _tmpResId = _cursor.getString(_cursorIndexOfResId);
        final String _tmpCreateUserId;
        _tmpCreateUserId = _cursor.getString(_cursorIndexOfCreateUserId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        final String _tmpUploadUserIds;
        _tmpUploadUserIds = _cursor.getString(_cursorIndexOfUploadUserIds);
        _item = new ClassRecord(_tmpId,_tmpPath,_tmpCreateTime,_tmpTotalTime,_tmpTitle,_tmpAuthor,_tmpType,_tmpQid,_tmpResId,_tmpCreateUserId,_tmpSize,_tmpMd5,_tmpUploadUserIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists all rows except those whose type is 2, newest createTime first.
   */
  @Override
  public List<ClassRecord> findAll() {
    // `type != 2` is NULL for a NULL type, so rows with no type would also be left out. Rows from
    // the adapters above always have a type, since it is bound with bindLong. Sorting uses
    // SQLite's comparison of the stored createTime values, which are bound as strings.
    final String _sql = "SELECT * FROM classrecord WHERE type !=2 order by `createTime` desc";
    // The query has no placeholders, so the pooled object is acquired with an argument count of
    // zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
      final int _cursorIndexOfCreateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "createUserId");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfUploadUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUserIds");
      final List<ClassRecord> _result = new ArrayList<ClassRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClassRecord _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        final String _tmpTotalTime;
        _tmpTotalTime = _cursor.getString(_cursorIndexOfTotalTime);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpQid;
        _tmpQid = _cursor.getString(_cursorIndexOfQid);
        final String _tmpResId;
        _tmpResId = _cursor.getString(_cursorIndexOfResId);
        final String _tmpCreateUserId;
        _tmpCreateUserId = _cursor.getString(_cursorIndexOfCreateUserId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        final String _tmpUploadUserIds;
        _tmpUploadUserIds = _cursor.getString(_cursorIndexOfUploadUserIds);
        _item = new ClassRecord(_tmpId,_tmpPath,_tmpCreateTime,_tmpTotalTime,_tmpTitle,_tmpAuthor,_tmpType,_tmpQid,_tmpResId,_tmpCreateUserId,_tmpSize,_tmpMd5,_tmpUploadUserIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
