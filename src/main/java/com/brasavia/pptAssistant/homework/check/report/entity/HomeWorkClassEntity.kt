/*
 * A class the homework was sent to; createPopBean lets it appear in a selection popup, showing
 * class_name and carrying id.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import com.brasavia.common.view.pop.PopBeanProvider
import com.brasavia.common.view.pop.TreePopBean

/**
 * 作业发到的一个班级；统一报告中每个班级有自己的 [workId]
 */
class HomeWorkClassEntity : PopBeanProvider {
    var id: String = ""
    var workId: String = ""
    var class_name: String = ""

    override fun createPopBean(): TreePopBean = TreePopBean(class_name, id)
}
