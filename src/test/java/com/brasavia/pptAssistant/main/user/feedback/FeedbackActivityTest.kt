/*
 * Runs the feedback screen through a full album pick under Robolectric. A ContentProvider
 * registered for the MediaStore authority answers every query with eight image rows. The first
 * grid tile opens the add dialog, and its second option starts MultiImagePickerActivity, which is
 * built from the intent the feedback activity started. The picker's done control then returns the
 * selection. The assertions read the count label and the grid, which must hold the eight pictures
 * plus one more tile.
 */
package com.brasavia.pptAssistant.main.user.feedback

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.rowAt
import com.ypx.imagepicker.activity.multi.MultiImagePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Feedback: pictures picked from the album are added before the add tile, up to nine. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    /** The phone's album: eight pictures. */
    class Album : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query gets the same eight rows, whatever its URI, selection or sort order. Each
         * call also rewrites the eight one-byte files in the app cache, so the paths in the rows
         * exist on disk.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                for (i in 1..8) {
                    val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo$i.jpg").apply { writeBytes(byteArrayOf(1)) }
                    // Values are placed by position: id, path, MIME type, then 0.
                    // MatrixCursor.addRow throws when the array length differs from the
                    // projection's column count.
                    addRow(arrayOf<Any>(i, file.path, "image/jpeg", 0))
                }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun eightPicturesKeepTheAddTileForANinth() {
        // Registered before the activity starts, so the picker's MediaStore queries reach Album.
        Robolectric.setupContentProvider(Album::class.java, MediaStore.AUTHORITY)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val grid = feedback.findViewById<RecyclerView>(R.id.rl_illustrate_list)
        // While no picture is chosen, row 0 is the add tile.
        grid.rowAt(0)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.ll_content).getChildAt(1).performClick() // 相册
        // The picker is built from the intent the feedback activity started, so it runs with
        // whatever extras that intent carries.
        val picker = Robolectric.buildActivity(MultiImagePickerActivity::class.java, shadowOf(feedback).nextStartedActivity).setup().get()
        val root = picker.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        val photos = root.getChildAt(1) as RecyclerView
        for (i in 0 until 8) photos.rowAt(i)!!.performClick()
        (root.getChildAt(0) as LinearLayout).getChildAt(2).performClick() // 完成(8/9)
        // Drains the main looper so the picker's result reaches the feedback screen before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("8/9", feedback.findViewById<TextView>(R.id.tv_image_count).text.toString())
        // Eight pictures plus the add tile give 9 items, and row 8 is that tile.
        assertEquals(9, grid.adapter!!.itemCount)
        assertEquals(View.VISIBLE, grid.rowAt(8)!!.findViewById<View>(R.id.img_illustrate).visibility)
    }
}
