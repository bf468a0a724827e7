/*
 * Exercises TakePhotoActivity in the two modes that createIntent selects. In explain mode the
 * picture list comes from the JSON path list in AppPrefs. The test stores two real JPEG files and
 * deletes the first row. It then starts the comparison and checks that CompareActivity gets only
 * the second path. It also checks that destroying the activity writes the shortened list back. In
 * photo mode the test passes the preview surface to the activity itself and taps the shutter. It
 * expects CropImageActivity to start for a result with the camera flag set.
 */
package com.brasavia.pptAssistant.camera

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.view.SurfaceView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.compare.CompareActivity
import com.brasavia.pptAssistant.microlesson.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Photos for explaining: the kept pictures come back, one is removed, the rest go to the comparison. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TakePhotoActivityTest {

    /**
     * Writes a 32×24 JPEG, so each returned path names a readable file on disk.
     */
    private fun picture() = File.createTempFile("pic", ".jpg").apply {
        Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, outputStream())
    }.path

    @Test
    fun explainModeHandsTheKeptPicturesToTheComparison() {
        Utils.init(RuntimeEnvironment.getApplication())
        val first = picture()
        val second = picture()
        // Stored before the activity is built, so both paths are there when the activity starts.
        AppPrefs.setPicPathJson(GsonUtil.toJson(listOf(first, second)))
        val intent = TakePhotoActivity.createIntent(RuntimeEnvironment.getApplication(), TakePhotoActivity.MODE_EXPLAIN)
        val controller = Robolectric.buildActivity(TakePhotoActivity::class.java, intent).setup()
        val activity = controller.get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        // Two rows show that both stored paths were read back.
        assertEquals(2, recycler.adapter!!.itemCount)

        // Deletes position 0, the first path; setup() has already laid out the list, so its holder
        // exists.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_item_delete).performClick()
        activity.findViewById<View>(R.id.tv_explain).performClick()

        // nextStartedActivity pops the intent that the explain tap started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CompareActivity::class.java.name, started.component!!.className)
        assertEquals(arrayListOf(second), started.getStringArrayListExtra(CompareActivity.PIC_LIST_KEY))
        // what is left is kept for the next time
        controller.destroy()
        // Read after destroy: the stored JSON is expected to hold only the second path.
        assertEquals(listOf(second), GsonUtil.fromJsonList(AppPrefs.getPicPathJson(), String::class.java))
    }

    @Test
    fun aPhotoIsTakenThenCropped() {
        Utils.init(RuntimeEnvironment.getApplication())
        val intent = TakePhotoActivity.createIntent(RuntimeEnvironment.getApplication(), TakePhotoActivity.MODE_TAKE_PHOTO)
        val activity = Robolectric.buildActivity(TakePhotoActivity::class.java, intent).setup().get()
        // The test calls surfaceCreated itself, with the preview view's holder, before tapping the
        // shutter.
        activity.surfaceCreated(activity.findViewById<SurfaceView>(R.id.preview_view).holder)
        activity.findViewById<View>(R.id.fl_take_photo).performClick()

        // nextStartedActivityForResult shows that the crop screen was started for a result and not
        // as a plain start.
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, crop.intent.component!!.className)
        // The default passed here is false, so true can only come from the extra the activity set.
        assertEquals(true, crop.intent.getBooleanExtra(CropImageActivity.KEY_IS_FROM_CAMERA, false))
    }
}
