package com.brasavia.pptAssistant.resourcelib.connect_res

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.common.AppConstants
import com.brasavia.pptAssistant.connect.msg.UploadSuccessEvent
import com.brasavia.pptAssistant.func.ppt.PptController
import com.brasavia.pptAssistant.homework.navigator.title.TitleNavigatorAdapter
import com.brasavia.pptAssistant.resourcelib.teach_res.TeachResourceAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 推送资源到大屏：the cloud and local resource lists, where a tap sends the file to the connected
 * display (UploadHelper.uploadFile) and the row shows the push state.
 */
class ConnectResourceActivity : BaseActivity(R.layout.activity_connect_resource) {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, ConnectResourceActivity::class.java))
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        val adapter = TeachResourceAdapter(supportFragmentManager, AppConstants.SOURCE_CONNECT)
        viewPager.adapter = adapter
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.adapter = TitleNavigatorAdapter(viewPager, adapter.getPageTitles())
        val indicator = findViewById<MagicIndicator>(R.id.mMagicIndicator)
        indicator.navigator = navigator
        TitleNavigatorAdapter.bindViewPager(indicator, viewPager)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The file is on the display, which now opens it: its answer is taken as for an open command
     * (as TeachResourceActivity does).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFileUploadFinishMsg(event: UploadSuccessEvent) {
        PptController.getInstance().setEnabled(true)
        PptController.getInstance().startTimer()
    }
}
