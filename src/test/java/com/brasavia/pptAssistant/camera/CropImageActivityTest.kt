/*
 * Drives CropImageActivity under Robolectric with native graphics. open builds the activity from a
 * path extra. Each test waits through idleUntil on isProcessing or isFinishing before it reads the
 * result the activity set. The first test writes a solid 400×300 JPEG, applies grey and confirms.
 * It then checks that the result carries the old path and a new path, and that the new picture
 * keeps the size and has equal red, green and blue at its centre. The second test opens a path
 * with no file and expects a cancelled result.
 */
package com.brasavia.pptAssistant.camera

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.microlesson.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Cropping a picture: the grey filter is applied and the framed picture is written to a new file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropImageActivityTest {

    private fun open(path: String): CropImageActivity {
        // Utils is given the application before the activity is built, so it is in place when
        // setup() creates the activity.
        Utils.init(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), CropImageActivity::class.java)
            .putExtra(CropImageActivity.KEY_PATH, path)
        // setup() takes the activity through create, start and resume; visible() attaches its
        // window so clicks on its views go through.
        return Robolectric.buildActivity(CropImageActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun aGreyCropIsWrittenToANewFile() {
        val picture = File.createTempFile("photo", ".jpg")
        // A solid colour means every pixel of the result is that same colour turned grey, so any
        // single pixel can be checked.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 40, 40)) }
            .compress(Bitmap.CompressFormat.JPEG, 95, picture.outputStream())
        val activity = open(picture.path)
        // Waits for the first load to finish before any button is clicked.
        idleUntil { !activity.isProcessing }

        activity.findViewById<android.view.View>(R.id.tv_gray).performClick()
        // Grey counts as applied once processing has ended and the grey button has disabled
        // itself; waiting on both keeps the confirm click from racing the filter.
        idleUntil { !activity.isProcessing && !activity.findViewById<android.view.View>(R.id.tv_gray).isEnabled }
        activity.findViewById<android.view.View>(R.id.cropper_sure).performClick()
        // Confirming saves and finishes, so isFinishing is the signal that the result has been
        // set.
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals(picture.path, result.getStringExtra(CropImageActivity.KEY_PATH))
        val cropped = BitmapFactory.decodeFile(result.getStringExtra(CropImageActivity.KEY_NEW_PATH))
        // A 400×300 output means the crop frame kept the whole picture.
        assertEquals(400, cropped.width)
        assertEquals(300, cropped.height)
        val pixel = cropped.getPixel(200, 150)
        // The source red (200, 40, 40) fails r == g == b, so passing shows the grey filter reached
        // the saved file.
        assertTrue(Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel))
    }

    @Test
    fun withNoPictureTheCropScreenCloses() {
        val activity = open(File(RuntimeEnvironment.getApplication().cacheDir, "missing.jpg").path)
        idleUntil { activity.isFinishing }
        // With no file to load, the activity finishes without setting RESULT_OK, and the shadow
        // reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
