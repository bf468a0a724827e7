/*
 * Builds tracking-point records and passes them to PointManager.saveNormal. save does this at
 * once. mark stores a pending record keyed by cls in a shared map, and a later insert with the
 * same key completes and saves it.
 */
package com.brasavia.common.report.model

import com.brasavia.common.report.PointManager
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.kotlinx.toJsonMap

/**
 * Description：埋点实体
 */
class PointNormal(var cls: String) {
  /**
   * 操作ID
   */
  var operation_id: String? = null

  /**
   * 操作类型
   */
  var operation_type: String? = null

  /**
   * 登录ID
   */
  var login_id: String = UserSession.getUserId().ifEmpty { "tea" }

  /**
   * 操作时间
   */
  var client_time = System.currentTimeMillis()

  /**
   * 操作耗时（单位毫秒）
   */
  var handle_time: Long? = null

  /**
   * 班级ID
   */
  var class_id: String? = null

  /**
   * 学生ID
   */
  var stu_id: String? = null

  /**
   * 教师ID
   */
  var tea_id: String? = null
    /**
     * 动态数据
     */
    var dy_data: Map<String, Any>? = null
        set(value) {
            field = value?.toJsonMap()
        }

  companion object {
    private val sPointMap = mutableMapOf<String, PointNormal>()

    /**
     * 立即埋点在内存列表中查找
     */
    @JvmStatic
    fun insert(cls: String, data: PointNormal.() -> Unit = {}) {
      sPointMap[cls]?.also {
        // Elapsed milliseconds since mark: marked at 1000 and inserted at 1450 gives 450.
        // client_time is then moved to the insert time.
        it.handle_time = System.currentTimeMillis() - it.client_time
        it.client_time = System.currentTimeMillis()
        // Runs after the timing fields are set, so the caller's block can override them.
        data.invoke(it)
        PointManager.saveNormal(it)
        // Removing the record makes a repeated insert without a new mark do nothing.
        sPointMap.remove(cls)
      }
    }

    /**
     * 记录埋点，得到相关数据，但是发送延时
     */
    @JvmStatic
    fun mark(cls: String, data: PointNormal.() -> Unit = {}) {
      if (cls.isNotEmpty()) {
        // Replaces any earlier unsaved record for the same key.
        sPointMap[cls] = PointNormal(cls).apply { data.invoke(this) }
      }
    }

    /**
     * 存储
     */
    @JvmStatic
    @JvmOverloads
    fun save(cls: String, data: PointNormal.() -> Unit = {}) {
      PointNormal(cls).apply { data.invoke(this) }.also {
        PointManager.saveNormal(it)
      }
    }
  }
}
