package org.webrtc.device

import android.app.Application
import android.media.AudioRecord
import android.os.Handler
import android.os.Looper
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Recording the microphone into an mp3 file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioRecorderTest {

    /** With no microphone to record from, the recording reports the failure and is not under way. */
    @Test
    @Config(shadows = [NoMicrophone::class])
    fun withNoMicrophoneTheRecordingReportsItFailed() {
        val app = RuntimeEnvironment.getApplication()
        val recorder = AudioRecorder.create(app, File(app.cacheDir, "lesson.mp3").path, 16000)
        val handler = Handler(Looper.getMainLooper())
        recorder.setHandle(handler)
        recorder.start()
        assertTrue(handler.hasMessages(AudioRecorder.MSG_ERROR_AUDIO_RECORD))
        assertFalse(recorder.isRecording)
    }
}

/** A phone with no microphone (a device): the system cannot make an AudioRecord. */
@Implements(AudioRecord::class)
class NoMicrophone {
    @Implementation
    fun getState(): Int = AudioRecord.STATE_UNINITIALIZED
}
