/*
 * Renders one student's answer to a question as a small grid. The init block picks its source: a
 * non-null bigQues wins, and its answer resources are listed. Otherwise smallQues is preferred
 * over bean, and its typeId chooses between option letters for types 8, 1 and 2, merged fill-in
 * answers for type 7, and resources for any other type. The resulting StuAnswerItemModel list
 * feeds HomeWorkStuAnswerItemAdapter, the unanswered label and the image viewer. The public
 * setters afterwards only adjust the divider, the order label and the grid margin.
 */
package com.brasavia.pptAssistant.homework.check.report.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.ItemHomeWorkSmallAnswerViewBinding
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkStuAnswerItemAdapter
import com.brasavia.pptAssistant.homework.check.report.section.StuAnswerItemModel
import com.brasavia.pptAssistant.homework.entity.HomeWorkBigQuesBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkSmallQuesBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkSubQuesBean
import com.jelly.mango.Mango
import com.jelly.mango.MultiplexImage

/**
 * 一道题的学生作答：拍照大题（[bigQues]）、小题（[smallQues]）或子题（[bean]）三者取其一
 *
 * 选择、判断题列出各选项并标出对错，图片、录音列出资源，填空题逐空列出答案与得分
 */
@SuppressLint("ViewConstructor")
class HomeWorkAnswerView(
    context: Context,
    bigQues: HomeWorkBigQuesBean? = null,
    smallQues: HomeWorkSmallQuesBean? = null,
    bean: HomeWorkSubQuesBean? = null,
    showScore: Boolean = false,
) : LinearLayout(context) {

    private val binding = ItemHomeWorkSmallAnswerViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        // smallQues takes precedence over bean when both are given.
        val ques: HomeWorkSubQuesBean? = smallQues ?: bean
        // A missing or non-numeric typeId becomes 0, which sends a present question to the
        // resource branch.
        val typeId = (ques?.typeId ?: bigQues?.typeId)?.toIntOrNull() ?: 0
        val items = when {
            // With bigQues set, its resources are listed even when smallQues or bean is also
            // passed, though the order label and the score still prefer ques.
            bigQues != null -> resourceItems(typeId, bigQues.answerResList.map { Triple(it.pathOrRealUrl, it.resType, it.duration) })
            ques == null -> emptyList()
            typeId == 8 || typeId == 1 || typeId == 2 -> optionItems(typeId, ques)
            // Each merged blank is serialized to JSON and becomes the content of one item.
            typeId == 7 -> HomeWorkHelper.mergeFillEvaAnswers(ques.answer, ques.stuAnswer)
                .map { StuAnswerItemModel(7, null, GsonUtil.toJson(it), "", "") }
            else -> resourceItems(typeId, ques.answerResList.map { Triple(it.pathOrRealUrl, it.resType, it.duration) })
        }
        binding.tvOrder.text = ques?.sort?.toString() ?: ""
        // The score falls back from ques to bigQues to 0, and it is shown only when showScore is
        // true.
        binding.tvSource.text = "得分：${ques?.stuScores ?: bigQues?.stuScores ?: 0f}"
        binding.tvSource.visibility = if (showScore) View.VISIBLE else View.GONE
        binding.microLesson.visibility = View.GONE
        // The unanswered label shows only when no items were built, for example when there are no
        // resources or no question at all.
        binding.tvAnswerUnanswered.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        binding.tvAnswerUnanswered.text = "未作答"
        // Fill-in blanks take a full row each; options and resources sit four to a row.
        binding.answerBody.layoutManager = GridLayoutManager(context, if (typeId == 7) 1 else 4)
        binding.answerBody.adapter = HomeWorkStuAnswerItemAdapter(items).apply {
            // 点开作答图片看大图
            setOnItemChildClickListener { _, view, position ->
                if (view.id != R.id.img_card) return@setOnItemChildClickListener
                // Only image items (types 3 and 6) go to the viewer, so the tapped item's index is
                // found again in that filtered list. For example, with items [audio, image,
                // image], tapping the third opens image index 1.
                val images = items.filter { it.type == 3 || it.type == 6 }
                Mango.setImages(images.map { MultiplexImage(it.content, 1) })
                Mango.setPosition(images.indexOf(items[position]))
                Mango.open(context)
            }
        }
    }

    private fun optionItems(typeId: Int, ques: HomeWorkSubQuesBean): List<StuAnswerItemModel> {
        // 判断题只有 A、B 两项；选择题至少列出 A~D，答案中出现更靠后的字母时列到该字母
        val last = if (typeId == 2) 'B' else maxOf('D', (ques.answer + ques.stuAnswer).filter { it in 'A'..'Z' }.maxOrNull() ?: 'D')
        return ('A'..last).map {
            // Each option carries both the correct and the student answer strings so it can be
            // marked right or wrong; optionType is copied from the question.
            StuAnswerItemModel(typeId, null, it.toString(), ques.answer, ques.stuAnswer).apply { optionType = ques.optionType }
        }
    }

    private fun resourceItems(typeId: Int, res: List<Triple<String, Int, Int>>): List<StuAnswerItemModel> =
        res.map { (url, resType, duration) ->
            StuAnswerItemModel(if (resType == 3 || resType == 9) 4 else if (typeId == 6) 6 else 3, null, url, "", "").apply {
                setResType(resType)
                setDuration(duration)
            }
        }

    fun setLineGone() {
        binding.viewLine.visibility = View.GONE
    }

    /**
     * INVISIBLE keeps the label's space, so the grid does not shift left.
     */
    fun setSortInvisible() {
        binding.tvOrder.visibility = View.INVISIBLE
    }

    /**
     * Edits the existing params in place, and does nothing when they are not margin params.
     */
    fun setRecycleViewMarginStart(margin: Int) {
        (binding.answerBody.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = margin
    }
}
