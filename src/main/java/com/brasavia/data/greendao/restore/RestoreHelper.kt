/*
 * Copies every row from the older PPT and class-record stores into the app database, deletes the
 * old rows and then clears a stored flag so later calls skip the copy. The work runs inside
 * Coroutine.async: each store is initialised, loaded, mapped to the new entity type and
 * bulk-inserted before its old rows are deleted. Errors are logged, and the optional callback is
 * attached through onComplete.
 */
package com.brasavia.data.greendao.restore

import com.brasavia.common.data.entities.ClassRecord
import com.brasavia.common.data.entities.PPTResource
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.Utils
import com.brasavia.common.utils.kotlinx.PreferenceUtil
import com.brasavia.common.utils.kotlinx.coroutine.Coroutine
import com.brasavia.data.greendao.manger.PPTDatabaseManager
import com.brasavia.data.greendao.manger.RecordManager

/***
 * 文件:RestoreHelper
 * 功能:恢复数据库
 */
object RestoreHelper {
    /**
     * Persisted flag that defaults to true, so the first run tries the copy; it becomes false only
     * after both stores have been copied and cleared.
     */
    private var haveRestoreDB by PreferenceUtil("haveRestoreDB", true)
    fun restoreDB(callback: (() -> Unit)? = null) {
        if (haveRestoreDB) {
            Coroutine.async {
                PPTDatabaseManager.getInstance().init(Utils.getApp())
                // Null text fields become empty strings so they fit the non-null entity fields.
                PPTDatabaseManager.getInstance().loadAll().map {
                    PPTResource(
                        path = it.path ?: "", title = it.name ?: "",
                        size = it.size,
                        createTime = it.createtime,
                        md5 = it.md ?: "",
                        qid = it.qid ?: "",
                        hasDelete = it.isHasDelete,
                        uploadUserIds = it.uploadUserIds ?: ""
                    )
                }.toTypedArray().run {
                    Utils.getAppDatabase().pptResourceDao().insert(*this)
                }
                // Old rows are deleted only after the insert returns, so a throw before this point
                // leaves them in place and the flag still set for another attempt.
                PPTDatabaseManager.getInstance().deleteAll()
                RecordManager.getInstance().init(Utils.getApp())
                RecordManager.getInstance().loadAll().map {
                    // The stored type is converted with toInt, so a stored 2 becomes Int 2; a null
                    // size becomes 0.
                    ClassRecord(
                        id = it.id,
                        path = it.path,
                        createTime = it.createTime ?: "",
                        totalTime = it.videoTotalTime ?: "",
                        title = it.videoTitle ?: "",
                        author = it.author ?: "",
                        type = it.type.toInt(),
                        qid = it.qid ?: "",
                        resId = it.resId ?: "",
                        createUserId = it.uid ?: "",
                        size = it.size ?: 0,
                        md5 = it.md5 ?: "",
                        uploadUserIds = it.uploadUserIds ?: ""
                    )
                }.toTypedArray().run {
                    Utils.getAppDatabase().classRecordDao().insert(*this)
                }
                RecordManager.getInstance().deleteAll()
                // Reached only if no earlier step in the block threw.
                haveRestoreDB = false
            }.onError {
                LogUtils.w("RestoreHelper", it.message)
            }.onComplete {
                callback?.invoke()
            }
        } else {
            // When the copy has already been done, the callback runs directly on the caller's
            // thread.
            callback?.invoke()
        }
    }
}
