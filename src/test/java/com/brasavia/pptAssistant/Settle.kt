package com.brasavia.pptAssistant

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubserver.ApiServer

/**
 * Stops the stand-in server, then runs the main looper a moment longer: calls that the stop cut off
 * (or that were still answering) reach the app while this test's app is still there, not in the
 * next test's start, where Robolectric has no application yet.
 */
fun ApiServer.stopAndSettle() {
    stop()
    settle()
}

/** Runs the main looper for [ms] of real time, so that answers still on their way are taken in. */
fun settle(ms: Long = 300) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
