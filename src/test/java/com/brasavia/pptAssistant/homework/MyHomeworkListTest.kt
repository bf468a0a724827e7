/*
 * Drives HomeWorkActivity's homework lists under Robolectric and checks each result twice, on
 * screen and by asking the homework list endpoint again. save posts sent homework or drafts
 * straight through HomeworkApi.submitWork, so a test starts from known rows instead of clicking
 * through creation. menu opens a row's overflow sheet and taps one entry by its text. titles reads
 * back one page of titles for a list state. Each test builds the activity from the intent that
 * HomeWorkActivity.start records, and only touches rows once both list fragments exist;
 * sentPhotoHomework is the setup shared by the two photo-homework tests.
 */
package com.brasavia.pptAssistant.homework

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.pptAssistant.R
import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.homework.cache.HomeworkApi
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper
import com.brasavia.pptAssistant.homework.correcttype.HomeWorkCorrectTypeFragment
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.custom.HomeWorkCustomPreviewFragment
import com.brasavia.pptAssistant.homework.create.send.HomeWorkSendFragment
import com.brasavia.pptAssistant.homework.list.HomeWorkDraftFragment
import com.brasavia.pptAssistant.homework.list.HomeWorkListFragment
import com.brasavia.pptAssistant.homework.response.HomeWorkDraftResponse
import com.brasavia.pptAssistant.homework.response.HomeWorkSentResponse
import com.brasavia.pptAssistant.homework.share.HomeWorkShareTeacherFragment
import com.brasavia.pptAssistant.login.awaitOnMain
import com.brasavia.pptAssistant.login.helper.LoginApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.brasavia.pptAssistant.stopAndSettle

