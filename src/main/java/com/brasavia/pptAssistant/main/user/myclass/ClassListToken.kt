package com.brasavia.pptAssistant.main.user.myclass

import com.brasavia.common.rxhttp.ResponseParser
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity

/**
 * Token: ResponseParser 泛型类，直接继承，无需方法体
 */
class ClassListToken : ResponseParser<List<ClassEntity>>()
