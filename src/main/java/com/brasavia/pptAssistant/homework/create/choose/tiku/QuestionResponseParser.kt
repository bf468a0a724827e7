/*
 * Turns a raw string response into a QuestionResponse by handing its data string and the target
 * class to GsonUtil.fromJson, so it can sit in an RxJava map chain.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.common.http.BaseStringResponse
import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.homework.create.choose.tiku.response.QuestionResponse
import io.reactivex.functions.Function

internal object QuestionResponseParser : Function<BaseStringResponse, QuestionResponse> {
    override fun apply(baseStringResponse: BaseStringResponse): QuestionResponse? =
        GsonUtil.fromJson(
            baseStringResponse.data,
            QuestionResponse::class.java
        )
}
