/*
 * greenDAO data access object that maps ReportModel entities to rows of the REPORT_MODEL table,
 * with all eight columns stored as TEXT and TIME as the string primary key. createTable and
 * dropTable build the schema. The two bindValues overloads write an entity into an insert or
 * update statement, and the readEntity methods read a cursor row back. Column order is shared by
 * the Properties ordinals, the CREATE statement, the bind indexes and the cursor offsets, so all
 * four must change together.
 */
package com.brasavia.data.greendao.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "REPORT_MODEL".
*/
public class ReportModelDao extends AbstractDao<ReportModel, String> {

    /**
     * The table name is also written out literally in createTable and dropTable, so changing it
     * here alone does not rename the table.
     */
    public static final String TABLENAME = "REPORT_MODEL";

    /**
     * Properties of entity ReportModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; time is the only property marked as primary key.
         */
        public final static Property time = new Property(0, String.class, "time", true, "TIME");
        public final static Property startId = new Property(1, String.class, "startId", false, "START_ID");
        public final static Property uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property version = new Property(3, String.class, "version", false, "VERSION");
        public final static Property module = new Property(4, String.class, "module", false, "MODULE");
        public final static Property func = new Property(5, String.class, "func", false, "FUNC");
        public final static Property cls = new Property(6, String.class, "cls", false, "CLS");
        public final static Property data = new Property(7, String.class, "data", false, "DATA");
    }


    public ReportModelDao(DaoConfig config) {
        super(config);
    }
    
    public ReportModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS "REPORT_MODEL"
        // (", so calling it on an existing table does not throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REPORT_MODEL\" (" + //
                "\"TIME\" TEXT PRIMARY KEY NOT NULL ," + // 0: time
                "\"START_ID\" TEXT," + // 1: startId
                "\"UID\" TEXT," + // 2: uid
                "\"VERSION\" TEXT," + // 3: version
                "\"MODULE\" TEXT," + // 4: module
                "\"FUNC\" TEXT," + // 5: func
                "\"CLS\" TEXT," + // 6: cls
                "\"DATA\" TEXT);"); // 7: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReportModel entity) {
        // Clearing first means any column whose value is null stays NULL instead of keeping a
        // value bound for a previous entity.
        stmt.clearBindings();
 
        String time = entity.getTime();
        if (time != null) {
            // Statement indexes are 1-based, so ordinal 0 (time) binds at 1 and ordinal 7 (data)
            // at 8.
            stmt.bindString(1, time);
        }
 
        String startId = entity.getStartId();
        if (startId != null) {
            stmt.bindString(2, startId);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(4, version);
        }
 
        String module = entity.getModule();
        if (module != null) {
            stmt.bindString(5, module);
        }
 
        String func = entity.getFunc();
        if (func != null) {
            stmt.bindString(6, func);
        }
 
        String cls = entity.getCls();
        if (cls != null) {
            stmt.bindString(7, cls);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(8, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReportModel entity) {
        // Same binding as the DatabaseStatement overload but for a raw SQLiteStatement; both must
        // keep the same order. For an entity with time "t1" and only data null, indexes 1 to 7 get
        // strings and 8 stays NULL.
        stmt.clearBindings();
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(1, time);
        }
 
        String startId = entity.getStartId();
        if (startId != null) {
            stmt.bindString(2, startId);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(4, version);
        }
 
        String module = entity.getModule();
        if (module != null) {
            stmt.bindString(5, module);
        }
 
        String func = entity.getFunc();
        if (func != null) {
            stmt.bindString(6, func);
        }
 
        String cls = entity.getCls();
        if (cls != null) {
            stmt.bindString(7, cls);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(8, data);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the TIME column at offset+0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ReportModel readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. A row with NULL in DATA yields an entity whose data is
        // null, not an empty string.
        ReportModel entity = new ReportModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // time
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // startId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // version
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // module
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // func
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cls
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // data
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReportModel entity, int offset) {
        // Refills an existing entity in place, overwriting every field, including the key, from
        // the same column offsets.
        entity.setTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStartId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModule(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFunc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCls(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setData(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ReportModel entity, long rowId) {
        // The key is the time string the entity already holds, not the SQLite row id, so rowId is
        // ignored.
        return entity.getTime();
    }
    
    @Override
    public String getKey(ReportModel entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReportModel entity) {
        // An entity counts as keyed only when its time is non-null.
        return entity.getTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls write existing rows by their TIME key.
        return true;
    }
    
}
