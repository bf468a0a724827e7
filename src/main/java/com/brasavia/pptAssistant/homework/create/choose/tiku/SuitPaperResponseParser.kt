/*
 * Parses the data string of a raw string response into a SuitPaperResponse through
 * GsonUtil.fromJson, producing the type that SuitPaperPartsFlattener takes as input.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.common.http.BaseStringResponse
import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.homework.create.choose.tiku.response.SuitPaperResponse
import io.reactivex.functions.Function

internal object SuitPaperResponseParser : Function<BaseStringResponse, SuitPaperResponse> {
    override fun apply(baseStringResponse: BaseStringResponse): SuitPaperResponse? {
        return GsonUtil.fromJson(
            baseStringResponse.data,
            SuitPaperResponse::class.java
        )
    }
}
