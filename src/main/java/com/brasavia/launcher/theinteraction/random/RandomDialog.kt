/*
 * Picks random students from a class and reports each draw over the connection manager. On view
 * setup it loads students either from an HTTP class list or, when no class id was passed, from the
 * connected sessions, then restores this class's saved history of picked ids. Each draw sends a
 * start command, picks students while avoiding ids in that history, sends an end command with the
 * same workId and shows the picks. Dismissing closes the question under that workId, saves the
 * history back to preferences and finishes the hosting activity.
 */
package com.brasavia.launcher.theinteraction.random

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.coroutine.Coroutine
import com.brasavia.common.utils.kotlinx.gone
import com.brasavia.common.utils.kotlinx.invisible
import com.brasavia.common.utils.kotlinx.toJson
import com.brasavia.common.utils.kotlinx.visible
import com.brasavia.launcher.theinteraction.TeaInteractionActivity
import com.brasavia.launcher.theinteraction.model.QuestionCommand
import com.brasavia.launcher.theinteraction.random.adapter.RandomResultAdapter
import com.brasavia.launcher.theinteraction.random.adapter.RandomScrollAdapter
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseDialogFragment
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.SessionManager
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.rxlife.coroutine.RxLifeScope
import kotlinx.android.synthetic.main.dialog_tea_random.*
import kotlinx.coroutines.Dispatchers
import rxhttp.RxHttp
import rxhttp.toResponse
import kotlin.math.min

/**
 * Handles its own count, draw and close buttons through onClick.
 */
