/*
 * Seeds one HomeWorkLesson in the http_fail state, opens MicroUploadListActivity and checks the
 * failure count label. It then taps the row's retry control. The retry must start
 * MicroUploadService carrying the same lesson, matched by its local id, in EXTRA_LESSON.
 */
package com.brasavia.pptAssistant.microlesson.browse

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.microlesson.idleUntil
import com.brasavia.pptAssistant.microlesson.recordingFile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The upload list counts a failed upload and hands it back to the upload service on retry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MicroUploadListActivityTest {

    @Test
    fun aFailedUploadIsRetried() {
        Utils.init(RuntimeEnvironment.getApplication())
        // The path points at a real 4096-byte file from recordingFile, so the row refers to a file
        // that exists.
        val failed = HomeWorkLesson(id = "local2", title = "第3题讲解", path = recordingFile().path, uploadState = "http_fail")
        Utils.getDatabase().homeWorkLessonDao().insert(failed)
        val activity = Robolectric.buildActivity(MicroUploadListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        // The row appears only after the database read posts back to the main thread.
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("上传失败：1", activity.findViewById<TextView>(R.id.tv_fail_count).text.toString())

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.stv_retry).performClick()
        // The intent passed to startService is only captured here, so the service itself does not
        // run.
        val retry = shadowOf(activity).nextStartedService
        assertEquals("local2", retry.getParcelableExtra<HomeWorkLesson>(MicroUploadService.EXTRA_LESSON)!!.id)
    }
}
