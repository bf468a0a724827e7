/*
 * Edits a copy of one big question and reports it through BigQuesListener.onResult only when every
 * field passes its checks. Builder makes the copy, initView fills the fields from it and hides
 * rows that do not apply, and apply writes the fields back. Title and per-question score are
 * always written; the number range and option count are written only when the range row is
 * visible, and half scores only for multi-choice types. apply reads the row visibility that
 * initView set to decide what to rebuild, so the two methods must stay in step.
 */
package com.brasavia.pptAssistant.homework.create.custom.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseDialogFragment
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean

/**
 * 大题编辑：题目名称、题号范围、选项个数、每题分值、半对分。
 * 自建答题卡（201、203）可改题号和选项，题库作业只改名称和分值。
 */
class BigEditDialog : BaseDialogFragment(R.layout.layout_home_work_big_edit_dialog), View.OnClickListener {

    /**
     * Collects settings before the dialog exists. build reads the lateinit bean, so setBigQuesBean
     * must be called before build.
     */
    class Builder(private val context: Context) {
        private lateinit var bigQuesBean: BigQuesBean
        private var hwTypeCode: String? = null
        private var isNew = false
        private var editable = true

        fun setBigQuesBean(bean: BigQuesBean): Builder {
            bigQuesBean = bean
            return this
        }

        fun setHwTypeCode(code: String?): Builder {
            hwTypeCode = code
            return this
        }

        fun setNew(isNew: Boolean): Builder {
            this.isNew = isNew
            return this
        }

        fun setEditable(editable: Boolean): Builder {
            this.editable = editable
            return this
        }

        fun build(): BigEditDialog = BigEditDialog().also {
            // The dialog edits a copy, so a cancel leaves the homework untouched.
            it.bigQuesBean = GsonUtil.fromJson(GsonUtil.toJson(bigQuesBean), BigQuesBean::class.java) ?: bigQuesBean
            it.hwTypeCode = hwTypeCode
            it.isNew = isNew
            it.editable = editable
        }
    }

    private lateinit var bigQuesBean: BigQuesBean
    private var hwTypeCode: String? = null
    private var isNew = false
    private var editable = true
    private var listener: BigQuesListener? = null
    /**
     * Current option count in the cycle. It starts from the bean's count, or 4 when that is
     * missing or zero.
     */
    private var optionCount = 4

    fun setDialogButtonListener(listener: BigQuesListener?) {
        this.listener = listener
    }

    private fun isSheet() = HomeWorkHelper.isEmptyOrType201(hwTypeCode) || HomeWorkHelper.isType203(hwTypeCode)

    private fun isChoice() = bigQuesBean.typeid == 1 || bigQuesBean.typeid == 8

