/*
 * Lists the large-screen displays found by multicast discovery and connects to the one the teacher
 * taps or scans. Discovery runs only while this screen is visible. Each device-list message from
 * MultiCastHelper, arriving on the main looper, rebuilds the adapter, and the device currently
 * connected is passed in for sorting. Connection progress arrives as EventBus StatusMessages:
 * start shows a loading view, fail or success hides it. A success seen while this screen is
 * visible records the device with the current time and opens the function selection. Scan results
 * come back through onActivityResult and are handled in a lifecycle-bound coroutine.
 */
package com.brasavia.pptAssistant.main.haveclass.connect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.wifi.WifiUtils
import com.brasavia.common.view.CommonLoadView
import com.brasavia.common.view.ConfirmDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.connect.msg.ClassEndMsg
import com.brasavia.pptAssistant.connect.msg.ScanCodeMessage
import com.brasavia.pptAssistant.connect.msg.StatusMessage
import com.brasavia.pptAssistant.main.haveclass.LongPicActivity
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.DeviceFindModel
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.MultiCastHelper
import com.brasavia.pptAssistant.main.haveclass.function.FunctionSelectFragment
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 查找并连接大屏：组播发现的大屏列表、扫码连接或扫码登录，连接成功后进入功能选择
 */
class ConnectFragment : BaseFragment(R.layout.fragment_connect), View.OnClickListener {

    /**
     * Filled only by showDevices. Its items are the DeviceFindModel values that a tap connects to.
     */
    private val adapter = DeviceFragmentAdapter()

    /**
     * Receives MultiCastHelper's device list, about once a second while discovery runs.
     */
    private val deviceHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == MultiCastHelper.MSG_DEVICE_LIST) {
            showDevices()
        }
        // Every message is reported as handled, including messages of other kinds, which are
        // ignored.
        true
    }

    override fun initView() {
        // Registered here and unregistered in onDestroyView, so events reach only a live view.
        EventBus.getDefault().register(this)
        findViewById<View>(R.id.tv_right).setOnClickListener(this)
        findViewById<View>(R.id.tv_how_to_use).setOnClickListener(this)
        findViewById<View>(R.id.tv_change_net).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.rv_device_list).run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = this@ConnectFragment.adapter
        }
        // A position with no item gives null and the tap does nothing. Every tapped device
        // connects with isTeacher set to true.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { connectDevice(it, isTeacher = true) }
        }
        // Fills the list before the first discovery message arrives. With no devices the search
        // ripple shows.
        showDevices()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The network name is read again on each return, because the user may have changed Wi-Fi
        // in the settings screen opened below.
        findViewById<TextView>(R.id.tv_net_name).text = WifiUtils.getWifiName()
        // Discovery posts its results to deviceHandler. It is stopped in onSupportInvisible, so it
        // does not run behind another screen.
        MultiCastHelper.getInstance().startMultiCast(deviceHandler)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        MultiCastHelper.getInstance().stopMultiCast()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Drops device-list messages still queued, so showDevices does not run on a destroyed
        // view.
        deviceHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The device connected last comes first.
     */
    private fun showDevices() {
        val devices = MultiCastHelper.getInstance().getSortedDevices(NsConnectHelper.deviceModel?.device)
        adapter.setNewData(devices)
        // Exactly one of the search ripple and the list is visible: the ripple for an empty list,
        // the list otherwise.
        findViewById<View>(R.id.rl_SearchRipple).visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
        findViewById<View>(R.id.rv_device_list).visibility = if (devices.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Gives code acting for this screen the host activity as a Context.
     */
    fun contextOf(): Context = _mActivity

    /**
     * Scan-to-login and teacher connections need a login: offer to go to the login screen.
     */
    fun awaitLogin() {
        // The confirm button's action is a LoginTipDialogAction that is given this fragment.
        ConfirmDialog.create(
            _mActivity, "请先登录后再扫码", "去登录", "取消",
            confirmClick = LoginTipDialogAction(this)
        )
    }

    /**
     * isTeacher: the code names the teacher's class (it carries an IM key); both connect the same way,
     * with the enter request, and the display learns the login state from the start message.
     */
    fun connectDevice(model: DeviceFindModel, isTeacher: Boolean) {
        // Only starts the connection. The outcome comes back as StatusMessage events handled in
        // onStatusMessage.
        NsConnectHelper.connectLightClass(model)
    }

    /**
     * A QR code of type 5 names the display exactly, so it is connected at once.
     */
    fun connectDeviceDirectly(model: DeviceFindModel) {
        // Same call as connectDevice, and its result likewise arrives as StatusMessage events.
        NsConnectHelper.connectLightClass(model)
    }

    private fun openScan() {
        // The scanner reports back through onActivityResult with REQUEST_SCAN.
        startActivityForResult(Intent(_mActivity, ScanActivity::class.java), REQUEST_SCAN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = data?.getStringExtra(ScanActivity.EXTRA_RESULT)
        // A cancelled scan, a result for another request or an empty text is ignored.
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK && !result.isNullOrEmpty()) {
            onScanResult(result)
        }
    }

    fun onScanResult(result: String) {
        // The coroutine is tied to this fragment's lifecycle, and any exception from
        // handleScanResult goes to onScanResultError instead of escaping.
        lifecycleScope.launch {
            try {
                handleScanResult(this@ConnectFragment, result)
            } catch (e: Exception) {
                onScanResultError(e)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // tv_right opens the scanner, tv_how_to_use opens the connect help picture, and
            // tv_change_net opens the system Wi-Fi settings.
            R.id.tv_right -> openScan()
            R.id.tv_how_to_use -> LongPicActivity.start(_mActivity, LongPicActivity.TYPE_CONNECT_HELP)
            R.id.tv_change_net -> startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusMessage(msg: StatusMessage) {
        // Status values other than these three are ignored.
        when (msg.status) {
            "start" -> CommonLoadView.createWithText(_mActivity, "正在连接...")
            "fail" -> CommonLoadView.dismissAll()
            "success" -> {
                CommonLoadView.dismissAll()
                // A reconnect also reports success; only a connection made from this screen moves on.
                if (isVisible) {
                    NsConnectHelper.deviceModel?.let {
                        // The connect time is stored as epoch milliseconds in a string, keyed by
                        // the device.
                        AppPrefs.setDeviceConnect(it.device, System.currentTimeMillis().toString())
                    }
                    // Pushes the function selection above this screen, which stays in the stack
                    // for popTo to return to.
                    start(FunctionSelectFragment.newInstance())
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanCodeMessage(msg: ScanCodeMessage) {
        // Any ScanCodeMessage opens the scanner, the same as the scan button.
        openScan()
    }

    /**
     * The class ended on the display (or the account logged in elsewhere): back to the device list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassEndMsg(msg: ClassEndMsg) {
        ToastUtils.showMessage(msg.reason)
        // The connection is torn down before the stack is unwound.
        NsConnectHelper.destroyConnect(true, false)
        // With false, this screen itself stays and only the fragments above it are removed.
        popTo(ConnectFragment::class.java, false)
    }

    companion object {
        /**
         * The request code that onActivityResult matches, so it accepts only the scanner's result.
         */
        private const val REQUEST_SCAN = 0x51

        fun newInstance() = ConnectFragment()
    }
}
