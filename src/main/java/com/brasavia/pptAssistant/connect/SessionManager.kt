package com.brasavia.pptAssistant.connect

import android.annotation.SuppressLint
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.LogUtils
import com.brasavia.lib_websocket.param.Param
import com.brasavia.pptAssistant.connect.msg.StudentCountEvent
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

/**
 * 大屏上在线的学生会话，由大屏的 ns.onsubscribe / ns.onunsubscribe 维护，refresh 时向大屏查询
 */
class SessionManager {

    /**
     * name is URL-encoded as the display sends it; connect is "cloud" for a student joined over the
     * internet.
     */
    class StudentName(var name: String = "", var connect: String = "", var avatar: String = "")

    class SessionInfo(val id: String, val uid: String, val studentName: StudentName)

    /**
     * One entry of the display's get_sessions answer.
     */
    private class SessionJson(var id: String = "", var role: String = "", var uid: String = "", var name: String = "")

    companion object {
        private const val TAG = "SessionManager"

        /**
         * Keyed by the display's session id.
         */
        private val sessions = ConcurrentHashMap<String, SessionInfo>()

        @JvmStatic
        fun getInstance() = this

        @JvmStatic
        fun getSessions(): Map<String, SessionInfo> = sessions

        fun getStudentCount() = sessions.size

        @JvmStatic
        fun getOnlineStudentCount() = getStudentCount()

        /**
         * chat.onsubscribe (this phone subscribed again) starts an empty list; ns.onsubscribe adds a
         * student (1 session id, 2 role, 3 uid, 4 name) and ns.onunsubscribe removes one by session id.
         */
        @JvmStatic
        fun onSubscribeChanged(p: Param) {
            when (p.method) {
                "chat.onsubscribe" -> sessions.clear()
                "ns.onsubscribe" -> if (p.getString(2) == "student") {
                    sessions[p.getString(1)] = SessionInfo(p.getString(1), p.getString(3), toStudentName(p.getString(4)))
                }
                "ns.onunsubscribe" -> sessions.remove(p.getString(1))
            }
            EventBus.getDefault().post(StudentCountEvent(sessions.size))
        }

        /**
         * Replaces the list with the display's answer to get_sessions; without a connected device nothing
         * is asked.
         */
        @SuppressLint("CheckResult")
        fun refresh() {
            val url = NsConnectHelper.deviceModel?.getSessionsUrl() ?: return
            RxHttp.get(url).asClass(Array<SessionJson>::class.java).subscribe({ list ->
                sessions.clear()
                list.filter { it.role == "student" }.forEach {
                    sessions[it.id] = SessionInfo(it.id, it.uid, toStudentName(it.name))
                }
                EventBus.getDefault().post(StudentCountEvent(sessions.size))
            }, { LogUtils.w(TAG, "get_sessions 失败 ${it.message}") })
        }

        /**
         * The name is either the plain URL-encoded name or a JSON object with name, connect and avatar.
         */
        private fun toStudentName(raw: String): StudentName {
            val text = try {
                URLDecoder.decode(raw, "utf-8")
            } catch (e: Exception) {
                raw
            }
            return if (text.startsWith("{")) {
                GsonUtil.fromJson(text, StudentName::class.java) ?: StudentName(raw)
            } else {
                StudentName(raw)
            }
        }
    }
}
