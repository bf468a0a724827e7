/*
 * Walks the question-picking screens reached from the create list: textbook sync chapters, school
 * papers, 优选题库 chapters and paper search, and 专项复习 papers. openCreateList fetches school settings
 * and then opens the create list; openFirstChapter continues into the first sync chapter.
 * firstQuestionsPage opens a question's detail page and makes its web view report itself loaded by
 * calling the JavaScript bridge method. It then returns the JavaScript the page was last given.
 * Some tests replace a server route with server.on to shape paged data.
 */
package com.brasavia.pptAssistant.homework

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.create.choose.jyeoo.ChooseJyeooFragment
import com.brasavia.pptAssistant.homework.create.choose.tiku.ChooseQuestionFragment
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.chosen.SingleQuestionDetailFragment
import com.brasavia.pptAssistant.homework.create.select.jyeoo.HomeWorkJyeooHomeFragment
import com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter.JyeooChapterSelectFragment
import com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.JyeooSuitPaperAdapter
import com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.JyeooSuitPaperSelectFragment
import com.brasavia.pptAssistant.homework.create.select.review.ReviewSuitPaperFragment
import com.brasavia.pptAssistant.homework.create.select.review.adapter.ReviewSuitPaperAdapter
import com.brasavia.pptAssistant.homework.create.select.school.common.SchoolPaperChildFragment
import com.brasavia.pptAssistant.homework.create.select.sync.HomeWorkSyncFragment
import com.brasavia.pptAssistant.homework.list.HomeWorkCreateListFragment
import com.brasavia.pptAssistant.homework.view.TiKuWebView
import com.brasavia.pptAssistant.login.awaitOnMain
import com.brasavia.pptAssistant.main.teach.SchoolSettingHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.brasavia.pptAssistant.homework.cache.HomeWorkCache
import com.brasavia.pptAssistant.stopAndSettle

