/*
 * Binds each DeviceFindModel to a list row that shows its URL-decoded class name and when it was
 * last connected.
 */
package com.brasavia.pptAssistant.main.haveclass.connect

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.DeviceFindModel

class DeviceFragmentAdapter :
    BaseQuickAdapter<DeviceFindModel, BaseViewHolder>(R.layout.item_connect_device_item) {
    override fun convert(helper: BaseViewHolder, item: DeviceFindModel) {
        // An empty timestamp shows the "not connected before" label. Otherwise the timestamp must
        // parse as a Long, which formatTime turns into the displayed time.
        val lastTimeStr = if (TextUtils.isEmpty(item.timestamp)) "未连接过"
        else "上次连接: ${TimeUtils.formatTime(item.timestamp.toLong())}"

    helper.setText(R.id.tv_ResourceName, CommonUtils.urlDecode(item.classname)).setText(R.id.tv_LastConnectTime, lastTimeStr)
    }
}
