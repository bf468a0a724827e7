/*
 * Shows a homework's answer sheet as a list of big-question headers, each followed by its small
 * questions, in one of two modes chosen by the arguments. With a HOME_WORK_JSON argument it edits
 * a sheet passed in and hands it back as a fragment result. Otherwise it loads a saved homework by
 * id and state, then lets the teacher preview it, edit it, go on to sending or save it as a draft.
 * homeWorkBean is the single model: the dialogs, the template picker and the fill-in answer screen
 * all change it, then call refreshHomeWork, which renumbers every question and rebuilds mData for
 * the adapter. Big and small questions are looked up by the bigIndex and smallIndex that
 * refreshHomeWork writes, so those indices hold only as of the last refresh.
 */
package com.brasavia.pptAssistant.homework.create.custom

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.common.view.CommonLoadView
import com.brasavia.common.view.ConfirmDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.cache.HomeworkApi
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper
import com.brasavia.pptAssistant.homework.create.custom.adapter.AnswerSheetAdapter
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.custom.dialog.BigEditDialog
import com.brasavia.pptAssistant.homework.create.custom.dialog.BigQuesListener
import com.brasavia.pptAssistant.homework.create.custom.dialog.SmallScoreDialog
import com.brasavia.pptAssistant.homework.create.custom.dialog.TemplateNameDialog
import com.brasavia.pptAssistant.homework.create.custom.model.HomeWorkQuesItemModel
import com.brasavia.pptAssistant.homework.create.custom.template.HomeworkTemplateActivity
import com.brasavia.pptAssistant.homework.create.custom.template.bean.TemplateBean
import com.brasavia.pptAssistant.homework.create.send.HomeWorkSendFragment
import com.brasavia.pptAssistant.homework.filleva.HomeWorkFillEvaAnswerActivity
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean
import com.brasavia.pptAssistant.widget.ActionSheetDialog
import com.rxjava.rxlife.life
import kotlinx.android.synthetic.main.fragment_home_work_custom_preview.*

/**
 * 自定义作业答题卡：新建时设置大题、小题、答案和分值（结果以 HOME_WORK_JSON 返回），
 * 从作业列表打开时预览、编辑或转发已保存的作业。
 */
