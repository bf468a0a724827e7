/*
 * Drives the photo-search path end to end: HomeWorkActivity.start with type 3 and a photo path
 * uploads the file through OssHelper to an OssServer, searches with it, and shows the results. The
 * test waits for the result count, checks that the stored object is byte for byte the file, and
 * adds the first result to the basket. It then checks both the on-screen counter and
 * HomeWorkCache. Both servers start per test and are stopped afterwards.
 */
package com.brasavia.pptAssistant.homework

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.oss.OssHelper
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.cache.HomeWorkCache
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.OssServer
import java.io.File
import com.brasavia.pptAssistant.stopAndSettle

/** Job 4: a photo is uploaded through the OSS layer, searched, and a result goes into the basket. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoSearchTest {
    private val server = startAsTeacher()
    private val oss = OssServer.start(0).also { OssHelper.setEndpoint(it.baseUrl()) }

    @After
    fun stop() {
        server.stopAndSettle()
        oss.stop()
    }

    @Test
    fun photoIsUploadedSearchedAndAResultAddedToTheBasket() {
        // Bytes come from toByte on indexes 0 to 2999, which keeps the low 8 bits. Index 200
        // becomes -56, and index 256 wraps back to 0, so any reordering or cut in the upload shows
        // in the comparison.
        val photo = File.createTempFile("question", ".jpg").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        val app = RuntimeEnvironment.getApplication()
        HomeWorkActivity.start(app, 3, photo.path)
        val activity = Robolectric.buildActivity(HomeWorkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        val sum = activity.findViewById<TextView>(R.id.tv_sum)
        // tv_sum only gets this prefix once the search has answered.
        idleUntil { sum.text.startsWith("共为您搜到") }

        // single() also fails if more than one object was stored.
        assertArrayEquals(photo.readBytes(), oss.objects.values.single())
        assertEquals("共为您搜到1题", sum.text.toString())
        // rl_bottom on a result row is its add-to-basket control.
        list.rowAt(0)!!.findViewById<View>(R.id.rl_bottom).performClick()

        assertEquals("预览已选题(1)", activity.findViewById<TextView>(R.id.tv_chosen).text.toString())
        // The basket HomeWorkCache keeps under key "103" holds only the result's id, j1.
        assertEquals(listOf("j1"), HomeWorkCache.getSelectedQuesList("103").map { it.id })
    }
}
