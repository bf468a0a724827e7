/*
 * Shows a RecordSaveDialog for a recording file 65 seconds long and first confirms a blank name,
 * which must leave the dialog open with a tip. It then confirms a real name and polls the dao
 * until a record with that title exists. Finally it checks the record's path, its length kept as
 * millisecond text, and its size, which must equal the file's length.
 */
package com.brasavia.screenrecorder.dialog

import android.app.Activity
import android.app.Application
import android.widget.EditText
import android.widget.TextView
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.microlesson.idleUntil
import com.brasavia.pptAssistant.microlesson.offMain
import com.brasavia.pptAssistant.microlesson.recordingFile
import com.brasavia.screenrecorder.util.RecordInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Stopping a recording asks for its name; the named recording is kept in the database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordSaveDialogTest {

    @Test
    fun anEmptyNameIsRefusedAndANamedRecordingIsSaved() {
        Utils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val file = recordingFile()
        val dialog = RecordSaveDialog(activity, RecordInfo(pathText = file.path, timeMillis = 65_000))
        dialog.show()
        val input = dialog.findViewById<EditText>(R.id.edt_Input)

        // Whitespace only counts as no name: the tip appears and the dialog stays open.
        input.setText("  ")
        dialog.findViewById<TextView>(R.id.tv_Sure).performClick()
        assertEquals("请输入名称", dialog.findViewById<TextView>(R.id.tv_tip).text.toString())
        assertTrue(dialog.isShowing)

        input.setText("勾股定理讲解")
        dialog.findViewById<TextView>(R.id.tv_Sure).performClick()
        val dao = Utils.getDatabase().classRecordDao()
        // The record is written asynchronously after the click, so the lookup repeats until it
        // finds a row; each query runs through offMain, off the main thread.
        idleUntil { offMain { dao.findByTitle("勾股定理讲解") }.isNotEmpty() }
        val record = offMain { dao.findByTitle("勾股定理讲解") }.single()
        assertEquals(file.path, record.path)
        // timeMillis = 65_000 is stored as the text "65000", not formatted as minutes and seconds.
        assertEquals("65000", record.totalTime)
        assertEquals(file.length(), record.size)
    }
}
