/*
 * Binds the generic response parser to the homework detail model type.
 */
package com.brasavia.launcher.theinteraction.exercise

import com.brasavia.common.rxhttp.ResponseParser
import com.brasavia.pptAssistant.homework.entity.HomeWorkDetailModel

class HomeWorkDetailParser : ResponseParser<HomeWorkDetailModel>()
