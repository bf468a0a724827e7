/*
 * Posts one feedback entry for the current UserSession user to the feedback endpoint. It combines
 * the description given at construction with the image-key string emitted upstream. The fixed
 * category and parent fields are sent unchanged with every request, and the reply is parsed as
 * ApiResponse.
 */
package com.brasavia.pptAssistant.main.user.feedback

import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import io.reactivex.Observable
import io.reactivex.functions.Function

class SubmitRequest(private val description: String) : Function<String, Observable<ApiResponse>> {
    override fun apply(t: String): Observable<ApiResponse> {
        return HttpOkGoHelper
                .post(ApiUrls.addFeedBack())
                .addParam("creator", UserSession.getUserName())
                .addParam("creatorId", UserSession.getUserId())
                .addParam("description", description)
                .addParam("imgUrl", t)
                .addParam("dictType", "30602")
                .addParam("dictCategory", "30707")
                .addParam("parent", "0")
                .addParam("replyId", "0")
                .toObservable(ApiResponse::class.java)
    }
}
