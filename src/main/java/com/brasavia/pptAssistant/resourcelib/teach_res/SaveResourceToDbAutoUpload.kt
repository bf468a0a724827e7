/*
 * Copies each parsed file into place and stores it as a PPTResource. For every stored item, it
 * then switches the fragment to its local view on the Main dispatcher and either posts an upload
 * request on the default EventBus or shows a success toast. Results are handled one at a time in
 * array order.
 */
package com.brasavia.pptAssistant.resourcelib.teach_res

import com.brasavia.common.config.environment.EnvironmentConfig
import com.brasavia.common.data.entities.PPTResource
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
 * 保存课件到数据库并自动上传
 *
 * @param scope 协程作用域
 * @param results 解析结果
 */
suspend fun TeachResourceFragment.saveResourceToDbAutoUpload(
    scope: CoroutineScope,
    results: Array<ResourceAddManger.UriParseResult?>
) {
    results.forEach { result ->
        val pptResource: PPTResource? = if (result != null && ResourceAddManger.copyFile(result)) {
            ResourceAddManger.saveResourceToDb(result.destPath, result.fileName)
        } else {
            null
        }
        // launch always returns a Job, so the elvis toast fires only when pptResource is null. For
        // example, [ok, null, ok] gives two Main launches and one failure toast, which runs in the
        // caller's context.
        pptResource?.let {
            scope.launch(Dispatchers.Main) {
                switchToLocal()
                // Auto-upload hands the record to the upload side via EventBus, tagged FROM_TEACH
                // and keyed by the resource path.
                if (EnvironmentConfig.isAutoUpload()) {
                    EventBus.getDefault().post(
                        ResourceUploadParams(
                            "FROM_TEACH",
                            BaseResourceFragment.buildResourceUploadData(it, UserSession.getUserId()),
                            it.path,
                            UploadTask.typeLocal
                        )
                    )
                } else {
                    ToastUtils.showMessage("添加资源成功")
                }
            }
        } ?: ToastUtils.showMessage("添加资源失败")
    }
}
