/*
 * Shows one student's submitted homework images in a pager beside a two-column grid of students,
 * and lets the teacher mark students for explanation. The student list arrives as JSON in the
 * arguments. Tapping a student who has computed statistics fetches their homework detail by show
 * id, flattens the answer image URLs and replaces the pager contents. Marked students and their
 * image lists are kept in the shared WorkStudentStore. initView calls resetWork with the work id
 * from the arguments. Closing the question opens the report screen only while connected.
 */
package com.brasavia.launcher.theinteraction.exercise

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.SpanUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.launcher.theinteraction.TeaInteractionActivity
import com.brasavia.launcher.theinteraction.exercise.adapter.StuImageAdapter
import com.brasavia.launcher.theinteraction.exercise.adapter.StuReviewAdapter
import com.brasavia.launcher.theinteraction.helper.StuStatisticsHelper
import com.brasavia.launcher.theinteraction.model.ImageInfo
import com.brasavia.launcher.theinteraction.report.ReportSingleFragment
import com.brasavia.launcher.theinteraction.state.WorkStudentStore
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import kotlinx.android.synthetic.main.fragment_stu_review_list.*
import rxhttp.RxHttp
import rxhttp.toParser

class StuReviewListFragment : BaseFragment(R.layout.fragment_stu_review_list),
    View.OnClickListener {

    companion object {
        /**
         * Argument key for the student list JSON given to newInstance.
         */
        private const val studentListKey = "KEY_STUDENT_LIST"
        private const val studentIdKey = "KEY_STUDENT_ID"

        /**
         * [bundle] 额外参数
         */
        fun newInstance(bundle: Bundle?, stuList: String, userId: String): StuReviewListFragment =
            StuReviewListFragment().apply {
                // Reuses the caller's bundle, so extras such as the work id reach initView and the
                // report screen; a null bundle starts empty.
                arguments = (bundle ?: Bundle()).apply {
                    putString(studentListKey, stuList)
                    putString(studentIdKey, userId)
                }
            }
    }

    private val stuAdapter = StuReviewAdapter()

    private val imageAdapter = StuImageAdapter()

    /**
     * Id of the student whose images are shown; it stays empty until a load succeeds, and while
     * empty toggleJoinExplain does nothing.
     */
    private var currentUserId = ""

    private fun getHwImageList(userId: String) {
        // A student with no show id is skipped silently, and the images already shown stay in
        // place.
        val shwId = StuStatisticsHelper.getShowId(userId) ?: return
        // Runs in the lifecycle scope; any failure is shown as a toast with its message.
        rxLifeScope.launch({
            val doHomeworkModel = RxHttp.get(ApiUrls.getStuDoHomeworkTk())
                .add("shwId", shwId)
                .add("queryType", "2")
                .toParser(HomeWorkDetailParser())
                .await()
            // Each big question uses its own answer images when it has any, otherwise those of its
            // small questions; e.g. a big question with no answers and two small questions holding
            // one image each yields two URLs.
            updateImage(
                userId,
                doHomeworkModel.bigQuesList.flatMap { it.answerResList.takeIf { list -> list.isNotEmpty() } ?: it.smallQuesList.flatMap { smallQues -> smallQues.answerResList } }
                    .map { ApiUrls.toIclassFileUrl(it.url) }
            )
            // The adapter's current student changes only after a successful load.
            stuAdapter.currentStu = userId
        }, {
            ToastUtils.showMessage(it.message)
        })
    }

    /**
     * Removes the current student from the store or adds them with a snapshot of the pager's image
     * strings, then refreshes the grid and the join label.
     */
    private fun toggleJoinExplain() {
        if (currentUserId.isEmpty()) return
        if (WorkStudentStore.studentList.containsKey(currentUserId)) {
            WorkStudentStore.studentList.remove(currentUserId)
        } else {
            WorkStudentStore.studentList[currentUserId] = imageAdapter.data.map { it.image }
        }
        stuAdapter.notifyDataSetChanged()
        updateJoinExplain()
    }

    private fun updateImage(userId: String, data: List<String>) {
        currentUserId = userId
        imageAdapter.replaceData(data.map { ImageInfo(it) })
        updateJoinExplain()
        // Runs after the data is replaced so the total reflects the new image count.
        updateIndicator()
    }

    private fun updateIndicator() {
        // Renders e.g. "2/5" with the page number in main blue; the pager position is zero-based,
        // so one is added.
        SpanUtils.with(tv_image_indicator)
            .append((vp_image_list.currentItem + 1).toString())
            .setForegroundColor(CommonUtils.getColorCompat(R.color.main_blue))
            .append("/")
            .append(imageAdapter.data.size.toString())
            .create()
    }

    @SuppressLint("SetTextI18n")
    private fun updateJoinExplain() {
        iv_explain_select.isSelected = WorkStudentStore.studentList.containsKey(currentUserId)
        // The count suffix appears only when the store is non-empty, e.g. three marked students
        // give "(3)".
        iv_explain_count.text =
            "加入讲解${if (WorkStudentStore.studentList.isEmpty()) "" else "(${WorkStudentStore.studentList.size})"}"
    }

    override fun initView() {
        vp_image_list.adapter = imageAdapter
        // Keeps the indicator in step with swipes as well as the arrow buttons.
        vp_image_list.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateIndicator()
            }
        })

        rv_student_list.adapter = stuAdapter
        rv_student_list.layoutManager = GridLayoutManager(requireContext(), 2)
        rv_student_list.addItemDecoration(
            GridSpaceDecoration(
                CommonUtils.dimenToPixelSize(R.dimen.dp_4),
                CommonUtils.dimenToPixelSize(R.dimen.dp_6),
                CommonUtils.dimenToPixelSize(R.dimen.dp_16),
                CommonUtils.dimenToPixelSize(R.dimen.dp_16),
                CommonUtils.dimenToPixelSize(R.dimen.dp_13),
                CommonUtils.dimenToPixelSize(R.dimen.dp_13),
            )
        )
        stuAdapter.setOnItemClickListener { _, _, position ->
            val item = stuAdapter.getItem(position) ?: return@setOnItemClickListener
            // Only students with calculated statistics load images; taps on any others are
            // ignored.
            if (StuStatisticsHelper.hasCalcData(item.id)) {
                getHwImageList(item.id)
            }
        }

        // A null result from parsing the list argument falls back to an empty grid.
        stuAdapter.replaceData(
            GsonUtil.fromJsonList(
                arguments?.getString(studentListKey),
                CStudentEntity::class.java
            ) ?: emptyList()
        )

        // Loads the initial student; a missing id becomes empty, and the show-id lookup then
        // decides whether anything loads.
        getHwImageList(arguments?.getString(studentIdKey) ?: "")

        iv_pre.setOnClickListener(this)
        iv_next.setOnClickListener(this)
        iv_rotate.setOnClickListener(this)

        ll_join_explain.setOnClickListener(this)
        stv_close_question.setOnClickListener(this)
        stv_back.setOnClickListener(this)

        // A missing work id is passed on as an empty string.
        WorkStudentStore.resetWork(arguments?.getString(TeaInteractionActivity.KEY_WORK_ID) ?: "")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_pre -> {
                // ViewPager2 clamps the index, so stepping before the first or past the last page
                // stays on that page.
                vp_image_list.setCurrentItem(vp_image_list.currentItem - 1)
            }
            R.id.iv_next -> {
                vp_image_list.setCurrentItem(vp_image_list.currentItem + 1)
            }
            R.id.iv_rotate -> {
                // Rotates only the image on the current page.
                imageAdapter.rotateImage(vp_image_list.currentItem)
            }
            R.id.ll_join_explain -> toggleJoinExplain()
            R.id.stv_close_question -> {
                if (ConnectManager.getInstance().isConnected()) {
                    // Replaces this fragment with the report screen and hands it the same
                    // arguments; without a connection only a toast is shown.
                    startWithPop(ReportSingleFragment.newInstance(arguments))
                } else {
                    ToastUtils.showMessage(CommonUtils.getStringRes(R.string.connect_not_connect_ns))
                }
            }
            R.id.stv_back -> pop()
        }
    }
}
