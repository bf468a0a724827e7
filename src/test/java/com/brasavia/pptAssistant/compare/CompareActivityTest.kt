/*
 * Runs CompareActivity in a landscape 800×480 dp configuration with two solid-colour JPEGs and
 * walks through its detail view. Tapping the second grid cell adds a CompareDetailFragment whose
 * ViewPager2 moves to index 1, and the indicator then reads 2/2. The test switches to annotation
 * mode and adds a stroke straight to that page in the activity's CompareViewModel. It refreshes
 * the paint view through the adapter's current matrix view and checks that no stroke of the page
 * is still shown. Last, the rotate button must set the page's rotate to 90.
 */
package com.brasavia.pptAssistant.compare

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brasavia.common.utils.Utils
import com.brasavia.common.view.graffiti2.DPath
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.compare.adapter.CompareDetailAdapter
import com.brasavia.pptAssistant.compare.fragment.CompareDetailFragment
import com.brasavia.pptAssistant.compare.viewmodel.CompareViewModel
import com.brasavia.pptAssistant.microlesson.idleUntil
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Pictures side by side: one is opened large, annotated, the annotation undone, and it is turned. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w800dp-h480dp-land")
class CompareActivityTest {

    /**
     * Each picture is a distinct solid colour, so the two pages come from different files.
     */
    private fun picture(color: Int) = File.createTempFile("pic", ".jpg").apply {
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            .compress(Bitmap.CompressFormat.JPEG, 90, outputStream())
    }.path

    @Test
    fun aPictureIsOpenedLargeAnnotatedAndTurned() {
        Utils.init(RuntimeEnvironment.getApplication())
        val pics = arrayListOf(picture(Color.RED), picture(Color.BLUE))
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), CompareActivity::class.java)
            .putExtra(CompareActivity.PIC_LIST_KEY, pics)
        // visible() attaches the window so the grid lays out and its first holders exist for the
        // click below.
        val activity = Robolectric.buildActivity(CompareActivity::class.java, intent).setup().visible().get()
        val grid = activity.findViewById<RecyclerView>(R.id.gv_compare)
        assertEquals(2, grid.adapter!!.itemCount)

        // the second picture opens large, at page 2 of 2
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_background).performClick()
        // single() fails unless the tap added exactly one detail fragment.
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<CompareDetailFragment>().single()
        // Both conditions are needed: the fragment can be visible before the pager has moved to
        // index 1, the second picture.
        idleUntil { detail.isVisible && detail.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem == 1 }
        assertEquals("2/2", detail.requireView().findViewById<TextView>(R.id.page_indicator).text.toString())

        // a stroke is drawn on the page in annotation mode, then undone
        detail.requireView().findViewById<View>(R.id.stv_write_mode).performClick()
        // ViewModelProvider(activity) returns the activity-scoped instance, so page is the entry
        // at index 1 of its pageList.
        val page = ViewModelProvider(activity)[CompareViewModel::class.java].pageList.value!![1]
        // The stroke is put straight into the page model instead of being drawn by touch.
        page.wbPath.add(DPath(Color.RED, 4))
        val pager = detail.requireView().findViewById<ViewPager2>(R.id.view_pager)
        (pager.adapter as CompareDetailAdapter).currentMatrixView()!!.get()!!.paintView.onRefresh()
        // The add above makes wbPath non-empty, so this passes only if bShow is false on every
        // path, including the new one.
        assertTrue(page.wbPath.none { it.bShow })

        // turning the picture steps it by a quarter
        detail.requireView().findViewById<View>(R.id.img_rotate).performClick()
        // One tap is expected to give exactly 90f, a quarter turn from 0.
        assertEquals(90f, page.rotate)
    }
}
