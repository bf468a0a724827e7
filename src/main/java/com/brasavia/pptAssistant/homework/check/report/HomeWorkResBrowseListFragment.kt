/*
 * Shows one student's answer resources for a homework question as a horizontal, page-snapping
 * list, with a "current/total" counter and a rotate button for images. initView parses the student
 * from the fragment arguments and builds the list, adapter and empty view. lazyInit then calls
 * setData, which relies on those fields already being set. setData either maps resources carried
 * in the student entity or requests them from the server. The scroll listener stores the visible
 * page in position, which the rotate click reads.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.changeVisible
import com.brasavia.common.utils.kotlinx.isRunning
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.audio.AudioPlayer
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkResBrowseAdapter
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkResBrowseEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentResourceEntity
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkStatisticsDetailsStudent
import com.rxjava.rxlife.life
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_home_work_image_browse_list.*
import rxhttp.RxHttp
import rxhttp.asList
import java.util.Locale

class HomeWorkResBrowseListFragment : BaseFragment(R.layout.fragment_home_work_image_browse_list),
    View.OnClickListener {
    private lateinit var mAdapter: HomeWorkResBrowseAdapter
    private lateinit var mStudent: HomeWorkStatisticsDetailsStudent
    private var mDisposable: Disposable? = null
    private var position: Int = 0
    private lateinit var mEmptyView: CommonEmptyView

    @SuppressLint("SetTextI18n")
    private fun addData(list: List<HomeWorkResBrowseEntity>) {
        mAdapter.addData(list)
        // The counter always starts at the first page, so three items give "1/3" and an empty list
        // gives "0/0".
        tv_res_count.text = "${if (list.isNotEmpty()) 1 else 0}/${list.size}"
        // A null first item counts as not an image, which hides the rotate button.
        iv_rotate.changeVisible(list.firstOrNull()?.isImage() == true)
    }

    /**
     * 请求学生本题的作答资源，请求进行中时不重复请求
     */
    private fun getStuQuesResources() {
        if (mDisposable.isRunning()) return
        // The empty view is attached in doFinally, after success or error, so the "not answered"
        // placeholder never appears while the request is still loading.
        mDisposable = RxHttp.postForm(ApiUrls.getStuQuesResources())
            .add("workId", HomeWorkCache.getWorkId())
            .add("stuId", mStudent.id)
            .add("quesId", mStudent.quesId)
            .add("type", mStudent.quesLevel.toString())
            .asList<HomeWorkStudentResourceEntity>()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { if (mAdapter.emptyView == null) mAdapter.emptyView = mEmptyView }
            .life(this)
            .subscribe({
                mEmptyView.setTipText()
                if (it.isEmpty()) {
                    // Nothing is added, so once doFinally has run the adapter falls back to the
                    // empty view.
                    ToastUtils.showToastResId(R.string.home_work_student_no_answer)
                } else {
                    addData(it.map {
                        HomeWorkResBrowseEntity(
                            it.resType,
                            ApiUrls.addAliYunUrlIfNeed(it.url), it.duration
                        )
                    })
                }
            }, {
                ToastUtils.showMessage(it.message)
                // The error also goes to the empty view, so the placeholder reflects the failure.
                mEmptyView.setThrowable(it)
            })
    }

    private fun setData() {
        // The score is hidden in these two homework modes; otherwise it gets one decimal place, so
        // a score of 8 shows as "8.0分".
        if (HomeWorkCache.isUploadWrong() || HomeWorkCache.isPhotoAnswer()) {
            tv_student_score_title.setGone()
            tv_student_score.setGone()
        } else {
            tv_student_score.setVisible()
            tv_student_score.text =
                String.format("%s分", String.format(Locale.CHINA, "%.1f", mStudent.score.toFloat()))
        }
        // These two resource types come with their files in the student entity; for other types
        // only typeId 3, 4 or 6 triggers a request, and any other typeId leaves the list empty.
        when (mStudent.resourceType) {
            "典型错误", "优秀作答" -> addData(mStudent.resourceList.map {
                HomeWorkResBrowseEntity(it.resType, ApiUrls.addAliYunUrlIfNeed(it.fileUrl), it.duration)
            })
            else -> if (mStudent.typeId == 3 || mStudent.typeId == 6 || mStudent.typeId == 4) {
                getStuQuesResources()
            }
        }
    }

    override fun initView() {
        GsonUtil.fromJson(
            arguments?.getString("HOME_WORK_STUDENT_ENTITY"),
            HomeWorkStatisticsDetailsStudent::class.java
        )?.let {
            mStudent = it
            iv_rotate.setOnClickListener(this)
            val linearLayoutManager = LinearLayoutManager(
                mContext,
                LinearLayoutManager.HORIZONTAL, false
            )
            mRecyclerView.layoutManager = linearLayoutManager
            // Attaching a snap helper while another OnFlingListener is already set throws
            // IllegalStateException.
            if (mRecyclerView.onFlingListener == null) {
                PagerSnapHelper().attachToRecyclerView(mRecyclerView)
            }
            mAdapter = HomeWorkResBrowseAdapter()
            mEmptyView = CommonEmptyView(mContext, "该学生未作答")
            mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // position is updated only once scrolling stops, so after snapping to the
                    // third of five pages it is 2 and the counter reads "3/5".
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        position = linearLayoutManager.findFirstVisibleItemPosition()
                        tv_res_count.text =
                            String.format("%s/%s", (position + 1), mAdapter.data.size)
                    }
                }
            })

            mRecyclerView.adapter = mAdapter

        }
    }

    override fun lazyInit() {
        super.lazyInit()
        setData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_rotate -> {
                // getItem returns null for an index outside the data, and then nothing is rotated.
                val item = mAdapter.getItem(position)
                item?.apply {
                    // Each click turns the item another quarter turn: 0 becomes 90, and 270
                    // becomes 360, which in turn becomes 90.
                    rotate = (rotate / 90 % 4 + 1) * 90f
                    mAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        // Stops any playing audio so it does not keep playing after the page is hidden.
        AudioPlayer.getInstance().stop()
    }

    companion object {
        // 传递学生信息
        fun newInstance(student: String) =
            HomeWorkResBrowseListFragment().apply {
                // The key must match the one initView reads, or no student is parsed and the view
                // stays unset.
                arguments = Bundle().apply {
                    putString("HOME_WORK_STUDENT_ENTITY", student)
                }
            }

    }
}
