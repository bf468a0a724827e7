/*
 * Runs on each tick of the interval that NsConnectHelper.startHeart subscribes. While the
 * connection is up it resets the retry count and sends the current time as a heartbeat. While it
 * is down it reconnects up to three times, then stops the heartbeat and shows the reconnect
 * dialog.
 */
package com.brasavia.pptAssistant.connect

import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.Utils
import io.reactivex.functions.Consumer

object HeartbeatChecker : Consumer<Long> {

    override fun accept(aLong: Long) {
        if (!ConnectManager.getInstance().isConnected) {
            // Example: failing ticks that are five seconds apart bring the count to 1, 2 and 3,
            // and each one reconnects; the fourth stops the heartbeat.
            NsConnectHelper.reConnectCount++
            if (NsConnectHelper.reConnectCount <= 3) {
                // Marks the attempt as a reconnect, so connectListener.onSuccess skips the enter
                // request and calls onStartMessage directly.
                NsConnectHelper.isReConnect = true
                ConnectManager.getInstance().init(Utils.getApp())
                        .setListener(NsConnectHelper.connectListener)
                        .connect(NsConnectHelper.deviceModel!!.getWsUrl(), NsConnectHelper.deviceModel!!.getSessionId())
                val msg = "心跳检测连接断开 尝试第${NsConnectHelper.reConnectCount}次重新连接"
                LogUtils.warn("NsConnectHelper", msg)
                ToastUtils.showMessage(msg)
            } else {
                NsConnectHelper.stopHeart()
                NsConnectHelper.showReConnectDialog()
            }
        } else {
            NsConnectHelper.reConnectCount = 0
            ConnectManager.getInstance().sendHeart("" + System.currentTimeMillis())
        }
    }
}
