/*
 * Wraps the application context so that databases opened through it live in a directory fixed at
 * construction. Both openOrCreateDatabase overloads resolve the file through getDatabasePath. That
 * method creates the directory and an empty database file when they are missing, and falls back to
 * the wrapped context's path if the file cannot be created.
 */
package com.brasavia.data.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brasavia.common.utils.LogUtils;

import java.io.File;
import java.io.IOException;

/**
 * 把数据库文件放到指定目录下的 Context
 */
public class DatabaseContext extends ContextWrapper {
    private String rootPath;

    /**
     * @param base           上下文
     * @param databaseIdPath 数据库文件所在目录
     */
    public DatabaseContext(Context base, @NonNull String databaseIdPath) {
        // The application context is wrapped, not the context passed in, so the wrapper does not
        // hold the caller's context.
        super(base.getApplicationContext());
        this.rootPath = databaseIdPath;
    }


    /**
     * 打开 rootPath 目录下的数据库
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        // The mode argument is ignored; only the resolved path and the cursor factory are used.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }


    /**
     * 打开 rootPath 目录下的数据库
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        // The error handler is ignored, as is the mode.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    /**
     * 获取数据库路径，如果不存在，会在rootPath目录下创建
     */
    @Override
    public File getDatabasePath(String name) {

        // An empty or null rootPath logs an error and returns null instead of a path.
        if (TextUtils.isEmpty(rootPath)) {
            LogUtils.e("GreenDaoContext", "rootPath异常");
            return null;
        }
        // 数据库文件是放在rootPath目录下
        File f = new File(rootPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        String path = f.getPath();
        // Example: rootPath dir and name app.db give dir/app.db, joined with the platform
        // separator.
        String dbPath = path + File.separator
                + name;
        f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }

        boolean isFileCreateSuccess = false;
        File dbfile = new File(dbPath);
        // A missing file is created empty; if creation returns false or throws IOException, the
        // wrapped context's default database path for the same name is returned instead.
        if (!dbfile.exists()) {
            try {
                isFileCreateSuccess = dbfile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            isFileCreateSuccess = true;
        }
        if (isFileCreateSuccess)
            return dbfile;
        else
            return super.getDatabasePath(name);
    }
}
