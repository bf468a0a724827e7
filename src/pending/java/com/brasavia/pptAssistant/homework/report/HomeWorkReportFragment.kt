package com.brasavia.pptAssistant.homework.report

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.kotlinx.isDisposing
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.navigator.adapter.PagerTitleNavigatorAdapter
import com.brasavia.pptAssistant.homework.report.adapter.HomeWorkReportFragmentAdapter
import com.brasavia.pptAssistant.homework.report.entity.HomeWorkClassEntity
import com.brasavia.pptAssistant.homework.report.response.HomeWorkClassResponse
import com.brasavia.pptAssistant.homework.report.viewmodel.HwReportViewModel
import com.brasavia.pptAssistant.widget.pop.TopMiddlePopup
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_home_work_report.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import razerdp.basepopup.BasePopupWindow

class HomeWorkReportFragment : BaseFragment(), View.OnClickListener {

    private val viewModel: HwReportViewModel by viewModels()
    private var disposable: Disposable? = null
    private var hwId: String = ""
    private val classSelectDialog by lazy {
        TopMiddlePopup<HomeWorkClassEntity>(mContext, TopMiddlePopup.OnSelectedListener {
            // With nothing selected the listener returns and the current class stays unchanged.
            val entity = classSelectDialog.selectedItem ?: return@OnSelectedListener
            viewModel.classEntity.value = entity
        }).apply {
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    iv_select_class_arrow.rotation = 0f
                }
            })
            setOnBeforeShowCallback(BasePopupWindow.OnBeforeShowCallback { _, _, _ ->
                iv_select_class_arrow.rotation = 180f
                // Returning true lets the popup show after the arrow flips.
                true
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_work_report
    }

    override fun initView() {
        // With no argument the empty id is still sent as workId.
        hwId = arguments?.getString("HOME_WORK_HW_ID") ?: ""
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        tv_class_name.setOnClickListener(this)
        iv_select_class_arrow.setOnClickListener(this)
        view_pager.adapter = HomeWorkReportFragmentAdapter(childFragmentManager)

        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = PagerTitleNavigatorAdapter(
            view_pager, (view_pager.adapter as HomeWorkReportFragmentAdapter).titles)
        magic_indicator.navigator = commonNavigator
        ViewPagerHelper.bind(magic_indicator, view_pager)

        // Every value, null included, is written to HomeWorkCache as well as the title.
        viewModel.classEntity.observe(this, Observer {
            tv_class_name.text = it?.class_name ?: "暂无班级"
            HomeWorkCache.setClassEntity(it)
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

    fun requestCurrentClassEntity() {
        // Skips when isDisposing() holds for the previous subscription, so a repeated call does
        // not start a second class request.
        if (disposable.isDisposing()) return
        // Reuse the class already selected in the popup
        if (classSelectDialog.selectedItem != null) {
            viewModel.classEntity.value = classSelectDialog.selectedItem
            return
        }
        disposable = HttpOkGoHelper.post(ApiUrls.getHomeWorkClassUrl())
            .addParam("workId", hwId)
            .toObservable(HomeWorkClassResponse::class.java)
            .life(this)
            .subscribe(Consumer<HomeWorkClassResponse> {
                // Preselects index 0, and the view model then gets whatever the popup reports as
                // selected; a null selection shows "暂无班级".
                classSelectDialog.setItems(it.data, 0)
                viewModel.classEntity.value = classSelectDialog.selectedItem
            }, Consumer<Throwable> {
                // On failure, null clears the title to the placeholder and also clears the cached
                // class through the observer.
                viewModel.classEntity.value = null
            })
    }

    companion object {
        fun newInstance(sentEntity: HomeWorkSentEntity): HomeWorkReportFragment {
            // The sent entity is kept in HomeWorkCache; only its id travels in the arguments.
            HomeWorkCache.setSentEntity(sentEntity)
            return HomeWorkReportFragment().apply {
                arguments = bundleOf(
                    "HOME_WORK_HW_ID" to sentEntity.id
                )
            }
        }
    }


}
