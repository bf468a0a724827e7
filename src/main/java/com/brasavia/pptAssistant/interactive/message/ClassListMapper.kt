/*
 * Maps a teacher list response to one flat list of selectable classes, for use as an RxJava map
 * step.
 */
package com.brasavia.pptAssistant.interactive.message

import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassBean
import com.brasavia.pptAssistant.homework.create.send.response.TeacherListResponse
import io.reactivex.functions.Function

/**
 * 将教师班级列表响应映射为班级选择列表。
 *
 * 合并 xzList 与 fcList 后返回。
 */
internal object ClassListMapper : Function<TeacherListResponse, List<SendSelectClassBean>> {
    override fun apply(teacherList: TeacherListResponse): List<SendSelectClassBean> {
        // xzList entries come first, then fcList; duplicates across both are kept.
        return teacherList.data.xzList + teacherList.data.fcList
    }
}
