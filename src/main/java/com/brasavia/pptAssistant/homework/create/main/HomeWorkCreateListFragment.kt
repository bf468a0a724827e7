package com.brasavia.pptAssistant.homework.create.main

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.report.ReportUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkGlobalVariable
import com.brasavia.pptAssistant.homework.create.custom.HomeWorkCustomCreateFragment
import com.brasavia.pptAssistant.homework.create.main.adapter.HomeWorkCreateMainAdapter
import com.brasavia.pptAssistant.homework.create.select.jyeoo.HomeWorkJyeooHomeFragment
import com.brasavia.pptAssistant.homework.create.select.primary.HomeWorkPrimaryFragment
import com.brasavia.pptAssistant.homework.create.select.review.HomeWorkReviewFragment
import com.brasavia.pptAssistant.homework.create.select.school.SchoolPaperHomeFragment
import com.brasavia.pptAssistant.homework.create.select.sync.HomeWorkSyncFragment
import com.brasavia.pptAssistant.homework.utils.select.HomeWorkSelectManager
import com.brasavia.pptAssistant.homework.utils.select.HomeWorkVersionChecker
import com.brasavia.pptAssistant.main.teach.AppPermission

/**
 * Entry screen listing the ways to create homework; which entries appear depends on permissions
 * and on the primary check.
 */
class HomeWorkCreateListFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_work_create_list
    }

    companion object {
        fun newInstance(): HomeWorkCreateListFragment {
            val args = Bundle()
            val fragment = HomeWorkCreateListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        val mRecyclerView = mRootView.findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        val workList = arrayListOf<HomeWorkCreateMainAdapter.HomeWorkCreateMainBean>()

        // The custom entry needs no permission, so the list is never empty and this entry is
        // always first.
        workList.add(HomeWorkCreateMainAdapter.HomeWorkCreateMainBean("自定义", R.mipmap.icon_custom,
                "自有优质习题资源、设置答题卡\n灵活使用、契合教学全场景"))

        if (AppPermission.hasJyeooPermission()) {
            workList.add(HomeWorkCreateMainAdapter.HomeWorkCreateMainBean("优选题库", R.mipmap.icon_jyeoo,
                    "海量题库，持续更新\n章节、知识点、试卷按需选题"))
        }

        // The sync entry's permission and target page depend on this check, so the click handler
        // repeats the same branch.
        if (HomeWorkVersionChecker.isPrimary()) {
            if (AppPermission.hasPrimarySyncPermission() || AppPermission.hasPrimaryExtraPermission()) {
                workList.add(HomeWorkCreateMainAdapter.HomeWorkCreateMainBean("同步练习", R.mipmap.icon_sync,
                        "优质题库、同步教学\n适合课前、课后练习和单元检测"))
            }
        } else {
            // Outside the primary branch, one permission unlocks both sync and review.
            if (AppPermission.hasSyncPermission()) {
                workList.add(HomeWorkCreateMainAdapter.HomeWorkCreateMainBean("同步练习", R.mipmap.icon_sync,
                        "优质题库、同步教学\n适合课前、课后练习和单元检测"))
                workList.add(HomeWorkCreateMainAdapter.HomeWorkCreateMainBean("专项复习", R.mipmap.icon_review,
                        "细分知识点、精品试题\n兼顾本地特色，适合专题、考前复习等"))
            }
        }

        if (AppPermission.hasSchoolPermission()) {
            workList.add(HomeWorkCreateMainAdapter.HomeWorkCreateMainBean("校本题库", R.mipmap.icon_school,
                    "本校试题、共建共享\n收存管用，构建优质资源生态"))
        }

        val mAdapter = HomeWorkCreateMainAdapter(workList)

        // The position indexes workList, the same list the adapter shows.
        mAdapter.setOnItemClickListener { _, view, position ->
            val supportActivity = _mActivity

            // 清除全局数据
            HomeWorkGlobalVariable.setCurrentData(null)
            HomeWorkGlobalVariable.setCurrentExtra(null)
            // 设置默认
            HomeWorkGlobalVariable.setCurrentMode("0")

            // This stays empty for the custom and school entries, so their bean is read and stored
            // under the "" key.
            var hwTypeCode = ""
            // Dispatch matches on the label text, so these strings must match the ones added above
            // exactly; an unmatched label opens nothing.
            when (workList[position].itemName) {
                "自定义" -> {
                    supportActivity.start(HomeWorkCustomCreateFragment.newInstance())
                    ReportUtils.addBuriedPoint("03", "011", "0099", "")
                }
                "优选题库" -> {
                    supportActivity.start(HomeWorkJyeooHomeFragment.newInstance())
                    hwTypeCode = "103"
                    ReportUtils.addBuriedPoint("03", "011", "0100", "")
                }
                "同步练习" -> {
                    if (HomeWorkVersionChecker.isPrimary()) {
                        supportActivity.start(HomeWorkPrimaryFragment.newInstance())
                        hwTypeCode = "105"
                    } else {
                        supportActivity.start(HomeWorkSyncFragment.newInstance())
                        hwTypeCode = "101"
                    }
                    ReportUtils.addBuriedPoint("03", "011", "0101", "")
                }
                "专项复习" -> {
                    supportActivity.start(HomeWorkReviewFragment.newInstance(HomeWorkSelectManager.getReviewType()))
                    hwTypeCode = "102"
                    ReportUtils.addBuriedPoint("03", "011", "0102", "")
                }
                "校本题库" -> {
                    supportActivity.start(SchoolPaperHomeFragment.newInstance())
                    ReportUtils.addBuriedPoint("03", "011", "0112", "")
                }
            }

            // 记录选题类型
            HomeWorkSelectManager.createHomeWorkBean(HomeWorkGlobalVariable.getSelectedList(hwTypeCode)).apply {
                // The bean is built from the list stored under the same code, then stored back
                // under that code.
                this.hwTypeCode = hwTypeCode
                HomeWorkGlobalVariable.putHomeWorkBean(hwTypeCode, this)
            }
        }

        mRecyclerView.adapter = mAdapter
    }

}
