/*
 * Runs MicroUploadService's upload of one HomeWorkLesson against the servers MediaStandIn starts.
 * The service is created with Robolectric, and its onHandleIntent is invoked by reflection on
 * another thread. The test then waits until the micro-lesson table holds a non-local row for the
 * student and question. It checks that row's title and scope, and that OSS received the file's
 * exact bytes. Finally it waits for the pending-upload list to empty.
 */
package com.brasavia.pptAssistant.microlesson.browse

import android.app.Application
import android.content.Intent
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.microlesson.MediaStandIn
import com.brasavia.pptAssistant.microlesson.idleUntil
import com.brasavia.pptAssistant.microlesson.offMain
import com.brasavia.pptAssistant.microlesson.recordingFile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A saved homework micro-lesson is uploaded in the background: the video to OSS, then the lesson to the platform. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MicroUploadServiceTest {
    private val standIn = MediaStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun theVideoGoesToOssAndTheLessonIsSavedUnderTheServerId() {
        val file = recordingFile()
        val lesson = HomeWorkLesson(
            id = "local1", uid = "t1", md5 = "abc", title = "第2题讲解", path = file.path, duration = "42000",
            fileSize = file.length(), teaId = "t1", teaName = "Li Hua", workId = "w1", stuId = "s1",
            stuName = "Wang Fang", cardQuestionId = "q2", questionId = "q2", questionName = "第2题", type = "1", targetType = "2"
        )
        val intent = Intent().putExtra(MicroUploadService.EXTRA_LESSON, lesson)
        // Only onCreate runs here, and the intent is handled by the explicit call below.
        val service = Robolectric.buildIntentService(MicroUploadService::class.java, intent).create().get()
        // an IntentService handles its intents on a worker thread
        val onHandleIntent = MicroUploadService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
        // onHandleIntent is protected, so it is made accessible. offMain runs it on a
        // single-thread executor and blocks until it returns, keeping Room work off the main
        // thread.
        offMain { onHandleIntent.apply { isAccessible = true }.invoke(service, intent) }

        val lessons = Utils.getDatabase().microLessonDao()
        // A row for which isLocal() is false is the one saved after the server answered.
        idleUntil { runBlocking { lessons.findByStuAndQues("s1", "q2") }.orEmpty().any { !it.isLocal() } }
        val saved = runBlocking { lessons.findByStuAndQues("s1", "q2") }!!.single()
        assertEquals("第2题讲解", saved.title)
        assertEquals(2, saved.targetType)
        // single() also requires exactly one object on OSS, and its bytes must equal the file's.
        assertArrayEquals(file.readBytes(), standIn.oss.objects.values.single())
        var pending: List<HomeWorkLesson>? = null
        // observeForever needs no lifecycle owner. LiveData delivers on the main thread, so
        // draining the looper in idleUntil lets each value arrive.
        Utils.getDatabase().homeWorkLessonDao().findPendingUpload().observeForever { pending = it }
        idleUntil { pending?.isEmpty() == true }
    }
}
