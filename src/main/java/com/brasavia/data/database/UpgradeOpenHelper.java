/*
 * Open helper created by BaseDao that, on a version change in either direction, runs
 * MigrationHelper over the PPTDatabaseModel and ClassRecordModel tables so their shared columns
 * survive the schema rebuild.
 */
package com.brasavia.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brasavia.common.utils.AppUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.data.greendao.model.AppDaoMaster;
import com.brasavia.data.greendao.model.ClassRecordModelDao;
import com.brasavia.data.greendao.model.PPTDatabaseModelDao;

import org.greenrobot.greendao.database.Database;

public class UpgradeOpenHelper extends AppDaoMaster.DropOnUpgradeHelper {
    public UpgradeOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.v(AppUtils.getAppTag(), "数据库版本改变 db oldVersion " + oldVersion + " newVersion " + newVersion);
        // Downgrades arrive with a raw SQLiteDatabase, so wrap converts it to greenDAO's Database
        // before the same migration used for upgrades runs.
        MigrationHelper.getInstance().migrate(wrap(db), PPTDatabaseModelDao.class,ClassRecordModelDao.class);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtils.v(AppUtils.getAppTag(), "数据库版本改变 db oldVersion " + oldVersion + " newVersion " + newVersion);
        // Upgrades already receive a greenDAO Database; both directions log the two versions and
        // migrate the same two dao classes.
        MigrationHelper.getInstance().migrate(db, PPTDatabaseModelDao.class,ClassRecordModelDao.class);
    }
}
