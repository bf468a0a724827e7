/*
 * A ViewPager adapter that shows one page per sub-question of a homework question section. Each
 * page is inflated once and cached by position through a soft reference. It gets a question web
 * view from a shared pool under the adapter's tag, plus either an answer view or a coloured line
 * of answer text. The web view content comes from the section's model, per position where
 * available. Destroyed pages are only detached, so a page whose soft reference survives is
 * reattached when its position returns.
 */
package com.brasavia.pptAssistant.homework.report.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.brasavia.common.utils.DimenUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.SpanUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.helper.TikuQuesHelper
import com.brasavia.pptAssistant.homework.report.entity.HomeWorkReviewFullAnswer
import com.brasavia.pptAssistant.homework.report.section.HomeWorkTiKuSection
import com.brasavia.pptAssistant.homework.report.view.HomeWorkAnswerView
import com.brasavia.pptAssistant.homework.view.TiKuWebView
import com.brasavia.pptAssistant.homework.view.TiKuWebViewPool
import java.lang.ref.SoftReference

class TikuDetailsSubPageAdapter(
        private val mContext: Context,
        private val tiKuSection: HomeWorkTiKuSection,
        private val tag: String
) : PagerAdapter() {
    /**
     * Maps page position to its inflated page view; when memory pressure clears a reference,
     * instantiateItem inflates the page again. destroyItem never removes entries.
     */
    private val cacheView = SparseArray<SoftReference<View>>()

    /**
     * Does nothing if the page was never built, its view was collected, or the section has no
     * model.
     */
    private fun reLoadWebView(position: Int) {
        (cacheView[position]?.get())?.let { view ->
            val viewHolder = view.tag as ViewHolder
            val qs = tiKuSection.tiKuModel
            qs?.let {
                // Html and tag ids fall back to the model-wide values when qs has no entry at
                // position; e.g. with qs of size 1, position 2 uses it.html and it.tikuQuesTagIds.
                var qHtml: String? = it.qs.getOrNull(position)?.q_html
                        ?: it.html
                var tikuQuesTagIds = it.qs.getOrNull(position)?.tikuQuesTagIds ?: it.tikuQuesTagIds
                // School models with an entry at position get html rebuilt by TikuQuesHelper from
                // that entry and the section typeId, replacing q_html.
                if (it.isSchool && it.qs.size > position) {
                    qHtml = TikuQuesHelper.getXbSmallQuesHtml(
                            it.qs[position],
                            tiKuSection.typeId
                    )
                }
                // The student answer is read from subQuesList, so position must be a valid index
                // there even when qs is shorter.
                viewHolder.subQuesWebView.loadQuesWithStuAnswer(
                        TikuQuesHelper.formatQuesHtml(qHtml),
                        tikuQuesTagIds,
                        tiKuSection.subQuesList[position].stuAnswer
                )
            }
        }
    }

    fun reLoadWebView() {
        // Walks cache keys rather than 0 until count, so only pages built so far are reloaded;
        // entries whose view was collected are skipped by the private overload.
        for (index in 0 until cacheView.size()) {
            // cached pages are keyed by their position
            reLoadWebView(cacheView.keyAt(index))
        }
    }

    /**
     * Kept in the page view's tag, which is how reLoadWebView reaches the web view.
     */
    private class ViewHolder {
        lateinit var subQuesWebView: TiKuWebView
        lateinit var mTvAnswer: TextView
        lateinit var mFlContainer: FrameLayout
    }

    override fun destroyItem(
            container: ViewGroup,
            position: Int,
            obj: Any
    ) {
        // The view stays in cacheView and can be reattached later.
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return tiKuSection.subQuesList.size
    }

    override fun isViewFromObject(
            view: View,
            obj: Any
    ): Boolean {
        // Each page object is its own view, so identity is compared.
        return view === obj
    }

    override fun instantiateItem(
            container: ViewGroup,
            position: Int
    ): Any {
        // A cached view is reused only while its soft reference still holds.
        var reference = cacheView[position]?.get()
        if (reference == null) {
            val viewHolder = ViewHolder()
            reference = LayoutInflater.from(mContext).inflate(R.layout.item_home_work_tiku_sub, container, false).also {
                // The pooled web view is placed into fl_webview and obtained under this adapter's
                // tag.
                viewHolder.subQuesWebView = TiKuWebViewPool.getInstance().obtainWebView(
                        it.findViewById<View>(
                                R.id.fl_webview
                        ) as ViewGroup, tag
                )
                viewHolder.mTvAnswer = it.findViewById(R.id.tv_answer)
                viewHolder.mFlContainer = it.findViewById(R.id.fl_container)
                val bean = tiKuSection.subQuesList[position]
                // Group 1 sections not limited to answers hide the text line and show a
                // HomeWorkAnswerView; the sub-question's correctState is first overwritten with
                // the parent question's.
                if (tiKuSection.group == 1 && !tiKuSection.isOnlyShowAnswer) {
                    viewHolder.mTvAnswer.visibility = View.GONE
                    bean.correctState = tiKuSection.quesBean.correctState
                    HomeWorkAnswerView(
                            mContext,
                            letter = bean
                    ).apply {
                        setLineGone()
                        setSortInvisible()
                        setRecycleViewMarginStart(DimenUtils.getDimen(mContext, R.dimen.dp_14))
                        (viewHolder.mFlContainer).addView(this)
                    }
                } else {
                    //只显示答案
                    val strRed = mContext.resources.getColor(R.color.color_background_red)
                    val strGreen = mContext.resources.getColor(R.color.color_background_green)
                    val sb = SpanUtils.Z(viewHolder.mTvAnswer)
                    when (bean.typeId.toInt()) {
                        2 -> {
                            // For typeId 2 an empty answer gives the unanswered text, "A" one
                            // verdict and anything else the other.
                            if (bean.stuAnswer.isEmpty()) {
                                sb.a("改题未作答")
                            } else {
                                if (bean.stuAnswer == "A") {
                                    sb.a("正确")
                                } else {
                                    sb.a("错误")
                                }
                            }
                        }
                        7 -> {
                            // For typeId 7 stuAnswer is parsed as JSON; each part is numbered from
                            // 1 and paired with strGreen when isRight is 1, otherwise strRed. If
                            // parsing yields null, no parts are added.
                            GsonUtil.fromJson(bean.stuAnswer, HomeWorkReviewFullAnswer::class.java)?.answer?.forEachIndexed { index, answerBean ->
                                sb.a("${index + 1}").a(".").a("${answerBean.stuAnswer} ").E(
                                        if (answerBean.isRight == 1) strGreen else strRed
                                )
                            }
                        }
                        else -> {
                            sb.a(bean.stuAnswer.ifEmpty { "改题未作答" })
                            // strGreen is chosen only on an exact string match; e.g. stuAnswer "B"
                            // with answer "B" is green, "b" is red.
                            if (bean.answer == bean.stuAnswer) {
                                sb.E(strGreen)
                            } else {
                                sb.E(strRed)
                            }
                        }
                    }
                    sb.p()
                }
                // The tag is set before caching, so the cast in reLoadWebView holds for every
                // cached view.
                it.tag = viewHolder
                cacheView.put(position, SoftReference(it))
            }
            // Content is loaded only when the page is freshly built; reused pages keep what they
            // showed.
            reLoadWebView(position)
        }

        container.addView(reference)
        return reference!!
    }
}
