/*
 * Shows the online students in a four-column grid inside a dialog, lets the teacher pick up to
 * four and sends the pick to the display through ConnectManager. The list is a copy of
 * SessionManager's sessions, taken at creation and again on every StudentCountEvent. The dialog
 * receives that event only between onStart and onStop. Both sending buttons dismiss the dialog
 * after they send.
 */
package com.brasavia.launcher.class_member

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.launcher.message.LaunchOperationLogger
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.connect.SessionManager
import com.brasavia.pptAssistant.connect.msg.StudentCountEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 班级成员：在线学生，最多选 4 人上大屏，或取消上屏
 */
class ClassMemberDialog(context: Context) : Dialog(context, R.style.FloatViewDialogStyle), View.OnClickListener {

    private val adapter = ClassMemberAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_class_member)
        findViewById<TextView>(R.id.tv_online_count).text = SessionManager.getStudentCount().toString()
        // A missing class name becomes an empty string before it is decoded.
        findViewById<TextView>(R.id.tv_class_name).text = StringUtils.urlDecode(NsConnectHelper.deviceModel?.classname.orEmpty())
        findViewById<RecyclerView>(R.id.rv_member_list).run {
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@ClassMemberDialog.adapter
        }
        // The session values are copied into a new list, so the adapter keeps its own snapshot.
        adapter.setNewData(ArrayList(SessionManager.getSessions().values))
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            // The limit blocks only adding. With four students chosen, tapping a fifth shows the
            // toast, while tapping one of the four still deselects it.
            if (!adapter.isStuSelected(item.uid) && adapter.selectStuList.size >= MAX_ON_SCREEN) {
                ToastUtils.showMessage("最多选择${MAX_ON_SCREEN}人")
                return@setOnItemClickListener
            }
            adapter.toggleSelect(item.uid, position)
        }
        intArrayOf(R.id.tv_stu_on_screen, R.id.tv_close_stu_on_screen, R.id.iv_close).forEach {
            findViewById<View>(it).setOnClickListener(this)
        }
        // Asks for fresh sessions; the answer comes back as a StudentCountEvent.
        SessionManager.refresh()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Paired with the register call in onStart, so a dismissed dialog gets no more events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The refreshed students: MAIN, the display's session list is answered on an I/O thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudentCountChanged(event: StudentCountEvent) {
        // Takes the count from the event rather than from SessionManager.
        findViewById<TextView>(R.id.tv_online_count).text = event.count.toString()
        adapter.setNewData(ArrayList(SessionManager.getSessions().values))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_stu_on_screen -> {
                if (adapter.selectStuList.isEmpty()) {
                    ToastUtils.showMessage("请选择学生")
                    return
                }
                // The names follow the list order, are URL-decoded and are joined with 、. They go
                // only to the operation log, while the display gets selectStuList as JSON.
                val names = adapter.data.filter { adapter.isStuSelected(it.uid) }
                    .joinToString("、") { StringUtils.urlDecode(it.studentName.name) }
                LaunchOperationLogger.recordOperation("0025", names, "")
                ConnectManager.getInstance().sendStudentOnScreen(GsonUtil.toJson(adapter.selectStuList), true)
                dismiss()
            }
            R.id.tv_close_stu_on_screen -> {
                // An empty list with false takes the students off the display.
                ConnectManager.getInstance().sendStudentOnScreen("", false)
                dismiss()
            }
            R.id.iv_close -> dismiss()
        }
    }

    companion object {
        private const val MAX_ON_SCREEN = 4
    }
}