/** Job 2: from the create list to textbook sync (or 优选题库, 专项复习), a chapter's questions (or a paper), one into the basket (and out again). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickQuestionsTest {
    private val server = startAsTeacher()

    @After
    fun stop() = server.stopAndSettle()

    /** 作业 → 布置作业: the create list (sources of questions). */
    private fun openCreateList(): HomeWorkActivity {
        // The settings request is awaited to completion before the activity is built, and a
        // failure throws here.
        SchoolSettingHelper.requestSchoolSettings().awaitOnMain().getOrThrow()
        val app = RuntimeEnvironment.getApplication()
        HomeWorkActivity.start(app, 0)
        val activity = Robolectric.buildActivity(HomeWorkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // tv_create is awaited because the main fragment attaches after setup() returns.
        idleUntil { activity.findViewById<View>(R.id.tv_create) != null }
        activity.findViewById<View>(R.id.tv_create).performClick()
        idleUntil { activity.shown<HomeWorkCreateListFragment>()?.view != null }
        return activity
    }

    /** 同步练习 → the first chapter's questions. */
    private fun openFirstChapter(): HomeWorkActivity {
        val activity = openCreateList()
        // mRecyclerView2 is the list holding 同步练习; 校本题库 is in mRecyclerView1 instead.
        activity.shown<HomeWorkCreateListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView2).tapRow("同步练习")
        idleUntil { activity.shown<HomeWorkSyncFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView) != null }
        activity.shown<HomeWorkSyncFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).tapRow("第一章 有理数")
        return activity
    }

    @Test
    fun aChapterQuestionGoesIntoTheBasketAndOut() {
        val activity = openFirstChapter()
        // Row 1 existing means the list has bound beyond its first row.
        idleUntil { activity.shown<ChooseQuestionFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.rowAt(1) != null }

        val choose = activity.shown<ChooseQuestionFragment>()!!.requireView()
        choose.findViewById<RecyclerView>(R.id.mRecyclerView).rowAt(0)!!.findViewById<View>(R.id.rl_bottom).performClick()
        // The chosen-count label updates right away on the click, with no wait.
        assertEquals("预览已选题(1)", choose.findViewById<TextView>(R.id.tv_chosen).text.toString())

        choose.findViewById<View>(R.id.tv_chosen).performClick()
        idleUntil { activity.shown<ChosenQuestionFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.rowAt(1) != null }
        val basket = activity.shown<ChosenQuestionFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // a header row (the big question) and the question under it
        assertEquals(2, basket.adapter!!.itemCount)
        // tv_delete is on row 1, the question itself; the removal takes effect only once the
        // dialog is confirmed.
        basket.rowAt(1)!!.findViewById<View>(R.id.tv_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        // The adapter ends empty, header row included, not just without the question.
        assertEquals(0, (basket.adapter as BaseQuickAdapter<*, *>).data.size)
        // The cached basket under key "101" is emptied as well as the screen.
        assertEquals(0, HomeWorkCache.getSelectedQuesList("101").size)
    }

    /** The first listed question opened on its page; what the page is told to show once it has loaded. */
    private fun firstQuestionsPage(activity: HomeWorkActivity): String {
        idleUntil { activity.shown<ChooseQuestionFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.rowAt(1) != null }
        // questionView opens the question's detail page, while rl_bottom would add it to the
        // basket instead.
        activity.shown<ChooseQuestionFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).rowAt(0)!!.findViewById<View>(R.id.questionView).performClick()
        idleUntil { activity.shown<SingleQuestionDetailFragment>()?.view != null }
        // allViews walks every descendant of fl_webView, so the web view is found at whatever
        // depth it sits.
        val web = activity.shown<SingleQuestionDetailFragment>()!!.requireView().findViewById<ViewGroup>(R.id.fl_webView).allViews.filterIsInstance<TiKuWebView>().first()
        // the question page reports itself loaded, as tikuweb/mathjax.html does through its bridge
        val bridge = shadowOf(web).getJavascriptInterface("Android")
        // setAccessible lets the reflective call through whatever visibility callHtmlData has; it
        // takes no arguments.
        bridge.javaClass.getDeclaredMethod("callHtmlData").apply { isAccessible = true }.invoke(bridge)
        // Earlier evaluations may differ, so the wait is for the one carrying
        // loadQuesHtmlWithAnswer.
        idleUntil { shadowOf(web).lastEvaluatedJavascript?.contains("loadQuesHtmlWithAnswer") == true }
        // orEmpty returns "" rather than null, although the wait above already means a value is
        // there.
        return shadowOf(web).lastEvaluatedJavascript.orEmpty()
    }

    @Test
    fun aChapterQuestionOpensWithItsKnowledgePoint() {
        val activity = openFirstChapter()
        // with its knowledge point (k1), without which the page shows nothing
        assertEquals("javascript:loadQuesHtmlWithAnswer('<p>-3 + 5 = ?</p><p>A. 2 B. -2 C. 8 D. -8</p>','k1','','0')", firstQuestionsPage(activity))
    }

    @Test
    fun aSchoolPaperQuestionOpensWithItsStemAndAnswer() {
        val activity = openCreateList()
        activity.shown<HomeWorkCreateListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView1).tapRow("校本题库")
        idleUntil { activity.shown<SchoolPaperChildFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView) != null }
        activity.shown<SchoolPaperChildFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).tapRow("七年级数学期中卷")
        val page = firstQuestionsPage(activity)
        // the question's stem, its options, answer and knowledge point
        assertTrue(page, listOf("<p>-3 + 5 = ?</p>", ">A</span>.<p>2</p>", "答案：A</p>", "有理数的加法；", "','k1',").all { it in page })
    }

    @Test
    fun aSchoolPaperShowsItsMakerUnderMyPapers() {
        val activity = openCreateList()
        activity.shown<HomeWorkCreateListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView1).tapRow("校本题库")
        // 我的题库 (the first tab) lists the paper teacher01 (Li Hua) made, with the maker's name
        val papers = { activity.shown<SchoolPaperChildFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.rows().orEmpty() }
        idleUntil { papers().any { "七年级数学期中卷" in it.texts() } }
        // The first row's texts in order: title, grade, subject, exam type, then the maker's name.
        assertEquals(listOf("七年级数学期中卷", "七年级", "数学", "期中", "Li Hua"), papers().first().texts())
    }

    @Test
    fun aJingYouQuestionCarriesItsTypeAndScore() {
        val activity = openCreateList()
        activity.shown<HomeWorkCreateListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView2).tapRow("优选题库")
        idleUntil { activity.shown<JyeooChapterSelectFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView) != null }
        activity.shown<JyeooChapterSelectFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).tapRow("第一章 有理数")
        idleUntil { activity.shown<ChooseJyeooFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.rowAt(0)?.findViewById<View>(R.id.rl_bottom) != null }

        val choose = activity.shown<ChooseJyeooFragment>()!!.requireView()
        // each filter tells what it holds before one is chosen
        assertEquals(listOf("全部题型", "全部难度", "全部地区"), listOf(R.id.ll_type, R.id.ll_difficulty, R.id.ll_region).map { choose.findViewById<View>(it).texts().single() })
        // the chapter's one question is listed once, its next page being empty
        val questions = choose.findViewById<RecyclerView>(R.id.mRecyclerView)
        idleUntil { questions.rows().any { it.texts().contains("没有更多数据") } }
        // One item after the empty next page has loaded, so the load-more did not add the question
        // twice.
        assertEquals(1, (questions.adapter as BaseQuickAdapter<*, *>).data.size)
        questions.rowAt(0)!!.findViewById<View>(R.id.rl_bottom).performClick()
        choose.findViewById<View>(R.id.tv_chosen).performClick()
        idleUntil { activity.shown<ChosenQuestionFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.rowAt(1) != null }
        val header = activity.shown<ChosenQuestionFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).rowAt(0)!!
        // The header names the group, the count and the summed score, here from the single
        // question.
        assertEquals("一、选择题(共1题，满分3分)", header.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun aReviewPaperIsListedOnce() {
        val activity = openCreateList()
        activity.shown<HomeWorkCreateListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView2).tapRow("专项复习")
        idleUntil { activity.shown<ReviewSuitPaperFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView) != null }
        // 精品套卷: the one paper, its next page being empty
        val papers = activity.shown<ReviewSuitPaperFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        idleUntil { papers.rows().any { it.texts().contains("没有更多数据") } }
        // The adapter's data is read, not the rows, so a duplicate would show even if it scrolled
        // off screen.
        assertEquals(listOf("第一章 单元测试"), (papers.adapter as ReviewSuitPaperAdapter).data.map { it.name })
    }

    @Test
    fun aJingYouPaperSearchListsEveryPaper() {
        // 25 papers hold 期中, served 10 a page: the last page has 5
        server.on("/questionbank/jyeooques/SearchReport") { call ->
            val page = call.param("page").toInt()
            // Page p returns items (p-1)*limit+1 up to p*limit. Page 3 with limit 10 drops 20 and
            // takes items 21 to 25, five in all, and page 4 is empty.
            val limit = call.param("limit").toInt()
            val found = (1..25).map { mapOf("ID" to "jr$it", "Title" to "期中试卷$it", "SourceName" to "期中", "Year" to 2024) }
            mapOf("Count" to found.size, "PageIndex" to page, "PageSize" to limit, "Keys" to listOf("期中"),
                "Data" to found.drop((page - 1) * limit).take(limit))
        }
        val activity = openCreateList()
        activity.shown<HomeWorkCreateListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView2).tapRow("优选题库")
        // The tag flow becoming VISIBLE is the wait's sign that the paper page is ready, before
        // its tab is clicked.
        idleUntil { activity.shown<JyeooSuitPaperSelectFragment>()?.view?.findViewById<View>(R.id.mTagFlowLayout)?.visibility == View.VISIBLE }
        // The 套卷选题 tab is found by its text among magic_indicator's descendants.
        activity.shown<HomeWorkJyeooHomeFragment>()!!.requireView().findViewById<View>(R.id.magic_indicator).allViews.first { (it as? TextView)?.text?.toString() == "套卷选题" }.performClick()
        val page = activity.shown<JyeooSuitPaperSelectFragment>()!!.requireView()
        // The search text is set directly, and iv_real_search starts the search.
        page.findViewById<TextView>(R.id.edtTxt_search).text = "期中"
        page.findViewById<View>(R.id.iv_real_search).performClick()
        val papers = page.findViewById<RecyclerView>(R.id.rl_result)
        idleUntil { papers.rows().any { it.texts().contains("没有更多数据") } }
        // All 25 papers are listed: page after page was loaded until the empty one.
        assertEquals(25, (papers.adapter as JyeooSuitPaperAdapter).data.size)
    }
}
