package com.brasavia.pptAssistant.login.register.response

import com.brasavia.common.http.BaseResponse
import com.brasavia.pptAssistant.login.register.model.RegionalEntity
import com.brasavia.pptAssistant.login.register.model.SchoolEntity

/** regionalQuery's answer: the cities, or the districts of a city. */
class RegionalResponse(val data: List<RegionalEntity> = emptyList()) : BaseResponse()

/** regionalSchoolList's answer: the schools of a district. */
class SchoolResponse(val data: List<SchoolEntity> = emptyList()) : BaseResponse()
