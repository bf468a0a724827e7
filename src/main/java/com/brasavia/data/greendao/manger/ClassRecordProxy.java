package com.brasavia.data.greendao.manger;

import com.brasavia.common.data.entities.ClassRecord;
import com.brasavia.common.utils.Utils;

/**
 * The RecordManager operations on the Room table that replaced record.db (see RestoreHelper).
 */
public class ClassRecordProxy {

    /**
     * After an upload: the record gets the server's qid, and userId joins its upload users.
     */
    public static void updateRecord(String id, String qid, String userId) {
        ClassRecord record = Utils.getAppDatabase().classRecordDao().findById(id);
        if (record == null) return;
        record.setUploadUserIds(PPTResourceProxy.addUserId(record.getUploadUserIds(), userId));
        record.setQid(qid);
        Utils.getAppDatabase().classRecordDao().update(record);
    }
}
