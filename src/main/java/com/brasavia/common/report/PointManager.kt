/*
 * Stores analytics points in the app database and uploads them in batches, one pipeline for each
 * kind. saveNormal and saveWork turn a point into JSON and insert it as a row of type 2 or 1 under
 * a fresh UUID. The init block runs on first access of the object and watches each type's rows.
 * The latest list in each 10-second window passes the non-empty filter and is posted by the
 * matching upload mapper, and those rows are then deleted on the IO scheduler. A failed upload
 * deletes nothing, so its rows stay stored and are sent again when the query next emits.
 */
package com.brasavia.common.report

import android.os.Looper
import android.util.Log
import com.brasavia.common.config.environment.EnvironmentConfig
import com.brasavia.common.data.entities.BuriedPoint
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.report.model.PointWork
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.Utils
import com.brasavia.common.utils.GsonUtil
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import java.util.concurrent.TimeUnit

object PointManager {
    private const val TAG = "PointManager"

    private const val TICK_TIME = 10L
    private const val SERVER_URL = "https://recordlog.edu.example"
    private const val TEST_URL = "https://recordlogtest.edu.example"

    /**
     * Created only on first use; it pairs MainScope's supervisor job with the IO dispatcher in
     * place of Main, so launched inserts run off the main thread.
     */
    private val scopeLazy = lazy { MainScope() + Dispatchers.IO }
    /**
     * Read again on every access, so a changed setting takes effect on the next upload without a
     * restart.
     */
    private val baseUrl: String
        // The "reportUrl" setting of the "SP_TEST" store, if given (a stand-in server)
        get() = KeyValueStore.open("SP_TEST").getString("reportUrl", "")
            .ifEmpty { if (EnvironmentConfig.isTestUrl()) TEST_URL else SERVER_URL }
    private val scope: CoroutineScope
        get() = scopeLazy.value
    val saveNormalPoint: String
        get() = baseUrl + "/log/log_service/burying_point"
    val saveWorkPoint: String
        get() = baseUrl + "/log/log_service/interact_burying_point"

    init {
        //互动埋点
        Utils.getAppDatabase().buriedPointDao().queryByPointType(1)
            .throttleLast(TICK_TIME, TimeUnit.SECONDS)
            .filter(WorkNonEmptyFilter)
            .flatMap(WorkUploadMapper)
            .observeOn(Schedulers.io())
            .doOnNext(WorkSaver)
            .subscribe()
        //普通埋点
        Utils.getAppDatabase().buriedPointDao().queryByPointType(2)
            .throttleLast(TICK_TIME, TimeUnit.SECONDS)
            .filter(NormalNonEmptyFilter)
            .flatMap(NormalUploadMapper)
            .observeOn(Schedulers.io())
            .doOnNext(NormalSaver)
            .subscribe()
    }

    /**
     * On the main thread the write is handed to the coroutine scope; any other thread writes
     * synchronously before returning.
     */
    private fun insert(point: BuriedPoint) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            scope.launch {
                Utils.getAppDatabase().buriedPointDao().insert(point)
            }
        } else {
            Utils.getAppDatabase().buriedPointDao().insert(point)
        }
    }

    fun saveNormal(pointNormal: PointNormal) {
        LogUtils.w(TAG, "普通埋点 cls = ${pointNormal.cls}")
        Log.d(TAG, "普通埋点 = ${GsonUtil.toJson(pointNormal)}")
        insert(BuriedPoint(StringUtils.getUUID(), 2, GsonUtil.toJson(pointNormal)))
    }

    fun saveWork(pointWork: PointWork) {
        LogUtils.w(TAG, "互动埋点 cls = ${pointWork.cls}")
        insert(BuriedPoint(StringUtils.getUUID(), 1, GsonUtil.toJson(pointWork)))
    }
}
