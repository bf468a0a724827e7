/*
 * Marks an exam one question at a time. loadQuestions fills the question popup, whose items are
 * the only question list kept here, and sets the view model's current question; that observer
 * loads the question's students and makes the first current, and the student observer fills the
 * score keyboard and the answer pager. Score, ink, rotation and comment edits set needSave on the
 * current student, and submitAndNext posts the score and comment, then asks the view model for the
 * next student. An empty student entity stands for a finished question.
 */
package com.brasavia.pptAssistant.homework.check.correction

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.isRunning
import com.brasavia.common.view.graffiti2.TouchView
import com.brasavia.common.view.pop.TopMiddlePopup
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectRecordAdapter
import com.brasavia.pptAssistant.homework.check.correction.dialog.CommentDialog
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectExamFuncView
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectExamToolBarView
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectExamViewModel
import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rxjava.rxlife.life
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_home_work_correction_horizontal.*

/**
 * 考试逐题阅卷：选一道题，依次给每个学生的作答打分、标记，提交后进入下一个学生，一题阅完进入下一题
 *
 * correctionType 1 阅卷，2 复查已阅的学生
 */
class HwCorrectExamFragment : BaseFragment(R.layout.fragment_home_work_correction_horizontal), View.OnClickListener {

    private val viewModel by viewModels<HwCorrectExamViewModel>()
    // Read from arguments in initView; passed to the student list and next-student calls, and only
    // type 1 counts a first marking in completeStus.
    private var correctionType = 1
    // Holds the latest load or submit; submitAndNext will not start while it is running.
    private var disposable: Disposable? = null
    private val recordAdapter = HwCorrectRecordAdapter()
    private val pageAdapter = object : BaseQuickAdapter<HwCorrectResEntity, BaseViewHolder>(R.layout.item_home_exam_mark) {
        override fun convert(helper: BaseViewHolder, item: HwCorrectResEntity) {
            helper.setGone(R.id.mTouchView, item.isImage).setGone(R.id.hwap_play_view, item.isAudio)
            if (item.isImage) {
                helper.getView<TouchView>(R.id.mTouchView).apply {
                    // Cleared before binding because row views are reused between pages and
                    // students, so earlier ink or rotation must not carry over.
                    reset()
                    setModel(item.pageModel)
                    setRotate(item.pageModel.rotate)
                    setImage(item.realPath(), item.glideKey().toString())
                }
            } else {
                // duration is multiplied by 1000 before passing: 12 becomes 12000.
                helper.getView<com.brasavia.pptAssistant.widget.AudioPlayView>(R.id.hwap_play_view)
                    .setAudioInfo(ApiUrls.toFileUrl(item.source), item.duration * 1000)
            }
        }
    }
    private val quesSelectDialog by lazy {
        TopMiddlePopup<HwCorrectExamQuesEntity>(mContext) {
            // An out-of-range position does nothing, and picking the question already shown does
            // not reassign it, so its students are not reloaded.
            val ques = it.let { pos -> quesSelectDialogItems().getOrNull(pos) } ?: return@TopMiddlePopup
            if (ques.quesId != viewModel.getCurQuestion().value?.quesId) viewModel.getCurQuestion().value = ques
        }
    }

    override fun initView() {
        val args = arguments ?: return
        correctionType = args.getInt("HOME_WORK_CORRECTION_TYPE", 1)
        viewModel.init(args.getString("HOME_WORK_HW_ID", ""), args.getString("HOME_WORK_EXAM_ID", ""))
        listOf(iv_back, img_pre, img_next, iv_question_toggle, tv_question_name, tv_read_record, tv_continue_read, stv_cur_comment)
            .forEach { it.setOnClickListener(this) }
        // Swiping is off; pages change only through setCurrentItem.
        view_pager.isUserInputEnabled = false
        view_pager.adapter = pageAdapter
        // A score entry is written into the current student and flags it for saving; with no
        // student it is dropped.
        keyBoardView.onScoreChanged = { score ->
            viewModel.getCurStudent().value?.let {
                it.stuScores = score
                it.needSave = true
            }
        }
        correct_tool_bar.onOptionClick = { onToolOption(it) }
        mCorrectExamFuncView.onOptionClick = { onFuncOption(it) }
        rv_mark_record_list.layoutManager = LinearLayoutManager(mContext)
        rv_mark_record_list.adapter = recordAdapter
        // Choosing a marked student makes it current, so the student observer redraws the pages.
        recordAdapter.setOnItemClickListener { _, _, position ->
            recordAdapter.getItem(position)?.let { viewModel.getCurStudent().value = it }
        }
        layout_record_parent.visibility = View.GONE
        tv_continue_read.visibility = View.GONE
        loadQuestions()
    }

