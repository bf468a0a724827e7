/*
 * Turns a bitmap into decoded QR text for the scan stream, replacing a null result with an empty
 * string.
 */
package com.brasavia.pptAssistant.main.haveclass

import android.graphics.Bitmap
import com.brasavia.pptAssistant.helper.BitmapQrDecoder
import io.reactivex.functions.Function

internal object QrDecodeMapper : Function<Bitmap, String> {
    override fun apply(t: Bitmap): String {
        return BitmapQrDecoder.saveAndDecodeQr(t) ?: ""
    }
}
