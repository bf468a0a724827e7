/*
 * Exercises the custom homework flow in HomeWorkActivity against a server started with a teacher
 * logged in, which is stopped after each test. customCreate loads the school settings, builds the
 * activity from the intent that HomeWorkActivity.start issued and goes on to the custom create
 * screen. sheetWithBigQuestion continues to the answer-sheet preview and adds one big question of
 * a given type and count through a choice sheet and BigEditDialog. customWithACloudDiskPicture
 * instead picks a picture in HomeWorkResourceActivity and hands its result back. The tests then
 * either save a draft and reopen it from the draft list or inspect rows directly, using idleUntil
 * because screens and lists fill asynchronously.
 */
package com.brasavia.pptAssistant.homework

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.create.custom.HomeWorkCustomCreateFragment
import com.brasavia.pptAssistant.homework.create.custom.HomeWorkCustomPreviewFragment
import com.brasavia.pptAssistant.homework.create.custom.adapter.QuestionImageListAdapter
import com.brasavia.pptAssistant.homework.create.custom.resource.HomeWorkResourceActivity
import com.brasavia.pptAssistant.homework.create.custom.dialog.BigEditDialog
import com.brasavia.pptAssistant.homework.list.HomeWorkDraftFragment
import com.brasavia.pptAssistant.homework.list.HomeWorkMainFragment
import com.brasavia.pptAssistant.login.awaitOnMain
import com.brasavia.pptAssistant.main.teach.SchoolSettingHelper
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

