package com.brasavia.pptAssistant.resourcelib.connect_res

import android.content.Context
import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.common.AppConstants
import com.brasavia.pptAssistant.homework.navigator.title.TitleNavigatorAdapter
import com.brasavia.pptAssistant.resourcelib.teach_res.TeachResourceAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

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
}
