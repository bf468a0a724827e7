/*
 * Turns a scanned QR string into a DeviceFindModel and acts on its qrCodeType. The fields come
 * either from the URI's own query parameters or, when an id parameter is present, from the
 * catch_list JSON that DeviceConnectManger.getQrCodeInfo returns. Type 4 leads to push login or
 * the fragment's login wait. Types 1 and 5 need a non-empty ip, are tagged SYNC_QRCODE and connect
 * on the main dispatcher. Any other type ends in an error toast.
 */
package com.brasavia.pptAssistant.main.haveclass.connect

import android.net.Uri
import android.text.TextUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.JsonMapUtils
import com.brasavia.pptAssistant.login.helper.LoginHelper
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.DeviceFindModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.handleScanResult(fragment: ConnectFragment, result: String) {
    val uri = Uri.parse(result)
    LogUtils.w("ConnectFragment", "二维码解析得到的uri=$uri")
    var deviceFindModel: DeviceFindModel
    val id = uri.getQueryParameter("id")
    // Without an id, the query parameters are decoded directly, and a type-2 code that carries a
    // wxkey is rejected before any further checks.
    if (TextUtils.isEmpty(id)) {
        deviceFindModel = DeviceConnectManger.decodeQrCodeUri(DeviceConnectManger.run { uri.toMap() })
        if (TextUtils.equals("2", deviceFindModel.qrCodeType)) {//微信二维码
            if (!TextUtils.isEmpty(uri.getQueryParameter("wxkey"))) {
                ToastUtils.showMessage("请使用微信扫描此二维码")
                return
            }
        }
    } else {
        // The id branch fetches the code's data by id, and the catch_list JSON string becomes the
        // map that decodeQrCodeUri reads.
        val qrCodeInfoResModel = DeviceConnectManger.getQrCodeInfo(id!!)
        val map = JsonMapUtils.toMap(GsonUtil.fromJsonMap(qrCodeInfoResModel?.data?.catch_list))
        deviceFindModel = DeviceConnectManger.decodeQrCodeUri(map!!)
    }
    // Type 4 always returns from this block, so it never reaches the ip check below, whatever the
    // login state.
    if (deviceFindModel.qrCodeType == "4") {
        if (LoginHelper.isLogin()) {
            val im = deviceFindModel.im
            if (im.isNotEmpty()) {
                PushLoginHelper.login(fragment.contextOf(), im)
            } else {
                ToastUtils.showMessage("二维码数据异常，登录失败")
            }
        } else {
            fragment.awaitLogin()
        }
        return
    }
    if (TextUtils.isEmpty(deviceFindModel.ip)) {
        ToastUtils.showMessage("无效的二维码")
        return
    }
    deviceFindModel.connectType = DeviceFindModel.SYNC_QRCODE
    when (deviceFindModel.qrCodeType) {
        "1" -> {
            if (!TextUtils.isEmpty(deviceFindModel.im)) {
                // A type-1 code with a non-empty im connects as teacher only after login, while
                // one without im connects as non-teacher and needs no login.
                if (LoginHelper.isLogin()) {
                    launch(Dispatchers.Main) {
                        fragment.connectDevice(deviceFindModel, isTeacher = true)
                    }
                } else {
                    fragment.awaitLogin()
                }
            } else {
                launch(Dispatchers.Main) {
                    fragment.connectDevice(deviceFindModel, isTeacher = false)
                }
            }
        }
        "5" -> {
            launch(Dispatchers.Main) {
                fragment.connectDeviceDirectly(deviceFindModel)
            }
        }
        else -> {
            ToastUtils.showMessage("无效的二维码，仅支持扫码登录和扫码连接")
        }
    }
}
