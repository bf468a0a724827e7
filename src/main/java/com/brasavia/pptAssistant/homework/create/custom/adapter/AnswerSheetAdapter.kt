/*
 * Binds a sectioned homework question list in which header rows show a big question and ordinary
 * rows show one small question, laid out by item type. convert looks up each small question's
 * parent by bigIndex in homeWorkBean.quesdatas. It edits answers in place: choice and judgment
 * taps write smallQuesBean.answer, and blank add or delete rewrites the fill-evaluation answer
 * JSON and rescores it. A view's tag stores the SmallQuesBean it last bound, so a recycled row for
 * the same bean is not rebuilt. Blank-count changes redraw the whole list and are reported through
 * OnFillEvaChangeListener so the outer screen can react.
 */
package com.brasavia.pptAssistant.homework.create.custom.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.SpanUtils
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.custom.model.HomeWorkQuesItemModel
import com.brasavia.pptAssistant.homework.create.custom.view.JudgmentView
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean
import java.util.Locale

/**
 * isPreview is public and mutable, but convert and the choice click handler only read it when they
 * run, so rows already drawn keep their old state until they are bound again.
 */
class AnswerSheetAdapter(
    data: List<HomeWorkQuesItemModel<*>>,
    private var homeWorkBean: HomeWorkBean,// 作业数据
    var isPreview: Boolean,// 是否预览模式
    private val isSent: Boolean// 是否是已发送的作业
) : BaseSectionMultiItemQuickAdapter<HomeWorkQuesItemModel<*>, BaseViewHolder>(R.layout.item_home_work_header, data) {

    // 添加空和删除空后的变化回调接口
    interface OnFillEvaChangeListener {
        /**
         * 空的数量变化回调（添加空、删除空）
         */
        fun onAnswerChanged()

        // 分值点击，或者答案点击
        fun onScoreClick(bean: FillEvaRightAnswerBean?, smallQuesBean: SmallQuesBean?, position: Int)
        /**
         * position is the blank's index in the parsed answer list, and id is the owning small
         * question's id.
         */
        fun onAnswerClick(answerBean: FillEvaRightAnswerBean.AnswerBean?, id: String?, position: Int)
    }

    /**
     * Stays null until setOnFillEvaChangeListener is called, and every call site uses ?. so a
     * missing listener silently drops the events.
     */
    private var onFillEvaChangeListener: OnFillEvaChangeListener? = null

    /**
     * Item type numbers decide which layout a row inflates; 1 and 8 share a layout, and so do 3
     * (outside wrong-question mode) and 6.
     */
    init {
        addItemType(0, R.layout.item_home_work_null_single)
        addItemType(8, R.layout.item_home_work_custom_choice)// 选择题（单选）
        addItemType(1, R.layout.item_home_work_custom_choice)// 选择题（多选）
        addItemType(2, R.layout.item_home_work_custom_judgment)// 判断题
        // The layout for type 3 is picked once, here, from the homeWorkBean passed to the
        // constructor; a later setHomeWorkBean call does not re-register it.
        if (homeWorkBean.isCustomWrongType) {
            addItemType(3, R.layout.item_home_work_custom_wrong_child)// 错题集子题
        } else {
            addItemType(3, R.layout.item_home_work_custom_fill_short)// 填空题，简答题
        }
        addItemType(6, R.layout.item_home_work_custom_fill_short)
        addItemType(4, R.layout.item_home_work_custom_voice)// 语音题
        addItemType(7, R.layout.item_home_work_custom_fill_eva)// 填空评测题
    }

    /**
     * Only swaps the reference; callers need to notify the adapter themselves for visible rows to
     * pick up the new data.
     */
    fun setHomeWorkBean(homeWorkBean: HomeWorkBean) {
        this.homeWorkBean = homeWorkBean
    }

    fun setOnFillEvaChangeListener(onFillEvaChangeListener: OnFillEvaChangeListener?) {
        this.onFillEvaChangeListener = onFillEvaChangeListener
    }

    // 注意获取数据的方式 convert中获取的数据是小题
    override fun convert(helper: BaseViewHolder, item: HomeWorkQuesItemModel<*>) {
        // Non-header rows must carry a SmallQuesBean; any other payload makes this cast throw.
        val smallQuesBean = item.t as SmallQuesBean
        // bigIndex must be a valid index into quesdatas, or this lookup throws.
        val bigQuesBean = homeWorkBean.quesdatas[smallQuesBean.bigIndex]

        if (homeWorkBean.isCustomWrongType) {
            // 错题集只显示小题序号
            helper.setText(R.id.questitle, "" + smallQuesBean.quesort)
        } else {
            // 小题序号
            if (item.itemType != 0) {
                // Type 0 rows get no number, score or bottom line, which fits that layout having
                // none of those views.
                helper.setText(R.id.questitle, "" + smallQuesBean.quesort + " ")

                // 显示小题分数
                if (isPreview) {
                    // Preview shows the score as plain text, while edit mode underlines it to mark
                    // it as tappable; the click is registered either way.
                    helper.setText(R.id.tv_score, HomeWorkHelper.formatScoreText(smallQuesBean.score) + "分")
                } else {
                    helper.setText(R.id.tv_score, Html.fromHtml("<u>" + HomeWorkHelper.formatScoreText(smallQuesBean.score) + "分</u>"))
                }
                helper.addOnClickListener(R.id.tv_score)

                // 小题的线条处理，大题的最后一个小题不显示
                helper.setGone(R.id.bottomLine, smallQuesBean.smallIndex != bigQuesBean.ques.size - 1)
            }
        }
        // 所有题型，小题背景处理
        helper.setVisible(R.id.view_small_bg, smallQuesBean.isSelected)

        // 小题的题目选项处理
        when (item.itemType) {
            1 -> {
                // 选择题（多选）
                val mView = helper.getView<RecyclerView>(R.id.ques1RecyclerView)
                // If the recycled grid is already tagged with this same bean (compared with ==),
                // the options and listeners are still valid, so binding ends here.
                if (mView.tag != null && mView.tag == smallQuesBean) {
                    return
                }
                // Builds one label per option from num2Char(0 until optioncount); an optioncount
                // of zero gives an empty grid.
                val mData: MutableList<String> = ArrayList()
                for (i in 0 until smallQuesBean.optioncount) {
                    val itemStr = StringUtils.num2Char(i)
                    mData.add(itemStr)
                }
                // A new view holder gets its layout manager, spacing and adapter only once; a
                // recycled one keeps them and only has its data reset, so decorations do not pile
                // up.
                if (mView.adapter == null) {
                    mView.layoutManager = GridLayoutManager(mContext, 5)
                    mView.addItemDecoration(GridSpaceDecoration().setSpace(CommonUtils.dimenToPixelSize(R.dimen.dp_12)))
                    val adapter = ChoiceViewAdapter(false, mData)
                    mView.adapter = adapter
                    initChoiceAdapter(false, smallQuesBean, mData, adapter)
                    // Long-pressing an option passes the press to the whole row, so its own
                    // long-press handling still fires over the inner grid.
                    adapter.setOnItemLongClickListener { _, _, _ ->
                        helper.itemView.performLongClick()
                        true
                    }
                } else {
                    val adapter = mView.adapter as ChoiceViewAdapter
                    initChoiceAdapter(false, smallQuesBean, mData, adapter)
                }
                mView.tag = smallQuesBean
            }
            2 -> {
                // 判断题
                val judgmentView = helper.getView<JudgmentView>(R.id.mJudgmentView)
                // The option labels are set before the tag check, so a change to the big
                // question's optiontype still shows on a cached row.
                if (!TextUtils.isEmpty(bigQuesBean.optiontype)) {
                    judgmentView.setOptionText(StringUtils.parseOptionType(bigQuesBean.optiontype))
                }
                if (judgmentView.tag != null && judgmentView.tag == smallQuesBean) {
                    return
                }
                // In preview the view cannot be edited, so the listener's write-backs below are
                // not reached from taps.
                judgmentView.setCanEdit(!isPreview)
                // Only "A" and "B" map to a choice; an empty or other stored answer shows nothing
                // selected.
                when (smallQuesBean.answer) {
                    "A" -> judgmentView.setType(JudgmentView.JudgeType.TRUE)
                    "B" -> judgmentView.setType(JudgmentView.JudgeType.FALSE)
                    else -> judgmentView.setType(JudgmentView.JudgeType.NONE)
                }
                judgmentView.setListener(object : JudgmentView.Listener {
                    override fun onTrueLongPress() {
                        helper.itemView.performLongClick()
                    }

                    override fun onFalseLongPress() {
                        helper.itemView.performLongClick()
                    }

                    override fun onFalseSelected() {
                        smallQuesBean.answer = "B"
                    }

                    override fun onTrueSelected() {
                        smallQuesBean.answer = "A"
                    }
                })
                judgmentView.tag = smallQuesBean
            }
            // In wrong-question mode type 3 uses the wrong-child layout, which this branch leaves
            // alone.
            3 -> {
                if (!homeWorkBean.isCustomWrongType) {
                    // 非错题集时，按是否拍照显示拍照区域
                    val clPhoto = helper.getView<View>(R.id.cl_photo)
                    if (clPhoto.tag != null && clPhoto.tag == smallQuesBean) {
                        return
                    }

                    // The photo area shows only when isphoto is exactly 1.
                    clPhoto.visibility = if (smallQuesBean.isphoto != 1) View.GONE else View.VISIBLE
                    clPhoto.tag = smallQuesBean
                }
            }
            // For voice rows only the tag is kept; nothing else about the row depends on the bean
            // here.
            4 -> {
                val clVoice = helper.getView<View>(R.id.cl_voice)
                if (clVoice.tag != null && clVoice.tag == smallQuesBean) {
                    return
                }
                clVoice.tag = smallQuesBean
            }
            6 -> {
                val clPhoto = helper.getView<View>(R.id.cl_photo)
                if (clPhoto.tag != null && clPhoto.tag == smallQuesBean) {
                    return
                }
                clPhoto.visibility = if (smallQuesBean.isphoto != 1) View.GONE else View.VISIBLE
                clPhoto.tag = smallQuesBean
            }
            7 -> {
                // 预览或已发送时不显示添加空按钮
                helper.setVisible(R.id.tv_add_blank, !isPreview && !isSent)
                val mRecyclerView = helper.getView<RecyclerView>(R.id.ques7RecyclerView)
                // The click handler is replaced on every bind, so it always captures the current
                // row's smallQuesBean and bigQuesBean.
                helper.getView<View>(R.id.tv_add_blank).setOnClickListener {
                    // The answer JSON is parsed on each click rather than cached, so it always
                    // reflects the last write-back; unparsable JSON makes the tap do nothing.
                    val bean = GsonUtil.fromJson(smallQuesBean.answer, FillEvaRightAnswerBean::class.java)
                    if (bean == null) return@setOnClickListener
                    if (bean.blankCount >= 20) {// 每题最多20个空
                        ToastUtils.showMessage("每题最多20个空")
                        return@setOnClickListener
                    }
                    // 添加新的空，重新计算分数，同时设置一下数据到adapter
                    addOneBlank(bean, bigQuesBean.perScore)
                    HomeWorkHelper.applyRightAnswerScore(smallQuesBean, bean)
                    HomeWorkHelper.recalcBigQuesScore(bigQuesBean)
                    val adapter1 = mRecyclerView.adapter as FillEvaAdapter?
                    adapter1?.setAnswerJson(smallQuesBean.answer)
                    // The whole list is redrawn, not just this row, because the header showing the
                    // big question's full score has changed too.
                    notifyDataSetChanged()
                    // 回调给外层
                    onFillEvaChangeListener?.onAnswerChanged()
                }

                // A new holder gets the child adapter built from the answer JSON; a recycled one
                // only has its JSON replaced.
                if (mRecyclerView.adapter == null) {
                    mRecyclerView.layoutManager = LinearLayoutManager(mContext)
                    val adapter = FillEvaAdapter(smallQuesBean.answer, isPreview, isSent)
                    mRecyclerView.adapter = adapter
                    adapter.setOnItemLongClickListener { _, _, _ ->
                        helper.itemView.performLongClick()
                        true
                    }
                } else {
                    val adapter = mRecyclerView.adapter as FillEvaAdapter?
                    adapter!!.setAnswerJson(smallQuesBean.answer)
                }

                // 设置删除空、分值、答案的点击
                val fillEvaAdapter = mRecyclerView.adapter as FillEvaAdapter?
                fillEvaAdapter!!.setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.iv_delete) {// 删除空，至少保留一个
                        val bean = GsonUtil.fromJson(smallQuesBean.answer, FillEvaRightAnswerBean::class.java)
                        if (bean != null) {
                            // With one blank left, a delete shows the toast and changes nothing;
                            // deleteBlank has its own size check as a second guard.
                            if (bean.blankCount < 2) {
                                ToastUtils.showMessage("每题最少1个空")
                            } else {
                                deleteBlank(bean, position)
                                HomeWorkHelper.applyRightAnswerScore(smallQuesBean, bean)
                                HomeWorkHelper.recalcBigQuesScore(bigQuesBean)
                                fillEvaAdapter.setAnswerJson(smallQuesBean.answer)
                                notifyDataSetChanged()
                                // 回调给外层
                                onFillEvaChangeListener?.onAnswerChanged()
                            }
                        }
                    } else if (view.id == R.id.tv_score) {// 点击分值
                        val bean = GsonUtil.fromJson(smallQuesBean.answer, FillEvaRightAnswerBean::class.java)
                        if (bean != null) {
                            onFillEvaChangeListener?.onScoreClick(bean, smallQuesBean, position)
                        }
                    } else if (view.id == R.id.tv_answer || view.id == R.id.mWebView) {// 点击答案
                        val bean = GsonUtil.fromJson(smallQuesBean.answer, FillEvaRightAnswerBean::class.java)
                        if (bean != null) {
                            // Assumes the child list position matches an index in bean.answer;
                            // this holds when the child adapter was last given this same JSON.
                            onFillEvaChangeListener?.onAnswerClick(bean.answer[position], smallQuesBean.id, position)
                        }
                    }
                }
            }
            // Same flow as type 1, but the choice adapter runs in single-select mode.
            8 -> {
                // 选择题（单选）
                val mView = helper.getView<RecyclerView>(R.id.ques1RecyclerView)
                if (mView.tag != null && mView.tag == smallQuesBean) {
                    return
                }
                val mData: MutableList<String> = ArrayList()
                for (i in 0 until smallQuesBean.optioncount) {
                    val itemStr = StringUtils.num2Char(i)
                    mData.add(itemStr)
                }
                if (mView.adapter == null) {
                    mView.layoutManager = GridLayoutManager(mContext, 5)
                    mView.addItemDecoration(GridSpaceDecoration().setSpace(CommonUtils.dimenToPixelSize(R.dimen.dp_12)))
                    val adapter = ChoiceViewAdapter(true, mData)
                    mView.adapter = adapter
                    initChoiceAdapter(true, smallQuesBean, mData, adapter)
                    adapter.setOnItemLongClickListener { _, _, _ ->
                        helper.itemView.performLongClick()
                        true
                    }
                } else {
                    val adapter = mView.adapter as ChoiceViewAdapter
                    initChoiceAdapter(true, smallQuesBean, mData, adapter)
                }
                mView.tag = smallQuesBean
            }
            else -> {
            }
        }
    }

    /**
     * Re-called on every rebind so the click listener captures the bean now shown in the row, not
     * one from an earlier binding.
     */
    private fun initChoiceAdapter(
        isSingle: Boolean,// 是否单选
        smallQuesBean: SmallQuesBean,
        options: List<String>,
        adapt: ChoiceViewAdapter
    ) {
        // The selected answer is set before the options, matching the order the rebind path uses.
        adapt.setSelectedAnswer(smallQuesBean.answer)// 设置答案
        adapt.setOptions(options)// 设置选项
        adapt.setOnItemClickListener { _, _, position ->
            if (isPreview) return@setOnItemClickListener
            adapt.getItem(position)?.let {
                if (isSingle) {
                    smallQuesBean.answer = adapt.getItem(position) as String// 单选
                    adapt.setSelectedAnswer(smallQuesBean.answer)
                } else {
                    // Multi-select passes the current answer and the tapped label to
                    // HomeWorkHelper.sortCharsToString and stores its result as the new answer
                    // string.
                    val answer = HomeWorkHelper.sortCharsToString(smallQuesBean.answer, adapt.getItem(position) as String)
                    smallQuesBean.answer = answer
                    adapt.setSelectedAnswer(answer)
                }
            }
        }
    }

    // 添加一个空，每个小题最多20个空
    private fun addOneBlank(createBean: FillEvaRightAnswerBean, eachBlankScore: Float) {

        var answerBeans = createBean.answer
        // Repeats the 20-blank limit so the method stays bounded even if blankCount and the list
        // size drift apart.
        if (answerBeans.size < 20) {
            val answerBean = FillEvaRightAnswerBean.AnswerBean()
            answerBean.blankScore = eachBlankScore
            val detailAnswerBeans: MutableList<FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean> = ArrayList()
            detailAnswerBeans.add(FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean())
            answerBean.detailAnswer = detailAnswerBeans
            answerBeans.add(answerBean)
            // blankCount is reset from the list size, not incremented, so the two match after
            // every add.
            createBean.blankCount = answerBeans.size
        }
    }

    /**
     * 删除指定位置的空，至少保留一个
     */
    private fun deleteBlank(createBean: FillEvaRightAnswerBean, position: Int) {
        var answerBeans = createBean.answer
        if (answerBeans.size > 1) {
            answerBeans.removeAt(position)
            createBean.blankCount = answerBeans.size
        }
    }

    /**
     * 渲染头部大标题
     */
    override fun convertHead(helper: BaseViewHolder, item: HomeWorkQuesItemModel<*>) {
        // Header rows must carry a BigQuesBean, or this cast throws.
        val bigQuesBean = item.t as BigQuesBean
        // 大题标题处理
        helper.addOnClickListener(R.id.iv_edit)
        if (homeWorkBean.isCustomWrongType) {
            // 错题集显示
            val mQuesTitle = helper.getView<View>(R.id.questitle) as TextView
            SpanUtils.with(mQuesTitle)
                .append(bigQuesBean.title)
                .bold()
                .create()
        } else {
            // 大标题和分数
            val mQuesTitle = helper.getView<View>(R.id.questitle) as TextView
            // Shows the question count and the formatted full score in smaller grey text after the
            // bold title.
            SpanUtils.with(mQuesTitle)
                .append(bigQuesBean.title)
                .bold()
                .append(String.format(Locale.CHINA, "(共%s题，满分%s分)", bigQuesBean.quecount, HomeWorkHelper.formatScoreText(bigQuesBean.bigscore)))
                .setForegroundColor(CommonUtils.getColorCompat(R.color.text_black_999))
                .setFontSize(CommonUtils.dimenToPixelSize(R.dimen.sp_12))
                .create()
        }
        // 右上角处理
        helper.setVisible(R.id.bigLine, helper.adapterPosition != 0)
        if (homeWorkBean.isCustomSheetType) {// 答题卡模式，非预览时显示编辑
            helper.setVisible(R.id.iv_edit, !isPreview)
        } else if (homeWorkBean.isCustomWrongType) {// 错题集，非预览且未发送时显示编辑
            helper.setVisible(R.id.iv_edit, !isPreview && !isSent)
        } else {
            helper.setVisible(R.id.iv_edit, false)
        }
        // This has to run after the iv_edit visibility is decided above, because the label copies
        // that view's current visibility.
        helper.setVisible(R.id.tv_edit_word, helper.getView<View>(R.id.iv_edit).visibility == View.VISIBLE)
        // 大题背景处理
        helper.setVisible(R.id.view_big_bg, bigQuesBean.isSelected)
        // 拍照区域显示
        val clPhoto = helper.getView<View>(R.id.cl_photo)
        // The photo area shows only when isphoto is 1 and HomeWorkHelper.isEmptyOrType201 accepts
        // the homework's type code.
        clPhoto.visibility = if (bigQuesBean.isphoto != 1
            || !HomeWorkHelper.isEmptyOrType201(homeWorkBean.hwTypeCode)
        ) View.GONE else View.VISIBLE
    }
}
