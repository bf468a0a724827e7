/*
 * Records an upload on the work item: flags the student for saving, stores the image key and time,
 * and resets rotation.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity

private fun updateUploadedResult(
    fragment: HwCorrectMarkFragment,
    isRepulse: Boolean,
    current: HwCorrectWorkItemEntity,
    imageKey: String,
    position: Int
) {
    current.student.needSave = true
    current.res.source = imageKey
    current.res.correctTimeStamp = System.currentTimeMillis()
    //上传后重置图片角度
    current.res.pageModel.rotate = 0f
    // When isRepulse is true, strokes stay cached and the adapter row is not redrawn.
    if (!isRepulse) {
        //清空上传过的笔迹缓存
        current.res.pageModel.wbPath.clear()
        fragment.mAdapter.notifyItemChanged(position)
    }
}
