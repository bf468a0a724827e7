package com.brasavia.launcher.theinteraction.utils

import com.brasavia.common.rxhttp.ResponseParser
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuResList

/**
 * @description 比对页面学生作答结果响应解析器。
 */
class HomeWorkStuResListParser : ResponseParser<List<HomeWorkStuResList>>()
