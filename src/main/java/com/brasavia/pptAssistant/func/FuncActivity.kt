/*
 * Hosts the remote-control screen and swaps its container between the PPT control page and the
 * whiteboard, following a FuncStatus. That status comes from the launch intent, from a later
 * intent, or from EventBus messages sent over the connection. The companion's pptMode flag records
 * an open PPT: updateFuncStatus sets it for "ppt", a close aimed at "ppt" clears it, and a
 * goto-PPT message only switches back while it is set. The EventBus subscription runs from
 * initView to onDestroy.
 */
package com.brasavia.pptAssistant.func

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.camera.TakePhotoActivity
import com.brasavia.pptAssistant.connect.msg.ClassEndMsg
import com.brasavia.pptAssistant.connect.msg.CloseMsg
import com.brasavia.pptAssistant.connect.msg.GotoPptMsg
import com.brasavia.pptAssistant.connect.msg.GotoWbMsg
import com.brasavia.pptAssistant.connect.msg.OutOfControlMsg
import com.brasavia.pptAssistant.func.event.PointData
import com.brasavia.pptAssistant.func.fragment.PptControlFragment
import com.brasavia.pptAssistant.func.fragment.WhiteBoardFragment
import com.brasavia.pptAssistant.func.model.FuncStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 遥控大屏：ppt 翻页批注（PptControlFragment）和白板（WhiteBoardFragment）
 */
class FuncActivity : BaseActivity(R.layout.activity_func) {

    override fun initView() {
        EventBus.getDefault().register(this)
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        // With no status in the intent, the PPT page opens.
        show(intent.getSerializableExtra(EXTRA_STATUS) as? FuncStatus ?: FuncStatus("ppt", true, -1, -1))
    }

    /**
     * Only an intent carrying a status changes the page. Otherwise the current fragment stays.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (intent.getSerializableExtra(EXTRA_STATUS) as? FuncStatus)?.let { show(it) }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun show(status: FuncStatus) {
        // Any switch hides the wait mask left by onOutOfControlMsg.
        findViewById<View>(R.id.view_mask).visibility = View.GONE
        // Any type other than "wb" gets the PPT page.
        val fragment = if (status.type == "wb") {
            WhiteBoardFragment.newInstance(status.index, status.count)
        } else {
            PptControlFragment.newInstance()
        }
        // Allows state loss so that a message arriving after the state is saved still switches the
        // page instead of throwing.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoPptMsg(msg: GotoPptMsg) {
        if (pptMode) show(FuncStatus("ppt", true, -1, -1))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoWbMsg(msg: GotoWbMsg) {
        // The offset goes in negated as the count, so an offset of 3 is passed as -3.
        show(FuncStatus("wb", true, msg.index, -msg.offset))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMsg(msg: CloseMsg) {
        // Only a PPT close clears the flag, but every close finishes the screen.
        if (msg.target == "ppt") pptMode = false
        finish()
    }

    /**
     * The teacher took over on the display itself: the phone waits until the display hands control back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOutOfControlMsg(msg: OutOfControlMsg) {
        findViewById<View>(R.id.view_mask).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tips).text = "大屏正在被操作，请稍候"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassEndMsg(msg: ClassEndMsg) {
        finish()
    }

    /**
     * 拍照讲解（enabled false）或移动展台（enabled true）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPointData(data: PointData) {
        // A true enabled picks booth mode, a false one picks explain mode, and pointType is passed
        // through.
        TakePhotoActivity.startTakePhoto(this, if (data.enabled) TakePhotoActivity.MODE_BOOTH else TakePhotoActivity.MODE_EXPLAIN, data.pointType)
    }

    companion object {
        private const val EXTRA_STATUS = "KEY_FUNC_STATUS"

        @JvmField
        val instance = this

        /**
         * A PPT is open on the display (set by PptController when it opened).
         */
        var pptMode = false

        fun start(context: Context, status: FuncStatus) {
            // A running function screen takes the new status in onNewIntent.
            val intent = Intent(context, FuncActivity::class.java).putExtra(EXTRA_STATUS, status)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Starting from a non-activity context requires a new task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Shows status on the running function screen, or opens one.
         */
        fun updateFuncStatus(context: Context, status: FuncStatus) {
            // Set before starting, so a later GotoPptMsg can switch back to the PPT page.
            if (status.type == "ppt") pptMode = true
            start(context, status)
        }
    }
}
