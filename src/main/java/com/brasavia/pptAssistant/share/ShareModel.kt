/*
 * Carries the fields a share needs, and renders the app logo into PNG bytes used as WeChat
 * thumbnails.
 */
package com.brasavia.pptAssistant.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.BitmapUtils
import com.brasavia.common.utils.CommonUtils
import com.brasavia.pptAssistant.R
import java.io.ByteArrayOutputStream

class ShareModel(
    val platform: Int, val shareType: Int, var title: String, var description: String, var url: String = ""
) {
    /**
     * Fixed remote thumbnail path, resolved once per model and used by the QQ and Qzone paths.
     */
    val thumbUrl: String = ApiUrls.addAliYunUrlIfNeed("/Android/share/share_thumb.png")
    /**
     * Draws the login_logo mipmap at its intrinsic size into a new bitmap and returns it as PNG
     * bytes, or null when the drawable cannot be loaded. Non-opaque drawables get ARGB_8888 to
     * keep alpha, while opaque ones use the smaller RGB_565.
     */
    fun buildThumbData(): ByteArray? {
        var bitmap: Bitmap? = null
        val drawable = CommonUtils.getDrawableRes(R.mipmap.login_logo)
        if (drawable != null) {
            bitmap = BitmapUtils.obtainBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                if (drawable.opacity != PixelFormat.OPAQUE)
                    Bitmap.Config.ARGB_8888
                else
                    Bitmap.Config.RGB_565
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
            // Initial capacity equals the raw ARGB_8888 size; for example, 192×192 gives 147456
            // bytes.
            val stream = ByteArrayOutputStream(bitmap.width * bitmap.height * 4)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            // The bitmap is recycled right after compression, so only the byte array leaves this
            // method.
            BitmapUtils.recycleBitmap(bitmap)
            return stream.toByteArray()
        }
        return null
    }
}
