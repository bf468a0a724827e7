/*
 * Success consumer for a delete request: shows a toast, removes the row at the position captured
 * at construction from the fragment's adapter, deletes local records by qid and posts an
 * ActivityParam event.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.http.ApiResponse
import com.brasavia.common.utils.ToastUtils
import com.brasavia.data.greendao.manger.PPTResourceProxy
import com.brasavia.pptAssistant.params.ActivityParam
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

class DeleteSuccessConsumer(
    private val fragment: BaseResourceFragment,
    private val position: Int,
    private val resourceModel: ResourceModel
) : Consumer<ApiResponse> {
    override fun accept(apiResponse: ApiResponse?) {
        ToastUtils.showMessage("网盘资源删除成功")
        fragment.adapter!!.remove(position)
        // Checked after the removal, so deleting the last row puts the fragment into its empty
        // state.
        fragment.setEmptyState(fragment.adapter!!.data.isEmpty())
        PPTResourceProxy.deleteByQid(resourceModel.qid)
        EventBus.getDefault().post(ActivityParam(1, "FROM_TEACH"))
    }
}
