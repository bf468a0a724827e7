/*
 * Turns one batch of stored normal points into a single form POST to the normal-point endpoint. It
 * parses each row's stored JSON back into a PointNormal and sends the list as the events field,
 * next to freshly built device info.
 */
package com.brasavia.common.report

import com.brasavia.common.data.entities.BuriedPoint
import com.brasavia.common.report.model.PointDeviceInfo
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.utils.GsonUtil
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import rxhttp.RxHttp

internal object NormalUploadMapper : Function<List<BuriedPoint>, ObservableSource<List<BuriedPoint>>> {
    // Emits the uploaded points on success, an empty list on failure so nothing gets deleted
    override fun apply(t: List<BuriedPoint>): ObservableSource<List<BuriedPoint>> {
        return RxHttp.postForm(PointManager.saveNormalPoint)
            .add("deviceInfo", GsonUtil.toJson(PointDeviceInfo()))
            .add("events", GsonUtil.toJson(t.map { GsonUtil.fromJson(it.data, PointNormal::class.java) }))
            .setAssemblyEnabled(false)
            .asClass(Any::class.java)
            .map { t }
            .onErrorReturn { emptyList() }
    }

}
