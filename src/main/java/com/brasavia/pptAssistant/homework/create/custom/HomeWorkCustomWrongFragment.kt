/*
 * Edits a homework's question list as an answer sheet. The HomeWorkBean arrives as JSON in the
 * arguments, is flattened into header rows and small-question rows for a five-column grid, and is
 * returned as JSON when the user confirms. Every change follows the same order. Adding or editing
 * through BigEditDialog, or deleting through the popup and confirm dialog, first changes
 * homeWorkBean.quesdatas. Then setHomeworkBean2Data rebuilds mData and renumbers bigIndex and
 * smallIndex. Finally checkSumCount refreshes the header total. Row positions and bigIndex values
 * are only valid until the next rebuild.
 */
package com.brasavia.pptAssistant.homework.create.custom

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.view.ConfirmDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper
import com.brasavia.pptAssistant.homework.create.custom.adapter.AnswerSheetAdapter
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.custom.dialog.BigEditDialog
import com.brasavia.pptAssistant.homework.create.custom.dialog.BigQuesListener
import com.brasavia.pptAssistant.homework.create.custom.model.HomeWorkQuesItemModel
import com.brasavia.pptAssistant.widget.pop.ContextPopup
import com.brasavia.pptAssistant.widget.pop.PopupItem
import com.brasavia.pptAssistant.homework.create.custom.view.SetQuestionFootView
import com.brasavia.pptAssistant.homework.create.custom.view.SetQuestionHeaderView
import razerdp.basepopup.BasePopupWindow

/**
 * 作业创建--自定义错题
 */
