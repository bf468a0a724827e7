/*
 * Gathers app, device and user-session details for reported points, filling each field by default
 * from channel, app, build, session and device helpers.
 */
package com.brasavia.common.report.model

import android.os.Build
import com.brasavia.common.api.AppChannel
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.AppUtils
import com.brasavia.common.utils.DeviceUtils

/**
 * Defaults are evaluated on each construction, so an instance captures the session values current
 * at creation; named arguments override any field.
 */
class PointDeviceInfo(
    var product_id: String = AppChannel.getProductId(),//产品编码
    var product_code: Int = AppChannel.getProductCode(),//产品码
    var product_version: String = AppUtils.getAppVersionName(),//版本名称
    var application_id: String = AppUtils.getAppPackageName(),//包名
    var os_type: String = "android",//平台类型
    var model: String = Build.MODEL,//设备型号
    var school_id: String = UserSession.getSchoolId(),//学校id
    var user_id: String = UserSession.getUserId(),//用户id
    var sub_id: String = UserSession.getSubjectId(),//学科id
    var mac: String = DeviceUtils.getMacAddress()//mac地址
)