/** Job 3: a custom answer sheet with a fill-in big question, saved as a draft and read back; a choice question offers all its options; a cloud-disk picture is counted and stays with its draft. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomSheetTest {
    /**
     * Started when the test instance is created, so each test begins with the teacher already
     * logged in.
     */
    private val server = startAsTeacher()

    @After
    fun stop() = server.stopAndSettle()

    /** 作业 → 布置作业 → 自定义: the custom homework's create screen. */
    private fun customCreate(): HomeWorkActivity {
        // The school settings are fetched and waited for first, and getOrThrow ends the test at
        // once if the request failed.
        SchoolSettingHelper.requestSchoolSettings().awaitOnMain().getOrThrow()
        val app = RuntimeEnvironment.getApplication()
        HomeWorkActivity.start(app, 0)
        // Under Robolectric, starting an activity only records the intent, so the activity is
        // built from that recorded intent by hand.
        val activity = Robolectric.buildActivity(HomeWorkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { activity.shown<HomeWorkMainFragment>()?.view != null }
        activity.findViewById<View>(R.id.tv_create).performClick()
        // Waits for the list of homework kinds to exist before tapping in it.
        idleUntil { activity.findViewById<RecyclerView>(R.id.mRecyclerView1) != null }
        activity.findViewById<RecyclerView>(R.id.mRecyclerView1).tapRow("自定义")
        idleUntil { activity.shown<HomeWorkCustomCreateFragment>()?.view != null }
        return activity
    }

    /** From the create list to the answer sheet screen, where a big question of [type] with [count] questions is added. */
    private fun sheetWithBigQuestion(type: String, count: Int): HomeWorkActivity {
        val activity = customCreate()

        // answer type: answer sheet; then the sheet screen, where the big question is added
        val create = activity.shown<HomeWorkCustomCreateFragment>()!!.requireView()
        create.findViewById<RecyclerView>(R.id.rv_type).tapRow("答题卡")
        create.findViewById<View>(R.id.mAddQuestionView).performClick()
        idleUntil { activity.shown<HomeWorkCustomPreviewFragment>()?.view != null }
        activity.shown<HomeWorkCustomPreviewFragment>()!!.requireView().findViewById<View>(R.id.mSetQuestionFootView).performClick()
        // The choice sheet is the latest dialog; its entries are the children of ll_content and
        // are matched by their text against type.
        ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(R.id.ll_content).let { sheet ->
            (0 until sheet.childCount).map { sheet.getChildAt(it) }.first { it.texts().contains(type) }.performClick()
        }
        // allFragments includes child fragments, so the dialog is found wherever it was added.
        idleUntil { activity.allFragments().any { it is BigEditDialog } }
        val edit = (activity.allFragments().first { it is BigEditDialog } as DialogFragment).requireView()
        // The count field holds the number of small questions; 2 gives the two blank rows that are
        // read back later.
        edit.findViewById<EditText>(R.id.edt_small_sort_max).setText("$count")
        edit.findViewById<View>(R.id.tv_sure).performClick()
        // The wait until the dialog is gone ensures its values were applied before the caller goes
        // on.
        idleUntil { activity.allFragments().none { it is BigEditDialog } }
        return activity
    }

    @Test
    fun sheetIsSavedAsADraftAndReadBack() {
        // a fill-in question with two blanks
        val activity = sheetWithBigQuestion("填空题", 2)
        // Confirming the sheet returns to the create screen, which the next wait detects when the
        // preview is gone.
        activity.shown<HomeWorkCustomPreviewFragment>()!!.requireView().findViewById<View>(R.id.tv_sure).performClick()
        idleUntil { activity.shown<HomeWorkCustomPreviewFragment>() == null }

        // Without this pause the save tap would fall inside the 2 s double-tap guard that started
        // at the previous tap and would be ignored.
        pastDoubleTapGuard()
        activity.shown<HomeWorkCustomCreateFragment>()!!.requireView().findViewById<View>(R.id.tv_save_to_draft).performClick()
        // The draft list counts as ready only once its first row has laid out view_report, which
        // is then tapped to reopen the draft.
        idleUntil { activity.shown<HomeWorkDraftFragment>()?.view?.findViewById<RecyclerView>(R.id.rl_type_list)?.rowAt(0)?.findViewById<View>(R.id.view_report) != null }

        activity.shown<HomeWorkDraftFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rl_type_list).rowAt(0)!!
            .findViewById<View>(R.id.view_report).performClick()
        // A row at position 2 means the header and both blanks have been laid out.
        idleUntil { activity.shown<HomeWorkCustomPreviewFragment>()?.view?.findViewById<RecyclerView>(R.id.rv_answer_sheet)?.rowAt(2) != null }
        val rows = activity.shown<HomeWorkCustomPreviewFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rv_answer_sheet).rows()
        // the big question's header and its two blanks' questions
        assertEquals(3, rows.size)
        assertEquals(true, rows[0].texts().any { it.contains("填空题") })
    }

    /** 自定义 → 作业题目 → 上传 → 从网盘选择 → the cloud disk's picture. */
    private fun customWithACloudDiskPicture(): Pair<HomeWorkActivity, View> {
        val activity = customCreate()
        val create = activity.shown<HomeWorkCustomCreateFragment>()!!.requireView()
        // Before any picture is added, row 0 of rv_add_question is the upload cell, and tapping it
        // opens the source sheet.
        create.findViewById<View>(R.id.mQuestionListView).findViewById<RecyclerView>(R.id.rv_add_question).rowAt(0)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(R.id.ll_content).let { sheet ->
            (0 until sheet.childCount).map { sheet.getChildAt(it) }.first { it.texts().contains("从网盘选择") }.performClick()
        }
        // The picker was launched for a result; its recorded intent is used both to build
        // HomeWorkResourceActivity and to pass the result back.
        val picker = shadowOf(activity).nextStartedActivityForResult
        val disk = Robolectric.buildActivity(HomeWorkResourceActivity::class.java, picker.intent).setup().get()
        disk.findViewById<RecyclerView>(R.id.rlv_resource).tapRow("Number line.png")
        // receiveResult hands the disk activity's result intent to the create screen as if the
        // picker had finished with RESULT_OK.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(disk).resultIntent)
        return activity to create
    }

    @Test
    fun anAddedQuestionPictureIsCountedOnTheUploadCell() {
        val (_, create) = customWithACloudDiskPicture()
        val pictures = create.findViewById<View>(R.id.mQuestionListView).findViewById<RecyclerView>(R.id.rv_add_question)
        // With one picture at row 0, the upload cell moves to row 1 and its label shows 1 of 9.
        assertEquals("上传(1/9)", pictures.rowAt(1)!!.findViewById<TextView>(R.id.tv_pic_num).text.toString())
    }

    @Test
    fun aCloudDiskPictureStaysWithTheSavedDraft() {
        val (activity, create) = customWithACloudDiskPicture()
        create.findViewById<RecyclerView>(R.id.rv_type).tapRow("拍照解答")
        pastDoubleTapGuard()
        create.findViewById<View>(R.id.tv_save_to_draft).performClick()
        // As in the first test, the draft list is ready once its first row has its view_report
        // button.
        idleUntil { activity.shown<HomeWorkDraftFragment>()?.view?.findViewById<RecyclerView>(R.id.rl_type_list)?.rowAt(0)?.findViewById<View>(R.id.view_report) != null }
        activity.shown<HomeWorkDraftFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rl_type_list).rowAt(0)!!
            .findViewById<View>(R.id.view_report).performClick()
        // Looked up again on each call, because the preview and its list appear only after the
        // draft opens; the check below leaves out entries whose file_url is "add", which are not
        // pictures.
        val pictures = { activity.shown<HomeWorkCustomPreviewFragment>()?.view?.findViewById<View>(R.id.mQuestionListView)?.findViewById<RecyclerView>(R.id.rv_add_question) }
        // Waits until the first picture's image is actually shown, not just created.
        idleUntil { pictures()?.rowAt(0)?.findViewById<View>(R.id.img_pic)?.isShown == true }
        // the draft opens with the picture as its question
        assertEquals(listOf("Number line"), (pictures()!!.adapter as QuestionImageListAdapter).data.filter { it.file_url != "add" }.map { it.title })
    }

    @Test
    fun aChoiceQuestionShowsAllItsOptions() {
        val activity = sheetWithBigQuestion("单选题", 1)
        // Row 1 is the first question after the big question's header.
        val row = activity.shown<HomeWorkCustomPreviewFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rv_answer_sheet).rowAt(1)!!
        // Only option views that lie fully within the list's width are counted, so an option
        // pushed past the row's edge would make the list shorter than A to D.
        val options = row.findViewById<RecyclerView>(R.id.ques1RecyclerView)
        // A..D side by side within the row, each one there to be tapped
        assertEquals(listOf("A", "B", "C", "D"), (0 until options.childCount).map { options.getChildAt(it) }
            .filter { it.left >= 0 && it.right <= options.width }.map { it.texts().single() })
    }
}
