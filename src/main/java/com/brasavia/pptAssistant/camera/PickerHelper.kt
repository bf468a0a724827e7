/*
 * Launches image, video, crop and camera flows through ImagePicker or TakePhotoActivity on
 * whatever activity is currently on top, and hands the caller a plain list of path strings. Album
 * flows go straight to the picker. Camera flows first check that some activity handles image
 * capture, showing a toast and returning if none does, and then start the capture from
 * PermissionUtils.request with the camera and storage permissions. Every ImagePicker result passes
 * through transform, which picks either the original or the cropped path and turns content URIs
 * into file paths.
 */
package com.brasavia.pptAssistant.camera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import com.brasavia.common.utils.ActivityUtils
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.Utils
import com.brasavia.common.utils.launcher.ActivityLauncher
import com.brasavia.common.utils.permission.PermissionUtils
import com.brasavia.pptAssistant.camera.presenter.WeChatPresenter
import com.brasavia.pptAssistant.helper.UriPathResolver
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.bean.selectconfig.CropConfig
import com.ypx.imagepicker.data.OnImagePickCompleteListener

object PickerHelper {

    /**
     * 相册选取
     * @param count 指定显示图片的数量
     * @param showCamera 是否显示拍照位置
     * @param items 默认选中的图片
     */
    fun openAlbum(
        count: Int,
        showCamera: Boolean = true,
        landscape: Boolean = ScreenUtils.isPcMode(),
        items: List<String>? = null,
        listener: ((List<String>) -> Unit)?
    ) {
        // Results go through transform with isOrigin true, so the listener gets each item's
        // original path, not a crop. The camera tile shows only if the caller asks for it and a
        // capture activity exists. Six columns are used in landscape and four otherwise. An empty
        // or null items list clears the preselection instead of passing an empty list.
        ImagePicker.withMulti(WeChatPresenter())
            .setMaxCount(count)
            //横屏与竖屏下的列数
            .setColumnCount(if (landscape) 6 else 4)
            //指定需要的图片类型
            .mimeTypes(MimeType.ofImage())
            .filterMimeTypes(MimeType.GIF)
            //是否显示拍摄
            .showCamera(showCamera && isCameraEnabled())
            //设置是否使用预览功能
            .setPreview(true)
            //设置是否使用原图功能
            .setSinglePickWithAutoComplete(true)
            //设置是否使用视频功能
            .setVideoSinglePick(true)
            //设置默认选中图片
            .setLastImageList(if (items.isNullOrEmpty()) null else ArrayList(items))
            //设置已经选中的图片集合
            .setShieldList<String>(null)
            //是否启用横竖屏选择
            .setLandscape(landscape)
            //以startActivityForResult方式进入图片选取页面
            .pick(ActivityUtils.getTopActivity(), transform(listener, true))
    }

    /**
     * 裁剪图片选取
     */
    fun openAlbumCrop(landscape: Boolean = ScreenUtils.isPcMode(), listener: ((List<String>) -> Unit)?) {
        // Square crop with a 50 margin, not saved to DCIM. transform with isOrigin false reports
        // each item's cropUrl, so the listener receives the cropped files.
        ImagePicker.withMulti(WeChatPresenter())
            .mimeTypes(MimeType.ofImage())
            .filterMimeTypes(MimeType.GIF)
            .setCropRatio(1, 1)
            .cropSaveInDCIM(false)
            .cropRectMinMargin(50)
            .setLandscape(landscape)
            .cropStyle(1)
            .cropGapBackgroundColor(0)
            .crop(ActivityUtils.getTopActivity(), transform(listener, false))
    }

