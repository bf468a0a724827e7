package com.brasavia.pptAssistant.main.user.myclass

import com.brasavia.common.rxhttp.ResponseParser

/**
 * 删除学生 ResponseParser
 */
class DeleteStudentResultParser : ResponseParser<Any>()
