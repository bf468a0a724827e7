package com.brasavia.pptAssistant.resourcelib.connect_res

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.CommonLoadView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.common.AppConstants
import com.brasavia.pptAssistant.connect.msg.FileUploadFinishMsg
import com.brasavia.pptAssistant.connect.msg.OpenFailedMsg
import com.brasavia.pptAssistant.connect.msg.OpenSuccessMsg
import com.brasavia.pptAssistant.connect.msg.UploadSuccessEvent
import com.brasavia.pptAssistant.func.ppt.PptController
import com.brasavia.pptAssistant.homework.navigator.title.NoIndicatorNavigatorAdapter
import com.brasavia.pptAssistant.resourcelib.base.BaseResourceFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 推送资源到大屏：本地和云端资源两页，推送成功后等待大屏打开
 */
class ConnectResourceActivity : BaseActivity(R.layout.activity_connect_resource) {

    private val titles = arrayOf("本地资源", "云端资源")

    override fun initView() {
        EventBus.getDefault().register(this)
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = titles.size

            override fun getItem(position: Int): Fragment =
                BaseResourceFragment.newInstance(position + 1, AppConstants.SOURCE_CONNECT)
        }
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.adapter = NoIndicatorNavigatorAdapter(viewPager, titles)
        findViewById<MagicIndicator>(R.id.mMagicIndicator).navigator = navigator
        ViewPagerHelper.bind(findViewById(R.id.mMagicIndicator), viewPager)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The file is on the display, which now opens it: wait for its answer as for an open command.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadSuccessEvent(event: UploadSuccessEvent) {
        CommonLoadView.createWithText(this, "正在打开ppt文件...")
        PptController.getInstance().setEnabled(true)
        PptController.getInstance().startTimer()
        EventBus.getDefault().post(FileUploadFinishMsg())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenSuccessMsg(msg: OpenSuccessMsg) {
        CommonLoadView.dismissAll()
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenFailedMsg(msg: OpenFailedMsg) {
        CommonLoadView.dismissAll()
        ToastUtils.showMessage("pc端打开ppt失败")
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, ConnectResourceActivity::class.java))
        }
    }
}
