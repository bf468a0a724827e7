/*
 * Room-backed access to the `homeworktemp` table, where each row holds a source number plus text
 * columns for type code, subject, list, bean and user id. Inserts and updates run through prebuilt
 * adapters inside a transaction on the shared `RoomDatabase`. Reads and deletes select rows by the
 * same four values: user id, type code, source and subject. `observeTemp` returns a `LiveData`
 * that reruns its query whenever the table is invalidated, while `findTemp` runs the same lookup
 * once on the calling thread.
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

import com.brasavia.common.data.entities.HomeWorkTemp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeWorkTempDaoImpl implements HomeWorkTempDao {
  // Database that owns every statement and transaction below; all adapters are created against it
  // in the constructor.
  private final RoomDatabase __db;

  // Writes a whole `HomeWorkTemp` as one row; used only by `insert`.
  private final EntityInsertionAdapter<HomeWorkTemp> __insertionAdapterOfHomeWorkTemp;

  // Rewrites the row matched by the object's own user id, source and type code; used only by
  // `update`.
  private final EntityDeletionOrUpdateAdapter<HomeWorkTemp> __updateAdapterOfHomeWorkTemp;

  // Compiled once and reused across `deleteTemp` calls; each call must acquire it, bind all four
  // arguments and release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTemp;

  public HomeWorkTempDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeWorkTemp = new EntityInsertionAdapter<HomeWorkTemp>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes with a uniqueness constraint is replaced instead of making the insert
        // fail, so inserting the same key twice keeps only the later values.
        return "INSERT OR REPLACE INTO `homeworktemp` (`source`,`hwTypeCode`,`subject`,`list`,`hWBean`,`userId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeWorkTemp value) {
        // Placeholders are 1-based and follow the column order in the query. `source` is a
        // primitive and is always bound as a number, while each nullable string becomes SQL NULL.
        stmt.bindLong(1, value.getSource());
        if (value.getHwTypeCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHwTypeCode());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        if (value.getList() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getList());
        }
        if (value.getHWBean() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHWBean());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfHomeWorkTemp = new EntityDeletionOrUpdateAdapter<HomeWorkTemp>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause matches on user id, source and type code only, so subject is treated as
        // data here and not as part of the match. A constraint violation aborts the statement.
        return "UPDATE OR ABORT `homeworktemp` SET `source` = ?,`hwTypeCode` = ?,`subject` = ?,`list` = ?,`hWBean` = ?,`userId` = ? WHERE `userId` = ? AND `source` = ? AND `hwTypeCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeWorkTemp value) {
        stmt.bindLong(1, value.getSource());
        if (value.getHwTypeCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHwTypeCode());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        if (value.getList() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getList());
        }
        if (value.getHWBean() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHWBean());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
        // Placeholders 7 to 9 repeat key values from the same object used in SET. For example, an
        // object with user "u1", source 2 and type "A" sets `userId`='u1' and matches
        // `userId`='u1' AND `source`=2 AND `hwTypeCode`='A'. The key columns therefore can't be
        // moved to new values through `update`. A null user id or type code binds NULL, and `=
        // NULL` matches no row.
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
        stmt.bindLong(8, value.getSource());
        if (value.getHwTypeCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHwTypeCode());
        }
      }
    };
    this.__preparedStmtOfDeleteTemp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row matching all four values. Any of the three string arguments given as
        // null matches nothing under SQL equality.
        final String _query = "DELETE FROM homeworktemp where userId = ? AND hwTypeCode = ? AND source = ? AND subject = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final HomeWorkTemp work) {
    // Room rejects this blocking call while a suspending transaction is active; the explicit
    // transaction then makes the write atomic.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeWorkTemp.insert(work);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final HomeWorkTemp work) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row matches the key, nothing changes and no error is raised; the affected-row count
      // is discarded.
      __updateAdapterOfHomeWorkTemp.handle(work);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<HomeWorkTemp>> observeTemp(String userId, String hwTypeCode, int source,
      String subject) {
    final String _sql = "SELECT * FROM homeworktemp where userId = ? AND hwTypeCode = ? AND source = ? AND subject = ?";
    // Four placeholders, bound below in the same order as the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Binding null yields `userId = NULL`, which is never true in SQL, so the query returns an
    // empty list rather than rows with a NULL user id.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (hwTypeCode == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, hwTypeCode);
    }
    _statement.bindLong(3, source);
    if (subject == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, subject);
    }
    // Observing the table name means any write to `homeworktemp` reruns the query, including
    // writes to rows outside this filter. `false` tells Room not to wrap the query in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"homeworktemp"}, false, new Callable<List<HomeWorkTemp>>() {
      @Override
      public List<HomeWorkTemp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfHwTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hwTypeCode");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "list");
          final int _cursorIndexOfHWBean = CursorUtil.getColumnIndexOrThrow(_cursor, "hWBean");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          // The list is presized to the row count so filling it doesn't regrow the array.
          final List<HomeWorkTemp> _result = new ArrayList<HomeWorkTemp>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HomeWorkTemp _item;
            final int _tmpSource;
            // `source` is read as an int even though it was bound with `bindLong`. Values outside
            // int range would be narrowed.
            _tmpSource = _cursor.getInt(_cursorIndexOfSource);
            final String _tmpHwTypeCode;
            if (_cursor.isNull(_cursorIndexOfHwTypeCode)) {
              _tmpHwTypeCode = null;
            } else {
              _tmpHwTypeCode = _cursor.getString(_cursorIndexOfHwTypeCode);
            }
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpList;
            if (_cursor.isNull(_cursorIndexOfList)) {
              _tmpList = null;
            } else {
              _tmpList = _cursor.getString(_cursorIndexOfList);
            }
            final String _tmpHWBean;
            if (_cursor.isNull(_cursorIndexOfHWBean)) {
              _tmpHWBean = null;
            } else {
              _tmpHWBean = _cursor.getString(_cursorIndexOfHWBean);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            // Constructor arguments follow the column order source, type code, subject, list,
            // bean, user id; reordering them would swap fields silently.
            _item = new HomeWorkTemp(_tmpSource,_tmpHwTypeCode,_tmpSubject,_tmpList,_tmpHWBean,_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is reused on every rerun of `call`, so it can only be released when
        // the callable itself is collected, not after each query.
        _statement.release();
      }
    });
  }

  @Override
  public List<HomeWorkTemp> findTemp(String userId, String hwTypeCode, int source, String subject) {
    final String _sql = "SELECT * FROM homeworktemp where userId = ? AND hwTypeCode = ? AND source = ?  AND subject = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (hwTypeCode == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, hwTypeCode);
    }
    _statement.bindLong(3, source);
    if (subject == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, subject);
    }
    // Unlike `observeTemp`, this blocks the caller until the rows are read, so it must not run
    // where blocking is disallowed. It uses the same null-never-matches rule for its arguments.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfHwTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hwTypeCode");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "list");
      final int _cursorIndexOfHWBean = CursorUtil.getColumnIndexOrThrow(_cursor, "hWBean");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final List<HomeWorkTemp> _result = new ArrayList<HomeWorkTemp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeWorkTemp _item;
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final String _tmpHwTypeCode;
        if (_cursor.isNull(_cursorIndexOfHwTypeCode)) {
          _tmpHwTypeCode = null;
        } else {
          _tmpHwTypeCode = _cursor.getString(_cursorIndexOfHwTypeCode);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpList;
        if (_cursor.isNull(_cursorIndexOfList)) {
          _tmpList = null;
        } else {
          _tmpList = _cursor.getString(_cursorIndexOfList);
        }
        final String _tmpHWBean;
        if (_cursor.isNull(_cursorIndexOfHWBean)) {
          _tmpHWBean = null;
        } else {
          _tmpHWBean = _cursor.getString(_cursorIndexOfHWBean);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item = new HomeWorkTemp(_tmpSource,_tmpHwTypeCode,_tmpSubject,_tmpList,_tmpHWBean,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is acquired per call here, so it is released right after the single read, in
      // `finally` so a cursor error still returns it.
      _statement.release();
    }
  }

  @Override
  public void deleteTemp(String userId, String hwTypeCode, int source, String subject) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound afresh on each call. Every placeholder is rebound, so no value
    // from an earlier call leaks in.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemp.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (hwTypeCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hwTypeCode);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, source);
    _argIndex = 4;
    if (subject == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subject);
    }
    // Only the execute step is inside the transaction; binding happens beforehand and does not
    // touch the database.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in `finally` makes the shared statement available again even when the delete
      // throws; skipping it would leave the statement held.
      __preparedStmtOfDeleteTemp.release(_stmt);
    }
  }
}