    /**
     * 拍照
     */
    fun takePhoto(listener: ((List<String>) -> Unit)?) {
        // When no capture activity exists, the listener is never invoked, so callers get no
        // callback at all rather than an empty list.
        if (!isCameraEnabled()) {
            ToastUtils.showMessage("没有相机")
            return
        }
        // The capture lambda is passed to PermissionUtils.request together with CAMERA and
        // WRITE_EXTERNAL_STORAGE. Unlike the two camera flows below, no activity argument is given
        // here.
        PermissionUtils.request(
            {
                ImagePicker.takePhoto(
                    ActivityUtils.getTopActivity(),
                    null, true,
                    transform(listener, true)
                )
            },
            null,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * 打开拍照裁剪页面
     */
    fun takePhotoCrop(listener: ((List<String>) -> Unit)?) {
        if (!isCameraEnabled()) {
            ToastUtils.showMessage("没有相机")
            return
        }
        // Same square ratio and margin as openAlbumCrop, but this crop is saved to DCIM and uses a
        // transparent gap background.
        val config = CropConfig().apply {
            setCropRatio(1, 1)
            setCropRectMargin(50)
            saveInDCIM(true)
            setCircle(false)
            setCropStyle(1)
            setCropGapBackgroundColor(Color.TRANSPARENT)
        }
        PermissionUtils.request(ActivityUtils.getTopActivity(), {
            ImagePicker
                .takePhotoAndCrop(
                    ActivityUtils.getTopActivity(),
                    WeChatPresenter(),
                    config,
                    transform(listener, false)
                )
        }, null, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * 连续拍照
     */
    fun takePhotoImage(
        mode: String = TakePhotoActivity.MODE_TAKE_PHOTO,
        count: Int = 100,
        listener: ((List<String>) -> Unit)?,
    ) {
        if (!isCameraEnabled()) {
            ToastUtils.showMessage("没有相机")
            return
        }
        PermissionUtils.request(ActivityUtils.getTopActivity(), {
            // The mode and count (default 100) are packed into the TakePhotoActivity intent, which
            // sends its photos back as a string list under imageListKey.
            val intent = TakePhotoActivity.createIntent(ActivityUtils.getTopActivity()!!, mode, count)
            ActivityLauncher
                .with(ActivityUtils.getTopActivity())
                .startForResult(intent, object : ActivityLauncher.ActivityResultCallback {
                    // resultCode is not checked, so any result that carries data reaches the
                    // listener. A missing extra becomes an empty list, while a null data intent
                    // produces no callback.
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        if (listener == null || data == null) return
                        listener.invoke(data.getStringArrayListExtra(TakePhotoActivity.imageListKey).orEmpty())
                    }
                })
        }, null, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * 打开视频相册页面
     * @param count 图片显示的数量
     * @param maxDuration 最大视频时长
     */
    fun videoAlbum(
        count: Int,
        maxDuration: Long,
        landscape: Boolean = ScreenUtils.isPcMode(),
        items: List<String>? = null,
        listener: ((List<String>) -> Unit)?
    ) {
        // Shows only video types with no camera tile, and limits choices to maxDuration. Paths are
        // reported through transform with isOrigin true, the same as openAlbum.
        ImagePicker.withMulti(WeChatPresenter())
            .setMaxCount(count)
            //横屏与竖屏下的列数
            .setColumnCount(if (landscape) 6 else 4)
            //指定需要的图片类型
            .mimeTypes(MimeType.ofVideo())
            //是否显示拍摄
            .showCamera(false)
            //设置是否使用预览功能
            .setPreview(true)
            //设置选视频时的最大时长
            .setMaxVideoDuration(maxDuration)
            //设置是否使用原图功能
            .setSinglePickWithAutoComplete(true)
            //设置是否使用视频功能
            .setVideoSinglePick(true)
            //设置默认选中图片
            .setLastImageList(if (items.isNullOrEmpty()) null else ArrayList(items))
            //设置已经选中的图片集合
            .setShieldList<String>(null)
            //是否启用横竖屏选择
            .setLandscape(landscape)
            //以startActivityForResult方式进入图片选取页面
            .pick(ActivityUtils.getTopActivity(), transform(listener, true))
    }

    /**
     * Asks the PackageManager which activities resolve ACTION_IMAGE_CAPTURE under
     * MATCH_DEFAULT_ONLY, and returns true when at least one matches.
     */
    private fun isCameraEnabled(): Boolean {
        var intent: Intent? = Intent()
        intent?.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent?.action = MediaStore.ACTION_IMAGE_CAPTURE
        var hasCamera = false
        val pm: PackageManager? = intent?.let { Utils.getApp().packageManager }
        val appList: List<ResolveInfo>? = intent?.let {
            pm?.queryIntentActivities(
                it,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        }
        intent = null
        if (appList!!.size > 0) {
            hasCamera = true
        }
        return hasCamera
    }

    /**
     * Wraps the caller's lambda as an ImagePicker completion listener. isOrigin chooses between
     * item.path and item.cropUrl.
     */
    private fun transform(listener: ((List<String>) -> Unit)?, isOrigin: Boolean) =
        object : OnImagePickCompleteListener {
            override fun onImagePickComplete(paths: ArrayList<ImageItem>?) {
                val result = ArrayList<String>()
                // A null or empty selection skips the loop, and the listener is still called, with
                // an empty list.
                paths?.takeIf { it.isNotEmpty() }?.forEach { item ->
                    val path = if (isOrigin) item.path else item.cropUrl
                    // Content URIs are resolved through UriPathResolver. An unresolved URI is
                    // added as an empty string, so the result keeps one entry per picked item. For
                    // example, two picks where one content URI fails give a two-element list whose
                    // first element is empty.
                    if (path.startsWith("content")) {
                        result.add(UriPathResolver.getPathFromUri(Utils.getApp(), Uri.parse(path)).orEmpty())
                    } else {
                        result.add(path)
                    }
                }
                // Called on every completion, even when result is empty. A null listener turns the
                // pick into a no-op.
                listener?.invoke(result)
            }
        }

}
