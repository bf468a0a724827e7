/*
 * Deletes a micro lesson by removing its local file or by awaiting the server delete request, then
 * removes its database row by id.
 */
package com.brasavia.pptAssistant.microlesson.browse

import com.brasavia.common.api.ApiUrls
import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.Utils
import rxhttp.RxHttp
import rxhttp.toParser

/**
 * 删除微课
 * */
suspend fun deleteMicroLesson(item: MicroLesson) {
    if (item.isLocal()) //本地源文件
        FileUtils.delete(item.path);
    else {
        // If the request fails, await throws, the database delete is skipped, and the row stays.
        RxHttp.get(ApiUrls.deleteQuesMicroCourse())
            .add("id", item.id)
            .add("targetType", item.targetType)
            .toParser(DeleteMicroLessonParser())
            .await()
    }
    Utils.getDatabase().microLessonDao().deleteById(item.id);
}

/**
 * 删除失败
 * */
fun onDeleteMicroLessonError(throwable: Throwable) {
    ToastUtils.showMessage(throwable.message);
}
