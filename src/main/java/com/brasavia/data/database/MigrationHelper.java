/*
 * Carries table data across a schema change for the given dao classes. For each class, migrate
 * first copies the columns found both in the old table and in the dao's current properties into a
 * table named with a _TEMP suffix. It then drops and recreates the tables through AppDaoMaster.
 * Finally it copies back the columns shared by each temp table and its new table and drops the
 * temp table. The temp copies must exist before the drop, or the rows are lost. Columns are found
 * by querying the live table, so they follow the schema on disk rather than the dao.
 */
package com.brasavia.data.database;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import com.brasavia.data.greendao.model.AppDaoMaster;

/**
 * 此工具类用于数据库升级时迁移表数据
 */

public class MigrationHelper {

    /**
     * Prefix of the message thrown by getSqlType for property types it cannot map.
     */
    private static final String ERROR_MESSAGE = "MIGRATION HELPER - CLASS DOESN'T MATCH WITH THE CURRENT PARAMETERS";
    /**
     * Created lazily by getInstance; the class holds no other state, so instances made with the
     * public constructor behave the same.
     */
    private static MigrationHelper instance;

    public MigrationHelper() {
    }

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }

        return instance;
    }

    /**
     * 为每张表创建 _TEMP 表，
     * 并把原表中仍存在的column数据复制到temp表中
     */
    private void createTempTables(Database db, Class<? extends
            AbstractDao<?, ?>>... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {
            // DaoConfig supplies the table name and properties as defined by the current dao code,
            // not by the old table.
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);
            String divider = "";
            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename.concat("_TEMP");
            ArrayList<String> properties = new ArrayList<>();
            StringBuilder createTableStringBuilder =
                    new StringBuilder();
            createTableStringBuilder.append("CREATE TABLE ").append(tempTableName)
                    .append(" (");
            for (int j = 0; j < daoConfig.properties.length; j++) {
                String columnName = daoConfig.properties[j].columnName;
                // Only properties whose column already exists in the old table are copied; when
                // the table itself is missing, getColumnNames returns an empty list and no column
                // is added.
                if (getColumnNames(db, tableName).contains(columnName)) {
                    properties.add(columnName);
                    String type;
                    // If the type has no mapping, type stays null and StringBuilder writes the
                    // text null as the column type.
                    try {
                        type = getSqlType(daoConfig.properties[j].type);
                    } catch (Exception exception) {
                        type = null;
                        exception.printStackTrace();
                    }
                    createTableStringBuilder.append(divider).append(columnName)
                            .append(" ").append(type);
                    if (daoConfig.properties[j].primaryKey) {
                        createTableStringBuilder.append(" PRIMARY KEY");
                    }
                    // The first column gets no leading comma, and every later one is prefixed with
                    // a comma.
                    divider = ",";
                } // Some old table might not have some new fields.
            }

            // Example: properties _id (Long, primary key) and title (String), both in table T,
            // yield CREATE TABLE T_TEMP (_id INTEGER PRIMARY KEY,title TEXT);.
            createTableStringBuilder.append(");");
            db.execSQL(createTableStringBuilder.toString());
            StringBuilder insertTableStringBuilder =
                    new StringBuilder();
            // Copies every row of the old table into the temp table with the same column list on
            // both sides, for example INSERT INTO T_TEMP (_id,title) SELECT _id,title FROM T;.
            insertTableStringBuilder.append("INSERT INTO ").append(tempTableName)
                    .append(" (")
                    .append(TextUtils.join(",", properties)).append(") SELECT ")
                    .append(TextUtils.join(",", properties)).append(" FROM ")
                    .append(tableName).append(";");
            db.execSQL(insertTableStringBuilder.toString());
        }
    }

    /**
     * String maps to TEXT, Long, Integer and long map to INTEGER, and Boolean maps to BOOLEAN; any
     * other class, such as int, boolean or Date, throws after its stack trace is printed.
     */
    private String getSqlType(Class<?> type) throws Exception {
        String typeString;
        if (type.equals(String.class)) {
            typeString = "TEXT";
        } else if (type.equals(Long.class) || type.equals
                (Integer.class) || type.equals(long.class)) {
            typeString = "INTEGER";
        } else if (type.equals(Boolean.class)) {
            typeString = "BOOLEAN";
        } else {
            Exception exception = new Exception(ERROR_MESSAGE
                    .concat(" - Class: ").concat(type.toString()));
            exception.printStackTrace();
            throw exception;
        }
        return typeString;
    }

    /**
     * 把temp表里有的column存回原表，并删除temp表
     */
    private void restoreFromTemp(Database db,
                                 Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);
            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename.concat("_TEMP");
            ArrayList<String> properties = new ArrayList<>();
            for (int j = 0; j < daoConfig.properties.length; j++) {
                String columnName = daoConfig.properties[j].columnName;
                // Here the columns come from the temp table, so properties added in the new schema
                // are left out and get the new table's column defaults.
                if (getColumnNames(db, tempTableName).contains(columnName)) {
                    properties.add(columnName);
                }
            }
            StringBuilder insertTableStringBuilder =
                    new StringBuilder();
            insertTableStringBuilder.append("INSERT INTO ").append(tableName)
                    .append(" (")
                    .append(TextUtils.join(",", properties)).append(") SELECT ")
                    .append(TextUtils.join(",", properties)).append(" FROM ")
                    .append(tempTableName).append(";");
            db.execSQL(insertTableStringBuilder.toString());
            StringBuilder dropTableStringBuilder = new StringBuilder();
            dropTableStringBuilder.append("DROP TABLE ").append(tempTableName);
            // The temp table is dropped only after the copy back; if the INSERT throws, this line
            // is not reached and the temp table remains.
            db.execSQL(dropTableStringBuilder.toString());
        }
    }

    public void migrate(Database db, Class<? extends AbstractDao<?,
            ?>>... daoClasses) {
        // Only the dao classes passed here get their rows copied and restored.
        this.createTempTables(db, daoClasses);
        AppDaoMaster.dropAllTables(db, true);
        AppDaoMaster.createAllTables(db, false);
        this.restoreFromTemp(db, daoClasses);
    }

    private List<String> getColumnNames(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = null;
        try {
            // LIMIT 1 keeps the probe small, and the cursor reports column names even when the
            // table has no rows. Any failure, such as a missing table, is logged and yields an
            // empty list, and the cursor is closed in every case.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 1",
                    null);
            if (cursor != null) {
                columns = new ArrayList<>(Arrays.asList(cursor
                        .getColumnNames()));
            }
        } catch (Exception e) {
            Log.v(tableName, e.getMessage(), e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return columns;
    }

}
