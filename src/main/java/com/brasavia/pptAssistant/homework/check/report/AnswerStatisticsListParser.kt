/*
 * Declares a response parser typed to a list of homework answer statistics entities.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.common.rxhttp.ResponseParser
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity

class AnswerStatisticsListParser : ResponseParser<List<HomeWorkAnswerStatisticsEntity>>()
