/*
 * Wraps either a teacher or a student record behind shared properties that take the teacher's
 * value first and the student's otherwise, so one adapter row type binds both kinds.
 */
package com.brasavia.pptAssistant.main.user.myclass.entity

import com.brasavia.pptAssistant.helper.PinyinConverter
import com.brasavia.pptAssistant.main.user.myclass.adapter.ClassMemberAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/** A member row of a class: a teacher or a student. */
class CMemberEntity(val teacher: CTeacherEntity? = null, val student: CStudentEntity? = null) : MultiItemEntity {
    val isTeacher: Boolean get() = teacher != null
    val isStudent: Boolean get() = student != null
    /**
     * Falls back to the student's id, then to an empty string, so the id is never null even when
     * both records are absent.
     */
    val userid: String get() = teacher?.userid ?: student?.id.orEmpty()
    val realname: String? get() = teacher?.realname ?: student?.realname
    val user_name: String? get() = student?.user_name
    val avatar: String? get() = teacher?.avatar ?: student?.avatar
    val teaSubName: String? get() = teacher?.subjectName
    val pinyin: String get() = student?.pinyin ?: PinyinConverter.initial(realname)

    fun getTopic(): String = if (isTeacher) "教师" else "学生"

    override fun getItemType(): Int = ClassMemberAdapter.TYPE_BODY
}
