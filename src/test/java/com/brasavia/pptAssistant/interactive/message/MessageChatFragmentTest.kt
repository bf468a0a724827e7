/*
 * Drives the interaction screen under Robolectric to check the teacher's side of student
 * messaging. The first test posts a student message through HttpOkGoHelper before any screen
 * exists. It then walks InteractiveActivity, InteractiveFragment's pager, MessageMainFragment and
 * MessageListFragment, opens the chat by tapping the first row, and sends a text and then a voice
 * recording. The other two tests start MessageChatFragment directly: one checks that a blank
 * message is refused, and one sends a cloud micro-lesson and taps it to play. Each step waits
 * through env.await for the view or adapter state it needs, because loading and saving finish
 * later than the taps.
 */
package com.brasavia.pptAssistant.interactive.message

import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.RxTransformers
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.evaluation.StandInEnv
import com.brasavia.pptAssistant.interactive.InteractiveActivity
import com.brasavia.pptAssistant.interactive.InteractiveFragment
import com.brasavia.pptAssistant.interactive.badge.BadgeManager
import com.brasavia.pptAssistant.interactive.message.adapter.MessageChatAdapter
import com.brasavia.pptAssistant.interactive.message.adapter.MessageMicroSelectAdapter
import com.brasavia.pptAssistant.interactive.message.adapter.MessageStudentAdapter
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import com.brasavia.pptAssistant.interactive.message.response.InteractiveSaveResponse
import com.brasavia.pptAssistant.interactive.view.AudioRecordView
import com.brasavia.pptAssistant.resourcelib.open_file.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Messages with students: the unread one shows in the list and the badge; a text and a voice answer it; a micro-lesson sent plays when tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageChatFragmentTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own env, which
     * stop() ends after the test.
     */
    private val env = StandInEnv()

    @After
    fun stop() = env.stop()

    /**
     * singleOrNull gives null while the chat fragment is not yet added. That lets await conditions
     * poll it without throwing; the callers then use !! once it must be present.
     */
    private fun chatOf(activity: InteractiveActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<MessageChatFragment>().singleOrNull()

    @Test
    fun unreadMessageAnsweredWithATextAndAVoice() {
        // Wang Fang writes from the student app
        var sent: InteractiveSaveResponse? = null
        // The message is saved with role "2" before the activity starts, so the list loads it as
        // unread. ioToMainTransformer delivers the response on the main thread, which is why the
        // await below can poll sent.
        HttpOkGoHelper.post(ApiUrls.saveInteractContent()).addParam("stuId", "s1").addParam("type", "1")
            .addParam("content", "老师好").addParam("role", "2").toObservable(InteractiveSaveResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer()).subscribe { sent = it }
        env.await("the student's message") { sent != null }

        val activity = Robolectric.buildActivity(InteractiveActivity::class.java).setup().get()
        val interactive = activity.supportFragmentManager.fragments.filterIsInstance<InteractiveFragment>().single()
        // The test expects MessageMainFragment among the child fragments once page 1 of
        // vp_fragment is selected.
        interactive.requireView().findViewById<ViewPager>(R.id.vp_fragment).currentItem = 1
        val main = interactive.childFragmentManager.fragments.filterIsInstance<MessageMainFragment>().single()
        // requireView throws on a fragment without a view, so this waits until at least one child
        // list has one.
        env.await("the message lists") { main.childFragmentManager.fragments.any { it.view != null } }
        // The first MessageListFragment is the list of all classes' students.
        val all = main.childFragmentManager.fragments.filterIsInstance<MessageListFragment>().first().requireView()
            .findViewById<RecyclerView>(R.id.mRecyclerView)
        // Five rows are expected, with the student who just wrote in row 0.
        env.await("all classes' students") { all.adapter!!.itemCount == 5 }
        val first = (all.adapter as MessageStudentAdapter).getItem(0)!!
        // Name and read flag are compared as one pair. A flag of 0 goes with the badge count of 1
        // checked next.
        assertEquals("Wang Fang" to 0, first.stuName to first.isRead)
        assertEquals(1, BadgeManager.badgeCount)

        // Tapping row 0 opens the chat for that student, so the !! on chatOf right after fails the
        // test if it did not open.
        env.clickRow(all, 0)
        val chat = chatOf(activity)!!
        val messages = chat.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        val adapter = messages.adapter as MessageChatAdapter
        // Before any reply, the conversation holds only the student's one message.
        env.await("the conversation") { adapter.data.size == 1 }
        assertEquals("老师好", adapter.data[0].content)

        chat.requireView().findViewById<EditText>(R.id.edt_details_input).setText("你好，请讲")
        chat.requireView().findViewById<View>(R.id.tv_msg_send).performClick()
        // A non-zero id shows the reply came back from the server, so waiting on the size alone
        // could pass before the save returns.
        env.await("the text saved") { adapter.data.size == 2 && adapter.data[1].id != 0L }

        // a recording of 3 seconds, sent from the voice panel
        val recording = File.createTempFile("voice", ".mp3").apply { writeBytes(ByteArray(64)) }
        val recorder = chat.requireView().findViewById<AudioRecordView>(R.id.mAudioRecordView)
        // The finish callback is a private field, so it is read by reflection. It is called
        // directly with 3 seconds and the temp file's path, which skips the microphone.
        val listener = AudioRecordView::class.java.getDeclaredField("audioFinishListener").apply { isAccessible = true }
            .get(recorder) as AudioRecordView.AudioFinishRecorderListener
        listener.onRecordFinished(3, recording.absolutePath)
        // Waiting for State.completed, not just a third row, covers both the upload and the save.
        env.await("the voice uploaded and saved") { adapter.data.size == 3 && adapter.data[2].state == MessageItemModel.State.completed }
        // Only the .mp3 extension of the temp file is checked, not the full stored content.
        assertEquals(true, adapter.data[2].content.endsWith(".mp3"))
    }

    @Test
    fun emptyMessageIsNotSent() {
        val activity = Robolectric.buildActivity(InteractiveActivity::class.java).setup().get()
        env.await("the interaction screen") { activity.topFragment != null }
        // This opens the chat without going through the list, for the same student id s1 as the
        // first test.
        activity.start(MessageChatFragment.newInstance("s1", "Wang Fang", "c1", "Class 1, Grade 7"))
        env.await("the conversation") { chatOf(activity)?.view != null }
        val chat = chatOf(activity)!!
        // Whitespace-only text is expected to be refused like empty text: a toast and no row.
        chat.requireView().findViewById<EditText>(R.id.edt_details_input).setText("   ")
        chat.requireView().findViewById<View>(R.id.tv_msg_send).performClick()

        assertEquals("请输入消息内容", env.lastToast())
        assertEquals(0, (chat.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter as MessageChatAdapter).data.size)
    }

    @Test
    fun aCloudMicroLessonSentInTheChatPlaysWhenTapped() {
        val activity = Robolectric.buildActivity(InteractiveActivity::class.java).setup().get()
        env.await("the interaction screen") { activity.topFragment != null }
        activity.start(MessageChatFragment.newInstance("s1", "Wang Fang", "c1", "Class 1, Grade 7"))
        env.await("the conversation") { chatOf(activity)?.view != null }
        val chat = chatOf(activity)!!
        // img_cloud_micro is expected to put MessageMicroSelectFragment on top.
        chat.requireView().findViewById<View>(R.id.img_cloud_micro).performClick()

        env.await("the cloud micro-lessons") { activity.topFragment is MessageMicroSelectFragment }
        val select = activity.topFragment as MessageMicroSelectFragment
        val micros = select.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // The teacher has exactly one micro-lesson to choose.
        env.await("the teacher's micro-lesson") { (micros.adapter as MessageMicroSelectAdapter).data.size == 1 }
        env.clickRow(micros, 0)
        // Row 0 is selected first, and then tv_right confirms the choice.
        select.requireView().findViewById<View>(R.id.tv_right).performClick()

        val messages = chat.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        val adapter = messages.adapter as MessageChatAdapter
        // The identity check shows the picker has closed and the chat is back on top. The non-zero
        // id shows the micro-lesson message was saved.
        env.await("the micro-lesson sent") { activity.topFragment === chat && adapter.data.size == 1 && adapter.data[0].id != 0L }
        env.clickRow(messages, 0)
        messages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_video).performClick()
        // nextStartedActivity takes the latest started intent from Robolectric's queue, which here
        // is the player.
        val played = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VideoPlayActivity::class.java.name, played.component!!.className)
        // The expected path goes through ApiUrls.addAliYunUrlIfNeed too, so the check holds
        // whatever prefix that adds to the relative path.
        assertEquals(ApiUrls.addAliYunUrlIfNeed("aliba/resources/2026/01/07/sch1/t1/e5f6/f.mp4"), played.getStringExtra("VIDEO_PATH"))
    }
}
