/*
 * Holds one interaction record, with the user id (or "tea" when there is none) and the time taken
 * when the object is constructed. save builds a record from a code, a work id and an optional
 * teacher result, and hands it to PointManager.saveWork.
 */
package com.brasavia.common.report.model

import com.brasavia.common.report.PointManager
import com.brasavia.common.user.UserSession

/**
 * Description：互动埋点实体
 */
class PointWork(var cls: String) {
  /**
   * 互动ID
   */
  var work_id: String? = null

  /**
   * 登录ID
   */
  var login_id: String = UserSession.getUserId().ifEmpty { "tea" }

  /**
   * 操作时间
   */
  var client_time = System.currentTimeMillis()

  /**
   * 教师端结果
   */
  var tea_content: TeacherContent? = null

  /**
   * 抢答结果: the class it went to, how many answered and who came first
   */
  class TeacherContent {
    var send_class: String = ""
    var join_quick_num: Int = 0
    var quick_result: List<Student> = emptyList()
  }

  class Student(var stu_id: String, var stu_name: String)

  companion object {
    @JvmStatic
    @JvmOverloads
    fun save(cls: String, workId: String?, content: TeacherContent? = null) {
      // client_time is taken here, at construction, so the record keeps the moment save is called.
      PointManager.saveWork(PointWork(cls).apply {
        work_id = workId
        tea_content = content
      })
    }
  }
}
