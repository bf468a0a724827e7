/*
 * Keeps one process-wide manager over the ppt.db table of PPT file records, keyed by file path.
 * init opens the database through the inherited open, and getDao then reaches the table through
 * the inherited session field. The helpers find rows by qid or md, stamp a row with a qid and an
 * uploader list, blank a qid, or delete by path. Path matching here ignores case, while the qid
 * and md lookups match exactly.
 */
package com.brasavia.data.greendao.manger;

import android.content.Context;
import android.text.TextUtils;

import com.brasavia.common.utils.GsonUtil;
import com.brasavia.data.database.BaseDao;
import com.brasavia.data.greendao.model.PPTDatabaseModel;
import com.brasavia.data.greendao.model.PPTDatabaseModelDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class PPTDatabaseManager extends BaseDao<PPTDatabaseModel, String> {
    /**
     * Volatile so that a thread skipping the lock in getInstance never sees a half-built instance.
     */
    private static volatile PPTDatabaseManager instance = null;
    private static final String dbName = "ppt.db";

    public static PPTDatabaseManager getInstance() {
        if (instance == null) {
            synchronized (PPTDatabaseManager.class) {
                if (instance == null) {
                    instance = new PPTDatabaseManager();
                }
            }
        }
        return instance;
    }

public void init(Context context) {
        // The application context lives as long as the process, so the singleton keeps no
        // reference to a shorter-lived context.
        open(context.getApplicationContext(), dbName);
    }

    public void clearByQid(String qid) {
        // A null or empty qid does nothing. Matching rows get an empty qid rather than being
        // deleted, so they can never match again here or in findByQid.
        if (TextUtils.isEmpty(qid)) return;
        List<PPTDatabaseModel> pptDatabaseModels = getDao()
                .queryBuilder()
                .where(PPTDatabaseModelDao.Properties.QID.eq(qid))
                .build()
                .list();
        if (pptDatabaseModels != null) {
            for (PPTDatabaseModel modal : pptDatabaseModels) {
                modal.setQid("");
                update(modal);
            }
        }
    }

    public void addUploadUserId(String path, String qid, String userId) {
        if (TextUtils.isEmpty(path)) return;
        List<PPTDatabaseModel> listModels = loadAll();
        for (PPTDatabaseModel m : listModels) {
            // The comparison is case-insensitive, so a path like /x/A.ppt also updates a stored
            // /X/a.ppt. Stored paths are never null because PATH is the NOT NULL key.
            if (m.getPath().equalsIgnoreCase(path)) {
                List<String> idList = new ArrayList<>();
                if (!TextUtils.isEmpty(m.getUploadUserIds())) {
                    idList = GsonUtil.fromJsonList(m.getUploadUserIds(), String.class);
                }
                if (idList == null) {
                    idList = new ArrayList<>();
                }
                // The user is added only once. A stored list of a and b with userId b is written
                // back unchanged; with userId c it becomes a, b, c.
                if (!idList.contains(userId)) {
                    idList.add(userId);
                }
                m.setUploadUserIds(GsonUtil.toJson(idList));
                m.setQid(qid);
                update(m);
            }
        }
    }

    public void deleteByPath(String path) {
        if (TextUtils.isEmpty(path)) return;
        List<PPTDatabaseModel> listModels = loadAll();
        for (PPTDatabaseModel m : listModels) {
            if (m.getPath().equalsIgnoreCase(path)) {
                delete(m);
            }
        }
    }

    @Override
    public AbstractDao<PPTDatabaseModel, String> getDao() {
        return session.getPPTDatabaseModelDao();
    }

    public List<PPTDatabaseModel> findByQid(String qid) {
        if (TextUtils.isEmpty(qid)) {
            return new ArrayList<>();
        } else {
            List<PPTDatabaseModel> list = getDao()
                    .queryBuilder()
                    .where(PPTDatabaseModelDao.Properties.QID.eq(qid))
                    .build()
                    .list();
            return list;
        }
    }

    public List<PPTDatabaseModel> findByMd(String md) {
        if (TextUtils.isEmpty(md)) {
            return new ArrayList<>();
        } else {
            return getDao()
                    .queryBuilder()
                    .where(PPTDatabaseModelDao.Properties.MD.eq(md))
                    .build()
                    .list();
        }
    }
}
