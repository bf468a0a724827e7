/*
 * Maps PPTDatabaseModel to the PPTDATABASE_MODEL table for greenDAO, using the file path as its
 * string key. As in the class record DAO, Properties ordinal n is statement parameter n + 1 and
 * cursor column offset + n. Here, though, the key sits at ordinal 6 rather than 0, so readKey and
 * the key methods all point at path. size and createtime are primitive longs in NOT NULL columns,
 * while hasDelete is a nullable Boolean kept as an INTEGER 1 or 0.
 */
package com.brasavia.data.greendao.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PPTDatabaseModelDao extends AbstractDao<PPTDatabaseModel, String> {

    public static final String TABLENAME = "PPTDATABASE_MODEL";

    public PPTDatabaseModelDao(DaoConfig config) {
        super(config);
    }

    public PPTDatabaseModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PATH is declared seventh yet is the PRIMARY KEY, so no two rows can share a path; the
        // other columns may repeat.
        db.execSQL("CREATE TABLE " + constraint + "\"PPTDATABASE_MODEL\" (" +
                "\"NAME\" TEXT," + // 0: name
                "\"SIZE\" INTEGER NOT NULL ," + // 1: size
                "\"CREATETIME\" INTEGER NOT NULL ," + // 2: createtime
                "\"MD\" TEXT," + // 3: md
                "\"QID\" TEXT," + // 4: qid
                "\"HAS_DELETE\" INTEGER," + // 5: hasDelete
                "\"PATH\" TEXT PRIMARY KEY NOT NULL ," + // 6: path
                "\"UPLOAD_USER_IDS\" TEXT);"); // 7: uploadUserIds
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; otherwise, dropping a missing table
        // raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PPTDATABASE_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Properties of entity PPTDatabaseModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property NAME = new Property(0, String.class, "name", false, "NAME");
        /**
         * A primitive long, matching SIZE INTEGER NOT NULL; CREATETIME below follows the same
         * rule.
         */
        public final static Property SIZE = new Property(1, long.class, "size", false, "SIZE");
        public final static Property CREATETIME = new Property(2, long.class, "createtime", false, "CREATETIME");
        public final static Property MD = new Property(3, String.class, "md", false, "MD");
        public final static Property QID = new Property(4, String.class, "qid", false, "QID");
        /**
         * A boxed Boolean, so the HAS_DELETE column can hold NULL as well as 1 and 0.
         */
        public final static Property HAS_DELETE = new Property(5, Boolean.class, "hasDelete", false, "HAS_DELETE");
        /**
         * Here true marks path as the primary key, matching the DDL.
         */
        public final static Property PATH = new Property(6, String.class, "path", true, "PATH");
        public final static Property UPLOAD_USER_IDS = new Property(7, String.class, "uploadUserIds", false, "UPLOAD_USER_IDS");
    }


    @Override
    protected final void bindValues(SQLiteStatement stmt, PPTDatabaseModel entity) {
        // Clears earlier values so that every null field skipped below is bound as NULL, not left
        // over from a previous entity.
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
        // Size and createtime are primitives and are always bound, so they are never NULL in the
        // table.
        stmt.bindLong(2, entity.getSize());
        stmt.bindLong(3, entity.getCreatetime());

        String md = entity.getMd();
        if (md != null) {
            stmt.bindString(4, md);
        }

        String qid = entity.getQid();
        if (qid != null) {
            stmt.bindString(5, qid);
        }

        // Stored as 1 or 0; isHasDelete reads a null hasDelete as false, so it is stored as 0.
        Boolean hasDelete = entity.isHasDelete();
        if (hasDelete != null) {
            stmt.bindLong(6, hasDelete ? 1L : 0L);
        }

        String path = entity.getPath();
        if (path != null) {
            // The key binds at parameter 7. A null path would fail the NOT NULL primary key
            // constraint on insert.
            stmt.bindString(7, path);
        }

        String uploadUserIds = entity.getUploadUserIds();
        if (uploadUserIds != null) {
            stmt.bindString(8, uploadUserIds);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PPTDatabaseModel entity) {
        // Mirrors the SQLiteStatement binding above through greenDAO's Database wrapper; both must
        // change together.
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
        stmt.bindLong(2, entity.getSize());
        stmt.bindLong(3, entity.getCreatetime());

        String md = entity.getMd();
        if (md != null) {
            stmt.bindString(4, md);
        }

        String qid = entity.getQid();
        if (qid != null) {
            stmt.bindString(5, qid);
        }

        Boolean hasDelete = entity.isHasDelete();
        if (hasDelete != null) {
            stmt.bindLong(6, hasDelete ? 1L : 0L);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }

        String uploadUserIds = entity.getUploadUserIds();
        if (uploadUserIds != null) {
            stmt.bindString(8, uploadUserIds);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Path is ordinal 6, so with offset 0 the key comes from cursor column 6.
        return cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
    }

    @Override
    public PPTDatabaseModel readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. hasDelete becomes true for any nonzero value, so a
        // stored 2 reads as true, and NULL stays null.
        PPTDatabaseModel entity = new PPTDatabaseModel(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
                cursor.getLong(offset + 1), // size
                cursor.getLong(offset + 2), // createtime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // md
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // qid
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // hasDelete
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // path
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // uploadUserIds
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PPTDatabaseModel entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Size and createtime are read without null checks, relying on their NOT NULL columns.
        entity.setSize(cursor.getLong(offset + 1));
        entity.setCreatetime(cursor.getLong(offset + 2));
        entity.setMd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHasDelete(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUploadUserIds(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final String updateKeyAfterInsert(PPTDatabaseModel entity, long rowId) {
        // The SQLite row id is ignored, since the path the caller supplied is already the key.
        return entity.getPath();
    }

    @Override
    public String getKey(PPTDatabaseModel entity) {
        if (entity != null) {
            return entity.getPath();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PPTDatabaseModel entity) {
        // An entity with a null path counts as having no key.
        return entity.getPath() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
