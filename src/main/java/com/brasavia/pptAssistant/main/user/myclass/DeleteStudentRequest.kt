/*
 * Sends a delete request for one student, then drops that row from the fragment's adapter. The
 * isXZ branch posts the id to delUsers, and other classes post it with the class id to
 * removeStudentByClassId.
 */
package com.brasavia.pptAssistant.main.user.myclass

import com.brasavia.common.api.ApiUrls
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import rxhttp.RxHttp
import rxhttp.toParser

/**
 * 删除学生：按 isXZ 与否调用不同接口，成功后从适配器移除、Toast 提示、打点。
 */
suspend fun MemberListFragment.deleteStudentRequest(student: CStudentEntity, position: Int) {
    if (classModel.isXZ()) {
        RxHttp.postForm(ApiUrls.delUsers())
            .add("ids", student.id)
            .add("optUserId", UserSession.getUserId())
            .toParser(DeleteStudentResultParser())
            .await()
    } else {
        RxHttp.postForm(ApiUrls.removeStudentByClassId())
            .add("studentIds", student.id)
            .add("classId", classModel.id)
            .add("optUserId", UserSession.getUserId())
            .toParser(DeleteStudentResultParser())
            .await()
    }
    // This runs only if await returned, since a thrown error skips the removal, toast and point
    // record, and position must still index the same row here.
    mAdapter.remove(position)
    ToastUtils.showMessage("删除成功")
    PointNormal.save("0123") {
        operation_type = "tea"
        operation_id = student.id
    }
}
