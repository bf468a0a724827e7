/*
 * Tests SelectBookView against ResourceTestEnv's API, which answers the grade and edition lists.
 * The view model's bookCache holds a grade, subject, edition and book code as JSON strings.
 * loadData starts from that choice, and the test waits for chapters to load and checks the cached
 * book's title. It then taps grade G8, for which the edition route returns only BS. The test
 * expects the book list, the shown title and the chapters to be cleared, since the cached edition
 * RJ is not offered there.
 */
package com.brasavia.pptAssistant.courseware.view

import android.app.Activity
import android.app.Application
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.resourcelib.ResourceTestEnv
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.coorchice.library.SuperTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The textbook picker starts from the cached choice and follows the grade the user taps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectBookViewTest {
    private val env = ResourceTestEnv()

    @After
    fun stop() = env.stop()

    @Test
    fun anotherGradeWithoutTheCachedEditionDropsTheOldBook() {
        // Grade G8 is taught only in edition BS, which has no books.
        env.api.on("/resource/grade/list") { listOf(mapOf("id" to 7, "code" to "G7", "name" to "七年级"), mapOf("id" to 8, "code" to "G8", "name" to "八年级")) }
        // The handler reads the gradeCode parameter: G8 gets only BS, and any other grade gets RJ.
        env.api.on("/resource/edition/list") { call ->
            if (call.param("gradeCode") == "G8") listOf(mapOf("id" to 2, "code" to "BS", "name" to "北师版"))
            else listOf(mapOf("id" to 1, "code" to "RJ", "name" to "人教版"))
        }
        // The view is built on a set-up Activity as its context.
        val view = SelectBookView(Robolectric.buildActivity(Activity::class.java).setup().get())
        // bookCache is filled before binding, so loadData starts from grade G7, edition RJ and
        // book B7A.
        view.bindViewModel(CourseWareVM().apply { bookCache.value = ShareSchoolCacheBean().apply {
            gradeInfo = """{"code":"G7","name":"七年级","id":7}"""
            subjectInfo = """{"code":"MATH","name":"数学","id":2}"""
            editionInfo = """{"code":"RJ","name":"人教版","id":1}"""
            bookCode = "B7A"
        } })
        val book = view.findViewById<SuperTextView>(R.id.stv_select_book_result)
        view.loadData()
        // Waits on chapters, the last list the cached choice fills.
        env.await("the cached book's chapters") { view.mChapterAdapter.data.isNotEmpty() }
        assertEquals("七年级上册", book.text.toString())

        // Position 1 is G8 in the grade list the handler returns; null is passed for the clicked
        // view.
        view.mGradeAdapter.onItemClickListener.onItemClick(view.mGradeAdapter, null, 1)
        // The wait ends when BS heads the edition list, the only edition G8 has.
        env.await("the editions of G8") { view.mPublishAdapter.data.firstOrNull()?.code == "BS" }
        // BS has no books, so nothing replaces the cached book; the list is empty and the title
        // blank.
        assertEquals(listOf<Any>(), view.mBookAdapter.data)
        assertEquals("", book.text.toString())
        assertEquals(listOf<Any>(), view.mChapterAdapter.data)
    }
}