class HomeWorkCustomPreviewFragment : BaseFragment(R.layout.fragment_home_work_custom_preview),
    View.OnClickListener, BigQuesListener {

    companion object {
        /**
         * Serves as both an argument key and a result key: its presence in the arguments selects
         * sheet mode in initView, and tv_sure returns the edited bean under the same key.
         */
        const val HOME_WORK_JSON = "HOME_WORK_JSON"
        /**
         * Request codes that let onActivityResult tell a chosen template apart from an edited
         * fill-in blank.
         */
        private const val REQUEST_TEMPLATE = 1638
        private const val REQUEST_FILL_EVA = 1639

        /**
         * Sets the answer sheet of a homework being created.
         */
        @JvmStatic
        fun newInstance(homeWorkBean: HomeWorkBean): HomeWorkCustomPreviewFragment {
            val fragment = HomeWorkCustomPreviewFragment()
            // The bean travels as JSON and is parsed back in initView, so this fragment works on a
            // new object rather than the caller's instance.
            fragment.arguments = bundleOf(HOME_WORK_JSON to GsonUtil.toJson(homeWorkBean))
            return fragment
        }

        /**
         * Opens a saved homework: state 2 draft, 0 unsent, 1/5 sent; showType 3 edit, 4 forward, 5 preview.
         */
        @JvmStatic
        fun createInstance(state: Int, id: String, showType: Int, hwTypeCode: String?): HomeWorkCustomPreviewFragment {
            val fragment = HomeWorkCustomPreviewFragment()
            // No HOME_WORK_JSON key is set here, and that absence is what sends initView down the
            // load path; a null hwTypeCode falls back to "201" there.
            fragment.arguments = bundleOf(
                "HOME_WORK_DRAFT_STATE" to state,
                "HOME_WORK_DRAFT_ID" to id,
                "HOME_WORK_SHOW_TYPE" to showType,
                "HOME_WORK_TIKU_HW_TYPE_CODE" to hwTypeCode
            )
            return fragment
        }
    }

    // The working model; a load replaces it whole, while a template replaces only its quesdatas.
    // The adapter gets it again through setHomeWorkBean on every refresh.
    private var homeWorkBean = HomeWorkBean()
    // Flat row list for the adapter: one header row per big question, then one row per small
    // question. It is cleared and rebuilt on each refresh.
    private val mData = ArrayList<HomeWorkQuesItemModel<*>>()
    private lateinit var adapter: AnswerSheetAdapter
    // Set once in initView; it decides the title, which buttons show and which views are hidden.
    private var isSheet = true
    // The default 2 means an instance in sheet mode never counts as sent, so its rows stay
    // editable.
    private var state = 2
    private var draftId = ""
    private var showType = 0
    // Together these remember which small question and which blank opened the fill-in answer
    // screen, so the edited answer can be put back in onActivityResult.
    private var fillEvaSmallId: String? = null
    private var fillEvaIndex = 0

    private fun isPreview() = showType == 5

    // A sent homework is read-only here: child clicks and long clicks are ignored, and the add
    // footer is hidden.
    private fun isSent() = state == 1 || state == 5

    override fun initView() {
        val args = requireArguments()
        isSheet = args.containsKey(HOME_WORK_JSON)
        if (isSheet) {
            // If parsing yields null, an empty bean is used instead, so the sheet opens blank
            // rather than failing.
            homeWorkBean = GsonUtil.fromJson(args.getString(HOME_WORK_JSON), HomeWorkBean::class.java) ?: HomeWorkBean()
        } else {
            state = args.getInt("HOME_WORK_DRAFT_STATE", 2)
            draftId = args.getString("HOME_WORK_DRAFT_ID", "")
            showType = args.getInt("HOME_WORK_SHOW_TYPE")
            // This is stored on the placeholder bean so that loadHomeWork can copy it into a
            // loaded bean that has no type code.
            homeWorkBean.hwTypeCode = args.getString("HOME_WORK_TIKU_HW_TYPE_CODE") ?: "201"
        }
        rl_title.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        rl_title.setTitle(if (isSheet) "设置答题卡" else if (isPreview()) "作业预览" else "编辑作业")
        // Templates replace the whole sheet, so they are offered only while setting it.
        rl_title.setRightVisible(isSheet)
        rl_title.setRightTitle("模板")
        rl_title.findViewById<View>(R.id.tv_right).setOnClickListener(this)
        tv_sure.setOnClickListener(this)
        tv_next.setOnClickListener(this)
        tv_save_to_draft.setOnClickListener(this)
        mSetQuestionFootView.setOnClickListener(this)
        mSetAnswerSheetView.setGone()
        mSetAnswerSheetHeaderView.setTitle("答题卡")
        mSetAnswerSheetHeaderView.onClickSaveAsTemplate = { showTemplateNameDialog() }
        mAnswerTypeView.setCanEdit(false)
        mQuestionListView.setPreview(true)
        mAnswerListView.isPreview = true

        // The adapter receives the same mData list that refreshHomeWork later fills, along with
        // the current bean.
        adapter = AnswerSheetAdapter(mData, homeWorkBean, isPreview() || isSent(), isSent())
        rv_answer_sheet.layoutManager = LinearLayoutManager(mContext)
        rv_answer_sheet.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            // Score and edit clicks are dropped in preview and sent modes. The type casts below
            // make a score click on a header row, or an edit click on a small-question row, do
            // nothing.
            if (isPreview() || isSent()) return@setOnItemChildClickListener
            when (view.id) {
                // A blankIndex of -1 names no particular blank; onScoreClick below passes the
                // blank's position instead.
                R.id.tv_score -> (item.t as? SmallQuesBean)?.let { showScoreDialog(it, -1) }
                R.id.iv_edit -> (item.t as? BigQuesBean)?.let { showBigEditDialog(false, it) }
            }
        }
        adapter.setOnItemLongClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item != null && !isPreview() && !isSent()) showDeleteDialog(item)
            // Returns true so the long click is consumed even when no dialog is shown.
            true
        }
        adapter.setOnFillEvaChangeListener(object : AnswerSheetAdapter.OnFillEvaChangeListener {
            override fun onAnswerChanged() {
                refreshHomeWork()
            }

            override fun onScoreClick(bean: FillEvaRightAnswerBean?, smallQuesBean: SmallQuesBean?, position: Int) {
                smallQuesBean?.let { showScoreDialog(it, position) }
            }

            override fun onAnswerClick(answerBean: FillEvaRightAnswerBean.AnswerBean?, id: String?, position: Int) {
                fillEvaSmallId = id
                fillEvaIndex = position
                // The small question's id and the blank's position are saved first, because only
                // the edited AnswerBean comes back in the result.
                startActivityForResult(HomeWorkFillEvaAnswerActivity.createIntent(mContext, answerBean), REQUEST_FILL_EVA)
            }
        })

        // Sheet mode already has its bean. The other modes show nothing until the load finishes.
        if (isSheet) {
            showHomeWork()
        } else {
            loadHomeWork()
        }
    }

    /**
     * Loads a saved homework (or a draft) with its documents.
     */
    private fun loadHomeWork() {
        // The loading view shown here is dismissed in doFinally, after success and error alike.
        CommonLoadView.createDefault(mContext)
        // Drafts (state 2) and all other states are read from different endpoints using the same
        // id.
        val source = if (state == 2) HomeworkApi.getDraft(false, draftId) else HomeworkApi.getDraftAlternate(false, draftId)
        source.doFinally { CommonLoadView.dismissAll() }
            .life(this)
            .subscribe({ response ->
                val bean = if (response.code == 1) HomeWorkHelper.parseHomeWork(response.data.workJson) else null
                if (bean == null) {
                    ToastUtils.showMessage(if (response.code == 1) "数据获取失败" else response.msg)
                    return@subscribe
                }
                // Falls back to the type code taken from the arguments when the saved JSON carries
                // none.
                if (bean.hwTypeCode.isNullOrEmpty()) bean.hwTypeCode = homeWorkBean.hwTypeCode
                // The second argument is true only for forwarding (showType 4).
                HomeWorkHelper.resetHomeWorkSettings(bean, showType == 4)
                // Assigned before showHomeWork runs, so that refreshHomeWork and the adapter see
                // the loaded bean.
                homeWorkBean = bean
                mQuestionListView.refreshData(response.data.docList ?: emptyList())
                mQuestionListView.setTip(bean.remarks, false)
                mAnswerListView.refreshData(response.data.anwserDocList ?: emptyList())
                showHomeWork()
            }, { ToastUtils.showMessage(it.message) })
    }

    // Shows or hides views and buttons for the current mode, then builds the rows. For example, a
    // sent homework opened for editing (state 1, showType 3) hides the add footer, tv_sure and
    // save-to-draft, and shows the edit tip and tv_next.
    private fun showHomeWork() {
        mAnswerTypeView.setSelectType(homeWorkBean.hwTypeCode)
        if (isSheet) {
            mAnswerTypeView.setGone()
            mQuestionListView.setGone()
            mAnswerListView.setGone()
        }
        val editable = !isPreview() && !isSent()
        if (editable) mSetQuestionFootView.setVisible() else mSetQuestionFootView.setGone()
        if (isSent() && !isPreview()) cl_edit_tip.setVisible() else cl_edit_tip.setGone()
        tv_edit_tip.setText(R.string.home_work_send_edit_tip)
        tv_sure.visibility = if (isSheet) View.VISIBLE else View.GONE
        tv_next.visibility = if (!isSheet && !isPreview()) View.VISIBLE else View.GONE
        // Saving to draft is offered only while the loaded homework is still a draft.
        tv_save_to_draft.visibility = if (!isSheet && state == 2 && !isPreview()) View.VISIBLE else View.GONE
        refreshHomeWork()
    }

    /**
     * Rebuilds the rows: each big question header followed by its small questions, numbered and summed.
     */
    private fun refreshHomeWork() {
        mData.clear()
        // sort keeps counting across all big questions, so small questions are numbered through
        // the whole sheet. For example, big questions with 3 and 2 small questions give numbers 1
        // to 3 and 4 to 5.
        var sort = 0
        homeWorkBean.quesdatas.forEachIndexed { bigIndex, big ->
            big.bigIndex = bigIndex
            var bigScore = 0f
            big.ques.forEachIndexed { smallIndex, small ->
                small.bigIndex = bigIndex
                small.smallIndex = smallIndex
                small.quesort = ++sort
                // Each small question takes its big question's option count, converted from its
                // string form by StringUtils.toCount.
                small.optioncount = StringUtils.toCount(big.optionscount)
                bigScore += small.score
            }
            // The big question's score is the plain sum of its small questions, e.g. five
            // questions of 2 points give 10; the count is simply the list size.
            big.bigscore = bigScore
            big.quecount = big.ques.size
            mData.add(HomeWorkQuesItemModel(big, true, big.typeid.toString()))
            big.ques.forEach { mData.add(HomeWorkQuesItemModel(it, false, big.typeid.toString())) }
        }
        adapter.setHomeWorkBean(homeWorkBean)
        adapter.replaceData(mData)
        // The header works out its total-score display and the save-as-template button state from
        // the rebuilt bean.
        mSetAnswerSheetHeaderView.checkSumScoreState(homeWorkBean)
        mSetAnswerSheetHeaderView.checkSaveBtnState(homeWorkBean.sumSmallCount, isSheet)
    }

    // BigEditDialog calls this with its edited copy. A new big question is appended at the end; an
    // existing one replaces the entry at the bean's bigIndex.
    override fun onResult(isNew: Boolean, bigQuesBean: BigQuesBean) {
        if (isNew) {
            homeWorkBean.quesdatas.add(bigQuesBean)
        } else {
            homeWorkBean.quesdatas[bigQuesBean.bigIndex] = bigQuesBean
        }
        refreshHomeWork()
    }

    private fun showBigEditDialog(isNew: Boolean, bigQuesBean: BigQuesBean) {
        // Passes editable true, so on a self-made sheet type the dialog always shows the number
        // range and option rows.
        val dialog = BigEditDialog.Builder(mContext)
            .setBigQuesBean(bigQuesBean)
            .setHwTypeCode(homeWorkBean.hwTypeCode)
            .setNew(isNew)
            .setEditable(true)
            .build()
        dialog.setDialogButtonListener(this)
        dialog.show(_mActivity.supportFragmentManager, "BigEditDialog")
    }

    private fun showScoreDialog(smallQuesBean: SmallQuesBean, blankIndex: Int) {
        // Finds the parent big question through the bigIndex written by the last refresh.
        val big = homeWorkBean.quesdatas[smallQuesBean.bigIndex]
        val dialog = SmallScoreDialog.Builder(mContext)
            .setTitle(big.title.substring(big.title.indexOf("、") + 1))
            .setHwTypeCode(homeWorkBean.hwTypeCode)
            .setBlankIndex(blankIndex)
            .setSmallQuesBean(big, smallQuesBean.smallIndex)
            .build()
        dialog.setDialogButtonListener(this)
        dialog.show(_mActivity.supportFragmentManager, SmallScoreDialog.TAG)
    }

    /**
     * A new big question starts from its type; the edit dialog then sets numbers and scores.
     */
    private fun showAddDialog() {
        // The array order is the menu order, and the clicked position indexes back into this
        // array.
        val typeIds = intArrayOf(8, 1, 2, 3, 6, 4, 7)
        val items = typeIds.map { ActionSheetDialog.Item(HomeWorkHelper.getQuesTypeName(it)) }
        ActionSheetDialog(mContext, object : ActionSheetDialog.OnItemClickListener {
            override fun onItemClick(position: Int, text: String?) {
                // The created bean is not added yet; it joins quesdatas only when the dialog
                // confirms through onResult with isNew true.
                showBigEditDialog(true, HomeWorkHelper.createBigQues(homeWorkBean, typeIds[position]))
            }
        }, items).show()
    }

    private fun showDeleteDialog(item: HomeWorkQuesItemModel<*>) {
        ConfirmDialog.create(mContext, "删除后不可恢复，确定删除吗？", "删除") {
            val t = item.t
            if (t is BigQuesBean) {
                // Removing a big question drops all of its small questions, and the next refresh
                // renumbers everything after it.
                homeWorkBean.quesdatas.removeAt(t.bigIndex)
            } else if (t is SmallQuesBean) {
                val big = homeWorkBean.quesdatas[t.bigIndex]
                // A big question is never left empty: deleting its last small question removes the
                // big question itself.
                if (big.ques.size == 1) homeWorkBean.quesdatas.removeAt(t.bigIndex) else big.ques.remove(t)
            }
            refreshHomeWork()
        }
    }

    private fun showTemplateNameDialog() {
        val dialog = TemplateNameDialog(mContext)
        dialog.show()
        // Names are limited to 20 characters, with emoji filtered out.
        dialog.setInputFilters(arrayOf(TextInputFilters.EmojiInputFilter(), TextInputFilters.MaxLengthInputFilter(20)))
        dialog.setListener(object : TemplateNameDialog.TemplateNameListener {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onConfirm(template: String) {
                // The dialog stays open on an empty name so the user can type again.
                if (template.isEmpty()) {
                    ToastUtils.showMessage("请输入模板名称")
                    return
                }
                dialog.dismiss()
                saveTemplate(template)
            }
        })
    }

    private fun saveTemplate(name: String) {
        // Only the big-question list is stored, as JSON, which is the form onActivityResult parses
        // back from a chosen template.
        HttpOkGoHelper.post(ApiUrls.saveTeaCardTemplate())
            .addParam("userId", UserSession.getUserId())
            .addParam("title", name)
            .addParam("quesdatas", GsonUtil.toJson(homeWorkBean.quesdatas))
            .toObservable(ApiResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .life(this)
            .subscribe({ ToastUtils.showMessage("已保存为模板") }, { ToastUtils.showMessage(it.message) })
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Going back pops without setting a result, so edits made in sheet mode are not handed
            // back.
            R.id.iv_back -> pop()
            R.id.tv_right -> startActivityForResult(
                HomeworkTemplateActivity.createIntent(mContext, homeWorkBean.quesdatas.isNotEmpty()), REQUEST_TEMPLATE
            )
            R.id.mSetQuestionFootView -> showAddDialog()
            R.id.tv_sure -> {
                // The whole bean goes back as JSON under HOME_WORK_JSON, the same key newInstance
                // uses.
                setFragmentResult(Activity.RESULT_OK, bundleOf(HOME_WORK_JSON to GsonUtil.toJson(homeWorkBean)))
                pop()
            }
            R.id.tv_next -> start(
                HomeWorkSendFragment.newInstance(if (showType == 4) 2 else state, if (showType == 4) "" else draftId,
                    false, showType == 4, homeWorkBean, "")
            )
            R.id.tv_save_to_draft -> HomeworkApi.submitWork(
                false, GsonUtil.toJson(homeWorkBean), UserSession.getUserId(), homeWorkBean.cardId ?: "", draftId,
                "1", "2", "0", homeWorkBean.correctType.toString(), "0", ""
            ).life(this).subscribe({ HomeWorkHelper.handleSaveResult(this) }, { ToastUtils.showMessage(it.message) })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen or a missing intent leaves the sheet unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == REQUEST_TEMPLATE) {
            val template = data.getSerializableExtra(HomeworkTemplateActivity.EXTRA_SELECT_TEMPLATE) as TemplateBean? ?: return
            // The template's JSON replaces every big question. If it cannot be parsed, the sheet
            // becomes empty.
            homeWorkBean.quesdatas = GsonUtil.fromJsonList(template.quesdatas, BigQuesBean::class.java)?.toMutableList() ?: mutableListOf()
            refreshHomeWork()
        } else if (requestCode == REQUEST_FILL_EVA) {
            // The edited blank goes back into its small question's right answer.
            val answer = data.getParcelableExtra<FillEvaRightAnswerBean.AnswerBean>(HomeWorkFillEvaAnswerActivity.EXTRA_FILL_EVA_ANSWER) ?: return
            // The small question is searched for by id across all big questions. If none matches,
            // only the refresh below runs.
            homeWorkBean.quesdatas.flatMap { it.ques }.firstOrNull { it.id == fillEvaSmallId }?.let { small ->
                val right = HomeWorkHelper.parseRightAnswer(small.answer)
                if (fillEvaIndex < right.answer.size) {
                    // The blank keeps the score it already had, overriding whatever came back. An
                    // index outside the answer list drops the edit, but the existing answer is
                    // still passed to applyRightAnswerScore.
                    answer.blankScore = right.answer[fillEvaIndex].blankScore
                    right.answer[fillEvaIndex] = answer
                }
                HomeWorkHelper.applyRightAnswerScore(small, right)
            }
            refreshHomeWork()
        }
    }
}
