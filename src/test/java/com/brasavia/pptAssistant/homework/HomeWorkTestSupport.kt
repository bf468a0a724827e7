package com.brasavia.pptAssistant.homework

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowToast
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brasavia.common.user.UserSession
import com.brasavia.pptAssistant.login.awaitOnMain
import com.brasavia.pptAssistant.login.helper.LoginApi
import com.brasavia.pptAssistant.login.startStandInServer
import org.robolectric.Shadows.shadowOf
import stubserver.ApiServer

/** The stand-in server with teacher01 (t1) logged in, as the teach tab leaves the app. */
fun startAsTeacher(): ApiServer {
    val server = startStandInServer()
    UserSession.saveCurrentUser(LoginApi.loginWithPassword("teacher01", "pass1234", false).awaitOnMain().getOrThrow())
    return server
}

/** Runs the main looper (and waits for answers from the server) until [done] holds, at most 20 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Every fragment shown in the activity, children included. */
fun FragmentActivity.allFragments(): List<Fragment> {
    fun walk(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + walk(it.childFragmentManager.fragments) }
    return walk(supportFragmentManager.fragments)
}

inline fun <reified T : Fragment> FragmentActivity.shown(): T? = allFragments().filterIsInstance<T>().firstOrNull()

/** The row at [position], laid out on a phone-sized area first (a test window gives lists no height). */
fun RecyclerView.rowAt(position: Int): View? {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 5000)
    return findViewHolderForAdapterPosition(position)?.itemView
}

/** The text of the latest toast (the app's toasts carry an icon and a text). */
fun latestToast(): String? {
    val view = ShadowToast.getLatestToast()?.view ?: return null
    if (view is TextView) return view.text.toString()
    return (0 until (view as ViewGroup).childCount).mapNotNull { (view.getChildAt(it) as? TextView)?.text?.toString() }.firstOrNull()
}

/** Waits out the app's 2 s guard against double taps (one wall-clock time shared by every screen). */
fun pastDoubleTapGuard() = Thread.sleep(2100)

fun RecyclerView.rows() = (0 until (adapter?.itemCount ?: 0)).mapNotNull { rowAt(it) }

/** Taps the first row showing [text], once the list shows it. */
fun RecyclerView.tapRow(text: String) {
    idleUntil { rows().any { row -> row.texts().any { it == text } } }
    val rows = rows()
    val row = rows.firstOrNull { row -> row.texts().any { it == text } } ?: error("no $text in ${rows.map { it.texts() }}")
    row.performClick()
}

/** Every text shown in the view and its children. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
