/*
 * Hosts one homework's correction screen: a ViewPager of correction list pages with a tab
 * indicator, plus a popup for choosing a class. newInstance caches the homework entity and passes
 * only its id and a starting tab through the arguments. initView reads those arguments, builds the
 * pager and indicator, then hands the id to the view model and asks it to load classes. The
 * observers feed the class list into the popup and show the chosen class name. notifyChildChanged
 * and notifyChildAdd forward updates to the child list pages whose correction type matches.
 */
package com.brasavia.pptAssistant.homework.check.correction

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.CommonHeadView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectionFragmentAdapter
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectDataManager
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectClassSelectPopupView
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectWorkViewModel
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.navigator.title.TitleNavigatorAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import razerdp.basepopup.BasePopupWindow

class HomeWorkCorrectionMainFragment : BaseFragment(R.layout.fragment_home_work_correction_main),
    View.OnClickListener {
    private var hwId = ""
    private var fragmentIndex = 0
    private val viewModel: HwCorrectWorkViewModel by viewModels()
    /**
     * Created on first use; picking an entry calls selectClass with its classid, and the
     * show/dismiss callbacks turn the arrow icon to 180 and back to 0 degrees. Returning true from
     * onBeforeShow lets the popup go on showing.
     */
    private val mClassListPop: CorrectClassSelectPopupView by lazy {
        CorrectClassSelectPopupView(mContext) { _, entity -> viewModel.selectClass(entity.classid) }
            .apply {
                setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        requireView().findViewById<ImageView>(R.id.iv_select_class).rotation = 0f
                    }
                })
                setOnBeforeShowCallback(object : BasePopupWindow.OnBeforeShowCallback {
                    override fun onBeforeShow(popupRootView: View?, anchorView: View?, hasShowAnimate: Boolean): Boolean {
                        requireView().findViewById<ImageView>(R.id.iv_select_class).rotation = 180f
                        return true
                    }
                })
            }
    }

    override fun observeData() {
        viewModel.classList.observe(viewLifecycleOwner, Observer {
            // The popup's replaceData result becomes the current class, so each new class list
            // also picks the class shown in the header.
            viewModel.currentClass.value = mClassListPop.replaceData(it)
        })
        viewModel.currentClass.observe(viewLifecycleOwner, Observer {
            // A null class both raises a toast and sets the header text to the same failure
            // message.
            if (it == null) {
                ToastUtils.showToast("获取班级失败")
            }
            requireView().findViewById<TextView>(R.id.tv_select_class).text = it?.classname ?: "获取班级失败"
        })
    }

    override fun initView() {
        // Without a hwId argument the whole setup is skipped: no listeners, no pager adapter and
        // no class loading.
        arguments?.getString("HOME_WORK_HW_ID")?.let {
            hwId = it
            fragmentIndex = arguments?.getInt("HOME_WORK_CORRECTION_FRAGMENT_INDEX") ?: 0
            requireView().findViewById<View>(R.id.iv_back).setOnClickListener(this)
            requireView().findViewById<LinearLayout>(R.id.ll_select_class).setOnClickListener(this)
            requireView().findViewById<View>(R.id.stv_show_filter).setOnClickListener(this)
            // Paired with CorrectDataManager.clearAll() in onDestroyView, so the data lives
            // exactly as long as this view.
            CorrectDataManager.resetHwId(hwId)
            requireView().findViewById<ViewPager>(R.id.view_pager).adapter =
                HomeWorkCorrectionFragmentAdapter(childFragmentManager)
            // Keeps up to two pages on each side of the current one alive, so their lists are not
            // rebuilt on every swipe.
            requireView().findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 2
            requireView().findViewById<MagicIndicator>(R.id.magic_indicator).let { indicator ->
                val commonNavigator = CommonNavigator(context)
                commonNavigator.isAdjustMode = true
                commonNavigator.adapter = TitleNavigatorAdapter(
                    requireView().findViewById<ViewPager>(R.id.view_pager),
                    (requireView().findViewById<ViewPager>(R.id.view_pager).adapter as HomeWorkCorrectionFragmentAdapter).titleArray
                )
                indicator.navigator = commonNavigator
            }
            // Links the indicator to the pager so tab highlights follow swipes and tab taps change
            // pages.
            ViewPagerHelper.bind(
                requireView().findViewById<MagicIndicator>(R.id.magic_indicator),
                requireView().findViewById<ViewPager>(R.id.view_pager)
            )
            // Set after binding, so the indicator also starts on the chosen tab.
            requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = fragmentIndex
            viewModel.initHwId(hwId)
            viewModel.loadClassList()
        }
    }

    /**
     * A fragmentType of -1 refreshes every child page; any other value refreshes only pages whose
     * getCorrectionType equals it.
     */
    fun notifyChildChanged(
        fragmentType: Int = -1,
        requestList: Boolean = false,
        target: HwCorrectWorkItemEntity? = null
    ) {
        childFragmentManager.fragments.forEach {
            (it as HomeWorkCorrectionListFragment).let { fragment ->
                if (fragmentType == -1) {
                    fragment.notifyDataSetChanged(requestList, target)
                } else if (fragment.getCorrectionType() == fragmentType) {
                    fragment.notifyDataSetChanged(requestList, target)
                }
            }
        }
    }

    /**
     * Appends data only to pages of the given correction type, for example more items loaded for
     * one list.
     */
    fun notifyChildAdd(fragmentType: Int, data: List<HwCorrectWorkItemEntity>) {
        childFragmentManager.fragments.forEach {
            (it as HomeWorkCorrectionListFragment).let { fragment ->
                if (fragment.getCorrectionType() == fragmentType) {
                    fragment.notifyDataSetAdd(data)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> _mActivity.onBackPressed()
            R.id.ll_select_class -> {
                mClassListPop.showPopupWindow(requireView().findViewById<CommonHeadView>(R.id.rl_title))
            }
            // 在当前列表中按题目或学生筛选
            R.id.stv_show_filter -> {
                // Page positions map to correction types offset by one: page 0 is type 1 and page
                // 1 is type 2. If no child page has that type, no dialog opens.
                val index = requireView().findViewById<ViewPager>(R.id.view_pager).currentItem
                (childFragmentManager.fragments.firstOrNull {
                    (it as HomeWorkCorrectionListFragment).getCorrectionType() == index + 1
                } as HomeWorkCorrectionListFragment?)?.showFilterDialog()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown and drops the shared correction data tied to this hwId.
        CorrectDataManager.clearAll()
    }

    companion object {
        /**
         * 实例化函数
         *
         * @param bean [HomeWorkSentEntity] 作业实体
         */
        fun newInstance(bean: HomeWorkSentEntity): HomeWorkCorrectionMainFragment {
            // The full entity goes to HomeWorkCache; the arguments carry only the id and the tab
            // index.
            HomeWorkCache.saveSentEntity(bean)
            return HomeWorkCorrectionMainFragment().apply {
                arguments = bundleOf(
                    "HOME_WORK_HW_ID" to bean.id,
                    "HOME_WORK_CORRECTION_FRAGMENT_INDEX" to if (bean.completecount == bean.submitcount) 1 else 0
                )
            }
        }
    }
}
