/*
 * Handles the two actions of the connect-fail dialog: scanning posts a ScanCodeMessage on the
 * EventBus, and reconnecting passes the last DeviceFindModel back to connectLightClass.
 */
package com.brasavia.pptAssistant.connect

import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.connect.msg.ScanCodeMessage
import com.brasavia.pptAssistant.main.haveclass.dialog.ConnectFailDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * Description : 重连
 */
class ConnectFailListener : ConnectFailDialogFragment.OnConnectFailActionListener {
    override fun onScanCode() {
        EventBus.getDefault().post(ScanCodeMessage())
    }

    override fun onReconnect() {
        // When no device has been connected yet, nothing happens and no toast is shown.
        NsConnectHelper.deviceModel?.run {
            NsConnectHelper.connectLightClass(this)
            ToastUtils.showMessage("正在重新连接...")
        }
    }
}