    override fun observeData() {
        // Each new question value reloads its students, and the count reads the one-based position
        // over the popup items: position 2 of 5 shows 3/5.
        viewModel.getCurQuestion().observe(this, Observer { ques ->
            tv_question_name.text = ques.quesName
            tv_question_count.text = "${ques.position + 1}/${quesSelectDialogItems().size}"
            keyBoardView.setTotalScore(ques.totalScore)
            loadStudents(ques)
        })
        viewModel.getCurStudent().observe(this, Observer { showStudent(it) })
    }

    private fun quesSelectDialogItems(): List<HwCorrectExamQuesEntity> = quesSelectDialog.items

    private fun loadQuestions() {
        disposable = viewModel.getTeaCorrectQuesList()
            .observeOn(AndroidSchedulers.mainThread())
            .life(this)
            .subscribe({ list ->
                if (list.isEmpty()) {
                    ToastUtils.showMessage("暂无需要批阅的题目")
                    return@subscribe
                }
                // The first unmarked question wins, else the first in the list; the popup is
                // filled before the value is set so the observer counts the new items.
                val ques = viewModel.findUnCorrectQues() ?: list.first()
                quesSelectDialog.setItemsAndSelect(list, ques.position)
                viewModel.getCurQuestion().value = ques
            }, { ToastUtils.showMessage(it.message) })
    }

    private fun loadStudents(ques: HwCorrectExamQuesEntity) {
        // The first student, or an empty entity when the list is empty, becomes current;
        // showStudent treats the empty one as a finished question.
        disposable = viewModel.httpGetCorrectList(ques, correctionType, true)
            .observeOn(AndroidSchedulers.mainThread())
            .life(this)
            .subscribe({ viewModel.getCurStudent().value = it.firstOrNull() ?: HwCorrectExamStuEntity() },
                { ToastUtils.showMessage(it.message) })
    }

