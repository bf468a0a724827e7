/*
 * Shows a homework report screen: a pager of report pages under a title indicator, plus a
 * title-bar popup for choosing a class. The chosen class lives in viewModel.classEntity, and each
 * change updates the title text and is written to HomeWorkCache. The class list is fetched by the
 * homework id read from the arguments that newInstance sets; without those arguments hwId stays
 * empty.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.common.view.pop.TopMiddlePopup
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkReportFragmentAdapter
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassEntity
import com.brasavia.pptAssistant.homework.check.report.viewmodel.HwReportViewModel
import com.brasavia.pptAssistant.homework.navigator.title.TitleNavigatorAdapter
import kotlinx.android.synthetic.main.fragment_home_work_report.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import razerdp.basepopup.BasePopupWindow

class HomeWorkReportFragment : BaseFragment(), View.OnClickListener {

    private val viewModel: HwReportViewModel by viewModels()
    private var hwId: String = ""
    /**
     * Built lazily on the first class list or click. A selection is pushed to the view model, and
     * the arrow icon flips to 180° while the popup is open and back to 0° on dismiss.
     */
    private val classSelectDialog: TopMiddlePopup<HomeWorkClassEntity> by lazy {
        TopMiddlePopup<HomeWorkClassEntity>(mContext, TopMiddlePopup.OnItemSelectedListener {
            // Reading classSelectDialog inside its own lazy initializer works because this
            // listener only runs after the lazy value has been created.
            val entity = classSelectDialog.selectedItem ?: return@OnItemSelectedListener
            viewModel.classEntity.value = entity
        }).apply {
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    iv_select_class_arrow.rotation = 0f
                }
            })
            // Returning true lets the popup go on showing after the arrow is rotated.
            setOnBeforeShowCallback(BasePopupWindow.OnBeforeShowCallback { _, _, _ ->
                iv_select_class_arrow.rotation = 180f
                true
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_work_report
    }

    override fun initView() {
        // A missing argument leaves hwId as "", which is still passed to getClassList.
        hwId = arguments?.getString("HOME_WORK_HW_ID") ?: ""
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        tv_class_name.setOnClickListener(this)
        iv_select_class_arrow.setOnClickListener(this)
        view_pager.adapter = HomeWorkReportFragmentAdapter(childFragmentManager)

        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = TitleNavigatorAdapter(
            view_pager, (view_pager.adapter as HomeWorkReportFragmentAdapter).titles)
        magic_indicator.navigator = commonNavigator
        ViewPagerHelper.bind(magic_indicator, view_pager)

        viewModel.classEntity.observe(this, Observer {
            // A null class still reaches HomeWorkCache, so a cleared selection is also cached.
            tv_class_name.text = it?.class_name ?: "暂无班级"
            HomeWorkCache.saveClassEntity(it)
        })
        viewModel.classEntityList.observe(this, Observer {
            // Preselects index 0, and the view model then gets whatever the popup reports as
            // selected; an empty list shows "暂无班级".
            classSelectDialog.setItemsAndSelect(it, 0)
            viewModel.classEntity.value = classSelectDialog.selectedItem
        })
        requestCurrentClassEntity()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                _mActivity.onBackPressed()
            }
            R.id.tv_class_name, R.id.iv_select_class_arrow -> {
                classSelectDialog.showPopupWindow(rl_title)
            }
        }
    }

    /**
     * Either re-emits the class already chosen or fetches the list, whose observer then selects
     * its first entry.
     */
    fun requestCurrentClassEntity() {
        // Reuse the class already selected in the popup
        if (classSelectDialog.selectedItem != null) {
            viewModel.classEntity.value = classSelectDialog.selectedItem
            return
        }
        // On failure the list comes back empty, which clears the title to the placeholder.
        viewModel.getClassList(hwId)
    }

    /**
     * 页面下拉刷新：重新发出当前班级，各页据此重新加载
     */
    fun refreshData() {
        // Assigning the current value again makes LiveData notify its observers, so the title and
        // cache are rewritten even though the class is unchanged.
        viewModel.classEntity.value = viewModel.classEntity.value
    }

    companion object {
        fun newInstance(sentEntity: HomeWorkSentEntity): HomeWorkReportFragment {
            // The sent entity is cached here, before the fragment exists, so it is in place before
            // any of this fragment's code runs.
            HomeWorkCache.saveSentEntity(sentEntity)
            return HomeWorkReportFragment().apply {
                arguments = bundleOf(
                    "HOME_WORK_HW_ID" to sentEntity.id
                )
            }
        }
    }


}