class RandomDialog :
    BaseDialogFragment(
        R.layout.dialog_tea_random,
        R.style.AlertDialogFullWidthStyle,
        true,
        false
    ), View.OnClickListener {

    /**
     * The scroll adapter holds the full student list; the result adapter holds only the students
     * picked in the last draw.
     */
    private val scrollAdapter = RandomScrollAdapter()
    private val resultAdapter = RandomResultAdapter()
    private var nsImagePath = ""
    /**
     * Filled once in initView; while it is empty, or if loading failed, every action that needs
     * students shows a toast and does nothing else.
     */
    private val students = arrayListOf<CStudentEntity>()
    /**
     * Students per draw, kept between 1 and min(students.size, maxCount) by the button
     * clickability set in updateRandomCount.
     */
    private var randomCount = 1
    /**
     * Ids picked since the last reset, stored in AppPrefs under the class id so that repeats are
     * avoided across openings of the dialog.
     */
    private val studentHistory = arrayListOf<String>()
    /**
     * Empty when the bundle has no class id, which makes initView take students from the connected
     * sessions instead.
     */
    private val classId by lazy {
        arguments?.getString(TeaInteractionActivity.KEY_CLASS_ID) ?: ""
    }
    private val className by lazy {
        arguments?.getString(TeaInteractionActivity.KEY_CLASS_NAME) ?: ""
    }

    companion object {
        /**
         * Upper limit for randomCount, whatever the class size.
         */
        private const val maxCount = 4

        fun newInstance(bundle: Bundle?): RandomDialog = RandomDialog().apply {
            arguments = bundle
        }
    }

    private var workId: String = ""

    /**
     * The start build assigns a fresh workId and the end command reuses it, so after a round that
     * id is kept for finishWork in dismiss.
     */
    private fun buildRandomEndCommand(data: List<CStudentEntity>): String {
        // random always builds the start command first, so this guard only matters if the end
        // command is built on its own.
        if (workId.isEmpty()) workId = StringUtils.getUUID()
        val command = QuestionCommand()
        command.workid = workId
        command.questype = "randend"
        command.classid = arguments?.getString(TeaInteractionActivity.KEY_CLASS_ID) ?: ""
        command.classname = StringUtils.urlEncode(arguments?.getString(TeaInteractionActivity.KEY_CLASS_NAME))
        command.workname = "随机选人"
        command.imgpaths = listOf(nsImagePath)
        // Student names are URL-encoded like the class name; ids are passed unchanged.
        command.randResult = data.map { QuestionCommand.Student(it.id, StringUtils.urlEncode(it.realname)) }
        return command.toJson()
    }

    private fun buildRandomStartCommand(): String {
        // Each draw gets a new id, so each start and end pair forms its own work.
        workId = StringUtils.getUUID()
        val command = QuestionCommand()
        command.workid = workId
        command.questype = "rand"
        command.classid = arguments?.getString(TeaInteractionActivity.KEY_CLASS_ID) ?: ""
        command.classname = StringUtils.urlEncode(arguments?.getString(TeaInteractionActivity.KEY_CLASS_NAME))
        command.workname = "随机选人"
        command.imgpaths = listOf(nsImagePath)
        return command.toJson()
    }

    private fun changeRandomIng() {
        cl_middle_ing.visible()
        group_random_count.invisible()
        rv_student_scroll.visible()
        cl_random_right_result.gone()
        stv_random_action.text = "选人中..."
        // The action button stays unclickable while the draw runs.
        stv_random_action.isClickable = false
    }

    private fun changeRandomRightResult() {
        cl_middle_ing.invisible()
        cl_random_right_result.visible()
    }

    private fun checkShowStudentNotEmpty(): Boolean {
        if (students.isEmpty()) {
            ToastUtils.show("班级没有学生")
            return false
        }
        return true
    }

    private fun random() {
        if (!checkShowStudentNotEmpty()) {
            return
        }
        val wsManager = ConnectManager.getInstance()
        when {
            // When not connected, nothing is sent and the UI stays as it was.
            !wsManager.isConnected() -> ToastUtils.show(CommonUtils.getString(R.string.connect_not_connect_ns))
            else -> {
                // Runs on the main thread, so the view change, both sends and the result update
                // happen in this order.
                Coroutine.async(context = Dispatchers.Main) {
                    changeRandomIng()
                    wsManager.sendSaveRandom(buildRandomStartCommand())
                    // prefer students that have not been picked yet for this class
                    val candidates = students.filterNot { studentHistory.contains(it.id) }
                        .ifEmpty {
                            studentHistory.clear()
                            students
                        }
                    // Example: 5 students with 4 ids in the history and randomCount 3 give a
                    // single candidate, so fresh has size 1.
                    val fresh = candidates.shuffled().take(randomCount)
                    val picked = if (fresh.size < randomCount) {
                        studentHistory.clear()
                        // Continuing the example, the history is cleared and 2 more students are
                        // drawn from the other 4, giving 3 picks.
                        fresh + (students - fresh).shuffled().take(randomCount - fresh.size)
                    } else fresh
                    // After a reset, the history holds only this draw's picks.
                    studentHistory.addAll(picked.map { it.id })
                    wsManager.sendSaveRandom(buildRandomEndCommand(picked))
                    resultAdapter.replaceData(picked)
                    changeRandomRightResult()
                }
            }
        }
    }

    private fun updateRandomCount() {
        tv_random_number.text = randomCount.toString()
        // Example: with 3 students, plus stops being clickable at 3; with 10 students, it stops at
        // 4.
        iv_count_minus.isClickable = randomCount > 1
        iv_count_plus.isClickable = randomCount < min(students.size, maxCount)
    }

    override fun dismiss() {
        super.dismiss()
        // workId is still empty if no draw happened while the dialog was open.
        ConnectManager.getInstance().sendCloseQuestion(workId)
        AppPrefs.setRandomStudents(
            arguments?.getString(TeaInteractionActivity.KEY_CLASS_ID),
            studentHistory.toJson()
        )
        // Closing the dialog also ends the hosting activity.
        activity?.finish()
    }

    override fun initView() {
        iv_count_minus.setOnClickListener(this)
        iv_count_plus.setOnClickListener(this)
        stv_random_action.setOnClickListener(this)
        stv_random_again.setOnClickListener(this)
        iv_ing_close.setOnClickListener(this)
        iv_result_close.setOnClickListener(this)
        tv_random_number.text = randomCount.toString()
        rv_student_scroll.adapter = scrollAdapter
        rv_student_result.adapter = resultAdapter
        // PagerSnapHelper throws if the RecyclerView already has a fling listener, so it is
        // attached only once.
        if (rv_student_scroll.onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(rv_student_scroll)
        }
        resultAdapter.setOnItemClickListener { _, _, position ->
            resultAdapter.getItem(position)?.let { ToastUtils.show(it.realname) }
        }

        RxLifeScope(viewLifecycleOwner).launch({
            // without a class, the students come from the connected sessions
            if (classId.isEmpty()) {
                // Each session becomes a student with the session uid as its id and the
                // URL-decoded student name.
                students.addAll(SessionManager.getSessions().values.map {
                    CStudentEntity().apply {
                        id = it.uid
                        realname = StringUtils.urlDecode(it.studentName.name)
                    }
                })
            } else {
                students.addAll(
                    RxHttp.get(ApiUrls.getStuListByClassId()).add("classId", classId)
                        .toResponse<List<CStudentEntity>>()
                        .await()
                        .toList()
                )
            }
            scrollAdapter.replaceData(students)
            updateRandomCount()
            // Scrolls the strip 200 pixels vertically once the data has arrived.
            rv_student_scroll.smoothScrollBy(0, 200)
            // The saved list replaces the history instead of being merged into it; a null result
            // from jsonToList leaves the history empty.
            studentHistory.clear()
            val listStr =
                GsonUtil.jsonToList(AppPrefs.getRandomStudents(classId), String::class.java)
            studentHistory.addAll(listStr ?: emptyList())
        }, onError = {
            ToastUtils.show("班级学生获取失败")
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_count_minus -> {
                if (checkShowStudentNotEmpty()) {
                    // The button is clickable only while randomCount is above 1; updateRandomCount
                    // then refreshes the label and both limits.
                    randomCount--
                    updateRandomCount()
                }
            }
            R.id.iv_count_plus -> {
                if (checkShowStudentNotEmpty()) {
                    randomCount++
                    updateRandomCount()
                }
            }
            // The first draw and any repeat draw follow the same path.
            R.id.stv_random_action, R.id.stv_random_again -> {
                random()
            }
            R.id.iv_ing_close, R.id.iv_result_close -> {
                dismiss()
            }

        }
    }

}
