/*
 * Exercises each DAO against an in-memory Room database that allows main-thread queries, so the
 * calls run synchronously and every test starts empty. Streams are read with blockingFirst, one
 * test runs inside runBlocking, and LiveData queries go through the await helper.
 */
package com.brasavia.common.data

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.brasavia.common.data.entities.BuriedPoint
import com.brasavia.common.data.entities.ClassRecord
import com.brasavia.common.data.entities.DownloadResource
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.data.entities.LocalResource
import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.data.entities.PPTResource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The hand-written Room database stores and reads back what the app's jobs keep in it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    /**
     * JUnit creates the class afresh for each test, so each test gets its own database, closed by
     * close.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Observes forever and idles the main looper up to 100 times, 20 ms apart (about 2 seconds),
     * then returns the first value seen or fails. A null emission counts as no value.
     */
    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        observeForever { value = it }
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value")
    }

    @Test
    fun reportPointsAreQueuedByTypeOldestFirstAndDeletedAfterUpload() {
        val dao = db.buriedPointDao()
        // Rows go in out of order: b (20) and a (10) are type 2, and w is type 1. The type-2 query
        // must return a then b, ordered by the last field ascending.
        dao.insert(BuriedPoint("b", 2, "{}", 20), BuriedPoint("a", 2, "{}", 10), BuriedPoint("w", 1, "{}", 5))
        val normal = dao.queryByPointType(2).blockingFirst()
        assertEquals(listOf("a", "b"), normal.map { it.id })
        // Deleting exactly the rows read back empties type 2 and leaves w.
        dao.delete(*normal.toTypedArray())
        assertEquals(listOf("w"), dao.queryByPointType(1).blockingFirst().map { it.id })
        assertEquals(0, dao.queryByPointType(2).blockingFirst().size)
    }

    @Test
    fun downloadStateIsUpdatedAndSuccessLeavesTheUnfinishedList() {
        val dao = db.downloadResourceDao()
        val res = DownloadResource("r1", "t", "u", "pptx", "", 0, "download", "/r1.pptx")
        dao.insert(res, DownloadResource("r2", "", "", "", "", 0, "oss_fail", "/r2"))
        // copy keeps id r1, so update replaces that row. That leaves r2, still in oss_fail, as the
        // only unfinished entry.
        dao.update(res.copy(downloadState = "success", progress = 100))
        assertEquals(100, dao.findById("r1")!!.progress)
        assertEquals(listOf("r2"), dao.findUnfinished().map { it.id })
    }

    @Test
    fun classRecordsListNewestFirstWithoutType2() {
        val dao = db.classRecordDao()
        // Record 3 is the newest but has type 2, so findAll leaves it out. The rest come newest
        // first, with "2000" before "1000".
        dao.insert(ClassRecord(id = "1", createTime = "1000"), ClassRecord(id = "2", createTime = "2000"),
            ClassRecord(id = "3", createTime = "3000", type = 2))
        assertEquals(listOf("2", "1"), dao.findAll().map { it.id })
        dao.deleteById("2")
        assertNull(dao.findById("2"))
    }

    @Test
    fun pptResourceIsFlaggedDeletedOrRemovedByPath() {
        val dao = db.pptResourceDao()
        dao.insert(PPTResource(path = "/a.ppt", title = "a", createTime = 1), PPTResource(path = "/b.ppt", createTime = 2))
        // apply sets the flag on the loaded row and update writes it back. Once b is removed by
        // path, the only row left is a, flagged.
        dao.update(dao.findByPath("/a.ppt")!!.apply { hasDelete = true })
        dao.deleteByPath("/b.ppt")
        assertEquals(listOf(true), dao.findAll().map { it.hasDelete })
    }

    @Test
    fun microLessonsOfAStudentComeAfterThoseForAll() = runBlocking {
        val dao = db.microLessonDao()
        // s targets student st, a targets everyone (type 1, no stuId), and o targets another
        // student. st's query gives a before s and omits o, while findTargetByQues returns only a.
        dao.insert(MicroLesson(id = "s", stuId = "st", quesId = "q", targetType = 2),
            MicroLesson(id = "a", quesId = "q", targetType = 1), MicroLesson(id = "o", stuId = "x", quesId = "q", targetType = 2))
        assertEquals(listOf("a", "s"), dao.findByStuAndQues("st", "q")!!.map { it.id })
        assertEquals(listOf("a"), dao.findTargetByQues("q")!!.map { it.id })
    }

    @Test
    fun pendingUploadsAreObservedUntilTheyAreDone() {
        db.homeWorkLessonDao().insert(HomeWorkLesson(id = "1", uploadState = "oss_fail", progress = .5f),
            HomeWorkLesson(id = "2", uploadState = "success"))
        // Only the oss_fail lesson is pending; the success one is excluded, and its progress .5f
        // identifies it.
        assertEquals(listOf(.5f), db.homeWorkLessonDao().findPendingUpload().await().map { it.progress })
        db.localResourceDao().insert(LocalResource(userId = "u", localPath = "/f", uploadState = "upload"))
        // Pending local uploads are filtered by user: u sees /f, and v sees nothing.
        assertEquals(listOf("/f"), db.localResourceDao().observePendingUploads("u").await().map { it.localPath })
        assertEquals(0, db.localResourceDao().observePendingUploads("v").await().size)
    }
}
