/*
 * Listener for the three-second connect countdown; its finish means onStartMessage never cancelled
 * the timer, so the attempt is failed.
 */
package com.brasavia.pptAssistant.connect

import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.MyCountDownTimer
import com.brasavia.pptAssistant.connect.msg.StatusMessage
import org.greenrobot.eventbus.EventBus

//3s倒计时正常连接NS超时
class ConnectTimeoutCallback : MyCountDownTimer.OnTickListener {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        LogUtils.record("超时，没有收到pc端start指令")
        EventBus.getDefault().post(StatusMessage("fail"))
        NsConnectHelper.showReConnectDialog()
        // Closes the push as well, with ignorePoint false.
        NsConnectHelper.destroyConnect(true,false)
    }
}
