package com.brasavia.pptAssistant.homework.check.report.viewmodel

import com.brasavia.common.rxhttp.ResponseParser
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassEntity

//班级列表
internal class ClassListType : ResponseParser<List<HomeWorkClassEntity>>()
