package com.brasavia.pptAssistant.microlesson.browse

import com.brasavia.common.rxhttp.ResponseParser

/**
 * 解析器
 */

internal class DeleteMicroLessonParser : ResponseParser<Any>()
