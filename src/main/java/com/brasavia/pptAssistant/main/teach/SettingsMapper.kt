/*
 * Serves as the flatMap step after the settings request. It caches the response data through
 * SchoolSettingHelper, logs every model on one line, and emits the list, or an empty list when
 * data is null.
 */
package com.brasavia.pptAssistant.main.teach

import com.brasavia.common.utils.LogUtils
import com.brasavia.pptAssistant.main.schoolsetting.SchoolSettingModel
import com.brasavia.pptAssistant.main.schoolsetting.SchoolSettingResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object SettingsMapper : Function<SchoolSettingResponse, ObservableSource<List<SchoolSettingModel>>> {
    override fun apply(response: SchoolSettingResponse): ObservableSource<List<SchoolSettingModel>> {
        // The cache is written before the list is emitted, so subscribers that read flags in
        // onNext already see the new values.
        SchoolSettingHelper.cacheSettings(response.data)
        return if (response.data != null) {
            val sb = StringBuilder()
            for (model in response.data) {
                sb.append(model.toString()).append(" ")
            }
            LogUtils.v("获取云端配置 ", sb)
            Observable.just(response.data)
        } else {
            LogUtils.v("获取云端配置 null")
            // A null data field becomes a single empty list rather than an error, so the stream
            // still emits once and the subscriber needs no null check.
            Observable.just(ArrayList())
        }
    }
}
