/*
 * Implements BuriedPointDao with Room for the points table, whose rows hold id, pointType, data
 * and timestamp. The constructor builds three statement adapters over one shared database. insert,
 * update and delete each run every given entity through their adapter inside a single transaction.
 * queryByPointType returns an Observable that re-runs its select whenever the points table changes
 * and maps each cursor row into a new BuriedPoint.
 */
package com.brasavia.common.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brasavia.common.data.entities.BuriedPoint;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BuriedPointDaoImpl implements BuriedPointDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<BuriedPoint> __insertionAdapterOfBuriedPoint;

    private final EntityDeletionOrUpdateAdapter<BuriedPoint> __deletionAdapterOfBuriedPoint;

    private final EntityDeletionOrUpdateAdapter<BuriedPoint> __updateAdapterOfBuriedPoint;


    public BuriedPointDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBuriedPoint = new EntityInsertionAdapter<BuriedPoint>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row whose id already exists is overwritten instead of failing
                // the insert.
                return "INSERT OR REPLACE INTO `points` (`id`,`pointType`,`data`,`timestamp`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BuriedPoint value) {
                // Placeholders are 1-based and must match the column order id, pointType, data,
                // timestamp; a null id or data is bound as SQL NULL.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, value.getPointType());
                if (value.getData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getData());
                }
                stmt.bindLong(4, value.getTimestamp());
            }
        };
        this.__deletionAdapterOfBuriedPoint = new EntityDeletionOrUpdateAdapter<BuriedPoint>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on id alone, and the other fields of the passed object are
                // ignored.
                return "DELETE FROM `points` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BuriedPoint value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfBuriedPoint = new EntityDeletionOrUpdateAdapter<BuriedPoint>(__db) {
            @Override
            public String createQuery() {
                // The fifth placeholder is the WHERE id. Both id values come from the same getter,
                // so the id can never change, and an object whose id is absent from the table
                // updates nothing.
                return "UPDATE OR ABORT `points` SET `id` = ?,`pointType` = ?,`data` = ?,`timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BuriedPoint value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, value.getPointType());
                if (value.getData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getData());
                }
                stmt.bindLong(4, value.getTimestamp());
                if (value.getId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getId());
                }
            }
        };
    }

    @Override
    public void insert(BuriedPoint... pointList) {
        // This is Room's guard against running a blocking call inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All entities share one transaction: if any insert throws, setTransactionSuccessful
            // is skipped and endTransaction rolls back the whole batch.
            __insertionAdapterOfBuriedPoint.insert(pointList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(BuriedPoint... pointList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the statement once per element, and the affected-row count it
            // returns is discarded.
            __updateAdapterOfBuriedPoint.handleMultiple(pointList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(BuriedPoint... pointList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfBuriedPoint.handleMultiple(pointList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Observable<List<BuriedPoint>> queryByPointType(int pointType) {
        // Returns at most 10 rows of the given type, with the oldest timestamp first; for 25 rows
        // of type 3, the 10 with the smallest timestamps.
        final String _sql = "SELECT * FROM points WHERE `pointType` = ?  order by `timestamp` LIMIT 10";
        // The statement is taken from Room's pool with one argument slot. It is bound once here
        // and reused on every re-run of the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pointType);
        // The query is watched on the whole points table, so a write to rows of any type triggers
        // a new query and a new emission.
        return RxRoom.createObservable(__db, false, new String[]{"points"}, new Callable<List<BuriedPoint>>() {
            @Override
            public List<BuriedPoint> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are resolved by name on each run, and a missing column
                    // throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPointType = CursorUtil.getColumnIndexOrThrow(_cursor, "pointType");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final List<BuriedPoint> _result = new ArrayList<BuriedPoint>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BuriedPoint _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final int _tmpPointType;
                        _tmpPointType = _cursor.getInt(_cursorIndexOfPointType);
                        final String _tmpData;
                        _tmpData = _cursor.getString(_cursorIndexOfData);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item = new BuriedPoint(_tmpId, _tmpPointType, _tmpData, _tmpTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is returned only when this callable is finalized by the
                // garbage collector, not when a subscriber disposes.
                _statement.release();
            }
        });
    }
}
