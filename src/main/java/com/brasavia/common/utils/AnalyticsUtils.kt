/*
 * Sends device-log records to the server. Each public report method passes an event tag such as
 * "login" or "logout" to the private report, which packs user, device, app, location and network
 * values into the query of one GET request. Location fields come from the shared mutable info
 * object and deviceName from a companion field, so callers must fill them before reporting;
 * otherwise empty strings are sent. The request runs through an io-to-main Rx transformer, and two
 * consumers turn its outcome into an optional ReportCallback result that is dropped when the
 * callback is null.
 */
package com.brasavia.common.utils

import android.annotation.SuppressLint
import android.os.Build
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.api.AppChannel
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.rxhttp.Response
import com.brasavia.common.user.UserBean
import com.brasavia.common.utils.wifi.WifiUtils
import io.reactivex.functions.Consumer

class AnalyticsUtils {

    companion object {
        /**
         * Shared and mutable; every report reads whatever values callers last assigned, and each
         * field starts as an empty string.
         */
        @JvmField
        val info = ReportInfo()

        /**
         * Sent as deviceName on every report and stays empty until a caller assigns it.
         */
        @JvmField
        var deviceName = ""

        /**
         * Fires the request and returns at once; the result arrives later on the main thread
         * through the callback. A null userModel sends empty strings for all five user fields, and
         * a null lastUser empties lastUserName and lastUserId.
         */
        @SuppressLint("CheckResult")
        private fun report(
            recordOpportunity: String, userModel: UserBean?, lastUser: UserBean?,
            callback: ReportCallback?
        ) {
            // Nothing is ever put here, so expand is always sent as an empty JSON object.
            val expand = HashMap<String, Any>()

            val userName = userModel?.userName ?: ""
            val realName = userModel?.realname ?: ""
            val mobile = userModel?.mobile ?: ""
            val userId = userModel?.id ?: ""
            val schoolId = userModel?.schoolid ?: ""

            val lastUserName = lastUser?.userName ?: ""
            val lastUserId = lastUser?.id ?: ""

            // MAC address and serial number are each sent twice, once as read and once after
            // EncryptUtils().encrypt; deviceTime is the current epoch milliseconds as a string.
            HttpOkGoHelper.get(ApiUrls.saveDeviceLog())
                .addParam("recordOpportunity", recordOpportunity)
                .addParam("userName", userName)
                .addParam("realName", realName)
                .addParam("mobile", mobile)
                .addParam("userId", userId)
                .addParam("schoolId", schoolId)
                .addParam("lastUserName", lastUserName)
                .addParam("lastUserId", lastUserId)
                .addParam("deviceTime", System.currentTimeMillis().toString())
                .addParam("deviceMac", DeviceUtils.getMacAddress())
                .addParam("deviceMacJm", EncryptUtils().encrypt(DeviceUtils.getMacAddress()))
                .addParam("deviceSn", DeviceUtils.getSerialNumber())
                .addParam("deviceSnJm", EncryptUtils().encrypt(DeviceUtils.getSerialNumber()))
                .addParam("deviceModel", DeviceUtils.getDeviceModel())
                .addParam("deviceName", deviceName)
                .addParam("os", "Android")
                .addParam(
                    "equipment",
                    if (CommonUtils.isPad(Utils.getApp())) "Pad" else "Phone"
                )
                .addParam("osVersion", Build.VERSION.RELEASE)
                .addParam("appPackageName", AppUtils.getAppPackageName())
                .addParam("appVersion", AppUtils.getAppVersionName())
                .addParam("appVersionCode", AppUtils.getAppVersionCode().toString())
                .addParam("appChannel", AppChannel.channel.toString())
                .addParam("productId", AppChannel.channelTag)
                .addParam("address", info.address)
                .addParam("province", info.province)
                .addParam("city", info.city)
                .addParam("area", info.area)
                .addParam("longitude", info.longitude)
                .addParam("latitude", info.latitude)
                .addParam("wifiName", WifiUtils.getWifiName())
                .addParam("networkStatus", NetworkUtils.getNetworkTypeName(Utils.getApp()))
                .addParam("expand", GsonUtil.toJson(expand))
                .toObservable(Response::class.java)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(
                    ReportSuccessConsumer(callback),
                    ReportErrorConsumer(callback)
                )
        }

        /**
         * 汇报日首次启动
         */
        fun reportDayFirstOpen(userModel: UserBean?) {
            // No previous user and no callback, so the outcome of this report is ignored.
            report("day_first_open", userModel, null, null)
        }

        /**
         * 汇报登录
         */
        fun reportLoginUser(userModel: UserBean, lastUser: UserBean?) {
            // Same "login" tag as reportLogin, but the caller is never told whether the server
            // accepted it.
            report("login", userModel, lastUser, null)
        }

        /**
         * Use this variant when the caller must learn whether the login record was accepted;
         * userModel may be null here, unlike in reportLoginUser.
         */
        fun reportLogin(
            userModel: UserBean?,
            lastUser: UserBean?,
            callback: ReportCallback?
        ) {
            report("login", userModel, lastUser, callback)
        }

        /**
         * 汇报退出
         */
        fun reportLogout(userModel: UserBean?) {
            report("logout", userModel, null, null)
        }

        /**
         * On success errMsg is always an empty string; on failure it carries the server message or
         * the throwable's localized message.
         */
        interface ReportCallback {
            fun onResult(isSuccess: Boolean, errMsg: String)
        }

        private class ReportSuccessConsumer(private val callback: ReportCallback?) :
            Consumer<Response<*>> {
            override fun accept(response: Response<*>) {
                // Only code 1 counts as success; any other code, for example 0, reports false
                // together with response.msg.
                if (response.code == 1) {
                    callback?.onResult(true, "")
                } else {
                    callback?.onResult(false, response.msg)
                }
            }
        }

        private class ReportErrorConsumer(private val callback: ReportCallback?) :
            Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                // Network and parsing failures arrive here instead of reaching the success
                // consumer.
                callback?.onResult(false, throwable.localizedMessage)
            }
        }
    }

    /**
     * All values, including the coordinates, are kept as strings and sent unchanged as request
     * parameters.
     */
    class ReportInfo {
        var address = ""
        var province = ""
        var city = ""
        var area = ""
        /**经度*/
        var longitude = ""
        /**纬度*/
        var latitude = ""
    }
}
