package com.brasavia.pptAssistant.startup

import android.content.Context
import com.amap.api.location.AMapLocationClient

/**
 * Start-up steps that wait for the login screen: the location SDK is told that its privacy terms
 * were shown and agreed, without which it refuses to make the client that the login's location
 * record (LoginHelper.useRecordInfo) uses.
 */
object StartupHelper {
    @JvmStatic
    fun init(context: Context) {
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
    }
}
