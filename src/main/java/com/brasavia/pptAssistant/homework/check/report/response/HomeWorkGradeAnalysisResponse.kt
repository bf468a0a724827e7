/*
 * API response carrying one class's grade analysis; data defaults to an all-zero entity.
 */
package com.brasavia.pptAssistant.homework.check.report.response

import com.brasavia.common.http.ApiResponse
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkGradeAnalysisEntity

class HomeWorkGradeAnalysisResponse : ApiResponse() {
    var data: HomeWorkGradeAnalysisEntity = HomeWorkGradeAnalysisEntity()
}
