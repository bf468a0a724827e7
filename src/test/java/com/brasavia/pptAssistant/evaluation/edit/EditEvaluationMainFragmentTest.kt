/*
 * Drives the praise-types edit page of the evaluation screen through a shared StandInEnv, which
 * the @After hook stops after each test. openPraiseTypes builds EvaluationActivity, waits for its
 * first fragment, pushes EditEvaluationMainFragment for type 1 and waits until the list holds
 * three rows. Both tests then act on the adapter's data, either directly or through clicks, and
 * use env.await to wait for the asynchronous results. The first test covers adding, reordering,
 * deleting and reloading; the second checks that a delete made after an unsaved reorder survives
 * switching tabs.
 */
package com.brasavia.pptAssistant.evaluation.edit

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.evaluation.EvaluationActivity
import com.brasavia.pptAssistant.evaluation.StandInEnv
import com.brasavia.pptAssistant.evaluation.edit.adapter.EditEvaluationMainAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Manage evaluation types: add a praise with a default icon, put it first, delete another. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditEvaluationMainFragmentTest {
    /**
     * JUnit creates a fresh test instance per test, so each test gets its own environment.
     */
    private val env = StandInEnv()

    @After
    fun stop() = env.stop()

    /**
     * Keeps only the real types: rows whose isAdd is true are dropped, so the two loaded types
     * plus the add tile yield two names.
     */
    private fun names(adapter: EditEvaluationMainAdapter) = adapter.data.filter { !it.isAdd }.map { it.name }

    /** The praise types' edit page opened over the evaluation screen, once it lists the two types and the add tile. */
    private fun openPraiseTypes(): Triple<EvaluationActivity, EditEvaluationMainFragment, RecyclerView> {
        val activity = Robolectric.buildActivity(EvaluationActivity::class.java).setup().get()
        // The edit page is pushed only after the activity has put up its first fragment, so the
        // two do not race.
        env.await("the select-class page") { activity.topFragment != null }
        val main = EditEvaluationMainFragment.newInstance(1)
        activity.start(main)
        // Three items are the two loaded types plus the add tile; the view check comes first
        // because requireView throws before the view exists.
        env.await("the praise types") { main.view != null && main.requireView().findViewById<RecyclerView>(R.id.rl_evaluation_list).adapter!!.itemCount == 3 }
        val list = main.requireView().findViewById<RecyclerView>(R.id.rl_evaluation_list)
        return Triple(activity, main, list)
    }

    @Test
    fun praiseTypesAddedReorderedAndDeleted() {
        val (activity, main, list) = openPraiseTypes()
        val adapter = list.adapter as EditEvaluationMainAdapter
        assertEquals(listOf("回答正确", "积极发言"), names(adapter))

        // Position 2 is the add tile, since it follows the two loaded types.
        env.clickRow(list, 2) // the add tile
        // single() fails the test if the tap opened no add page or more than one.
        val add = activity.supportFragmentManager.fragments.filterIsInstance<EditEvaluationAddFragment>().single()
        add.requireView().findViewById<EditText>(R.id.edt_evaluation_name).setText("乐于助人")
        add.requireView().findViewById<View>(R.id.tv_save).performClick()
        // Both conditions must hold: three names listed and the add page no longer added, so the
        // save round trip has finished.
        env.await("the new type listed") { names(adapter).size == 3 && !add.isAdded }
        assertEquals("乐于助人", names(adapter)[2])

        // edit mode: the new one dragged first, the order saved
        main.requireView().findViewById<View>(R.id.tv_right).performClick()
        // Stands in for a drag by moving the item at index 2 (the new type) to index 0 of the
        // backing list: [回答正确, 积极发言, 乐于助人, add] becomes [乐于助人, 回答正确, 积极发言, add].
        adapter.data.add(0, adapter.data.removeAt(2))
        main.requireView().findViewById<View>(R.id.tv_save).performClick()
        // The order counts as saved once the add tile is the last row again.
        env.await("the order saved") { adapter.data.last().isAdd }

        // edit mode again: delete the second one, confirmed
        main.requireView().findViewById<View>(R.id.tv_right).performClick()
        // After the move, row 1 is 回答正确, so deleting it leaves the new type followed by 积极发言.
        env.clickRow(list, 1)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.img_delete).performClick()
        // The delete goes through a confirmation dialog, and its confirm button is pressed on the
        // latest dialog shown.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        env.await("the type deleted") { names(adapter) == listOf("乐于助人", "积极发言") }

        // as the server keeps them
        adapter.replaceData(emptyList())
        // REFRESH_EVALUATION asks the fragment to load the list again, so the expected order has
        // to come from what was saved.
        main.onNewBundle(Bundle().apply { putBoolean("REFRESH_EVALUATION", true) })
        env.await("the list reloaded") { names(adapter) == listOf("乐于助人", "积极发言") }
    }

    @Test
    fun typeDeletedAfterAnUnsavedDragStaysDeleted() {
        val (activity, main, list) = openPraiseTypes()
        val adapter = list.adapter as EditEvaluationMainAdapter

        // edit mode: 积极发言 dragged first, then deleted before the order is saved
        main.requireView().findViewById<View>(R.id.tv_right).performClick()
        // [回答正确, 积极发言, add] becomes [积极发言, 回答正确, add], so row 0 is the type that is deleted next.
        adapter.data.add(0, adapter.data.removeAt(1))
        env.clickRow(list, 0)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        env.await("the type deleted") { names(adapter) == listOf("回答正确") }

        // the praise tab shown again lists what is kept
        for (tab in listOf(R.string.evaluation_criticism, R.string.evaluation_praise)) {
            // Tabs are found by text: any TextView under the indicator whose text equals the
            // string resource is clicked.
            main.requireView().findViewById<View>(R.id.mMagicIndicator).allViews
                .first { (it as? TextView)?.text?.toString() == activity.getString(tab) }.performClick()
        }
        assertEquals(listOf("回答正确"), names(adapter))
    }
}
