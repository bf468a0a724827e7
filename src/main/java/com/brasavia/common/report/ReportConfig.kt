package com.brasavia.common.report

import kotlin.jvm.JvmStatic

/**
 * 埋点配置 of ReportUtils.
 */
object ReportConfig {
    /**
     * The teacher app's type in the report service, also the pointType of ReportUtils' stored points
     * (PointManager's are 1 and 2).
     */
    @JvmStatic
    fun getAppType() = 3
}
