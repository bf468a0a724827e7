package com.brasavia.pptAssistant.main.user

import com.brasavia.common.http.ApiResponse
import io.reactivex.functions.Function

// Replaces the save response with the uploaded avatar path.
internal class AvatarUrlMapper(private val avatarUrl: String?) : Function<ApiResponse, String> {
    /**
     * The response is never read, so the uploaded path always passes through.
     */
    override fun apply(t: ApiResponse): String? {
        return avatarUrl
    }
}
