/*
 * Maps ClassRecordModel to the CLASS_RECORD_MODEL table for greenDAO. Properties gives each column
 * an ordinal, and createTable lays the columns out in that same order. The bind and read methods
 * use the same order: the field with ordinal n goes to statement parameter n + 1 and comes from
 * cursor column offset + n. The string id is the key and is supplied by the caller rather than by
 * SQLite, so inserts keep it as is. Changing a column means keeping all of these positions in
 * step.
 */
package com.brasavia.data.greendao.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ClassRecordModelDao extends AbstractDao<ClassRecordModel, String> {

    /**
     * Table name, which must stay equal to the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CLASS_RECORD_MODEL";

    /**
     * Properties of entity ClassRecordModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the ordinal and also the cursor column offset; true marks the
         * primary key; the last string is the SQL column name.
         */
        public final static Property ID = new Property(0, String.class, "id", true, "ID");
        public final static Property PATH = new Property(1, String.class, "path", false, "PATH");
        public final static Property CREATE_TIME = new Property(2, String.class, "createTime", false, "CREATE_TIME");
        public final static Property VIDEO_TOTAL_TIME = new Property(3, String.class, "videoTotalTime", false, "VIDEO_TOTAL_TIME");
        public final static Property VIDEO_TITLE = new Property(4, String.class, "videoTitle", false, "VIDEO_TITLE");
        public final static Property AUTHOR = new Property(5, String.class, "author", false, "AUTHOR");
        /**
         * Declared as a primitive byte, matching the NOT NULL TYPE column.
         */
        public final static Property TYPE = new Property(6, byte.class, "type", false, "TYPE");
        public final static Property QID = new Property(7, String.class, "qid", false, "QID");
        public final static Property RES_ID = new Property(8, String.class, "resId", false, "RES_ID");
        public final static Property UID = new Property(9, String.class, "uid", false, "UID");
        /**
         * A boxed Long, so a NULL size survives a round trip.
         */
        public final static Property SIZE = new Property(10, Long.class, "size", false, "SIZE");
        public final static Property MD5 = new Property(11, String.class, "md5", false, "MD5");
        public final static Property UPLOAD_USER_IDS = new Property(12, String.class, "uploadUserIds", false, "UPLOAD_USER_IDS");
    }


    public ClassRecordModelDao(DaoConfig config) {
        super(config);
    }

    public ClassRecordModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table; with false, it
        // fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLASS_RECORD_MODEL\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PATH\" TEXT," + // 1: path
                "\"CREATE_TIME\" TEXT," + // 2: createTime
                "\"VIDEO_TOTAL_TIME\" TEXT," + // 3: videoTotalTime
                "\"VIDEO_TITLE\" TEXT," + // 4: videoTitle
                "\"AUTHOR\" TEXT," + // 5: author
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"QID\" TEXT," + // 7: qid
                "\"RES_ID\" TEXT," + // 8: resId
                "\"UID\" TEXT," + // 9: uid
                "\"SIZE\" INTEGER," + // 10: size
                "\"MD5\" TEXT," + // 11: md5
                "\"UPLOAD_USER_IDS\" TEXT);"); // 12: uploadUserIds
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error; AppDaoMaster passes
        // true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASS_RECORD_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassRecordModel entity) {
        // Statements can be reused across entities. Clearing first makes every skipped null field
        // bind as NULL rather than keep a previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, so ordinal 0 (id) binds at 1 and ordinal 12
            // (uploadUserIds) binds at 13.
            stmt.bindString(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }

        String videoTotalTime = entity.getVideoTotalTime();
        if (videoTotalTime != null) {
            stmt.bindString(4, videoTotalTime);
        }

        String videoTitle = entity.getVideoTitle();
        if (videoTitle != null) {
            stmt.bindString(5, videoTitle);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
        // Type is a primitive, so it is bound every time, widened from byte to long.
        stmt.bindLong(7, entity.getType());

        String qid = entity.getQid();
        if (qid != null) {
            stmt.bindString(8, qid);
        }

        String resId = entity.getResId();
        if (resId != null) {
            stmt.bindString(9, resId);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(10, uid);
        }

        Long size = entity.getSize();
        if (size != null) {
            // Unboxed only after the null check, so a null size leaves parameter 11 as NULL.
            stmt.bindLong(11, size);
        }

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(12, md5);
        }

        String uploadUserIds = entity.getUploadUserIds();
        if (uploadUserIds != null) {
            stmt.bindString(13, uploadUserIds);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassRecordModel entity) {
        // Same bindings as the SQLiteStatement version, made through greenDAO's Database wrapper.
        // An edit to one needs the same edit in the other.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }

        String videoTotalTime = entity.getVideoTotalTime();
        if (videoTotalTime != null) {
            stmt.bindString(4, videoTotalTime);
        }

        String videoTitle = entity.getVideoTitle();
        if (videoTitle != null) {
            stmt.bindString(5, videoTitle);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
        // Bound unconditionally here too, since the TYPE column rejects NULL.
        stmt.bindLong(7, entity.getType());

        String qid = entity.getQid();
        if (qid != null) {
            stmt.bindString(8, qid);
        }

        String resId = entity.getResId();
        if (resId != null) {
            stmt.bindString(9, resId);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(10, uid);
        }

        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(11, size);
        }

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(12, md5);
        }

        String uploadUserIds = entity.getUploadUserIds();
        if (uploadUserIds != null) {
            stmt.bindString(13, uploadUserIds);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(ClassRecordModel entity, long rowId) {
        // The row id SQLite assigns is ignored. The key is the caller-supplied id text, so the
        // entity keeps its key unchanged.
        return entity.getId();
    }

    @Override
    public String getKey(ClassRecordModel entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClassRecordModel entity) {
        // A record whose id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO refresh an existing instance in place through the three-argument
        // readEntity.
        return true;
    }

    @Override
    public ClassRecordModel readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. With offset 0, qid is
        // read from column 7 and size from column 10.
        ClassRecordModel entity = new ClassRecordModel(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoTotalTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoTitle
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // author
                (byte) cursor.getShort(offset + 6), // type
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // qid
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // resId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uid
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // size
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // md5
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // uploadUserIds
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClassRecordModel entity, int offset) {
        // Refills an existing entity column by column, with the same ordinals and null handling as
        // the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoTotalTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No null check is needed because TYPE is NOT NULL. The short is narrowed to a byte, so a
        // stored 200 would read back as -56, while values written from a byte round-trip
        // unchanged.
        entity.setType((byte) cursor.getShort(offset + 6));
        entity.setQid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setResId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // A NULL SIZE stays null instead of becoming 0.
        entity.setSize(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setMd5(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUploadUserIds(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column, so only offset + 0 is read.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
}
