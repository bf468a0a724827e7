// Stand-in for EasyFloat 1.x (princekin-f, com.lzf.easyfloat): EasyFloat shows a layout as a floating window
// through WindowManager (an overlay for app floats, the activity's window for CURRENT_ACTIVITY), keyed by
// tag; the float can be dragged, resized or moved (updateFloat), found (getAppFloatView) and dismissed.
package com.lzf.easyfloat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView
import kotlin.math.abs

class EasyFloat {

    companion object {
        private const val DEFAULT_TAG = "default"
        private val floats = HashMap<String, FloatWindow>()

        @JvmStatic
        fun with(activity: Context): Builder = Builder(activity)

        @JvmStatic
        @JvmOverloads
        fun dismissAppFloat(tag: String? = null) {
            // One map holds activity floats and overlay floats alike, so this stub also removes a
            // CURRENT_ACTIVITY float, while EasyFloat keeps activity floats apart from the app
            // floats this call targets.
            floats.remove(tag ?: DEFAULT_TAG)?.let { it.windowManager.removeView(it.view) }
        }

        @JvmStatic
        @JvmOverloads
        fun getAppFloatView(tag: String? = null): View? = floats[tag ?: DEFAULT_TAG]?.view

        /** Moves and/or resizes the float; -1 keeps a value as it is. */
        @JvmStatic
        @JvmOverloads
        fun updateFloat(tag: String? = null, x: Int = -1, y: Int = -1, width: Int = -1, height: Int = -1) {
            val float = floats[tag ?: DEFAULT_TAG] ?: return
            float.params.apply {
                if (x != -1) this.x = x
                if (y != -1) this.y = y
                if (width != -1) this.width = width
                if (height != -1) this.height = height
            }
            float.windowManager.updateViewLayout(float.view, float.params)
        }
    }

    class Builder(private val activity: Context) {
        private var tag: String? = null
        private var showPattern = ShowPattern.CURRENT_ACTIVITY
        private var layoutId: Int? = null
        private var invokeView: OnInvokeView? = null
        private var gravity = Gravity.START or Gravity.TOP
        private var offsetX = 0
        private var offsetY = 0
        private var callbacks: FloatCallbacks? = null

        fun setTag(floatTag: String?) = apply { tag = floatTag }

        fun setShowPattern(showPattern: ShowPattern) = apply { this.showPattern = showPattern }

        @JvmOverloads
        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        @JvmOverloads
        fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null) = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply {
            callbacks = FloatCallbacks().apply { registerListener(builder) }
        }

        fun show() {
            val layout = layoutId ?: return failed("no layout set")
            val key = tag ?: DEFAULT_TAG
            if (floats.containsKey(key)) return failed("a float tagged $key is already shown")
            // FOREGROUND, BACKGROUND and ALL_TIME are handled alike here, as an overlay that stays
            // up whatever the app's state, while EasyFloat shows or hides such floats as the app
            // moves between foreground and background.
            val inActivity = showPattern == ShowPattern.CURRENT_ACTIVITY && activity is Activity
            if (!inActivity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
                // Without the permission this stub only opens the settings screen, and only from
                // an Activity, then reports failure. EasyFloat requests the permission itself and
                // creates the float once it is granted.
                if (activity is Activity) activity.startActivity(
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
                )
                return failed("no permission to draw over other apps")
            }
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val params = WindowManager.LayoutParams().apply {
                type = when {
                    inActivity -> WindowManager.LayoutParams.TYPE_APPLICATION
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    else -> @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
                }
                if (inActivity) token = (activity as Activity).window.decorView.windowToken
                format = PixelFormat.RGBA_8888
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = this@Builder.gravity
                x = offsetX
                y = offsetY
            }
            val view = DragFrameLayout(activity, windowManager, params)
            LayoutInflater.from(activity).inflate(layout, view, true)
            windowManager.addView(view, params)
            floats[key] = FloatWindow(view, params, windowManager)
            invokeView?.invoke(view)
            callbacks?.builder?.createdResult?.invoke(true, null, view)
        }

        private fun failed(reason: String) {
            callbacks?.builder?.createdResult?.invoke(false, reason, null)
        }
    }

    private class FloatWindow(val view: View, val params: WindowManager.LayoutParams, val windowManager: WindowManager)

    /** The float's root: a drag past the touch slop moves the window, taps reach the children. */
    private class DragFrameLayout(
        context: Context,
        private val windowManager: WindowManager,
        private val params: WindowManager.LayoutParams
    ) : FrameLayout(context) {
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private var lastX = 0f
        private var lastY = 0f
        private var dragging = false

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = ev.rawX
                    lastY = ev.rawY
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> dragging = dragging ||
                    abs(ev.rawX - lastX) > touchSlop || abs(ev.rawY - lastY) > touchSlop
            }
            return dragging
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_MOVE) {
                val dx = (event.rawX - lastX).toInt()
                val dy = (event.rawY - lastY).toInt()
                params.x += if (params.gravity and Gravity.END == Gravity.END) -dx else dx
                params.y += if (params.gravity and Gravity.BOTTOM == Gravity.BOTTOM) -dy else dy
                windowManager.updateViewLayout(this, params)
                lastX = event.rawX
                lastY = event.rawY
            }
            return true
        }
    }
}
