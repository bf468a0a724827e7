/*
 * Bitmap helpers built on Glide and android.graphics: pooled allocation, rotation and EXIF
 * orientation correction, scaling, view capture, circular cropping, and saving to a file or the
 * system gallery. obtainBitmap and recycleBitmap share Glide's bitmap pool, so captureView draws
 * into a reused buffer that callers can later hand back through recycleBitmap. fixOrientation
 * builds on rotateBitmap and recycles its input whenever a new bitmap is produced, so callers must
 * stop using the original afterwards. loadBitmap blocks on Glide's future, while saveImageFromUrl
 * loads asynchronously into SaveImageTarget, which writes the result to the media store.
 */
package com.brasavia.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 描述:  图片工具类
 */
object BitmapUtils {

    /** 获取bitmap */
    fun obtainBitmap(
        width: Int,
        height: Int,
        config: Bitmap.Config = Bitmap.Config.ARGB_8888
    ): Bitmap = Glide.get(Utils.getApp()).bitmapPool.get(width, height, config)

    /**
     * 旋转bitmap
     * @param src
     * @param orientationDegree 旋转角度
     */
    fun rotateBitmap(src: Bitmap, orientationDegree: Float): Bitmap {
        // The float remainder keeps the sign: 450 becomes 90, 360 becomes 0 and -90 stays -90. A
        // zero result returns the same instance, so callers can compare by identity to tell
        // whether a copy was made.
        val degree = orientationDegree % 360
        if (degree == 0f) {
            return src
        }
        val matrix = Matrix()
        matrix.setRotate(degree)
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, false)
    }

    /**矫正图片旋转方向*/
    fun fixOrientation(imagePath: String?, bitmap: Bitmap?): Bitmap? {
        // A null or empty path, or a null bitmap, yields null rather than the input bitmap.
        if (imagePath == null || imagePath == "" || bitmap == null) {
            return null
        }
        if (!(File(imagePath).exists())) {
            return null
        }
        // If reading EXIF fails, exif stays null and the method returns null at the end even
        // though the bitmap itself is valid.
        var exif: ExifInterface? = null
        try {
            exif = ExifInterface(imagePath)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (null != exif) {
            val orientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            // Only the three plain rotations are handled; flipped or transposed tags and unknown
            // values fall to 0, and the bitmap is returned unchanged.
            val digree = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
            if (0f == digree) {
                return bitmap
            }
            val bm = rotateBitmap(bitmap, digree)
            // rotateBitmap may return src itself, so the input is recycled only when a different
            // bitmap came back, which keeps the returned one usable.
            if (bm != bitmap) {
                bitmap.recycle()
            }
            return bm
        }
        return null
    }

    /**加载bitmap*/
    fun loadBitmap(context: Context, path: String): Bitmap = Glide.with(context)
        .asBitmap()
        .load(path)
        .submit()
        .get()

    /** 从文件路径中加载图片*/
    fun decodeFile(path: String?, inPreferredConfig: Bitmap.Config?): Bitmap {
        // With a null inPreferredConfig the decoder picks the config itself.
        val options = BitmapFactory.Options()
        options.inPreferredConfig = inPreferredConfig
        return BitmapFactory.decodeFile(path, options)
    }

    /**截取整个view*/
    fun captureView(
        view: View,
        displayWidth: Int = 0,
        displayHeight: Int = 0
    ): Bitmap {
        // If either dimension is 0, both are taken from the window's visible display frame, so a
        // width passed on its own is ignored.
        var canvasWidth = displayWidth
        var canvasHeight = displayHeight
        if (canvasWidth == 0 || canvasHeight == 0) {
            val outRect = Rect()
            view.getWindowVisibleDisplayFrame(outRect)
            canvasWidth = outRect.width()
            canvasHeight = outRect.height()
        }

        // The buffer comes from Glide's pool and may hold earlier pixels; the white fill paints
        // over them before the view is drawn.
        val screenshot = obtainBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screenshot)
        canvas.drawColor(Color.WHITE)

        // EXACTLY specs force the view to the canvas size, and layout then places it at the
        // origin. Measuring and laying out must come before draw for the view to render at this
        // size, and the view's current layout is replaced as a side effect.
        val widthSpec =
            View.MeasureSpec.makeMeasureSpec(screenshot.width, View.MeasureSpec.EXACTLY)
        val heightSpec =
            View.MeasureSpec.makeMeasureSpec(screenshot.height, View.MeasureSpec.EXACTLY)
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight);
        view.draw(canvas);

        return screenshot
    }

    /**释放bitmap,将bitmap放入bitmapPool*/
    fun recycleBitmap(bitmap: Bitmap?) {
        // Once in the pool, the bitmap can be handed out again by obtainBitmap, so the caller must
        // not draw it after this call.
        if (bitmap == null) {
            return
        }
        Glide.get(Utils.getApp()).bitmapPool.put(bitmap)
    }

    /**
     * 按照指定宽高缩放图片
     *
     * @param bitmap 原图
     * @param newWidth  目标宽度
     * @param newHeight 目标高度
     * @return 新的bitmap
     */
    fun scaleBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val matrix = Matrix()
        // The two ratios are independent, so the aspect ratio is not kept: 200x100 scaled to
        // 100x100 gives 0.5 by 1.0. Filtering is turned on when the bitmap is created.
        val scaleWidht = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        matrix.postScale(scaleWidht, scaleHeight)// 使用后乘
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    /**
     * 保存图片到系统，通知相册更新
     */
    fun saveImageFromUrl(context: Context, url: String, showToast: Boolean = true) {
        // Any url not starting with "http" (https also passes) is ignored silently, with no toast.
        if (!url.startsWith("http")) {
            return
        }
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(SaveImageTarget(showToast, context))
    }

    /**保存bitmap到指定文件*/
    fun saveBitmap(
        bitmap: Bitmap?,
        path: String,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = 100,
        recycle: Boolean = false
    ): Boolean {
        // A null bitmap or empty path returns false without touching the filesystem.
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false
        }
        // Makes sure the file and its parent folders exist before the stream is opened.
        FileUtils.createOrExistsFile(path)
        try {
            val bos = BufferedOutputStream(FileOutputStream(File(path)))
            bitmap.compress(format, quality, bos)
            bos.flush()
            bos.close()
            // The bitmap goes back to Glide's pool only after compress, flush and close all
            // succeeded; on an exception it stays with the caller and false is returned.
            if (recycle) recycleBitmap(bitmap)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun saveToGallery(bm: Bitmap, toast: String = "") {
        // The image title comes from the current millisecond time; the toast is shown only when a
        // non-empty message is passed.
        val imgName = "${System.currentTimeMillis()}.jpg"
        MediaStore.Images.Media.insertImage(Utils.getApp().contentResolver, bm, imgName, "")
        if (toast.isNotEmpty()) {
            ToastUtils.showMessage(toast)
        }
    }

    /**保存图片到系统，并刷新系统相册*/
    internal class SaveImageTarget(
        private val showToast: Boolean, private val context: Context
    ) : CustomTarget<Bitmap>() {

        /**
         * Runs when Glide has finished loading; the bitmap is inserted through the context passed
         * to the constructor, and the toast is shown only if showToast is set.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val imgName = "${System.currentTimeMillis()}.jpg"
            MediaStore.Images.Media.insertImage(context.contentResolver, resource, imgName, "")
            if (showToast) {
                ToastUtils.showMessage("保存图片成功")
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (showToast) {
                ToastUtils.showMessage("保存图片失败")
            }
        }

        /**
         * Nothing is held to release, because the bitmap is passed to the media store as soon as
         * it arrives.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }


    /**
     * 转换成圆图
     */
    fun toRoundBitmap(bitmap: Bitmap): Bitmap? {
        var width = bitmap.width //圆所在的外框
        var height = bitmap.height
        var roundPx: Float
        val left: Float
        val top: Float
        val right: Float
        val bottom: Float
        val dst_left: Float
        val dst_top: Float
        val dst_right: Float
        val dst_bottom: Float
        // Portrait or square input keeps the top square; for example 100x300 uses rows 0 to 100.
        // Landscape input keeps the centred square; for example 300x100 gives clip 100 and columns
        // 100 to 200.
        if (width <= height) {
            roundPx = (width.toFloat() / 2)
            top = 0f
            bottom = width.toFloat()
            left = 0f
            right = width.toFloat()
            height = width
            dst_left = 0f
            dst_top = 0f
            dst_right = width.toFloat()
            dst_bottom = width.toFloat()
        } else {
            roundPx = (height.toFloat() / 2)


            val clip = ((width - height).toFloat() / 2).toFloat()

            left = clip
            right = width - clip
            top = 0f
            bottom = height.toFloat()
            width = height

            dst_left = 0f
            dst_top = 0f
            dst_right = height.toFloat()
            dst_bottom = height.toFloat()

        }
        // The output is a square whose side equals the shorter side of the source.
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val src = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        val dst = Rect(dst_left.toInt(), dst_top.toInt(), dst_right.toInt(), dst_bottom.toInt())
        val rectF = RectF(dst)
        paint.isAntiAlias = true
        // Clearing to fully transparent keeps everything outside the circle transparent.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = -0xbdbdbe
        // A rounded rectangle whose radius is half its side is a circle. SRC_IN then keeps bitmap
        // pixels only where that circle was drawn.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, src, dst, paint)
        return output
    }
}
