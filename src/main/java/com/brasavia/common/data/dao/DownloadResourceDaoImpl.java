/*
 * Maps DownloadResource objects to and from rows of the `downloadresource` SQLite table through
 * Room. Writes go through three statement adapters, built once in the constructor, that bind an
 * entity's fields to the positional parameters of fixed INSERT, DELETE and UPDATE statements. Each
 * write method wraps its adapter call in one transaction. The read methods run a SELECT, look up
 * column indexes by name and rebuild one DownloadResource per row from the eight columns.
 * findAllLive instead hands its query to the invalidation tracker, so it reruns whenever the table
 * changes.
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

import com.brasavia.common.data.entities.DownloadResource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each method except findAllLive runs its statement synchronously on the calling thread;
 * findAllLive defers its query to whenever the returned LiveData is recomputed.
 */
public final class DownloadResourceDaoImpl implements DownloadResourceDao {
  /**
   * Shared by every adapter and query: it supplies the transactions, the statement compilation and
   * the invalidation tracker used here.
   */
  private final RoomDatabase __db;

  /**
   * Compiled lazily and reused by the adapter, so repeated inserts bind new values into the same
   * INSERT statement.
   */
  private final EntityInsertionAdapter<DownloadResource> __insertionAdapterOfDownloadResource;

