package com.brasavia.pptAssistant.courseware.share

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassTypeBean
import com.brasavia.pptAssistant.homework.create.send.response.TeacherListResponse

/**
 * The teacher's classes as list rows: a 行政班 header and a 分层班 header, each over its classes.
 * A group with no class gets no header.
 */
fun TeacherListResponse.toMultiItemList(): List<MultiItemEntity> {
    val resList = mutableListOf<MultiItemEntity>()
    data?.xzList?.takeIf { it.isNotEmpty() }?.let { resList.add(SendSelectClassTypeBean("行政班", false, it)) }
    data?.fcList?.takeIf { it.isNotEmpty() }?.let { resList.add(SendSelectClassTypeBean("分层班", false, it)) }
    return resList
}
