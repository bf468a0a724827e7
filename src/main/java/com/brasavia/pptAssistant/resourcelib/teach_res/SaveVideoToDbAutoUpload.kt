/*
 * Copies one parsed video into place and stores it as a ClassRecord. On success it switches to the
 * local view on the Main dispatcher, then either posts a micro-lesson upload event or shows a
 * success toast. Otherwise it shows a failure toast.
 */
package com.brasavia.pptAssistant.resourcelib.teach_res

import com.brasavia.common.config.environment.EnvironmentConfig
import com.brasavia.common.data.entities.ClassRecord
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.resourcelib.base.BaseResourceFragment
import com.brasavia.pptAssistant.params.ResourceUploadParams
import com.brasavia.pptAssistant.upload.UploadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 保存视频到数据库并自动上传
 */
suspend fun TeachResourceFragment.saveVideoToDbAutoUpload(
    scope: CoroutineScope, uriParseResult: ResourceAddManger.UriParseResult?
) {
    // A null result skips copyFile, and a failed copy skips the database save, so both end as a
    // null record.
    val pptResource: ClassRecord? = if (uriParseResult != null && ResourceAddManger.copyFile(uriParseResult)) {
        ResourceAddManger.saveVideoToDb(uriParseResult.destPath, uriParseResult.fileName)
    } else {
        null
    }
    // The elvis branch triggers only for a null record, because launch never returns null; its
    // toast is not moved onto Main.
    pptResource?.let {
        scope.launch(Dispatchers.Main) {
            switchToLocal()
            if (EnvironmentConfig.isAutoUpload()) {
                // This upload event is keyed by the record id with typeMicro, whereas resource
                // uploads pass a file path.
                EventBus.getDefault().post(
                    ResourceUploadParams(
                        "FROM_MICRO",
                        BaseResourceFragment.buildMicroUploadData(it, UserSession.getUserId()),
                        it.id,
                        UploadTask.typeMicro
                    )
                )
            } else {
                ToastUtils.showMessage("添加微课成功")
            }
        }
    } ?: ToastUtils.showMessage("添加微课失败")
}
