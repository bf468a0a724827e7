/*
 * Takes a combined paper info response and parses only its data.yiqiInfo JSON string into a
 * TikuTagResponse via GsonUtil.fromJson; other fields of data are not read.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.homework.create.choose.tiku.response.TikuTagResponse
import com.brasavia.pptAssistant.homework.create.choose.tiku.response.YiqiAndJyeooPaperInfoResponse
import io.reactivex.functions.Function

internal object YiqiTagResponseParser : Function<YiqiAndJyeooPaperInfoResponse, TikuTagResponse> {
    override fun apply(baseStringResponse: YiqiAndJyeooPaperInfoResponse): TikuTagResponse? {
        return GsonUtil.fromJson(
            baseStringResponse.data.yiqiInfo,
            TikuTagResponse::class.java
        )
    }
}
