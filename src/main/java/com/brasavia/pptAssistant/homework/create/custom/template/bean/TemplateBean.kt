/*
 * Holds one saved answer-sheet template and the paged list response. Being Serializable lets a
 * chosen TemplateBean travel in an Intent extra.
 */
package com.brasavia.pptAssistant.homework.create.custom.template.bean

import com.brasavia.common.http.ApiResponse
import java.io.Serializable

/**
 * 答题卡模板：名称、创建时间和大题数据（quesdatas 的 JSON）
 */
class TemplateBean(
    var id: String = "",
    var title: String = "",
    var createTime: String = "",
    var quesdatas: String = "",
) : Serializable

/**
 * 老师的答题卡模板列表（分页）
 */
class TemplateListResponse : ApiResponse() {
    var data: DataBean? = null

    class DataBean {
        var rows: List<TemplateBean> = ArrayList()
    }
}
