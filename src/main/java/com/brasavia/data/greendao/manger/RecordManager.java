/*
 * Uses the same singleton pattern as the PPT manager, but over the record.db table of class
 * records, opened through openWithKey with a storage directory. Every helper here scans all rows
 * from loadAll and compares paths exactly, case included, rather than building a query. As a
 * result, each call reads the whole table.
 */
package com.brasavia.data.greendao.manger;

import android.content.Context;
import android.text.TextUtils;

import com.brasavia.common.api.StoragePaths;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.data.database.BaseDao;
import com.brasavia.data.greendao.model.ClassRecordModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.AbstractDao;

public class RecordManager extends BaseDao<ClassRecordModel, String> {

    private static volatile RecordManager instance = null;

    private static final String dbName = "record.db";

    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        openWithKey(context.getApplicationContext(), dbName, StoragePaths.dbDir);
    }

    /**
     * Matches on path, not on the ID primary key. Returns the first matching record, or null when
     * none matches or path is empty.
     */
    public ClassRecordModel findById(String path) {
        if (TextUtils.isEmpty(path)) return null;
        List<ClassRecordModel> listModels = loadAll();
        for (ClassRecordModel m : listModels) {
            if (m.getPath().equals(path)) {
                return m;
            }
        }
        return null;
    }

    public void clearByQid(String qid) {
        if (TextUtils.isEmpty(qid)) return;
        List<ClassRecordModel> listModels = loadAll();
        for (ClassRecordModel m : listModels) {
            // Objects.equals tolerates rows whose qid is null. Matching rows get an empty qid
            // instead of being deleted.
            if (Objects.equals(m.getQid(), qid)) {
                m.setQid("");
                update(m);
            }
        }
    }

    public void addUploadUserId(String path, String qid, String userId) {
        if (TextUtils.isEmpty(path)) return;
        List<ClassRecordModel> listModels = loadAll();
        for (ClassRecordModel m : listModels) {
            // Every row with exactly this path is updated, and each gets the merged uploader list
            // and the new qid. For example, a stored list holding a, given userId a, stays as just
            // a.
            if (m.getPath().equals(path)) {
                List<String> idList = new ArrayList<>();
                if (!TextUtils.isEmpty(m.getUploadUserIds())) {
                    idList = GsonUtil.fromJsonList(m.getUploadUserIds(), String.class);
                }
                if (idList == null) {
                    idList = new ArrayList<>();
                }
                if (!idList.contains(userId)) {
                    idList.add(userId);
                }
                m.setUploadUserIds(GsonUtil.toJson(idList));
                m.setQid(qid);
                update(m);
            }
        }
    }

    public void deleteById(String path) {
        if (TextUtils.isEmpty(path)) return;
        List<ClassRecordModel> listModels = loadAll();
        for (ClassRecordModel m : listModels) {
            // Deletes every row whose path equals the argument, not a row found by its ID key.
            if (m.getPath().equals(path)) {
                delete(m);
            }
        }
    }

    @Override
    public AbstractDao<ClassRecordModel, String> getDao() {
        return session.getClassRecordModelDao();
    }
}
