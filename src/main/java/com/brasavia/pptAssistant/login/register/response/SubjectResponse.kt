package com.brasavia.pptAssistant.login.register.response

import com.brasavia.common.http.BaseResponse
import com.brasavia.pptAssistant.login.register.model.SelectModel

/** getSubjectListByPhase's answer: the subjects taught in a phase. */
class SubjectResponse(val data: List<SelectModel> = emptyList()) : BaseResponse()