    override fun initView() {
        val root = requireView()
        root.findViewById<TextView>(R.id.tv_title).text = if (isNew) "添加题目" else "编辑题目"
        root.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        root.findViewById<TextView>(R.id.tv_sure).setOnClickListener(this)
        root.findViewById<EditText>(R.id.edt_question_name).setText(bigQuesBean.title)
        // A big question with no small questions shows startsort in both fields; for example,
        // startsort 6 shows the range 6 to 6.
        val first = if (bigQuesBean.ques.isEmpty()) bigQuesBean.startsort else bigQuesBean.ques.first().quesort
        val last = if (bigQuesBean.ques.isEmpty()) bigQuesBean.startsort else bigQuesBean.ques.last().quesort
        root.findViewById<EditText>(R.id.edt_small_sort_min).setText(first.toString())
        root.findViewById<EditText>(R.id.edt_small_sort_max).setText(last.toString())
        optionCount = StringUtils.toCount(bigQuesBean.optionscount).takeIf { it > 0 } ?: 4
        root.findViewById<TextView>(R.id.tv_opinion_count).text = optionCount.toString()
        root.findViewById<View>(R.id.cl_opinion_count).setOnClickListener(this)
        // The shown score is the first small question's score, or perScore when there are none.
        // The half field starts at half of it, e.g. 3 gives 1.5 before formatting.
        val score = if (bigQuesBean.ques.isEmpty()) bigQuesBean.perScore else bigQuesBean.ques.first().score
        root.findViewById<EditText>(R.id.edt_each_score).setText(HomeWorkHelper.formatScoreText(score))
        root.findViewById<EditText>(R.id.edt_each_score).filters = arrayOf(TextInputFilters.DecimalInputFilter(100f, 1))
        root.findViewById<EditText>(R.id.edt_half_score).setText(HomeWorkHelper.formatScoreText(score / 2))
        // Numbers and options belong to a self-made sheet; a sent homework keeps its structure.
        val sheet = isSheet() && (editable || isNew)
        root.findViewById<View>(R.id.ll_small_sort).visibility = if (sheet) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.ll_opinion_num).visibility = if (sheet && isChoice()) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.ll_half_score).visibility =
            if (HomeWorkHelper.isMultiChoice(hwTypeCode, bigQuesBean.typeid)) View.VISIBLE else View.GONE
        // These rows are always hidden in this dialog.
        for (id in intArrayOf(R.id.ll_opinion_type, R.id.ll_score_type, R.id.ll_correct_type, R.id.ll_fill_eva, R.id.ll_voice)) {
            root.findViewById<View>(id).visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> dismiss()
            R.id.cl_opinion_count -> {
                // Choices cycle from 2 to 8 options (A..H).
                optionCount = if (optionCount >= 8) 2 else optionCount + 1
                requireView().findViewById<TextView>(R.id.tv_opinion_count).text = optionCount.toString()
            }
            // When apply fails the dialog stays open, so the user can correct the field.
            R.id.tv_sure -> if (apply()) {
                listener?.onResult(isNew, bigQuesBean)
                dismiss()
            }
        }
    }

    /**
     * Writes the fields into the edited copy; false (with a toast) when a field is invalid.
     */
    private fun apply(): Boolean {
        val root = requireView()
        val title = root.findViewById<EditText>(R.id.edt_question_name).text.toString().trim()
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showMessage("请输入题目名称")
            return false
        }
        val scoreText = root.findViewById<EditText>(R.id.edt_each_score).text.toString().trim()
        val score = StringUtils.toFloatSafe(scoreText)
        // The score must be above 0 and at most 100; for example, 0 or 120 is rejected.
        if (TextUtils.isEmpty(scoreText) || score <= 0 || score > 100) {
            ToastUtils.showMessage("请输入正确的分值，系统最大支持一道题100分")
            return false
        }
        bigQuesBean.title = title
        bigQuesBean.perScore = score
        // The visibility set in initView serves as the flag here, so a question-bank homework
        // never has its numbers or options changed.
        if (root.findViewById<View>(R.id.ll_small_sort).visibility == View.VISIBLE) {
            val min = StringUtils.toCount(root.findViewById<EditText>(R.id.edt_small_sort_min).text.toString())
            val max = StringUtils.toCount(root.findViewById<EditText>(R.id.edt_small_sort_max).text.toString())
            // At most 100 numbers are allowed: 1 to 100 passes, while 1 to 101 (a difference of
            // 100) fails. A reversed range also fails.
            if (min < 1 || max < min || max - min >= 100) {
                ToastUtils.showMessage("请输入正确的题号范围")
                return false
            }
            if (isChoice()) bigQuesBean.optionscount = optionCount.toString()
            // Numbers kept from before keep their answers; new numbers start empty.
            val old = bigQuesBean.ques.associateBy { it.quesort }
            // For example, changing 1–5 to 3–7 keeps questions 3 to 5 with their answers, adds
            // empty questions 6 and 7, and drops 1 and 2.
            bigQuesBean.ques = (min..max).map { sort ->
                (old[sort] ?: SmallQuesBean().apply {
                    quesort = sort
                    answer = ""
                    typeid = bigQuesBean.typeid
                    // New ids are built from the big question's id and the number, so a number
                    // that is dropped and added again gets the same id.
                    id = bigQuesBean.id + "_c_" + sort
                    isphoto = bigQuesBean.isphoto
                    iscorrect = bigQuesBean.iscorrect
                }).apply { optioncount = StringUtils.toCount(bigQuesBean.optionscount) }
            }.toMutableList()
            bigQuesBean.startsort = min
        }
        val half = StringUtils.toFloatSafe(root.findViewById<EditText>(R.id.edt_half_score).text.toString().trim())
        // Every small question gets the same score, replacing any per-question scores set earlier.
        bigQuesBean.ques.forEach {
            it.score = score
            if (root.findViewById<View>(R.id.ll_half_score).visibility == View.VISIBLE) {
                // halfscore is 1 when the half field equals exactly half the score, and 2
                // otherwise. For example, score 4 with half 2 gives 1, while half 1 gives 2.
                it.halfscore = if (half == score / 2) 1 else 2
                it.customscore = half
            }
        }
        HomeWorkHelper.recalcBigQuesScore(bigQuesBean)
        return true
    }
}