class HomeWorkCustomWrongFragment : BaseFragment(R.layout.fragment_home_work_custom_create_question),
    View.OnClickListener {
    companion object {
        /**
         * The same key carries the incoming argument and the outgoing result bundle.
         */
        const val HOME_WORK_JSON = "HOME_WORK_JSON"
        fun newInstance(homeWorkBean: HomeWorkBean): HomeWorkCustomWrongFragment {
            val fragment = HomeWorkCustomWrongFragment()
            val bundle = bundleOf(HOME_WORK_JSON to GsonUtil.toJson(homeWorkBean))
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mAnswerSheetAdapter: AnswerSheetAdapter
    /**
     * Set in initView, which must run before any click handler or dialog callback reads it.
     */
    private lateinit var homeWorkBean: HomeWorkBean

    /**
     * 作业内容数据
     */
    private val mData = ArrayList<HomeWorkQuesItemModel<*>>()

    /**
     * Kept in a field so the item-click and dismiss listeners can reach the popup. Each long press
     * replaces it.
     */
    private var contextPopup: ContextPopup? = null

    override fun initView() {
        val homeWorkJson = requireArguments().getString(HOME_WORK_JSON)
        // If fromJson yields null, an empty HomeWorkBean is used instead.
        homeWorkBean = GsonUtil.fromJson(homeWorkJson, HomeWorkBean::class.java)
            ?: HomeWorkBean()
        // The type code is overwritten whatever was passed in, and is later handed to
        // BigEditDialog.
        homeWorkBean.hwTypeCode = "203"
        requireView().findViewById<SetQuestionFootView>(R.id.mSetQuestionFootView)
            .setOnClickListener(this)
        findViewById<View>(R.id.iv_back)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_sure)
            .setOnClickListener(this)
        // The adapter shares mData and homeWorkBean with this fragment rather than holding
        // separate data.
        mAnswerSheetAdapter = AnswerSheetAdapter(mData, homeWorkBean, false, false)
        // Marks the row selected before showing the delete popup. For a header, its small
        // questions are marked too. The popup's dismiss listener clears the selection again.
        // Returning true consumes the long press.
        mAnswerSheetAdapter.setOnItemLongClickListener { adapter, view, position ->
            val item = mAnswerSheetAdapter.getItem(position)
            if (item != null) {
                refreshItemSelectState(position, item, true)
                showDeletePopup(view, position)
            }
            true
        }
        mAnswerSheetAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_edit) {
                //编辑题目
                val item = mData[position]
                // Only header rows hold a BigQuesBean, so the edit button on a small-question row
                // does nothing.
                if (item.t is BigQuesBean) {
                    val mQuession = item.t as BigQuesBean
                    showAnswerSheetDialog(false, mQuession)
                }
            }
        }

        // With 5 spans, a group of 7 small questions renders as a full-width header row, then a
        // row of 5 and a row of 2.
        val layoutManager = GridLayoutManager(mContext, 5)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 大题标题占满一行，小题各占一格
                val item = mAnswerSheetAdapter.getItem(position)
                // Headers, and positions with no item, fill the whole row. Each small question
                // takes one cell.
                return if (item == null || item.isHeader) layoutManager.spanCount else 1
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_question)
            .layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_question)
            .adapter = mAnswerSheetAdapter
        // Ensures the sheet never starts with no big question.
        if (homeWorkBean.quesdatas.isNullOrEmpty()) {
            homeWorkBean.quesdatas.add(HomeWorkHelper.createFillBlankQues(homeWorkBean, true))
        }
        // Rows must be rebuilt before counting so that the indexes and totals are current.
        setHomeworkBean2Data()
        checkSumCount()
    }

    /**
     * 检测题目总数
     */
    private fun checkSumCount() {
        val mSetQuestionHeaderView =
            requireView().findViewById<SetQuestionHeaderView>(R.id.mSetQuestionHeaderView)
        // Shows the bean's total number of small questions.
        mSetQuestionHeaderView.setScore(
            homeWorkBean.getSumSmallCount()
        )
    }

    private fun refreshItemSelectState(
        position: Int,
        model: HomeWorkQuesItemModel<*>,
        select: Boolean
    ) {
        // Updating a header relies on its small questions occupying positions position+1 through
        // position+size. setHomeworkBean2Data builds exactly that layout, and bigIndex must be
        // current.
        if (model.isHeader) {
            val bigQuesBean = model.t as BigQuesBean
            bigQuesBean.isSelected = select
            mAnswerSheetAdapter.refreshNotifyItemChanged(position)
            homeWorkBean.quesdatas[bigQuesBean.bigIndex].ques.forEach { i ->
                i.isSelected = select
            }
            mAnswerSheetAdapter.notifyItemRangeChanged(
                position + 1,
                homeWorkBean.quesdatas[bigQuesBean.bigIndex].ques.size
            )
        } else {
            val itemData = model.t as SmallQuesBean
            itemData.isSelected = select
            mAnswerSheetAdapter.refreshNotifyItemChanged(position)
        }
    }

    /**
     * 初始化队列数据
     */
    private fun setHomeworkBean2Data() {
        // Rebuilds everything from the bean. It rewrites bigIndex and smallIndex so they match
        // list order after an insert or delete. For example, after big question 0 is removed, the
        // former question 1 gets bigIndex 0.
        mData.clear()
        homeWorkBean.quesdatas.forEachIndexed { bigIndex: Int, bigQuesBean: BigQuesBean ->
            bigQuesBean.bigIndex = bigIndex
            var bigscore = 0.0f
            bigQuesBean.ques.forEachIndexed { smallIndex: Int, smallQuesBean: SmallQuesBean ->
                smallQuesBean.smallIndex = smallIndex
                smallQuesBean.bigIndex = bigIndex
                // Each small question copies its option count from the big question.
                smallQuesBean.optioncount = StringUtils.toCount(bigQuesBean.optionscount)
                // Small scores of 2, 2 and 3 give a bigscore of 7.0.
                bigscore += smallQuesBean.score
            }
            bigQuesBean.bigscore = bigscore
            bigQuesBean.quecount = bigQuesBean.ques.size
            val bigQuesItemBean =
                HomeWorkQuesItemModel(
                    bigQuesBean,
                    true,
                    bigQuesBean.typeid.toString()
                )
            // A header at position p is followed by its small questions, so small question j sits
            // at position p+1+j.
            mData.add(bigQuesItemBean)
            bigQuesBean.ques.forEach {
                mData.add(
                    HomeWorkQuesItemModel(
                        it,
                        false,
                        bigQuesBean.typeid.toString()
                    )
                )
            }
        }
        mAnswerSheetAdapter.setHomeWorkBean(homeWorkBean)
        // The adapter receives mData itself, so later edits to mData change the adapter's data.
        mAnswerSheetAdapter.replaceData(mData)
    }

    /**
     * 编辑试题
     *
     * @param isNew     是否新增
     * @param bigQuesBean 题目
     */
    fun showAnswerSheetDialog(isNew: Boolean, bigQuesBean: BigQuesBean) {
        val dialog = BigEditDialog.Builder(mContext)
            .setBigQuesBean(bigQuesBean)
            .setHwTypeCode(homeWorkBean.hwTypeCode)
            .setNew(isNew)
            .setEditable(false).build()
        dialog.setDialogButtonListener(object : BigQuesListener {
            override fun onResult(delete: Boolean, resultBean: BigQuesBean) {
                // A new big question is appended at the end. An edited one replaces the entry at
                // the bigIndex it had when the dialog opened.
                if (isNew) {
                    homeWorkBean.quesdatas.add(resultBean)
                } else {
                    homeWorkBean.quesdatas[bigQuesBean.bigIndex] =
                        resultBean
                }
                setHomeworkBean2Data()
                checkSumCount()
            }
        })
        // The dialog is shown through the hosting activity's fragment manager.
        dialog.show(_mActivity.supportFragmentManager, "BigEditDialog")

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                pop()
            }
            R.id.tv_sure -> {
                // Returns the edited bean as JSON under the same key that was used for input.
                setFragmentResult(
                    RESULT_OK,
                    bundleOf(HOME_WORK_JSON to GsonUtil.toJson(homeWorkBean))
                )
                pop()
            }
            R.id.mSetQuestionFootView -> {
                // A default big question from HomeWorkHelper opens as new. It joins the bean only
                // when the dialog reports a result.
                showAnswerSheetDialog(true, HomeWorkHelper.createFillBlankQues(homeWorkBean))
            }
        }
    }

    private fun showDeletePopup(view: View, position: Int) {
        val list = ArrayList<PopupItem>()
        // The popup has a single entry.
        list.add(PopupItem("删除"))
        contextPopup = ContextPopup(
            mContext,
            { adapter, v, positionClick ->
                val item = mData[position]
                showDeleteDialog(item)
                contextPopup!!.dismiss()
            },
            list
        )
        contextPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                // Clears the selection on the row at the long-pressed position whenever the popup
                // closes.
                val item = mData[position]
                refreshItemSelectState(position, item, false)
            }
        })
        contextPopup!!.showPopupWindow(view)
    }

    private fun showDeleteDialog(item: HomeWorkQuesItemModel<*>) {
        ConfirmDialog.create(
            mContext,
            "删除后不可恢复，确定删除吗？",
            "删除",
            confirmClick = {
                if (item.isHeader) {
                    val big = item.t as BigQuesBean
                    // Deleting a header removes the whole big question with all its small
                    // questions.
                    homeWorkBean.quesdatas.removeAt(big.bigIndex)
                    setHomeworkBean2Data()
                } else {
                    val item = (item.t as SmallQuesBean)
                    val bigQues = homeWorkBean.quesdatas[item.bigIndex]
                    // Deleting the only small question also removes its big question, so no empty
                    // group is left in the bean.
                    if (bigQues.ques.size == 1) {
                        homeWorkBean.quesdatas.removeAt(item.bigIndex)
                    } else {
                        bigQues.ques.remove(item)
                    }
                    setHomeworkBean2Data()
                }
                checkSumCount()
            })
    }

}