  /**
   * Binds only the id, so a delete matches rows by id alone, whatever the other fields of the
   * passed object hold.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadResource> __deletionAdapterOfDownloadResource;

  /**
   * Binds all eight columns plus the id again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadResource> __updateAdapterOfDownloadResource;

  /**
   * All three adapters are created against the same database, so their statements run inside the
   * transactions the write methods open on it.
   */
  public DownloadResourceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadResource = new EntityInsertionAdapter<DownloadResource>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that would break a unique or key constraint is deleted first and
        // the new row written in its place, so inserting an existing resource overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `downloadresource` (`id`,`title`,`file_url`,`file_ext`,`file_md5`,`progress`,`downloadState`,`local_path`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadResource value) {
        // Parameter positions 1 to 8 follow the column order in the INSERT text; reordering either
        // side would store values in the wrong columns. Each nullable string is bound as SQL NULL
        // instead of being passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getFile_url() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFile_url());
        }
        if (value.getFile_ext() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFile_ext());
        }
        if (value.getFile_md5() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFile_md5());
        }
        // progress is read as an int and has no null branch, so this column always gets a number.
        stmt.bindLong(6, value.getProgress());
        if (value.getDownloadState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadState());
        }
        if (value.getLocal_path() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocal_path());
        }
      }
    };
    this.__deletionAdapterOfDownloadResource = new EntityDeletionOrUpdateAdapter<DownloadResource>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `downloadresource` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadResource value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting a resource
        // without an id removes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDownloadResource = new EntityDeletionOrUpdateAdapter<DownloadResource>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and used in the WHERE clause with the same value, so the row keeps
        // its key. OR ABORT makes a constraint violation undo this statement's changes and raise
        // an error instead of replacing a row.
        return "UPDATE OR ABORT `downloadresource` SET `id` = ?,`title` = ?,`file_url` = ?,`file_ext` = ?,`file_md5` = ?,`progress` = ?,`downloadState` = ?,`local_path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadResource value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getFile_url() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFile_url());
        }
        if (value.getFile_ext() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFile_ext());
        }
        if (value.getFile_md5() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFile_md5());
        }
        stmt.bindLong(6, value.getProgress());
        if (value.getDownloadState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadState());
        }
        if (value.getLocal_path() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocal_path());
        }
        // The ninth parameter is the WHERE id; for a resource with id "a" only the row whose id is
        // "a" is rewritten, and a null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
  }

  /**
   * Loads every row, with no filter or ordering clause, into a new list; an empty table gives an
   * empty list, never null.
   */
  @Override
  public List<DownloadResource> findAll() {
    final String _sql = "SELECT * FROM downloadresource";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard against running this blocking query while a coroutine-based transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name once before the loop, so a missing column throws at
      // once instead of for each row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
      final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      // The row count is only a capacity hint for the list; the loop below decides the real size.
      final List<DownloadResource> _result = new ArrayList<DownloadResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadResource _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpFile_url;
        _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpFile_ext;
        _tmpFile_ext = _cursor.getString(_cursorIndexOfFileExt);
        final String _tmpFile_md5;
        _tmpFile_md5 = _cursor.getString(_cursorIndexOfFileMd5);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final String _tmpDownloadState;
        _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
        final String _tmpLocal_path;
        _tmpLocal_path = _cursor.getString(_cursorIndexOfLocalPath);
        // The constructor receives values in the same order the INSERT binds them.
        _item = new DownloadResource(_tmpId,_tmpTitle,_tmpFile_url,_tmpFile_ext,_tmpFile_md5,_tmpProgress,_tmpDownloadState,_tmpLocal_path);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if reading a row throws, so the cursor is closed and the pooled query object is
      // returned; the statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Nothing runs against the database here; the query runs only when the LiveData is observed, and
   * again after each write to the table.
   */
  @Override
  public LiveData<List<DownloadResource>> findAllLive() {
    final String _sql = "SELECT * FROM downloadresource";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array lists what the tracker watches, so writes to any other table do not
    // trigger a reload. false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"downloadresource"}, false, new Callable<List<DownloadResource>>() {
      @Override
      public List<DownloadResource> call() throws Exception {
        // This callable can run many times, once per recomputation, all reusing the one statement
        // acquired above, so only the cursor is closed in this finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
          final List<DownloadResource> _result = new ArrayList<DownloadResource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadResource _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpFile_url;
            _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
            final String _tmpFile_ext;
            _tmpFile_ext = _cursor.getString(_cursorIndexOfFileExt);
            final String _tmpFile_md5;
            _tmpFile_md5 = _cursor.getString(_cursorIndexOfFileMd5);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpDownloadState;
            _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
            final String _tmpLocal_path;
            _tmpLocal_path = _cursor.getString(_cursorIndexOfLocalPath);
            _item = new DownloadResource(_tmpId,_tmpTitle,_tmpFile_url,_tmpFile_ext,_tmpFile_md5,_tmpProgress,_tmpDownloadState,_tmpLocal_path);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement is released only when the callable itself is garbage-collected, since
      // any earlier release would break later reruns.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns rows whose downloadState is not 'success'. A row whose state is NULL is also left out,
   * because `NULL NOT IN ('success')` evaluates to NULL rather than true.
   */
  @Override
  public List<DownloadResource> findUnfinished() {
    final String _sql = "SELECT * FROM downloadresource where downloadState not in ('success')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
      final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final List<DownloadResource> _result = new ArrayList<DownloadResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadResource _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpFile_url;
        _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpFile_ext;
        _tmpFile_ext = _cursor.getString(_cursorIndexOfFileExt);
        final String _tmpFile_md5;
        _tmpFile_md5 = _cursor.getString(_cursorIndexOfFileMd5);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final String _tmpDownloadState;
        _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
        final String _tmpLocal_path;
        _tmpLocal_path = _cursor.getString(_cursorIndexOfLocalPath);
        _item = new DownloadResource(_tmpId,_tmpTitle,_tmpFile_url,_tmpFile_ext,_tmpFile_md5,_tmpProgress,_tmpDownloadState,_tmpLocal_path);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * All given resources are written in one transaction: if any insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back the earlier ones too. An
   * empty array commits an empty transaction.
   */
  @Override
  public void insert(final DownloadResource... param) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadResource.insert(param);
      // Must come after every write and before endTransaction; without it endTransaction rolls the
      // whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the DELETE once per item inside this transaction. An item whose id matches
   * no row changes nothing and does not cause an error.
   */
  @Override
  public void delete(final DownloadResource... param) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadResource.handleMultiple(param);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each item is updated by its id inside one transaction, so a failing item, for example an OR
   * ABORT constraint error, undoes the updates made for earlier items.
   */
  @Override
  public void update(final DownloadResource... param) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadResource.handleMultiple(param);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the resource with the given id, or null when there is no such row.
   */
  @Override
  public DownloadResource findById(final String id) {
    final String _sql = "select * from downloadresource where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which `id = ?` never matches, so the result is then null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "file_ext");
      final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final DownloadResource _result;
      // Only the first row is read; if several rows shared the id, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpFile_url;
        _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpFile_ext;
        _tmpFile_ext = _cursor.getString(_cursorIndexOfFileExt);
        final String _tmpFile_md5;
        _tmpFile_md5 = _cursor.getString(_cursorIndexOfFileMd5);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final String _tmpDownloadState;
        _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
        final String _tmpLocal_path;
        _tmpLocal_path = _cursor.getString(_cursorIndexOfLocalPath);
        _result = new DownloadResource(_tmpId,_tmpTitle,_tmpFile_url,_tmpFile_ext,_tmpFile_md5,_tmpProgress,_tmpDownloadState,_tmpLocal_path);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
