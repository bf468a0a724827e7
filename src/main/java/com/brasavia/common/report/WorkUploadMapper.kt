/*
 * Turns one batch of stored work points into a single form POST to the work-point endpoint. It
 * parses each row's stored JSON back into a PointWork and sends the list as the data field, next
 * to freshly built device info.
 */
package com.brasavia.common.report

import com.brasavia.common.data.entities.BuriedPoint
import com.brasavia.common.report.model.PointDeviceInfo
import com.brasavia.common.report.model.PointWork
import com.brasavia.common.utils.GsonUtil
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import rxhttp.RxHttp

internal object WorkUploadMapper : Function<List<BuriedPoint>, ObservableSource<List<BuriedPoint>>> {
    // Emits the uploaded points on success, an empty list on failure so nothing gets deleted
    override fun apply(t: List<BuriedPoint>): ObservableSource<List<BuriedPoint>> {
        return RxHttp.postForm(PointManager.saveWorkPoint)
            .add("deviceInfo", GsonUtil.toJson(PointDeviceInfo()))
            .add("data", GsonUtil.toJson(t.map { GsonUtil.fromJson(it.data, PointWork::class.java) }))
            .setAssemblyEnabled(false)
            .asClass(Any::class.java)
            .map { t }
            .onErrorReturn { emptyList() }
    }

}
