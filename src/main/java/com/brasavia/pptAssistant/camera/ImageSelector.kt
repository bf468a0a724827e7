/*
 * Gets pictures for a page and always hands them over as a list of path strings. Both routes
 * launch from the current top activity and finish in the same completion listener, so camera and
 * album results are handled the same way.
 */
package com.brasavia.pptAssistant.camera

import android.Manifest
import android.net.Uri
import com.brasavia.common.utils.ActivityUtils
import com.brasavia.common.utils.Utils
import com.brasavia.common.utils.permission.PermissionUtils
import com.brasavia.pptAssistant.camera.presenter.WeChatPresenter
import com.brasavia.pptAssistant.helper.UriPathResolver
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.data.OnImagePickCompleteListener

/**
 * Pictures for a page: one taken with the camera, or up to nine chosen from the album, handed
 * over as file paths (content URIs resolved).
 */
object ImageSelector {

    fun interface Callback {
        fun onSelected(paths: List<String>)
    }

    @JvmStatic
    fun capture(callback: Callback) {
        // The capture starts only inside the grant lambda, after the camera and storage-write
        // permissions are granted; denial has no handler here.
        PermissionUtils.request({
            ImagePicker.takePhoto(ActivityUtils.getTopActivity(), null, true, listener(callback))
        }, null, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @JvmStatic
    fun pickFromAlbum(callback: Callback) {
        // The album pick is multi-select, capped at nine items and limited to image MIME types;
        // WeChatPresenter supplies the picker's image loading and messages.
        ImagePicker.withMulti(WeChatPresenter())
            .setMaxCount(9)
            .mimeTypes(MimeType.ofImage())
            .pick(ActivityUtils.getTopActivity(), listener(callback))
    }

    private fun listener(callback: Callback) = OnImagePickCompleteListener { items ->
        callback.onSelected(items.orEmpty().map {
            // A path starting with "content" is resolved to a file path. A null resolution becomes
            // an empty string, so the list keeps its length and order.
            if (it.path.startsWith("content")) UriPathResolver.getPathFromUri(Utils.getApp(), Uri.parse(it.path)).orEmpty() else it.path
        })
    }
}
