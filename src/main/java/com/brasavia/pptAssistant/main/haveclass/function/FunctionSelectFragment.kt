/*
 * Shows the four connected-mode functions in a list and routes each tap, after a debounce and a
 * connection check, to PPT remote control, resource push, screen mirroring through
 * RealCastService, or quick input. A long press on the title opens a decoder dialog that writes
 * "ENCODING" to KeyValueStore; its first choice then opens a resolution dialog whose shared
 * ResolutionClickListener writes "RESOLUTION". The loading view shown when PPT control or
 * mirroring starts is hidden again by EventBus messages (OpenSuccessMsg, OpenFailedMsg, or a
 * MessageEvent with code 4 or 2). The left button tears down the NS connection and pops this
 * fragment, and the right button starts a recording.
 */
package com.brasavia.pptAssistant.main.haveclass.function

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.utils.ActivityUtils
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.ServiceUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.permission.PermissionUtils
import com.brasavia.common.utils.permission.requestPermissionFromFragment
import com.brasavia.common.view.CommonLoadView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.msg.OpenFailedMsg
import com.brasavia.pptAssistant.connect.msg.OpenSuccessMsg
import com.brasavia.pptAssistant.func.PPTSelectActivity
import com.brasavia.pptAssistant.func.ppt.PptController
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.MultiCastHelper
import com.brasavia.pptAssistant.main.haveclass.samescreen.SameScreenFragment
import com.brasavia.pptAssistant.microlesson.record.RecordHelper
import com.brasavia.pptAssistant.resourcelib.connect_res.ConnectResourceActivity
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration
import com.brasavia.rtsp.event.MessageEvent
import com.brasavia.rtsp.service.RealCastService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能选择界面
 */
class FunctionSelectFragment : BaseFragment(R.layout.fragment_connect_funtion), View.OnClickListener {
    companion object {
        /**
         * Written into the push model's from field and compared with event.data in
         * subscribePushEvent, so only a push started here leads to SameScreenFragment.
         */
        private const val MODE_SELECT_TAG = "ModeSelectFragment"
        fun newInstance() = FunctionSelectFragment()
    }

    /**
     * Runs inside the overlay permission callback and closes any current push before starting a
     * new one. When getPushBroadModel returns null, only a toast is shown and no push starts. The
     * loading view stays up until subscribePushEvent hides it.
     */
    private fun connectRtsp() {
        PermissionUtils.overlay(requireActivity()) {
            val info = MultiCastHelper.getInstance().getPushBroadModel()
            RealCastService.closePush(true)
            if (info != null) {
                showLoadView(true)
                info.from = MODE_SELECT_TAG
                RealCastService.startPush(requireContext(), info, true)
            } else {
                ToastUtils.showErrorToast("同屏失败,请重启大屏后重试")
            }
        }
    }

    /**
     * Stops the broadcast, destroys the NS connection and records point "0002", in that order,
     * before the caller pops the fragment.
     */
    private fun disconnectNs() {
        ConnectManager.getInstance().stopBroadcast()
        NsConnectHelper.destroyConnect(true, true)
        PointNormal.save("0002")
    }