/** Job 6: the sent list's correction type; the drafts renamed, deleted and shared with a teacher; 更多 on the seed's sent homework; a sent photo homework's row, and forwarded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyHomeworkListTest {
    /**
     * JUnit 4 makes a new instance for every test method, so each test gets its own server, which
     * stop then shuts down.
     */
    private val server = startAsTeacher()

    @After
    fun stop() = server.stopAndSettle()

    /**
     * A sent homework carries sendType 1, one class and an end time; a draft carries sendType 2
     * and a hwTypeCode. Neither has any questions.
     */
    private fun save(title: String, send: Boolean) {
        val json = if (send) """{"title":"$title","sendType":1,"classes":["c1"],"endtime":"2099-01-01 08:00","quesdatas":[]}"""
        else """{"title":"$title","sendType":2,"hwTypeCode":"201","quesdatas":[]}"""
        // The seventh argument follows the same split, "1" when sending and "2" for a draft.
        // getOrThrow makes a failed save fail the test here rather than at a later, less telling
        // assertion.
        HomeworkApi.submitWork(false, json, UserSession.getUserId(), "", "", "1", if (send) "1" else "2", "0", "0", "0", "")
            .awaitOnMain().getOrThrow()
    }

    /** Row [title]'s menu in [list], then the menu entry [entry]. */
    private fun menu(list: RecyclerView, title: String, entry: String) {
        // The list fills in asynchronously, so the row is awaited first; the first call below
        // would throw NoSuchElementException if the title never appeared.
        idleUntil { list.rows().any { it.texts().contains(title) } }
        // img_more is the row's overflow button; its click opens the sheet that
        // ShadowDialog.getLatestDialog returns, as the most recent dialog shown.
        list.rows().first { it.texts().contains(title) }.findViewById<View>(R.id.img_more).performClick()
        // The sheet's entries are the direct children of ll_content; the first one whose texts
        // contain entry is clicked.
        val sheet = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.ll_content)
        (0 until sheet.childCount).map { sheet.getChildAt(it) }.first { it.texts().contains(entry) }.performClick()
        // Idling the main looper runs the work the entry's click posted before the caller goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Asks for page 1 with limit 10 of this teacher's list in the given state, so at most the
     * first ten titles come back; the tests pass state 2 to compare against the drafts they made.
     */
    private fun titles(state: Int) = HttpOkGoHelper.get(ApiUrls.getTeaHomeWorkList()).addParam("userId", UserSession.getUserId())
        .addParam("state", "$state").addParam("page", "1").addParam("limit", "10")
        .toObservable(HomeWorkDraftResponse::class.java).awaitOnMain().getOrThrow().data.rows.map { it.title }

    @Test
    fun correctionTypeRenameDeleteAndShare() {
        // One sent homework and two drafts, all saved before the activity starts, so the first
        // load of the lists already holds them.
        save("Fractions", true)
        save("Draft A", false)
        save("Draft B", false)
        val app = RuntimeEnvironment.getApplication()
        HomeWorkActivity.start(app, 0)
        // nextStartedActivity hands back the intent that start recorded; setup() drives the
        // activity through create, start and resume.
        val activity = Robolectric.buildActivity(HomeWorkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Both list fragments must be attached before one is chosen by getType().
        idleUntil { activity.allFragments().filterIsInstance<HomeWorkListFragment>().size == 2 }

        // sent: the correction type set to "class" (1)
        val sent = activity.allFragments().filterIsInstance<HomeWorkListFragment>().first { it.getType() == 1 }.requireView()
        menu(sent.findViewById(R.id.rl_type_list), "Fractions", "批改设置")
        idleUntil { activity.shown<HomeWorkCorrectTypeFragment>()?.view != null }
        // Row 1 is the second correction option; the assertion below expects it to store
        // correctType 1.
        activity.shown<HomeWorkCorrectTypeFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).rowAt(1)!!.performClick()
        // tv_right confirms the choice, and the fragment closing is the sign that the save has
        // finished.
        activity.shown<HomeWorkCorrectTypeFragment>()!!.requireView().findViewById<View>(R.id.tv_right).performClick()
        idleUntil { activity.shown<HomeWorkCorrectTypeFragment>() == null }
        // This read uses HomeWorkSentResponse, which carries correctType, and sends no userId,
        // page or limit.
        val sentRows = HttpOkGoHelper.get(ApiUrls.getTeaHomeWorkList()).addParam("state", "1")
            .toObservable(HomeWorkSentResponse::class.java).awaitOnMain().getOrThrow().data.rows
        // single fails if "Fractions" shows up in the sent list either zero times or more than
        // once.
        assertEquals(1, sentRows.single { it.title == "Fractions" }.correctType)

        // drafts: rename A, delete B, share A with Wu Min
        pastDoubleTapGuard()
        // tv_create opens the create screen, and the drafts list is reached from its cl_draft
        // entry.
        activity.findViewById<View>(R.id.tv_create).performClick()
        idleUntil { activity.findViewById<View>(R.id.cl_draft) != null }
        activity.findViewById<View>(R.id.cl_draft).performClick()
        idleUntil { activity.shown<HomeWorkDraftFragment>()?.view?.findViewById<RecyclerView>(R.id.rl_type_list) != null }
        val drafts = activity.shown<HomeWorkDraftFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rl_type_list)
        // the teacher's own draft tells no source (only one shared by another teacher does)
        idleUntil { drafts.rows().any { it.texts().contains("Draft A") } }
        // tv_source must be GONE, not merely INVISIBLE, for a draft the teacher wrote.
        assertEquals(View.GONE, drafts.rows().first { it.texts().contains("Draft A") }.findViewById<View>(R.id.tv_source).visibility)

        menu(drafts, "Draft A", "重命名")
        // The rename dialog's edt_input takes the new title, and confirm sends it; the renamed row
        // then shows in the list.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edt_input).setText("Draft A2")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        idleUntil { drafts.rows().any { it.texts().contains("Draft A2") } }
        menu(drafts, "Draft B", "删除")
        // Deleting goes through a confirm dialog; the row disappearing is what the next line waits
        // for.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        idleUntil { drafts.rows().none { it.texts().contains("Draft B") } }
        menu(drafts, "Draft A2", "分享老师")
        // The teacher list loads asynchronously; the first row existing is the sign that tapRow
        // has something to match.
        idleUntil { activity.shown<HomeWorkShareTeacherFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.rowAt(0) != null }
        val share = activity.shown<HomeWorkShareTeacherFragment>()!!.requireView()
        share.findViewById<RecyclerView>(R.id.mRecyclerView).tapRow("Wu Min")
        share.findViewById<View>(R.id.tv_right).performClick()
        idleUntil { activity.shown<HomeWorkShareTeacherFragment>() == null }

        // latestToast is read only after the share fragment has closed, so it is the share's own
        // message.
        assertEquals("分享成功", latestToast())
        // After the rename and the delete, only the renamed draft is left in the sender's drafts.
        assertEquals(listOf("Draft A2"), titles(2))
        // The session switches to the second teacher account, so the next titles call asks for
        // that account's drafts.
        UserSession.saveCurrentUser(LoginApi.loginWithPassword("teacher02", "pass5678", false).awaitOnMain().getOrThrow())
        // The recipient's drafts list holds exactly the shared draft and nothing else.
        assertEquals(listOf("Draft A2"), titles(2))
    }

    @Test
    fun seededSentHomeworkPreviewedSetAndDeleted() {
        // This test relies only on homework the server is seeded with, and saves none of its own.
        val app = RuntimeEnvironment.getApplication()
        HomeWorkActivity.start(app, 0)
        val activity = Robolectric.buildActivity(HomeWorkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { activity.allFragments().filterIsInstance<HomeWorkListFragment>().size == 2 }
        val sent = activity.allFragments().filterIsInstance<HomeWorkListFragment>().first { it.getType() == 1 }.requireView()
            .findViewById<RecyclerView>(R.id.rl_type_list)

        // 预览 shows the seed's questions, each under its number with its score
        menu(sent, "Fractions, week 3", "预览")
        // Waiting for row 3 means both questions, each as a header row plus its question row, have
        // been bound.
        idleUntil { activity.shown<ChosenQuestionFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.rowAt(3) != null }
        val preview = activity.shown<ChosenQuestionFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // Rows 0 and 2 are the two header rows; each states its question count and full score.
        assertEquals(listOf("第1题(共1题，满分2分)", "第2题(共1题，满分8分)"), listOf(0, 2).map { preview.rowAt(it)!!.findViewById<TextView>(R.id.tv_title).text.toString() })
        // Back leaves the preview so the sent list's own views are in use again.
        activity.onBackPressed()

        // 批改设置 and 删除 on the rows below
        pastDoubleTapGuard()
        menu(sent, "Decimals quiz", "批改设置")
        idleUntil { activity.shown<HomeWorkCorrectTypeFragment>()?.view != null }
        // Row 2 is the third correction option, stored as correctType 2 in the check at the end.
        activity.shown<HomeWorkCorrectTypeFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).rowAt(2)!!.performClick()
        activity.shown<HomeWorkCorrectTypeFragment>()!!.requireView().findViewById<View>(R.id.tv_right).performClick()
        idleUntil { activity.shown<HomeWorkCorrectTypeFragment>() == null }
        menu(sent, "Percentages, week 4", "删除")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        // The deleted row must be gone from the screen before the server list is read.
        idleUntil { sent.rows().none { it.texts().contains("Percentages, week 4") } }
        val rows = HttpOkGoHelper.get(ApiUrls.getTeaHomeWorkList()).addParam("state", "1")
            .toObservable(HomeWorkSentResponse::class.java).awaitOnMain().getOrThrow().data.rows
        // Three rows remain, in this order. Only "Decimals quiz" changed its correctType, to 2;
        // the others keep 0.
        assertEquals(listOf("Fractions, week 3" to 0, "Decimals quiz" to 2, "Fractions as decimals" to 0), rows.map { it.title to it.correctType })
    }

    /** A 拍照解答 homework sent to class c1; the sent list of 作业 opened. */
    private fun sentPhotoHomework(): Pair<HomeWorkActivity, RecyclerView> {
        // hwTypeCode 202 marks the photo-answer kind. quesdatas is one short-answer question from
        // HomeWorkHelper, turned into JSON by GsonUtil and spliced into the string.
        val json = """{"title":"拍照练习","sendType":1,"hwTypeCode":"202","classes":["c1"],"endtime":"2099-01-01 08:00",""" +
            """"quesdatas":${GsonUtil.toJson(listOf(HomeWorkHelper.createShortAnswerQues()))}}"""
        // The same sent form that save uses, but it has to carry questions, which save cannot.
        HomeworkApi.submitWork(false, json, UserSession.getUserId(), "", "", "1", "1", "0", "0", "0", "").awaitOnMain().getOrThrow()
        val app = RuntimeEnvironment.getApplication()
        HomeWorkActivity.start(app, 0)
        val activity = Robolectric.buildActivity(HomeWorkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { activity.allFragments().filterIsInstance<HomeWorkListFragment>().size == 2 }
        // Returns the activity as well, for callers that need it to find later fragments; the list
        // is the type-1 (sent) fragment's rl_type_list.
        return activity to activity.allFragments().filterIsInstance<HomeWorkListFragment>().first { it.getType() == 1 }.requireView()
            .findViewById(R.id.rl_type_list)
    }

    @Test
    fun aSentPhotoHomeworkRowCountsNoAnswersToMark() {
        val (_, sent) = sentPhotoHomework()
        idleUntil { sent.rows().any { it.texts().contains("拍照练习") } }
        // 未提交 3, and no 待批改 count (photo answers are looked at in the report, not marked)
        val row = sent.rows().first { it.texts().contains("拍照练习") }
        // isShown is true only if the view and all of its ancestors are VISIBLE in an attached
        // window, so the row itself must be on screen too.
        assertEquals(true, row.findViewById<View>(R.id.tv_work_un_submit_display).isShown)
        // The 待批改 count is hidden for this kind of homework, even though the row is laid out.
        assertEquals(false, row.findViewById<View>(R.id.tv_work_un_complete_display).isShown)
    }

    @Test
    fun aForwardedPhotoHomeworkStartsWithNoClassChosen() {
        val (activity, sent) = sentPhotoHomework()

        // 转发学生 → 下一步: the send screen, for other students than the homework went to
        menu(sent, "拍照练习", "转发学生")
        // tv_next is awaited as shown, not merely present, because it is clicked next.
        idleUntil { activity.shown<HomeWorkCustomPreviewFragment>()?.view?.findViewById<View>(R.id.tv_next)?.isShown == true }
        pastDoubleTapGuard()
        activity.shown<HomeWorkCustomPreviewFragment>()!!.requireView().findViewById<View>(R.id.tv_next).performClick()
        // rowAt(1) is the first class row under the group row, so the class list has loaded.
        idleUntil { activity.shown<HomeWorkSendFragment>()?.view?.findViewById<RecyclerView>(R.id.rv_receive_class)?.rowAt(1) != null }
        val classes = activity.shown<HomeWorkSendFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rv_receive_class)
        // drop(1) skips the group row. Both remaining classes are unselected, including c1, which
        // the homework was first sent to.
        assertEquals(listOf(false, false), classes.rows().drop(1).map { it.findViewById<View>(R.id.iv_body).isSelected })
    }
}
