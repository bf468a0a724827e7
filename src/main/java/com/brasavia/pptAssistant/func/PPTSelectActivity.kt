/*
 * Screen from which the user can retry opening a presentation on the connected PC or switch to the
 * whiteboard, driven by EventBus messages that report upload and open progress. Clicks send
 * requests through ConnectManager and PptController, and the replies arrive as
 * FileUploadFinishMsg, OpenSuccessMsg, OpenFailedMsg and GotoWbMsg. A loading view is shown when a
 * retry starts or an upload finishes, and the success or failure message clears it.
 */
package com.brasavia.pptAssistant.func

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.brasavia.common.utils.ActivityUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.CommonLoadView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.msg.FileUploadFinishMsg
import com.brasavia.pptAssistant.connect.msg.GotoWbMsg
import com.brasavia.pptAssistant.connect.msg.OpenFailedMsg
import com.brasavia.pptAssistant.connect.msg.OpenSuccessMsg
import com.brasavia.pptAssistant.func.model.FuncStatus
import com.brasavia.pptAssistant.func.ppt.PptController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PPTSelectActivity : BaseActivity(R.layout.activity_select_ppt),
    View.OnClickListener {
    override fun initView() {
        // This registration pairs with the unregister in onDestroy; without it EventBus would keep
        // a reference to the destroyed activity and keep delivering to it.
        EventBus.getDefault().register(this)
        findViewById<FrameLayout>(R.id.retry).setOnClickListener(this)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.white_board).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            // Retry is refused, with a toast and an early return, when the connection is down or
            // while the controller's timer is running; only when both checks pass is the loading
            // view shown and the open requested.
            R.id.retry -> {
                val connectManager = ConnectManager.getInstance()
                if (!connectManager.isConnected) {
                    ToastUtils.showMessage("连接已断开，请重新连接")
                    return
                }
                val pptController = PptController.getInstance()
                if (pptController.isTimerRunning) {
                    ToastUtils.showMessage("正在打开ppt，请稍后再试")
                    return
                }
                CommonLoadView.createWithText(this, "加载中...")
                PptController.getInstance().connectAndStart("", "")
            }
            // Only the request is sent here, and it also needs a live connection; the move to the
            // whiteboard screen happens in subscribeGotoWBMsg when the reply arrives.
            R.id.white_board -> {
                val connectManager = ConnectManager.getInstance()
                if (!connectManager.isConnected) {
                    ToastUtils.showMessage("连接已断开，请重新连接")
                    return
                }
                ConnectManager.getInstance().sendGotoWb()
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * On upload completion the controller is enabled and its timer started, so from then on the
     * retry button is refused for as long as isTimerRunning reports true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeFileUploadFinishMsg(msg: FileUploadFinishMsg?) {
        CommonLoadView.createWithText(this,"正在打开ppt文件...")
        val pptController = PptController.getInstance()
        pptController.setEnabled(true)
        PptController.getInstance().startTimer()
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread. The alive check stops
     * a finishing activity from launching FuncActivity. The index is passed as received and the
     * offset is negated.
     */
    @Subscribe
    fun subscribeGotoWBMsg(msg: GotoWbMsg) {
        if (ActivityUtils.isActivityAlive(this)) {
            FuncActivity.start(this, FuncStatus("wb", true, msg.index, -msg.offset))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeOpenFailMsg(msg: OpenFailedMsg?) {
        // The loading view is cleared first, and the failure toast is shown only while the
        // activity is still alive.
        CommonLoadView.dismissAll()
        if (ActivityUtils.isActivityAlive(this)) {
            ToastUtils.showMessage("pc端打开ppt失败")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeOpenSuccessMsg(msg: OpenSuccessMsg?) {
        CommonLoadView.dismissAll()
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PPTSelectActivity::class.java))
        }
    }
}
