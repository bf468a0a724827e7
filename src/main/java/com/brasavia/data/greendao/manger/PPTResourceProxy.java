package com.brasavia.data.greendao.manger;

import android.text.TextUtils;

import com.brasavia.common.data.entities.PPTResource;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The PPTDatabaseManager operations on the Room table that replaced ppt.db (see RestoreHelper).
 */
public class PPTResourceProxy {

    /**
     * After an upload: the resource at path gets the server's qid, and userId joins its upload users.
     */
    public static void updateRecord(String path, String qid, String userId) {
        PPTResource resource = Utils.getAppDatabase().pptResourceDao().findByPath(path);
        if (resource == null) return;
        resource.setUploadUserIds(addUserId(resource.getUploadUserIds(), userId));
        resource.setQid(qid);
        Utils.getAppDatabase().pptResourceDao().update(resource);
    }

    /**
     * After the server copy is deleted: the local records no longer point at it (qid becomes "").
     */
    public static void deleteByQid(String qid) {
        if (TextUtils.isEmpty(qid)) return;
        for (PPTResource resource : Utils.getAppDatabase().pptResourceDao().findByQid(qid)) {
            resource.setQid("");
            Utils.getAppDatabase().pptResourceDao().update(resource);
        }
    }

    /**
     * userIds is a JSON array of ids; userId is added once.
     */
    static String addUserId(String userIds, String userId) {
        List<String> idList = TextUtils.isEmpty(userIds) ? null : GsonUtil.fromJsonList(userIds, String.class);
        if (idList == null) {
            idList = new ArrayList<>();
        }
        if (!idList.contains(userId)) {
            idList.add(userId);
        }
        return GsonUtil.toJson(idList);
    }
}
