/*
 * Second step of an avatar change: posts the uploaded path as the user's avatar, then emits that
 * same path in place of the response body, so what follows gets the path.
 */
package com.brasavia.pptAssistant.main.user

import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object AvatarSaver : Function<String, ObservableSource<out String>> {
    override fun apply(t: String): ObservableSource<out String> {
        return HttpOkGoHelper.post(ApiUrls.modifyUserBasicsInfo())
                .addParam("userId", UserSession.getUserId())
                .addParam("avatar", t)
                .toObservable(ApiResponse::class.java)
                .map(AvatarUrlMapper(t))
    }
}
