/*
 * Checks which screen each way of opening homework leads to: HomeWorkActivity.start with type 0 or
 * 3 (plus a photo path), and CreateHomeWorkActivity.launch. Every test starts a teacher server,
 * and also an OssServer whose base URL is given to OssHelper.setEndpoint, so uploads from the
 * photo path go to it. The @After method stops both. open builds the activity from the intent that
 * start records, as every test but the last does.
 */
package com.brasavia.pptAssistant.homework

import android.app.Application
import android.content.Intent
import com.brasavia.common.oss.OssHelper
import com.brasavia.pptAssistant.homework.create.choose.photosearch.PhotoSearchFragment
import com.brasavia.pptAssistant.homework.launcher.CreateHomeWorkActivity
import com.brasavia.pptAssistant.homework.list.HomeWorkListFragment
import com.brasavia.pptAssistant.homework.list.HomeWorkMainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.OssServer
import com.brasavia.pptAssistant.stopAndSettle

/** Job 1: homework opens from the teach tab on its types, and from the desktop's create entry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenHomeWorkTest {
    private val server = startAsTeacher()
    /**
     * start(0) is followed by reading baseUrl() back, so the endpoint is whatever address that
     * server actually got.
     */
    private val oss = OssServer.start(0).also { OssHelper.setEndpoint(it.baseUrl()) }

    @After
    fun stop() {
        server.stopAndSettle()
        oss.stop()
    }

    /**
     * A temp file of 100 zero bytes; its path goes with every open call, whatever the type.
     */
    private val photo = java.io.File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(100)) }

    private fun open(type: Int): HomeWorkActivity {
        val app = RuntimeEnvironment.getApplication()
        HomeWorkActivity.start(app, type, photo.path)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(HomeWorkActivity::class.java, intent).setup().get()
    }

    @Test
    fun listTypeShowsTheSentAndUnsentLists() {
        val activity = open(0)
        idleUntil { activity.allFragments().filterIsInstance<HomeWorkListFragment>().size == 2 }
        assertNotNull(activity.shown<HomeWorkMainFragment>())
        // The sent list (type 1) comes first, then the unsent one (type 0).
        assertEquals(listOf(1, 0), activity.allFragments().filterIsInstance<HomeWorkListFragment>().map { it.getType() })
    }

    @Test
    fun photoSearchTypeShowsThePicture() {
        val activity = open(3)
        idleUntil { activity.shown<PhotoSearchFragment>() != null }
        // The fragment receives the same path that was passed to start.
        assertEquals(photo.path, activity.shown<PhotoSearchFragment>()!!.requireArguments().getString("HOMEWORK_PHOTO_SEARCH_PATH"))
        // the picture goes to the OSS stand-in, not to the outside host the code names
        idleUntil { oss.objects.isNotEmpty() }
        // Exactly one object is stored, so the picture is uploaded once.
        assertEquals(1, oss.objects.size)
    }

    @Test
    fun desktopCreateEntryOpensTheHomeworkList() {
        val app = RuntimeEnvironment.getApplication()
        CreateHomeWorkActivity.launch(app)
        // launch only records the intent; nextStartedActivity takes it back so Robolectric can
        // build the activity from it.
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(CreateHomeWorkActivity::class.java, intent).setup().get()
        idleUntil { activity.shown<HomeWorkMainFragment>() != null }
        assertNotNull(activity.shown<HomeWorkMainFragment>())
    }
}
