package com.brasavia.pptAssistant.main.user.myclass

import com.brasavia.common.rxhttp.ResponseParser
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity

/**
 * 学生列表 ResponseParser
 */
class StudentListParser : ResponseParser<List<CStudentEntity>>()
