/*
 * Binds to the teacher-desktop service by explicit component name, registers the listener once
 * connected, and serves pen state to DrawingState readers from the remote proxy. The optional
 * callback gets false if bindService refuses at once, and true once connected. While no proxy is
 * held, the getters return fixed defaults. Unbinding also drops the listener, so a later bind
 * registers null.
 */
package com.brasavia.common.protocol

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.brasavia.common.view.drawing.DrawingState

class FloatWindowConnector(
    private var listener: TeacherCallback.TeacherCallbackStub?,
    private val callback: ((Boolean) -> Unit)? = null
) : DrawingState {

    private var service: TeacherAidl? = null

    /**
     * 绑定教师桌面
     */
    fun bindFloatWindowService(context: Context) {
        val intent = Intent().apply {
            component = ComponentName(
                "com.brasavia.launcher.teacher",
                "com.brasavia.controlpanel.service.FloatWindowService"
            )
        }

        // 尝试绑定服务, 结果通过connection返回
        val result = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)

        // 绑定失败，处理异常情况
        if (!result) {
            callback?.invoke(false)
        }
    }

    /**
     * bindService and unbindService must get this same connection object, or the binding is not
     * released.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            this@FloatWindowConnector.service =
                TeacherAidl.Stub.asInterface(service)
            this@FloatWindowConnector.service?.registerCallback(listener)
            callback?.invoke(true)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Only the proxy is cleared; the callback is not told, and the getters fall back to
            // their defaults.
            this@FloatWindowConnector.service = null
        }
    }

    fun unbindFloatWindowService(context: Context) {
        // Unregisters while the proxy is still held, since service is set to null just after.
        service?.unregisterCallback(listener)
        context.unbindService(connection)
        service = null
        listener = null
    }

    override fun isDrawingEnabled(): Boolean {
        // With no proxy, drawing counts as enabled; the other getters likewise return "pen", a
        // fixed color and width 8.
        return service?.isEnabled ?: true
    }

    override fun getCurrentPenMode(): String {
        return service?.penType ?: "pen"
    }

    override fun getCurrentColorMode(): String {
        return service?.penColor ?: "#E12719"
    }

    override fun getCurrentSizeMode(): Int {
        return service?.penWidth ?: 8
    }
}
