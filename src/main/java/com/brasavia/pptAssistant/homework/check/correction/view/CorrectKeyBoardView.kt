/*
 * Shows a 6-column grid of score keys derived from the full score, plus four fixed buttons, and
 * forwards every choice to listener. A score key or the full-mark button sends its text through
 * onScore, the wrong button sends "0", and the other two call onReturn and onRevise. setReviseMode
 * hides binding.group and shows markRevise, or does the reverse.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.ItemHomeWorkKeyboardBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 批改打分键盘：分值键（0 到满分）、全对、全错、打回；订正批阅时只有“重订”
 */
class CorrectKeyBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface OnKeyBoardListener {
        fun onScore(score: String)
        fun onRevise()
        fun onReturn()
    }

    private val binding = ItemHomeWorkKeyboardBinding.inflate(LayoutInflater.from(context), this)
    private val keyAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_keyboard) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_char, item)
        }
    }
    /**
     * The full-mark button passes this text unchanged, so onScore gets the caller's string rather
     * than the formatted key.
     */
    private var totalScore = "0"
    var listener: OnKeyBoardListener? = null

    init {
        binding.recyclerView.layoutManager = GridLayoutManager(context, 6)
        binding.recyclerView.adapter = keyAdapter
        keyAdapter.setOnItemClickListener { _, _, position -> keyAdapter.getItem(position)?.let { listener?.onScore(it) } }
        binding.markExcellent.setOnClickListener { listener?.onScore(totalScore) }
        binding.markWrong.setOnClickListener { listener?.onScore("0") }
        binding.returnHw.setOnClickListener { listener?.onReturn() }
        binding.markRevise.setOnClickListener { listener?.onRevise() }
    }

    /**
     * 满分不超过 20 分时每分一个键，否则按四分之一满分取键
     */
    fun setTotalScore(total: String) {
        totalScore = total
        val full = total.toFloatOrNull() ?: 0f
        // Up to 20, the keys are the whole numbers plus the full score. For 5, the second 5 is
        // removed by distinct, giving keys 0–5. For 5.5, the keys are 0–5 and 5.5. For 30, quarter
        // steps give 0, 7.5, 15, 22.5, 30. An unparsable total yields the single key "0".
        val keys = if (full <= 20f) (0..full.toInt()).map { it.toFloat() } + full else (0..4).map { full * it / 4 }
        keyAdapter.replaceData(keys.distinct().map { if (it % 1f == 0f) it.toInt().toString() else it.toString() })
    }

    fun setReviseMode(revise: Boolean) {
        binding.group.visibility = if (revise) View.GONE else View.VISIBLE
        binding.markRevise.visibility = if (revise) View.VISIBLE else View.GONE
    }
}
