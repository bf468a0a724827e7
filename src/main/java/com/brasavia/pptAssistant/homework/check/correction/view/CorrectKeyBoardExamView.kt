/*
 * Collects a score one key at a time from a 3-column grid of key labels. Each key builds the next
 * input from the current one; a next value above totalScore is refused with a toast, and otherwise
 * it is stored, redrawn in the score line and reported through onScoreChanged. setTotalScore must
 * be called first, because until then totalScore is 0 and every digit except 0 is refused.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.ItemHomeWorkKeyboardLandBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 考试批改的数字键盘：逐位输入得分，不能超过满分
 */
class CorrectKeyBoardExamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding = ItemHomeWorkKeyboardLandBinding.inflate(LayoutInflater.from(context), this)
    private val keyAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_work_key_exam_normal, KEYS.toMutableList()) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.stv_key, item)
        }
    }
    private var totalScore = 0f
    /**
     * Current score text; empty means nothing has been entered, and it is shown as "--".
     */
    private var input = ""
    var onScoreChanged: ((String) -> Unit)? = null

    init {
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = keyAdapter
        keyAdapter.setOnItemClickListener { _, _, position -> keyAdapter.getItem(position)?.let { onKey(it) } }
    }

    private fun onKey(key: String) {
        // A dot is added only once and never as the first character. A digit replaces a lone "0",
        // so input "0" followed by 5 gives "5", not "05".
        val next = when (key) {
            KEY_CLEAR -> ""
            KEY_FULL -> totalScore.toScoreText()
            "." -> if (input.contains(".") || input.isEmpty()) input else "$input."
            else -> if (input == "0") key else input + key
        }
        // 超过满分的输入不被接受
        if ((next.toFloatOrNull() ?: 0f) > totalScore) {
            // An empty next value counts as 0, so clearing is always accepted. With a total of 10
            // and input "1", key 5 gives 15, which is refused and leaves input at "1".
            ToastUtils.showMessage("得分不能超过满分")
            return
        }
        setScore(next)
        // Only key presses reach onScoreChanged; setTotalScore and outside calls to setScore
        // update the text without notifying.
        onScoreChanged?.invoke(input)
    }

    fun setTotalScore(total: String) {
        // An unparsable total becomes 0, and any entered score is cleared whenever the total is
        // set.
        totalScore = total.toFloatOrNull() ?: 0f
        setScore("")
    }

    @SuppressLint("SetTextI18n")
    fun setScore(score: String) {
        input = score
        binding.questionScore.text = "得分：${score.ifEmpty { "--" }} / ${totalScore.toScoreText()}"
    }

    /**
     * Drops the fraction for whole values: 10f gives "10", 7.5f gives "7.5".
     */
    private fun Float.toScoreText() = if (this % 1f == 0f) toInt().toString() else toString()

    companion object {
        private const val KEY_CLEAR = "清空"
        private const val KEY_FULL = "满分"
        private val KEYS = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", KEY_CLEAR, KEY_FULL)
    }
}