    @SuppressLint("SetTextI18n")
    private fun showStudent(student: HwCorrectExamStuEntity) {
        // An empty student clears the pages and offers continuing only when another question
        // follows.
        if (student.isNullOrEmpty()) {
            // 本题阅完：有下一题时可以继续
            pageAdapter.replaceData(emptyList())
            tv_student_name_count.text = "本题已阅完"
            tv_continue_read.visibility = if (viewModel.getNextQues() != null) View.VISIBLE else View.GONE
            return
        }
        tv_continue_read.visibility = View.GONE
        // The stored comment JSON is parsed into commentBean; when parsing gives null a fresh bean
        // is used.
        student.commentBean = GsonUtil.fromJson(student.comment, HomeWorkCommentBean::class.java) ?: HomeWorkCommentBean()
        tv_student_name_count.text = "学生${student.sort}"
        keyBoardView.setScore(student.stuScores)
        pageAdapter.replaceData(student.stuResList)
        view_pager.setCurrentItem(0, false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> _mActivity.finish()
            R.id.iv_question_toggle, R.id.tv_question_name -> quesSelectDialog.run {
                refreshData()
                showPopupWindow(rl_title)
            }
            R.id.img_next -> submitAndNext()
            // Moves back only when the previous entity is not empty; otherwise the current student
            // stays.
            R.id.img_pre -> viewModel.getCurStudent().value?.let { cur ->
                viewModel.getPreStudent(cur).subscribe { if (!it.isNullOrEmpty()) viewModel.getCurStudent().value = it }
            }
            R.id.tv_continue_read -> viewModel.getNextQues()?.let {
                // Selecting in the popup and setting the value makes the observer load the next
                // question's students.
                quesSelectDialog.selectPosition(it.position)
                viewModel.getCurQuestion().value = it
            }
            R.id.tv_read_record -> {
                // The list is rebuilt from the marked students on each tap, then the panel toggles
                // between shown and gone.
                recordAdapter.replaceData(viewModel.stuList(correctionType).filter { it.corrected })
                layout_record_parent.visibility = if (layout_record_parent.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            R.id.stv_cur_comment -> showComment()
        }
    }

    // Reaches the bound page through the pager's first child as a RecyclerView; null when that
    // child is not one or no holder is laid out for the current item.
    private fun currentTouchView(): TouchView? =
        (view_pager.getChildAt(0) as? androidx.recyclerview.widget.RecyclerView)
            ?.findViewHolderForAdapterPosition(view_pager.currentItem)?.itemView?.findViewById(R.id.mTouchView)

    private fun onToolOption(option: CorrectExamToolBarView.Option) {
        // Both lookups return early, so with no resource or no laid-out page nothing is flagged
        // for saving.
        val res = pageAdapter.getItem(view_pager.currentItem) ?: return
        val touchView = currentTouchView() ?: return
        when (option) {
            CorrectExamToolBarView.Option.ROTATE -> {
                // Rotation steps by a quarter turn and wraps: 270 becomes 0.
                res.pageModel.rotate = (res.pageModel.rotate + 90f) % 360f
                touchView.setRotate(res.pageModel.rotate)
            }
            CorrectExamToolBarView.Option.DELETE -> touchView.paintView.onReset()
            CorrectExamToolBarView.Option.UNDO -> touchView.paintView.onRefresh()
        }
        viewModel.getCurStudent().value?.needSave = true
    }

    private fun onFuncOption(option: CorrectExamFuncView.Option) {
        val student = viewModel.getCurStudent().value ?: return
        when (option) {
            CorrectExamFuncView.Option.VOICE -> showComment()
            // 有问题的卷子打 0 分并提交，优秀与典型错误作为评语记下
            CorrectExamFuncView.Option.PROBLEM -> {
                // The string "0" is not empty, so the score check in submitAndNext passes.
                student.stuScores = "0"
                submitAndNext()
            }
            CorrectExamFuncView.Option.GOOD -> markComment(student, "优秀作答")
            CorrectExamFuncView.Option.ERROR -> markComment(student, "典型错误")
        }
    }

    private fun markComment(student: HwCorrectExamStuEntity, words: String) {
        // The label is URL-encoded as UTF-8 and then Base64 without line breaks, while
        // onWordComplete stores the dialog's words as they come.
        student.commentBean.words = android.util.Base64.encodeToString(java.net.URLEncoder.encode(words, "UTF-8").toByteArray(), android.util.Base64.NO_WRAP)
        student.saveComment()
        student.needSave = true
        ToastUtils.showMessage("已标记为$words")
    }

    private fun showComment() {
        val student = viewModel.getCurStudent().value ?: return
        if (student.isNullOrEmpty()) return
        CommentDialog.newInstance(GsonUtil.toJson(student.commentBean))
            .setOnFinishListener(object : CommentDialog.CommentFinishListener {
                override fun onWordComplete(words: String) {
                    student.commentBean.words = words
                    student.saveComment()
                    student.needSave = true
                }

                override fun onDelete() {
                    student.removeComment()
                    student.needSave = true
                }

                override fun onAudioComplete(path: String, duration: Int) {
                    // The voice is set on the bean only after the upload returns its key; a failed
                    // upload shows its message and leaves the comment as it was.
                    rxLifeScope.launch({
                        student.commentBean.voice = HomeWorkCommentBean.VoiceBean("", duration).apply { url = uploadCommentVoice(path) }
                        student.saveComment()
                        student.needSave = true
                    }, { ToastUtils.showMessage(it.message) })
                }
            })
            .show(_mActivity.supportFragmentManager, CommentDialog.TAG)
    }

    /**
     * 保存当前学生的得分与评语，然后进入下一个学生；没有得分时不提交
     */
    private fun submitAndNext() {
        val student = viewModel.getCurStudent().value ?: return
        // Nothing is sent for the finished-question marker or while another request runs.
        if (student.isNullOrEmpty() || disposable.isRunning()) return
        if (student.stuScores.isEmpty()) {
            ToastUtils.showMessage("请先打分")
            return
        }
        // The score and the raw comment field are posted together with the student, question and
        // user ids.
        disposable = HttpOkGoHelper.post(ApiUrls.saveCorrectData())
            .addParam("workId", arguments?.getString("HOME_WORK_HW_ID") ?: "")
            .addParam("shwId", student.shwId)
            .addParam("stuId", student.stuId)
            .addParam("quesId", student.question.quesId)
            .addParam("quesLevel", student.question.quesLevel.toString())
            .addParam("score", student.stuScores)
            .addParam("comment", student.comment)
            .addParam("userId", UserSession.getUserId())
            .toObservable(ApiResponse::class.java)
            .flatMap {
                student.removeComment(true)
                // completeStus grows only the first time a student is marked in type 1; review
                // passes and re-marks leave it unchanged.
                if (!student.corrected && correctionType == 1) student.question.completeStus++
                student.corrected = true
                // The flags change only after the server answers, and the next student from the
                // view model is shown through the observer.
                student.needSave = false
                viewModel.getNextStudent(student, correctionType)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .life(this)
            .subscribe({ viewModel.getCurStudent().value = it }, { ToastUtils.showMessage(it.message) })
    }

    companion object {
        /**
         * The bundle must carry the keys read in initView: HOME_WORK_CORRECTION_TYPE,
         * HOME_WORK_HW_ID and HOME_WORK_EXAM_ID.
         */
        fun newInstance(bundle: Bundle) = HwCorrectExamFragment().apply { arguments = bundle }
    }
}
