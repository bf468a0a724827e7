/*
 * Decodes a student from the arguments and shows them in the title bar with score, time and
 * correction state. It then fetches that student's answers for the cached work id and lists the
 * big questions. correctState 0 shows a dash and the pending label; any other value shows
 * roundTotalScore and the done label. The empty view is attached in onFinally, after either
 * success or failure.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.annotation.SuppressLint
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.rxhttp.ResponseParser
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkStuAnswerDetailsAdapter
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity
import com.brasavia.pptAssistant.homework.entity.HomeWorkDetailModel
import kotlinx.android.synthetic.main.fragment_home_work_stu_answer_details.*
import rxhttp.RxHttp
import rxhttp.toParser

/**
 * 一个学生的作答详情：得分、用时与每道大题的作答
 */
class HomeWorkStuAnswerDetailsFragment : BaseFragment(R.layout.fragment_home_work_stu_answer_details) {

    private lateinit var mAdapter: HomeWorkStuAnswerDetailsAdapter

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val student = GsonUtil.fromJson(arguments?.getString("HOME_WORK_STU_RANKING"), HomeWorkStuRankingEntity::class.java)
            ?: return
        rl_title.findViewById<View>(R.id.iv_back).setOnClickListener { pop() }
        rl_title.setTitle(student.displayName)
        tv_first.text = if (student.correctState == 0) "得分：--" else "得分：${student.roundTotalScore()}"
        // hwDuration is in seconds: 125 shows 2'5", and seconds are not zero-padded.
        tv_second.text = "用时：${student.hwDuration / 60}'${student.hwDuration % 60}\""
        tv_third.text = if (student.correctState == 0) "待批改" else "已批改"
        // lateinit: created only here, so if the argument fails to parse and initView returns
        // above, it stays uninitialized.
        mAdapter = HomeWorkStuAnswerDetailsAdapter(mutableListOf())
        rl_type_list.layoutManager = LinearLayoutManager(mContext)
        rl_type_list.adapter = mAdapter
        rxLifeScope.launch({
            val detail = RxHttp.postForm(ApiUrls.stuDoHomework())
                .add("workId", HomeWorkCache.getWorkId())
                .add("stuId", student.stuId)
                .add("shwId", student.shwId)
                .toParser(object : ResponseParser<HomeWorkDetailModel>() {})
                .await()
            // A null bigQuesList becomes an empty list.
            mAdapter.replaceData(detail.bigQuesList.orEmpty())
        }, {
            ToastUtils.showMessage(it.message)
        }, onFinally = {
            if (mAdapter.emptyView == null) mAdapter.setEmptyView(CommonEmptyView(mContext, "该学生未作答"))
        })
    }

    companion object {
        fun newInstance(student: HomeWorkStuRankingEntity) = HomeWorkStuAnswerDetailsFragment().apply {
            arguments = bundleOf("HOME_WORK_STU_RANKING" to GsonUtil.toJson(student))
        }
    }
}
