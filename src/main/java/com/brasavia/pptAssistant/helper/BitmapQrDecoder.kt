package com.brasavia.pptAssistant.helper

import android.graphics.Bitmap
import com.brasavia.common.api.StoragePaths
import com.brasavia.common.utils.LogUtils
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.io.File
import java.io.FileOutputStream

/**
 * Reads the QR code in a picture (e.g. a screenshot of the classroom display's code).
 */
object BitmapQrDecoder {

    /**
     * Keeps the picture as the temp bitmap file, then decodes it: the code's text, or null when
     * the picture holds none.
     */
    @JvmStatic
    fun saveAndDecodeQr(bitmap: Bitmap): String? {
        val file = File(StoragePaths.getTempBitmapPath())
        try {
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            LogUtils.w("BitmapQrDecoder", "save failed: ${e.message}")
        }
        return decode(bitmap)
    }

    @JvmStatic
    fun decode(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return try {
            MultiFormatReader().decode(
                BinaryBitmap(HybridBinarizer(source)),
                mapOf(DecodeHintType.TRY_HARDER to true, DecodeHintType.CHARACTER_SET to "UTF-8")
            ).text
        } catch (e: NotFoundException) {
            null
        }
    }
}
