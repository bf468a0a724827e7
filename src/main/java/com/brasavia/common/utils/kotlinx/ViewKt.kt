/*
 * Adds View helpers for visibility, for finding the hosting AppCompatActivity, for one-shot layout
 * callbacks, for multi-click detection and grouped click listeners, and for drawing a view into a
 * Bitmap with a retry on OutOfMemoryError. The layout helpers remove their listener from inside
 * the callback, so each action runs once. setOnMultiClick keeps its counter and timestamp in
 * top-level variables that every view using it shares.
 */
package com.brasavia.common.utils.kotlinx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.annotation.Px
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}



 /**
  * Returns null when the context chain holds no AppCompatActivity.
  */
 fun View.getActivity(): AppCompatActivity? {
    return findActivity(context)
}

/**
 * Unwraps both the AppCompat and the platform ContextThemeWrapper, which are separate classes; any
 * other context type, such as the Application or a plain ContextWrapper, ends the search with
 * null.
 */
private fun findActivity(context: Context): AppCompatActivity? {
    var currentContext = context
    while (currentContext !is AppCompatActivity) {
        if (currentContext is ContextThemeWrapper) {
            currentContext = currentContext.baseContext
        } else if (currentContext is android.view.ContextThemeWrapper) {
            currentContext = currentContext.baseContext
        } else {
            return null
        }
    }
    return currentContext
}

/**
 * Yields true when no activity is found, so a view without an AppCompatActivity counts as
 * destroyed.
 */
val View.isActivityDestroyed: Boolean
get() = getActivity()?.isDestroyed ?: true

/**
 * Unlike doOnGlobalLayout, this ignores layout passes where the width or height is still zero and
 * keeps listening until the view has a real size, then runs the action once with the view as
 * receiver.
 */
inline fun View.afterMeasured(crossinline onActualLayout: View.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                // Removed first so later layout passes do not run the action again.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                onActualLayout()
            }
        }
    })
}

/**
 * When visible is false, the view becomes GONE by default, or INVISIBLE when isOnGone is false.
 */
fun View.changeVisible(visible: Boolean, isOnGone: Boolean = true) {
    if (visible) setVisible()
    else if (isOnGone) setGone()
    else setInvisible()
}

/**
 * Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
 */
fun View.reverseVisibility(isOnGone: Boolean = true) {
    if (this.visibility == View.VISIBLE) {
        if (isOnGone) setGone()
        else setInvisible()
    } else setVisible()
}

/**
 * Shared by every view that uses setOnMultiClick, so clicks on different views add to the same
 * count.
 */
var clickCount: Int = 0
var lastClickTime: Long = 0
/**
 * Runs block after times clicks, each within intervalTime of the one before. With times=3 and
 * intervalTime=1000, clicks at 0, 400 and 800 ms count 1, 2 and 3 and run block, while a click
 * 1500 ms after the last one restarts the count at 1.
 */
fun View.setOnMultiClick(
    times: Int = 1,
    intervalTime: Long = 1000,
    block: () -> Unit
) {
    this.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // Zero means no sequence is under way, so the first click skips the gap check.
        if (lastClickTime != 0L) {
            val diffTime = currentTime - lastClickTime
            if (diffTime > intervalTime) {
                clickCount = 1
                lastClickTime = currentTime
                return@setOnClickListener
            }
        }
        clickCount++
        lastClickTime = currentTime
        if (clickCount == times) {
            // Both are reset so the next sequence starts fresh; with the default times=1, every
            // click runs block.
            clickCount = 0
            lastClickTime = 0L
            block()
        }
    }
}

/**
 * With isOnGone, GONE becomes VISIBLE and anything else becomes GONE; without it, VISIBLE becomes
 * GONE and anything else becomes VISIBLE.
 */
fun View.toggleVisible(isOnGone: Boolean = true) {
    if (isOnGone) {
        visibility = if (visibility == View.GONE) View.VISIBLE else View.GONE
    } else {
        visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}

/**
 * View的延时任务
 * 需注意：生命周期结束时，要移除延时任务，否则会造成内存泄漏。
 *
 * @param delayMills 延时的时间
 * @param action     延时任务
 */
fun View.postDelayedAction(delayMills: Long, action: () -> Unit): Runnable {
    val runnable = Runnable(action)
    postDelayed(runnable, delayMills)
    return runnable
}

/**
 * 给View添加一个OnGlobalLayoutListener观察者，当View绘制完成后进行回调
 */
inline fun View.doOnGlobalLayout(crossinline action: () -> Unit) {
    val observer = viewTreeObserver
    observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action.invoke()
        }
    })
}

fun setOnClickListeners(v: Array<View?>, listener: View.OnClickListener) {
    for (view in v) {
        view?.setOnClickListener(listener)
    }
}

/**
 * Java callers see this as another setOnClickListeners overload, which the parameter type tells
 * apart.
 */
@JvmName("setOnClickListeners")
fun setOnClickListenersWithBlock(v: Array<View?>, block: (v: View) -> Unit) {
    // One listener wraps block and is shared by every view, and null entries are skipped.
    val onClickListener = View.OnClickListener {
        block.invoke(it)
    }
    for (view in v) {
        view?.setOnClickListener(onClickListener)
    }
}

fun View.setPaddingAll(@Px px: Int) {
    setPadding(px, px, px, px)
}

/**
 * View 转为 Bitmap
 * @receiver View
 * @param scale Float
 * @param config Config
 * @return Bitmap?
 */
@Deprecated("use View.drawToBitmap()")
fun View.toBitmap(
    scale: Float = 1.0f,
    config: Bitmap.Config = Bitmap.Config.ARGB_8888
): Bitmap? {
    // The drawable's own Bitmap comes back as is, with scale and config not applied.
    if (this is ImageView && this.drawable is BitmapDrawable) {
        return (this.drawable as BitmapDrawable).bitmap
    }
    this.clearFocus()
    // The size is the view's size times scale, truncated, so a 200x100 view at scale 0.5 gives
    // 100x50, and reqCount 1 allows one retry after an OutOfMemoryError.
    return createBitmapSafely(
        (this.width * scale).toInt(),
        (this.height * scale).toInt(),
        config,
        1
    )?.let { bitmap ->
        Canvas().run {
            setBitmap(bitmap)
            save()
            // A white fill under the view makes transparent areas come out white.
            drawColor(Color.WHITE)
            // Scaling the canvas fits the full-size view drawing into the scaled bitmap.
            scale(scale, scale)
            // Inside run, this is the Canvas, so the call is View.draw onto it.
            draw(this)
            restore()
            // Detaches the bitmap from the canvas before it is returned.
            setBitmap(null)
            bitmap
        }
    }
}

/**
 * 创建指定类型、尺寸的位图
 *
 * @param width          期望位图的宽
 * @param height         期望位图的高
 * @param config         期望位图的颜色质量
 * @param reqCount       创建图片失败时的尝试次数
 */
fun createBitmapSafely(
    width: Int, height: Int, config: Bitmap.Config, reqCount: Int
): Bitmap? {
    // Makes at most reqCount + 1 attempts: with reqCount 1, an OutOfMemoryError triggers
    // System.gc() and one more try, and a second failure returns null.
    return try {
        Bitmap.createBitmap(width, height, config)
    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
        if (reqCount > 0) {
            System.gc()
            createBitmapSafely(width, height, config, reqCount - 1)
        } else {
            null
        }
    }
}
