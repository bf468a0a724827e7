/*
 * A pager adapter that shows one page for each small sub-question of a question-bank section. Each
 * page has a pooled web view that renders the question HTML with the student's answer, plus either
 * an answer view or a coloured text summary of that answer. instantiateItem builds a page once,
 * stores it in a position-keyed soft-reference cache and then binds its web content. reLoadWebView
 * repeats that binding for every page still cached. A page reused from the cache skips both
 * inflation and binding.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.SpanUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkReviewFullAnswer
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkTiKuSection
import com.brasavia.pptAssistant.homework.check.report.view.HomeWorkAnswerView
import com.brasavia.pptAssistant.homework.hwtype.TiKuQuestionCache
import com.brasavia.pptAssistant.homework.view.TiKuWebView
import com.brasavia.pptAssistant.homework.view.TiKuWebViewPool
import java.lang.ref.SoftReference

class TikuDetailsSubPageAdapter(
    private val mContext: Context,
    private val tiKuSection: HomeWorkTiKuSection,
    private val tag: String
) : PagerAdapter() {
    /**
     * A cleared soft reference makes get() return null; bindSubQuestion then has nothing to bind,
     * and instantiateItem rebuilds the page.
     */
    private val cacheView = SparseArray<SoftReference<View>>()

    private fun bindSubQuestion(position: Int) {
        // Nothing is done for a page that was never built or whose reference was reclaimed.
        val pageView = cacheView[position]?.get() ?: return
        val viewHolder = pageView.tag as ViewHolder
        val tiKuQuestion = tiKuSection.tiKuQuesModel
        tiKuQuestion?.let {
            // With qs of size 3 and position 1, qs[1].q_html is used; at position 5 it falls back
            // to the whole question's html. Tag ids fall back the same way.
            val qHtml = it.qs.getOrNull(position)?.q_html ?: tiKuQuestion.html
            val tagUUIDs = it.qs.getOrNull(position)?.tikuQuesTagIds ?: tiKuQuestion.tikuQuesTagIds
            // School questions that have a qs entry at this position get HTML built from that
            // sub-question and the section's typeId instead.
            val qHtmlWithRoot =
                if (tiKuQuestion.isSchool && tiKuQuestion.qs.size > position) {
                    TiKuQuestionCache.buildSmallQuestionHtml(
                        tiKuQuestion.qs[position], tiKuSection.typeId
                    )
                } else qHtml
            // The student's answer is read from smallSubQuesList at the same position, so that
            // list must have an entry there.
            viewHolder.webView.loadQuesWithStuAnswer(
                TiKuQuestionCache.escapeJsString(qHtmlWithRoot),
                tagUUIDs,
                tiKuSection.smallSubQuesList[position].stuAnswer,
                tiKuQuestion.isSchool
            )
        }
    }

    fun reLoadWebView() {
        // Cached pages are keyed by their pager position
        for (index in 0 until cacheView.size()) {
            bindSubQuestion(cacheView.keyAt(index))
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself, so identity comparison matches it.
        return view === obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only detaches the view; its cache entry stays, so a later instantiateItem can reattach
        // it without inflating again.
        container.removeView(obj as View?)
    }

    override fun getCount(): Int {
        return tiKuSection.smallSubQuesList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view = cacheView[position]?.get()
        // Pages are inflated and bound only on a cache miss.
        if (view == null) {
            val viewHolder = ViewHolder()
            view = LayoutInflater.from(mContext).inflate(
                R.layout.item_home_work_tiku_sub, container, false
            )
            // The web view comes from the shared pool, placed inside fl_webview and obtained under
            // this adapter's tag.
            viewHolder.webView =
                TiKuWebViewPool.getInstance().obtainView(
                    view.findViewById(R.id.fl_webview),
                    tag
                )
            viewHolder.tvAnswer = view.findViewById(R.id.tv_answer)
            viewHolder.flContainer = view.findViewById(R.id.fl_container)
            val subQuesBean = tiKuSection.smallSubQuesList[position]
            // In this case an answer view replaces the text line. The big question's correctState
            // is first copied onto the shared sub-question bean.
            if (tiKuSection.uploadType == 1 && !tiKuSection.isObjQues) {
                viewHolder.tvAnswer.visibility = View.GONE
                subQuesBean.correctState = tiKuSection.bigQues.correctState
                val answerView = HomeWorkAnswerView(mContext, bean = subQuesBean)
                answerView.setLineGone()
                answerView.setSortInvisible()
                answerView.setRecycleViewMarginStart(CommonUtils.dimenToPixelSize(R.dimen.dp_14))
                viewHolder.flContainer.addView(answerView)
            } else {
                val redColor = mContext.resources.getColor(R.color.color_background_red)
                val greenColor = mContext.resources.getColor(R.color.color_background_green)
                val spanUtils = SpanUtils.with(viewHolder.tvAnswer)
                when (subQuesBean.typeId.toInt()) {
                    // An empty answer shows the not-answered placeholder; "A" gives one result
                    // label and any other value gives the other.
                    2 -> when (subQuesBean.stuAnswer.isEmpty()) {
                        true -> spanUtils.append("改题未作答")
                        else -> when (subQuesBean.stuAnswer == "A") {
                            true -> spanUtils.append("正确")
                            else -> spanUtils.append("错误")
                        }
                    }

                    7 -> {
                        // stuAnswer is parsed as JSON, and each entry is appended as "1.x ", "2.y
                        // " and so on. Each entry is coloured green when isRight() is 1 and red
                        // otherwise. A null parse appends nothing.
                        GsonUtil.fromJson(
                            subQuesBean.stuAnswer,
                            HomeWorkReviewFullAnswer::class.java
                        )?.answer?.forEachIndexed { index, answerBean ->
                            spanUtils.append((index + 1).toString()).append(".").append(answerBean.stuAnswer + " ")
                                .setForegroundColor(
                                    if (answerBean.isRight() == 1) greenColor else redColor
                                )
                        }
                    }

                    else -> {
                        spanUtils.append(if (subQuesBean.stuAnswer.isEmpty()) "改题未作答" else subQuesBean.stuAnswer)
                        // Exact string comparison, so an empty answer paired with an empty key
                        // counts as matching.
                        if (subQuesBean.answer == subQuesBean.stuAnswer) {
                            spanUtils.setForegroundColor(greenColor)
                        } else {
                            spanUtils.setForegroundColor(redColor)
                        }
                    }
                }
                spanUtils.create()
            }

            // bindSubQuestion finds the web view through this tag.
            view.tag = viewHolder
            // Must come before bindSubQuestion, which reads the page back from the cache and
            // returns early if it is absent.
            cacheView.put(position, SoftReference(view))
            bindSubQuestion(position)
        }
        // Runs for both new and cached pages.
        container.addView(view)
        return view!!
    }

    /**
     * All fields are assigned in instantiateItem before the holder is stored as the view tag.
     */
    private class ViewHolder {
        lateinit var webView: TiKuWebView
        lateinit var tvAnswer: TextView
        lateinit var flContainer: FrameLayout
    }
}
