/*
 * Builds the teach tab as a four-column grid of function cells plus one full-width message row,
 * and opens the screen for whichever cell is tapped. The grid is rebuilt from scratch by refresh
 * in three cases: on start, on every return to visibility, and after the led class loads. The
 * message row's badge comes from the unread count at the moment of each rebuild. On each return
 * the fragment also fetches the school settings and the class the teacher leads. Only a led class
 * with a non-empty id adds the class learning cell.
 */
package com.brasavia.pptAssistant.main.teach

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.RxTransformers
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.interactive.badge.BadgeManager
import com.brasavia.pptAssistant.main.user.myclass.entity.LeaderClassEntity
import com.rxjava.rxlife.life

/**
 * 教学：功能宫格（资源、作业、云考试、评价、微课、学情墙、课堂练习）和消息提示行
 */
class TeachFragment : BaseFragment(R.layout.fragment_teach) {
    /**
     * The adapter holds this same list, so refresh changes it in place and then only needs to
     * notify.
     */
    private val items = mutableListOf<TeachFuncBean>()
    private val adapter = TeachFuncAdapter(items)
    /** The class the teacher leads, for 班级学情; null while none is known. */
    private var leaderClass: LeaderClassEntity? = null

    override fun initView() {
        val recyclerView = mRootView.findViewById<RecyclerView>(R.id.rv_teach)
        val layoutManager = GridLayoutManager(mContext, SPAN)
        // The message row spans the whole width; the function items fill the grid.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With SPAN 4, the first three cells leave one column free, and the four-wide message
            // row cannot fit there, so it starts a new row. The next four cells fill a row, and a
            // fifth cell (class learning) wraps onto a row of its own.
            override fun getSpanSize(position: Int): Int =
                if (items[position].itemType == TeachFuncAdapter.TYPE_IM) SPAN else 1
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // A click looks up the cell by position in items, which is the adapter's own data.
        adapter.setOnItemClickListener { _, _, position -> open(items[position]) }
        refresh()
    }

    override fun onVisible() {
        super.onVisible()
        refresh()
        // The school's settings (which homework sources are on) are fetched and cached for the
        // homework screens; the class the teacher leads opens its learning situation.
        SchoolSettingHelper.requestSchoolSettings().life(this).subscribe({}, {})
        // Both requests are bound to the fragment's lifecycle and their errors are dropped. The
        // settings result itself is not used here.
        TeachHelper.getClassLeaderEntity().compose(RxTransformers.ioToMainTransformer()).life(this)
            .subscribe({ entity ->
                SchoolSettingHelper.saveLeaderClassJson(GsonUtil.toJson(entity))
                // An empty id means no led class, which removes the class learning cell in the
                // refresh below.
                leaderClass = entity.takeIf { it.id.isNotEmpty() }
                refresh()
            }, {})
    }

    /** Rebuilds the grid; the message row carries the unread count as its badge. */
    private fun refresh() {
        // Read once per rebuild, so the badge does not follow later changes until the next
        // refresh.
        val unread = BadgeManager.badgeCount
        items.clear()
        items.add(TeachFuncBean(TeachFuncAdapter.TYPE_FUNCTION_1, getString(R.string.teach_resource), R.mipmap.icon_class_book))
        items.add(TeachFuncBean(TeachFuncAdapter.TYPE_FUNCTION_1, getString(R.string.teach_homework), R.mipmap.icon_custom))
        items.add(TeachFuncBean(TeachFuncAdapter.TYPE_FUNCTION_1, getString(R.string.teach_exam), R.mipmap.icon_review))
        items.add(TeachFuncBean(TeachFuncAdapter.TYPE_IM, getString(R.string.teach_messages), 0,
            badgeMsg = if (unread > 0) unread.toString() else null))
        items.add(TeachFuncBean(TeachFuncAdapter.TYPE_FUNCTION_2, getString(R.string.teach_evaluation), R.mipmap.pingjia_sequence_praise))
        items.add(TeachFuncBean(TeachFuncAdapter.TYPE_FUNCTION_2, getString(R.string.teach_micro_course), R.mipmap.luzhi_icon))
        items.add(TeachFuncBean(TeachFuncAdapter.TYPE_FUNCTION_2, getString(R.string.teach_learning_wall), R.mipmap.icon_school))
        items.add(TeachFuncBean(TeachFuncAdapter.TYPE_FUNCTION_2, getString(R.string.teach_class_practise), R.mipmap.icon_sync))
        // The cell exists only while a led class is known.
        if (leaderClass != null) {
            items.add(TeachFuncBean(TeachFuncAdapter.TYPE_FUNCTION_2, getString(R.string.teach_class_learning), R.mipmap.icon_class_book))
        }
        adapter.notifyDataSetChanged()
    }

    private fun open(item: TeachFuncBean) {
        // Cells are matched by their displayed name, so every name string must differ for each
        // cell to open its own screen.
        when (item.name) {
            getString(R.string.teach_resource) -> TeachHelper.openResource(activity)
            getString(R.string.teach_homework) -> TeachHelper.openCreateHomeWork(activity)
            getString(R.string.teach_exam) -> TeachHelper.openHomeWorkExam(activity)
            getString(R.string.teach_messages) -> TeachHelper.openInteractive(activity)
            getString(R.string.teach_evaluation) -> TeachHelper.openEvaluation(activity)
            getString(R.string.teach_micro_course) -> TeachHelper.openMicroCourse(activity)
            getString(R.string.teach_learning_wall) -> TeachHelper.openLearningWall(activity)
            getString(R.string.teach_class_practise) -> TeachHelper.openClassPractise(activity)
            // Runs only when a led class is known. Otherwise the click does nothing.
            getString(R.string.teach_class_learning) -> leaderClass?.let { TeachHelper.openClassLearningSituation(requireActivity(), it) }
        }
    }

    companion object {
        /**
         * The number of columns in the grid, which is also the span the message row takes.
         */
        private const val SPAN = 4

        @JvmStatic
        fun newInstance(): TeachFragment = TeachFragment()
    }
}
