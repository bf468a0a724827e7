package com.brasavia.pptAssistant.resourcelib

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brasavia.common.config.environment.EnvironmentConfig
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.user.UserBean
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.utils.Utils
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.ApiServer
import stubserver.OssServer
import com.brasavia.pptAssistant.stopAndSettle

/**
 * The stand-in API and OSS servers, the app pointed at them and teacher t1 signed in.
 */
class ResourceTestEnv {
    val api: ApiServer = ApiServer.start()
    val oss: OssServer = OssServer.start(0)
    private val opened = mutableListOf<ActivityController<*>>()

    init {
        Utils.init(RuntimeEnvironment.getApplication())
        KeyValueStore.open("SP_TEST").putString("debugModel", """{"customUrl":"${api.baseUrl()}","autoUpload":true}""")
        EnvironmentConfig.initDebugModel()
        OssHelper.setEndpoint(oss.baseUrl())
        val token = api.store.newToken(api.store.teacherById("t1"))
        UserSession.setCurrentUser(GsonUtil.fromJson(
            """{"id":"t1","token":"$token","schoolid":"sch1","realname":"Li Hua","user_name":"teacher01"}""", UserBean::class.java))
    }

    /**
     * Builds and shows the activity; stop() closes it. EventBus outlives the test, so a resource list
     * left open would still take the next test's events (and upload its added file a second time).
     */
    fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().also { opened.add(it) }.get()

    fun stop() {
        opened.forEach { it.close() }
        oss.stop()
        api.stopAndSettle()
    }

    /** Runs the main looper until the condition holds (network and IO answers arrive meanwhile). */
    fun await(what: String, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what (last toast: ${lastToast()})")
    }

    /** The text of the app's last toast (a custom view holding one TextView). */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.let { findText(it) }

    private fun findText(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }
}

/** Every fragment the activity shows, nested ones included. */
fun FragmentActivity.all(): List<Fragment> {
    fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
    return supportFragmentManager.fragments.flatMap { walk(it) }
}
