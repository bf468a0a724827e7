package com.brasavia.pptAssistant.main.user.myclass

import com.brasavia.common.rxhttp.PageList
import com.brasavia.common.rxhttp.ResponseParser
import com.brasavia.pptAssistant.main.user.myclass.entity.CTeacherEntity

/**
 * 教师分页列表 ResponseParser
 */
class TeacherPageParser : ResponseParser<PageList<CTeacherEntity>>()
