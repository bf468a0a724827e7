/*
 * Edits the score of one small question inside a big question, plus its half-credit score, and
 * writes the result back into the beans it was given. Builder collects the big question, the
 * small-question index, a title, a blank index and a type code, and passes them to the private
 * setters of a new dialog. onStart fills the inputs from the small question. For smart blank-check
 * types it fills them from one blank's score, parsed from the answer JSON instead. Confirm runs
 * refreshSheetBean, which mutates the shared beans in place, rescales child scores and resums the
 * big question's total before calling the listener.
 */
package com.brasavia.pptAssistant.homework.create.custom.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseDialogFragment
import com.brasavia.pptAssistant.helper.KeyboardUtils
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper
import com.brasavia.pptAssistant.homework.cache.question.QuesBeanBuilder
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean

/**
 * 小题分数调整
 */
class SmallScoreDialog : BaseDialogFragment(R.layout.layout_home_work_small_score_dialog),
  View.OnClickListener {
  companion object {
    const val TAG = "SmallScoreDialog"
  }

  private var mListener: BigQuesListener? = null
  private var smallQuesBean: SmallQuesBean? = null
  private lateinit var bigQuesBean: BigQuesBean
  private var title: String? = null
  private var hwTypeCode: String? = null
  /**
   * -1 means no blank is selected, and every blank path checks for it. Builder starts this at 0,
   * though, so a built dialog points at the first blank unless setBlankIndex says otherwise.
   */
  private var blankIndex = -1

  /**
   * bigQuesBean is lateinit here, so build() throws if setSmallQuesBean was never called.
   */
  class Builder(private val context: Context) {
    private lateinit var bigQuesBean: BigQuesBean
    private var smallIndex = 0
    private var title: String? = null
    private lateinit var dialog: SmallScoreDialog
    private var hwTypeCode: String? = null
    private var blankIndex = 0

    fun setSmallQuesBean(bean: BigQuesBean, index: Int): Builder {
      bigQuesBean = bean
      smallIndex = index
      return this
    }

    fun setTitle(title: String?): Builder {
      this.title = title
      return this
    }

    fun setBlankIndex(blankIndex: Int): Builder {
      this.blankIndex = blankIndex
      return this
    }

    fun setHwTypeCode(code: String?): Builder {
      hwTypeCode = code
      return this
    }

    fun build(): SmallScoreDialog {
      dialog = SmallScoreDialog().apply {
        setSmallQuesBean(this@Builder.bigQuesBean, this@Builder.smallIndex)
        setTitle(this@Builder.title)
        setBlankIndex(this@Builder.blankIndex)
        setHwTypeCode(this@Builder.hwTypeCode)
      }
      return dialog
    }
  }

  private fun setSmallQuesBean(bean: BigQuesBean, index: Int) {
    bigQuesBean = bean
    // index must be inside bean.ques, or this throws while build() runs.
    smallQuesBean = bean.ques[index]
  }

  private fun setTitle(title: String?) {
    this@SmallScoreDialog.title = title
  }

  private fun setBlankIndex(blankIndex: Int) {
    this.blankIndex = blankIndex
  }

  fun setHwTypeCode(code: String?) {
    hwTypeCode = code
  }


  /**
   * 更新小题及其子题的分数，并重新计算大题总分
   */
  private fun refreshSheetBean(): Boolean {
    //小题分数
    val smallScoreStr = requireView().findViewById<EditText>(R.id.edt_each_score).text.toString().trim { it <= ' ' }
    // Range is 0..100 inclusive. An empty string is rejected explicitly, whatever toFloatSafe
    // returns for it.
    val smallScore = StringUtils.toFloatSafe(smallScoreStr)
    if (TextUtils.isEmpty(smallScoreStr) || smallScore < 0 || smallScore > 100) {
      ToastUtils.showMessage("请输入正确的分值，系统最大支持一道题100分")
      return false
    }
    //小题半对分
    val smallHalfScoreStr = requireView().findViewById<EditText>(R.id.edt_half_score).text.toString().trim { it <= ' ' }
    // Only multi-choice types require a half score. For other types an empty field is still passed
    // to toFloatSafe and stored.
    if (HomeWorkHelper.isMultiChoice(hwTypeCode, bigQuesBean.typeid)) {
      if (TextUtils.isEmpty(smallHalfScoreStr)) {
        ToastUtils.showMessage("请输入正确的半对分值")
        return false
      }
    }
    //更新小题半对分
    smallQuesBean!!.customscore = StringUtils.toFloatSafe(smallHalfScoreStr)
    //小题旧分数
    val bigScore = smallQuesBean!!.score
    //计算大题新分数
    var totalScore = 0F
    bigQuesBean.ques.forEachIndexed { _, questionBean ->
      if (questionBean === smallQuesBean) {
        // Blank-check types change only the chosen blank's score and let HomeWorkHelper push it
        // into the bean. If the JSON fails to parse or the index is out of range, the score is
        // left as it was and confirm still succeeds.
        if (HomeWorkHelper.isSmartBlankCheck(hwTypeCode, bigQuesBean.typeid)) {
          val rightAnswerBean =
                  GsonUtil.fromJson(smallQuesBean!!.answer, FillEvaRightAnswerBean::class.java)
          if (rightAnswerBean != null && rightAnswerBean.answer != null && blankIndex != -1 && blankIndex < rightAnswerBean.answer.size) {
            rightAnswerBean.answer[blankIndex].blankScore = smallScore
            HomeWorkHelper.applyRightAnswerScore(smallQuesBean!!, rightAnswerBean)
            HomeWorkHelper.recalcBigQuesScore(bigQuesBean)
          }
        } else {
          questionBean.score = smallScore
        }
        // Children keep their share of the old score, e.g. child 4 of old 10 with new 5 gives 4 /
        // 10 * 5 = 2. An old score of 0 sets every child to 0.
        val childList = questionBean.ques
        //计算子题的分数
        if (childList != null && childList.isNotEmpty()) {
          childList.forEachIndexed { _, childQuestionBean ->
            if (bigScore == 0F) {
              childQuestionBean.score = 0F
            } else {
              childQuestionBean.score =
                childQuestionBean.score / bigScore * smallScore
            }
          }
        }
      }
      //计算大题的分数
      totalScore += questionBean.score
    }
    // This plain sum of the small scores replaces whatever recalcBigQuesScore set in the
    // blank-check branch.
    bigQuesBean.bigscore = totalScore
    return true
  }

  override fun initView() {
    // Only the two buttons close the dialog; outside taps do not.
    dialog!!.setCanceledOnTouchOutside(false)
    requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
    requireView().findViewById<TextView>(R.id.tv_sure).setOnClickListener(this)
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.tv_sure -> {
        if (refreshSheetBean()) {
          // Runs only after a successful refresh, so the listener always receives the updated big
          // question.
          mListener?.onResult(false, bigQuesBean)
          dismiss()
        }
      }
      R.id.tv_cancel -> dismiss()
    }
  }

  override fun onStart() {
    super.onStart()
    // Visibility of the half-score row is decided before the fields are filled.
    setViewState()
    initViewContent(smallQuesBean)
    KeyboardUtils.showSoftInput(requireView().findViewById(R.id.edt_each_score))
    setTitle(title)
  }

  private fun initViewContent(bean: SmallQuesBean?) {
    requireView().findViewById<TextView>(R.id.tv_title).text = title
    // Blank-check types show the chosen blank's score. If parsing or the index check fails, the
    // score field stays empty.
    if (HomeWorkHelper.isSmartBlankCheck(hwTypeCode, bigQuesBean.typeid)) {
      val rightAnswerBean =
              GsonUtil.fromJson(bean!!.answer, FillEvaRightAnswerBean::class.java)
      rightAnswerBean?.let {
        if (blankIndex != -1 && it.answer != null && blankIndex < it.answer.size) {
          val blankAnswerBean = it.answer[blankIndex]
          blankAnswerBean?.let {
            requireView().findViewById<EditText>(R.id.edt_each_score)
              .setText(
                HomeWorkHelper.formatScoreText(
                  blankAnswerBean.blankScore
                )
              )
          }
        }
      }
    } else {
      requireView().findViewById<EditText>(R.id.edt_each_score)
        .setText(HomeWorkHelper.formatScoreText(bean!!.score))
    }
    requireView().findViewById<TextView>(R.id.tv_each_score).setText(
      if (HomeWorkHelper.isSmartBlankCheck(
          hwTypeCode,
          bigQuesBean.typeid
        )
      ) R.string.home_work_create_dialog_small_each_blank_score else R.string.home_work_create_dialog_small_each_score
    )
    val edtEachScore = requireView().findViewById<EditText>(R.id.edt_each_score)
    // The 100 passed here matches the upper bound checked in refreshSheetBean.
    edtEachScore.filters = arrayOf(
      TextInputFilters.DecimalInputFilter(
        100f, 1
      )
    )
    val edtHalfScore = requireView().findViewById<EditText>(R.id.edt_half_score)
    // Added after the score field is first filled, so that initial setText does not trigger it.
    // Each later edit caps the half field at the rounded score and resets it to half, e.g. typing
    // 8 sets it to 4.
    edtEachScore.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable) {
        val score = HomeWorkHelper.roundScore(StringUtils.toFloatSafe(s.toString().trim { it <= ' ' }))
        edtHalfScore.filters = arrayOf<InputFilter>(
          TextInputFilters.DecimalInputFilter(
            score,
            1
          ).setMaxMessage("不能超过满分")
        )
        edtHalfScore.setText(
          HomeWorkHelper.formatScoreText(score / 2)
        )
      }
    })
    //半对分
    if (bean.halfscore == 0) { // 小题未设置半对分时沿用大题设置
      // A halfscore of 0 means unset, so the small question inherits the big question's mode. This
      // mutates the bean even if the dialog is cancelled.
      if (bigQuesBean.halfscore != 0) { //需要半对分
        bean.halfscore = bigQuesBean.halfscore
      }
    }
    //半对分
    var score = 0f
    // Mode 1 halves the score (6 gives 3), mode 2 uses customscore, and any other value shows 0.
    when (bean.halfscore) {
      1 -> { //默认半对分
        score = bean.score / 2
      }
      2 -> { //自定义半对分
        score = bean.customscore
      }
    }
    requireView().findViewById<EditText>(R.id.edt_half_score)
      .setText(HomeWorkHelper.formatScoreText(score))
    val edtHalfScore1 = requireView().findViewById<EditText>(R.id.edt_half_score)
    // The initial cap is the big question's perScore. The watcher above replaces it as soon as the
    // score field changes.
    edtHalfScore1.filters = arrayOf<InputFilter>(
      TextInputFilters.DecimalInputFilter(
        bigQuesBean.perScore, 1
      ).setMaxMessage("不能超过满分")
    )
  }

  /**
   * 设置半对分显示
   */
  private fun setViewState() {
    // The row shows when either helper check holds, and is hidden otherwise.
    if (HomeWorkHelper.isMultiChoice(
        hwTypeCode, bigQuesBean.typeid
      ) || QuesBeanBuilder.needHalfScore(hwTypeCode, bigQuesBean.subtype, bigQuesBean.typeid)
    ) {
      requireView().findViewById<LinearLayout>(R.id.ll_half_score).visibility = View.VISIBLE
    } else {
      requireView().findViewById<LinearLayout>(R.id.ll_half_score).visibility = View.GONE
    }
  }

  override fun dismiss() {
    // view can be null here, so the safe call avoids a crash. The keyboard is hidden before the
    // fragment goes away.
    KeyboardUtils.hideSoftInput(view?.findViewById<EditText>(R.id.edt_each_score))
    super.dismiss()
  }

  /**
   * Without a listener, confirm still updates the beans but notifies nobody.
   */
  fun setDialogButtonListener(listener: BigQuesListener?) {
    mListener = listener
  }

}
