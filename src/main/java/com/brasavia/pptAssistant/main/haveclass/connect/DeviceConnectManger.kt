/*
 * Turns a scanned QR code's URI into a device description and fetches related info from the device
 * and from a server. The URI's query is flattened with toMap, and decodeQrCodeUri fills a
 * DeviceFindModel from that map, choosing one IP from the candidate list. The model's ip and ppt
 * values later form the address that fetchInteractInfo queries, while getQrCodeInfo asks a server
 * endpoint by user id. Both requests turn Rx subscriptions into suspend calls, so failures reach
 * the caller as thrown exceptions.
 */
package com.brasavia.pptAssistant.main.haveclass.connect

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.rxLifeScope
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.IpUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.Utils
import com.brasavia.common.utils.wifi.WifiUtils
import com.brasavia.pptAssistant.homework.response.CommonCacheResponse
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.DeviceFindInfo
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.DeviceFindModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object DeviceConnectManger {
    const val APP_TYPE = "118"
    private const val TAG = "DeviceInfoManger"

    /**
     * Copies every query parameter into a map. Names come from a set, so each key appears once. A
     * parameter with no value maps to an empty string, and a repeated key keeps only its first
     * value.
     */
    fun Uri.toMap(): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        queryParameterNames?.forEach { key ->
            map[key] = getQueryParameter(key).orEmpty()
        }
        return map
    }


    /**
     * Any key missing from the map leaves its field null. rtspport is assigned only when "r" is
     * present, so otherwise it keeps the model's existing value.
     */
    fun decodeQrCodeUri(map: Map<String, String>): DeviceFindModel {
        val deviceFindModel = DeviceFindModel().apply {
            classname = map["a"]
            device = map["b"]
            map["c"]?.let { ipListJson ->
                if (!TextUtils.isEmpty(ipListJson)) {
                    (GsonUtil.fromJsonList(ipListJson, String::class.java) ?: emptyList()).let { ipList ->
                        when {
                            //只有一个ip直接拿过来使用
                            ipList.size == 1 -> ip = ipList[0]
                            //多个ip判断和本机Ip地址是不是一个网段
                            else -> {
                                val activeWifiName = WifiUtils.isWifiActive()
                                // Candidates are checked in order against the local IP's segment.
                                // If that check fails but isWifiActive returned true, the
                                // candidate is taken anyway, so with Wi-Fi active the first entry
                                // is always chosen. With no match and Wi-Fi off, ip stays
                                // unassigned.
                                for (ipStr in ipList) {
                                    if (IpUtils.isSameSegment(Utils.getContext(), IpUtils.getLocalIp(Utils.getContext()), ipStr)) {
                                        ip = ipStr
                                        break
                                    }
                                    if (activeWifiName) {
                                        ip = ipStr
                                        break
                                    }
                                }
                            }
                        }

                    }
                }
            }
            classId = map["e"]
            http = map["f"]
            ws = map["g"]
            udp = map["h"]
            ppt = map["i"]
            im = map["key"]
            qrCodeType = map["type"]
            version = map["j"]
            steamId = map["k"]
            version_android = map["m"]
            map["r"]?.let {
                rtspport = it
            }
        }
        return deviceFindModel
    }

    /**
     * Builds the URL from the model's ip and ppt values, logs the raw body, parses it, and resumes
     * the coroutine once, with either the result or the error.
     */
    private suspend fun fetchInteractInfo(model: DeviceFindModel): DeviceFindInfo? =
        suspendCoroutine { coroutine ->
            val url = String.format("http://%s:%s/conf/interact_info", model.ip, model.ppt)
            HttpOkGoHelper.get(url).toObservable(String::class.java).map {
                LogUtils.w(TAG, "获取班级码信息 $it")
                GsonUtil.fromJson(it, DeviceFindInfo::class.java)
            }.subscribe({
                coroutine.resume(it)
            }, {
                coroutine.resumeWithException(it)
            })

        }

    fun getClassCodeInfo(owner: LifecycleOwner, findModel: DeviceFindModel) {
        owner.rxLifeScope.launch {
            val result = withContext(Dispatchers.IO) { fetchInteractInfo(findModel) }

        }
    }

    /**
     * Sends the user id with the fixed app type, then resumes with the parsed response or rethrows
     * the request's error in the caller.
     */
    suspend fun getQrCodeInfo(id: String): CommonCacheResponse? = suspendCoroutine { coroutine ->
        HttpOkGoHelper.get(ApiUrls.getCommonCatchList())
            .addParam("uId", id)
            .addParam("appType", APP_TYPE)
            .toObservable(CommonCacheResponse::class.java)
            .subscribe({ coroutine.resume(it) }, { coroutine.resumeWithException(it) })
    }
}
