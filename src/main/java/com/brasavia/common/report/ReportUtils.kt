/*
 * Stores analytics points in the app database and uploads them in batches on a timer. Calls such
 * as addBuriedPoint, recordWithData or a startPoint/endPoint pair build a point whose data is one
 * JSON-array line, insert it off the caller's thread, and make sure the interval timer runs. On
 * each tick uploadTask fills in the head info from the server if it is missing, then reads stored
 * points of this app type. When the batch is full, it wraps the points under a header, zips them
 * with info.json, uploads the zip to OSS and posts its path to the report URL. The chain stores
 * the batch in pendingPoints so the success handler can delete exactly those points from the
 * database.
 */
package com.brasavia.common.report

import android.annotation.SuppressLint
import android.text.TextUtils
import com.brasavia.common.config.ApiConfig
import com.brasavia.common.data.entities.BuriedPoint
import com.brasavia.common.http.BaseResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.AppUtils
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.Utils
import com.brasavia.common.utils.ZipUtils
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.common.utils.kotlinx.coroutine.Coroutine
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object ReportUtils {

    private const val LOG_TAG = "ReportUtils"
    /**
     * Holds the temporary files for one upload; the whole directory is deleted after each
     * successful upload.
     */
    private val DIR = "${Utils.getApp().filesDir}/report/"
    /**
     * Empty until the first server-info fetch; after that it is kept for the life of the process,
     * so later uploads reuse the same ip, stime and ltime.
     */
    private var headInfo = ""
    /**
     * Keyed by the plain concatenation m+f+c, so ("a","bc","d") and ("ab","c","d") share the key
     * "abcd".
     */
    private val pendingBuriedPoints = HashMap<String, BuriedPoint>()

    /**
     * defer reads headInfo when subscribed, so a retry sees the value that retryWhen has just set.
     */
    private val uploadTask = Observable.defer {
        Observable.just(headInfo)
    }.flatMap {
        // The NullPointerException is only a marker that retryWhen checks for.
        if (it.isEmpty()) {
            Observable.error(NullPointerException())
        } else {
            Observable.just(it)
        }
    }
        // an empty head info is filled from the server info before retrying
        .retryWhen { throwableObservable ->
            throwableObservable
                .flatMap {
                    // Any other error passes through and ends this upload attempt.
                    if (it !is NullPointerException) {
                        Observable.error(it)
                    } else {
                        HttpOkGoHelper.get(ApiConfig.getServerInfoUrl()).toObservable(ServerInfoResponse::class.java)
                            .flatMap { data ->
                                val serverData = data.data
                                // Server info is accepted only with a non-empty ip and a non-zero
                                // time; ltime pairs that server time with the local clock at fetch
                                // time.
                                if (!TextUtils.isEmpty(serverData.ip) && serverData.time != 0L) {
                                    headInfo = String.format(
                                        "{ \"ip\":\"%s\",\"stime\":\"%s\",\"ltime\":\"%s\"}",
                                        serverData.ip,
                                        serverData.time,
                                        System.currentTimeMillis()
                                    )
                                    // This emission makes retryWhen resubscribe, and defer then
                                    // yields the filled headInfo.
                                    Observable.just(headInfo)
                                } else {
                                    LogUtils.e("埋点", "错误data = " + GsonUtil.toJson(data))
                                    // This error ends the attempt; the next interval tick starts
                                    // over.
                                    Observable.error(Throwable("获取服务器信息失败"))
                                }
                            }
                    }
                }
        }
        .observeOn(Schedulers.io())
        .flatMap {
            LogUtils.i(LOG_TAG, "查询埋点...")
            // take(1) uses only the first list the query emits.
            Utils.getAppDatabase()
                .buriedPointDao()
                .queryByPointType(ReportConfig.getAppType())
                .take(1)
        }.filter {
            // A short batch emits nothing, so the success handler does not run and the points stay
            // stored for a later tick.
            it.size >= POINT_UPLOAD_COUNT
        }.flatMap {
            pendingPoints = Observable.just(it)
            val jsonStringBuildBuilder = StringBuilder()
            jsonStringBuildBuilder.append(buildHeader())
            it.forEach { point ->
                // Each point's data is its line, written by newPoint.
                jsonStringBuildBuilder.append("\n${point.data},")
            }
            // Drops the comma after the last point, then closes the array and the object: header +
            // "\n[..],\n[..]" becomes header + "\n[..],\n[..]]}".
            jsonStringBuildBuilder.deleteCharAt(jsonStringBuildBuilder.length - 1)
                .append("]}")
            Observable.just(jsonStringBuildBuilder.toString())
        }
        .flatMap {
            val files = ArrayList<File>()
            val zipFile =
                File("$DIR${System.currentTimeMillis()}.zip")
            val infoFilePath = "${DIR}info.json"
            // info.json carries the head info beside the data file inside the zip.
            FileUtils.writeFileFromString(infoFilePath, headInfo)
            files.add(File(infoFilePath))
            val dataFilePath = "${DIR}${System.currentTimeMillis()}.d"
            FileUtils.writeFileFromString(dataFilePath, it)
            files.add(File(dataFilePath))

            if (ZipUtils.zipFiles(files, zipFile)) {
                Observable.just(zipFile)
            } else {
                Observable.error(Throwable("压缩失败"))
            }
        }.flatMap {
            // The MAC address loses its colons and is upper-cased, so "aa:bb" becomes "AABB"; the
            // path groups uploads by yyyyMMdd date and by device.
            val macStr = DeviceUtils.getMacAddress().replace(":", "").uppercase()
            val ossPath =
                "crachlog/untreated/student/${TimeUtils.getNowString("yyyyMMdd")}/$macStr/${System.currentTimeMillis()}.zip"
            // The upload is synchronous; it runs on the io scheduler chosen above.
            if (OssHelper.syncUpload(
                    ossPath,
                    it.absolutePath,
                    "datedu-info"
                )
            ) {
                Observable.just(ossPath)
            } else {
                Observable.error(Throwable("上传失败"))
            }
        }.flatMap {
            // The path is sent as a one-element JSON array string, for example
            // ["crachlog/.../123.zip"].
            HttpOkGoHelper.post(ApiConfig.getReportUploadUrl())
                .addParam("address", String.format("[\"%s\"]", it))
                .addParam("appType", ReportConfig.getAppType().toString())
                .toObservable(BaseResponse::class.java)
        }

    @SuppressLint("CheckResult")
    fun scheduleUpload() {
        // Every add call reaches this point, so the check keeps a single timer.
        if (!DisposableUtils.isRunning(intervalDisposable)) {
            //5秒后每1200秒上传一次
            intervalDisposable = Observable.interval(5, 1200, TimeUnit.SECONDS)
                .subscribe({
                    uploadTask
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({
                            FileUtils.deleteDir(DIR)
                            // Resubscribes to the stored batch and deletes those points from the
                            // database.
                            pendingPoints?.subscribe {
                                Utils.getAppDatabase()
                                    .buriedPointDao()
                                    .delete(*it.toTypedArray())
                            }
                            LogUtils.i(LOG_TAG, "埋点文件上传成功")
                        }) {
                            LogUtils.e(LOG_TAG, it.message)
                        }
                }) {
                    LogUtils.e(LOG_TAG, "埋点线程异常结束，等待重新订阅${it.message}")
                }
        }
    }

    /**
     * Only endPoint uses this, to store the finished timed point.
     */
    private fun saveAndStart(buriedPoint: BuriedPoint) {
        LogUtils.i(LOG_TAG, "添加埋点 =$buriedPoint")
        insertPoint(buriedPoint)
        scheduleUpload()
    }

    @JvmStatic
    fun addBuriedPoint(m: String, f: String, c: String, d: String = "") {
        LogUtils.i(LOG_TAG, "添加埋点 =$m$f$c data = $d")
        insertPoint(newPoint(m, f, c, d))
        scheduleUpload()
    }

    @JvmStatic
    @JvmOverloads
    fun report(m: String, f: String, c: String, d: String = "") = addBuriedPoint(m, f, c, d)

    @JvmStatic
    @JvmOverloads
    fun reportEvent(m: String, f: String, c: String, d: String = "") = addBuriedPoint(m, f, c, d)

    @JvmStatic
    fun onEventStart(m: String, f: String, c: String) = startPoint(m, f, c)

    @JvmStatic
    fun onEventEnd(m: String, f: String, c: String) = endPoint(m, f, c)

    /**
     * A point of this app's type whose data is its upload line [time,"uid","mfc","d",device,appType];
     * d is wrapped in quotes there, which is why its content must already carry escaped quotes.
     */
    private fun newPoint(m: String, f: String, c: String, d: String = "", time: Long = System.currentTimeMillis()) =
        BuriedPoint(
            StringUtils.getUUID(), ReportConfig.getAppType(),
            String.format("[%s,\"%s\",\"%s\",\"%s\",%s,%s]", time, UserSession.getUserId(), m + f + c, d, 0, ReportConfig.getAppType()),
            time
        )

    /**
     * The code must split on "-" into exactly three parts: "a-b-c" is used, while "a-b" or
     * "a-b-c-d" is ignored.
     */
    fun recordWithData(code: String, map: Map<String, Any>? = null) {
        val s = code.split("-")
        if (s.size != 3) {
            return
        }
        val dataBuilder = StringBuilder()
        map?.takeIf { it.isNotEmpty() }?.let {
            dataBuilder.append("{")
            it.forEach { dataPair ->
                val value = dataPair.value.toString().replace("\\", "\\\\\\\\").replace("\"", "\\\\\\\"")
                dataBuilder.append("\\\"${dataPair.key}\\\": \\\"${value}\\\",")
            }
            // Removes the trailing comma, which exists because the map is non-empty; a null or
            // empty map leaves d empty.
            dataBuilder.deleteCharAt(dataBuilder.length - 1)
            dataBuilder.append("}")
        }
        addBuriedPoint(s[0], s[1], s[2], dataBuilder.toString())
    }

    /**
     * Each upload gets a fresh upper-case UUID as sid; the text ends with an open "d":[ array for
     * the points.
     */
    private fun buildHeader() = String.format(
        "{\n\"t\":%s,\n\"v\":\"%s\",\n\"sv\":\"%s\",\n\"sid\":\"%s\",\n\"cid\":\"%s\",\n\"sname\":\"%s\",\n\"d\":[",
        System.currentTimeMillis(),
        AppUtils.getAppVersionName(),
        AppUtils.getAppVersionCode(),
        StringUtils.getUUID().uppercase(),
        DeviceUtils.getMacAddress(),
        UserSession.getUserName()
    )

    private fun insertPoint(buriedPoint: BuriedPoint) {
        // The insert is asynchronous, so a tick that runs right after this call may not see the
        // point yet.
        Coroutine.async {
            Utils.getAppDatabase().buriedPointDao().insert(buriedPoint)
        }
    }

    @JvmStatic
    fun startPointByCode(code: String) {
        val s = code.split("-")
        if (s.size != 3) {
            return
        }
        startPoint(s[0], s[1], s[2])
    }

    @JvmStatic
    fun startPoint(m: String, f: String, c: String) {
        val b = newPoint(m, f, c)
        // The point is kept only in memory, and its timestamp marks the start; a second start with
        // the same key restarts the timing.
        pendingBuriedPoints[m + f + c] = b
    }

    @JvmStatic
    fun endPointByCode(code: String) {
        val s = code.split("-")
        if (s.size != 3) {
            return
        }
        endPoint(s[0], s[1], s[2])
    }

    @JvmStatic
    fun endPoint(m: String, f: String, c: String) {
        // An end without a matching start does nothing.
        val b = pendingBuriedPoints[m + f + c]
        b?.let {
            val endTime = System.currentTimeMillis()
            // Duration in whole seconds, truncated: a start at 1000 ms and an end at 3500 ms give
            // 2, so d is {\"time\": \"2\"}.
            val time = String.format("{\\\"time\\\": \\\"%s\\\"}", (endTime - it.timestamp) / 1000)
            // A new point stamped with the end time is stored; the start point itself is never
            // written to the database.
            newPoint(m, f, c, time, endTime).also { buriedPoint ->
                saveAndStart(buriedPoint)
            }
            pendingBuriedPoints.remove(m + f + c)
        }
    }

    private var intervalDisposable: Disposable? = null
    /**
     * Set inside uploadTask and read by the success handler; each batch overwrites it.
     */
    private var pendingPoints: Observable<List<BuriedPoint>>? = null
    // The dao gives at most 10 points per query, so a full batch is 10.
    private val POINT_UPLOAD_COUNT = 10
}