    private fun initRecyclerView() {
        // Adapter positions follow this list order, and the when block below dispatches on those
        // indices, so reordering the list also means updating the when branches.
        val connectFunction = listOf(
            FunctionItem("PPT遥控", R.mipmap.icon_control, "远程遥控电脑端PPT"),
            FunctionItem("PPT推送", R.mipmap.icon_push, "推送资源库PPT至电脑端"),
            FunctionItem("镜像同屏", R.mipmap.icon_screen, "移动端屏幕同步电脑端"),
            FunctionItem("快捷输入", R.mipmap.icon_input, "文本编辑实时同步")
        )
        val adapter = FunctionSelectAdapter(connectFunction)
        requireView().findViewById<RecyclerView>(R.id.rv_connect_function).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_connect_function)
            .addItemDecoration(SpacesItemDecoration(CommonUtils.dimenToPixelSize(R.dimen.dp_12)))
        requireView().findViewById<RecyclerView>(R.id.rv_connect_function).adapter = adapter
        adapter.setOnItemClickListener { _, _, pos ->
            // 防止快速点击
            if (CommonUtils.isFastClickWithin(1000L)) {
                return@setOnItemClickListener
            }
            val connectManager = ConnectManager.getInstance()
            // A lost connection sends the user back instead of opening a function that needs the
            // PC side.
            if (!connectManager.isConnected()) {
                ToastUtils.showMessage("连接已断开，请重新连接")
                pop()
                return@setOnItemClickListener
            }
            when (pos) {
                0 -> {
                    // This loading view is dismissed by onOpenSuccessMsg or subscribeOpenFailMsg.
                    showLoadView(true)
                    PptController.getInstance().connectAndStart("", "")
                }
                1 -> {
                    // The resource screen opens only after the storage read permission is granted.
                    this@FunctionSelectFragment.requestPermissionFromFragment(
                        call = {
                            ConnectResourceActivity.start(context)
                        },
                        permissions = *arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    )
                }
                2 -> connectRtsp()
                3 -> QuickInputActivity.start(mContext, 3)
            }
        }
    }

    private fun showEncodingDialog() {
        // The title shows the stored choice, and a missing "ENCODING" counts as true (items[0]).
        // Choosing index 0 stores true and chains to the resolution dialog. Choosing index 1
        // stores false and also forces "RESOLUTION" to false without asking.
        val builder = AlertDialog.Builder(_mActivity)
        val items = arrayOf("软解", "硬解")
        val title = String.format(
            "解码方式: %s",
            if (KeyValueStore.getInstance().getBoolean("ENCODING", true)) items[0] else items[1]
        )
        builder.setTitle(title).setItems(items, DialogInterface.OnClickListener { _, which ->
            when (which) {
                0 -> {
                    KeyValueStore.getInstance().put("ENCODING", true)
                    showResolutionDialog()
                }
                1 -> {
                    KeyValueStore.getInstance().put("ENCODING", false)
                    KeyValueStore.getInstance().put("RESOLUTION", false)
                }
            }
        })
        builder.show()
    }

    private fun showLoadView(show: Boolean) {
        if (show) {
            CommonLoadView.createDefault(mContext)
        } else {
            CommonLoadView.dismissAll()
        }
    }

    private fun showResolutionDialog() {
        // A missing "RESOLUTION" counts as false, so the title shows items[1].
        val builder = AlertDialog.Builder(_mActivity)
        val items = arrayOf("高清", "标清")
        val title = String.format(
            "分辨率: %s",
            if (KeyValueStore.getInstance().getBoolean("RESOLUTION", false)) items[0] else items[1]
        )
        builder.setTitle(title).setItems(items, ResolutionClickListener)
        builder.show()
    }

    override fun initView() {
        findViewById<View>(R.id.tv_left).setOnClickListener(this)
        findViewById<View>(R.id.tv_right).setOnClickListener(this)
        initRecyclerView()
        findViewById<View>(R.id.tv_title).setOnLongClickListener {
            // Decoder settings cannot be changed while RealCastService is running. Returning true
            // consumes the long press in both branches.
            if (ServiceUtils.isServiceRunning(RealCastService::class.java)) {
                ToastUtils.showMessage("同屏中...")
                return@setOnLongClickListener true
            }
            showEncodingDialog()
            true
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_left -> {
                LogUtils.v("用户手动点击断开连接按钮 断开ns连接")
                disconnectNs()
                pop()
            }
            R.id.tv_right -> {
                // Two-element position passed to RecordHelper: x is the screen width minus dp_90
                // and y is dp_60. For example, a 1080 px screen where dp_90 resolves to 270 px
                // gives x = 810.
                val param = intArrayOf(
                    ScreenUtils.getScreenWidth() - CommonUtils.dimenToPixelSize(R.dimen.dp_90),
                    CommonUtils.dimenToPixelSize(R.dimen.dp_60)
                )
                RecordHelper.toNormalRecord(_mActivity, false, param, "0027")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and again in onViewCreated, and unregistered when the view is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the view is rebuilt from the back stack, onCreate does not run again, but
        // onDestroyView has already unregistered. The subscriber is therefore re-registered here,
        // and the isRegistered check avoids registering twice on first creation.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering with the view stops the handlers from calling showLoadView or start on a
        // fragment that has no view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenSuccessMsg(msg: OpenSuccessMsg) {
        showLoadView(false)
    }

    @Subscribe
    fun subscribeOpenFailMsg(msg: OpenFailedMsg) {
        if (!ActivityUtils.isActivityAlive(_mActivity)) return
        showLoadView(false)
        PPTSelectActivity.startActivity(requireContext())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribePushEvent(event: MessageEvent) {
        // Code 4 with this fragment's tag counts as a successful push: it navigates to
        // SameScreenFragment and records "0051" with result success. Code 2 counts as a failure
        // whatever its data is. In both cases, ignorePoint skips the point.
        if (event.message == 4 && event.data == MODE_SELECT_TAG) {
            showLoadView(false)
            start(SameScreenFragment.newInstance(), 2)
            if (!event.ignorePoint) {
                PointNormal.save("0051") {
                    dy_data = mapOf(Pair("result", "success"))
                }
            }
        } else if (event.message == 2) {
            showLoadView(false)
            if (!event.ignorePoint) {
                PointNormal.save("0051") {
                    dy_data = mapOf(Pair("result", "fail"))
                }
            }
        }
    }
}
