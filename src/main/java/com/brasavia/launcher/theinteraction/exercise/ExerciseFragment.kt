/*
 * Hosts a web page for arranging exercises in a BrowserFragment, wiring bridge handlers for going
 * back, releasing exercises, reporting connection state and saving points. It also answers the
 * page's file inputs with images. The listener stores the page's callback and shows uploadPicture.
 * That launches the camera or a picker, and onActivityResult compresses the chosen image off the
 * main thread. uploadFile then hands the Uri to the stored callback and clears it. Back presses
 * first ask the page through the bridge whether unsaved work exists.
 */
package com.brasavia.launcher.theinteraction.exercise

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import androidx.core.content.FileProvider
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.api.StoragePaths
import com.brasavia.common.report.model.PointJS
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.view.showDialog
import com.brasavia.launcher.theinteraction.TeaInteractionActivity
import com.brasavia.launcher.theinteraction.utils.WebViewAction
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.SessionManager
import com.brasavia.pptAssistant.helper.UriPathResolver
import com.brasavia.pptAssistant.main.browser.BrowserActivity
import com.brasavia.pptAssistant.main.browser.BrowserFragment
import com.brasavia.pptAssistant.main.browser.BrowserParamsModel
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import top.zibin.luban.Luban
import java.io.File

class ExerciseFragment : BrowserFragment() {

    /**
     * Pending chooser callbacks for the single-Uri and Uri-array chooser paths; uploadFile answers
     * each one and then nulls it.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * Set just before the camera is launched and read back in onActivityResult.
     */
    private var mCurrentPhotoPath: String? = null

    companion object {
        private const val TAG = "ExerciseFragment"
        private const val REQUEST_PICK_IMAGE = 1
        private const val REQUEST_TAKE_PHOTO = 2

        /**
         * getWebViewUrl runs after arguments are assigned, so the class id, class name and image
         * path in the URL come from this bundle; with a null bundle nothing is stored.
         */
        fun newInstance(bundle: Bundle?): ExerciseFragment {
            val fragment = ExerciseFragment()
            fragment.arguments = bundle
            fragment.arguments?.putParcelable(
                BrowserActivity.KEY_PARAMS,
                BrowserParamsModel(false, "", fragment.getWebViewUrl())
            )
            return fragment
        }
    }

    private fun takePhoto() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val file = File(StoragePaths.getUploadImagePath())
        // From N on, a FileProvider content Uri with authority packageName plus ".fileProvider" is
        // passed instead of a file Uri, and the camera app is granted read access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(mContext, mContext.packageName + ".fileProvider", file)
            )
        } else {
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(file)
            )
        }
        // With EXTRA_OUTPUT the result intent carries no image, so the path is kept to locate the
        // photo later.
        mCurrentPhotoPath = file.absolutePath
        startActivityForResult(intent, REQUEST_TAKE_PHOTO)
    }

    private fun chooseAlbumPic() {
        val intent =
            Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*")
        startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK_IMAGE)
    }

    private fun showBackDialog() {
        // The page's hasQuestion reply "1" means unsaved work: a confirm dialog guards finishing.
        // Any other reply finishes at once.
        getBridgeWebView()?.callHandler(
            "hasQuestion",
            "",
            CallBackFunction { data -> //接收返回的数据
                if ("1" == data) {
                    showDialog("练习尚未保存，确定返回？") {
                        _mActivity.finish()
                    }
                } else {
                    _mActivity.finish()
                }
            })
    }

    override fun initView() {
        super.initView()
        getBridgeWebView()?.apply {
            registerHandler("back") { _, _ ->
                _mActivity.onBackPressed()
            }
            registerHandler("releaseExercises") { data, _ ->
                WebViewAction.releaseExercises(_mActivity, data, arguments, false)
            }
            registerHandler("querysendtype", QuerySendTypeHandler)
            // Parses a PointJS from the page and saves it under its cls with the data decoded into
            // a map; null or unparseable input is skipped.
            registerHandler("savepoint") { data, _ ->
                data?.let {
                    val pointDY = GsonUtil.fromJson(it, PointJS::class.java)
                    pointDY?.let {
                        PointNormal.save(pointDY.cls) {
                            dy_data = GsonUtil.fromJsonMap(pointDY.data)
                        }
                    }
                }
            }
        }
        // onShowFileChooser returns true to claim the request, so the stored callback must later
        // be answered through uploadFile, including on cancel.
        setOnFileChooseListener(object : BrowserFragment.OnFileChooseListener {
            override fun openFileChooser(filePathCallback: ValueCallback<Uri>) {
                uploadMessage = filePathCallback
                uploadPicture()
            }

            override fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>): Boolean {
                uploadMessageAboveL = filePathCallback
                uploadPicture()
                return true
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores foreign request codes, and results that arrive when no chooser callback is
        // waiting.
        if (requestCode == REQUEST_PICK_IMAGE || requestCode == REQUEST_TAKE_PHOTO) {
            if (uploadMessage == null && uploadMessageAboveL == null) return
        } else {
            return
        }
        // A cancelled or failed pick answers the page with null; the OK branch below is then
        // skipped.
        if (resultCode != Activity.RESULT_OK) {
            uploadFile(null)
        }

        if (resultCode == Activity.RESULT_OK) {
            val uri = when (requestCode) {
                REQUEST_PICK_IMAGE -> data?.data
                // The photo's path is scanned into the media store as JPEG and returned as a file
                // Uri; an empty path yields null.
                REQUEST_TAKE_PHOTO -> if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                    val file = File(mCurrentPhotoPath!!)
                    MediaScannerConnection.scanFile(
                        mContext, arrayOf(mCurrentPhotoPath!!),
                        arrayOf("image/jpeg"), null as MediaScannerConnection.OnScanCompletedListener?
                    )
                    Uri.fromFile(file)
                } else {
                    null
                }
                else -> null
            }
            if (uri != null) {
                // On the io thread the Uri is resolved to a path and compressed by Luban, which
                // leaves files of 400 KB or less as they are. The first output's path becomes a
                // file Uri, delivered on the main thread.
                val observable = Observable.just(uri)
                    .observeOn(Schedulers.io())
                    .map {
                        Luban.with(mContext).load(UriPathResolver.getPathFromUri(mContext, it))
                            .ignoreBy(400).get()[0].absolutePath
                    }
                    .map(FileToUriMapper)
                    .observeOn(AndroidSchedulers.mainThread())
                // life(this) ties the subscription to this fragment; on error the throwable is
                // logged and the page gets null so its input is released.
                observable.life(this)
                    .subscribe(Consumer {
                        uploadFile(it)
                    }, Consumer { t ->
                        LogErrorConsumer.accept(t)
                        uploadFile(null)
                    })
            } else {
                uploadFile(null)
            }
        }
    }

    /**
     * Replies with JSON holding nsConnect, the connection flag, and stuOnLineCount, the online
     * student count.
     */
    private object QuerySendTypeHandler : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
            function?.onCallBack(
                GsonUtil.toJson(
                    mapOf(
                        "nsConnect" to ConnectManager.getInstance().isConnected,
                        "stuOnLineCount" to SessionManager.getOnlineStudentCount()
                    )
                )
            )
        }
    }

    /**
     * Always consumes the back press; whether the activity finishes is decided asynchronously in
     * showBackDialog.
     */
    override fun onBackPressedSupport(): Boolean {
        showBackDialog()
        return true
    }

    // 上传文件统一处理方法
    private fun uploadFile(uri: Uri?) {
        // Only the callback that is set receives the value; a null uri becomes a null array for
        // the array-based callback.
        if (uploadMessage != null) {
            uploadMessage!!.onReceiveValue(uri)
            uploadMessage = null
        }
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL!!.onReceiveValue(if (uri != null) arrayOf(uri) else null)
            uploadMessageAboveL = null
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Sends the trigger mask with true each time the fragment becomes visible.
        ConnectManager.getInstance().sendTriggerMask(true)
    }

    /**
     * Values are appended without URL encoding, and a missing argument appends the text null, e.g.
     * classid=null.
     */
    fun getWebViewUrl(): String {
        val builder = StringBuilder().append(ApiUrls.getArrangeQuestion())
        builder.append("?schoolid=").append(UserSession.getSchoolId())
            .append("&teaid=").append(UserSession.getUserId())
            .append("&subjectid=").append(UserSession.getSubjectId())
            .append("&subjectname=").append(UserSession.getSubNameList())
            .append("&classid=").append(arguments?.getString(TeaInteractionActivity.KEY_CLASS_ID))
            .append("&classname=").append(arguments?.getString(TeaInteractionActivity.KEY_CLASS_NAME))
            .append("&token=").append(UserSession.getToken())
            .append("&imgurl=").append(arguments?.getString(TeaInteractionActivity.KEY_IMAGE_PATH))
            .append("&opensubject=1")
        return builder.toString()
    }

    /**
     * Dismissing the dialog answers the pending callback with null; item 0 opens the camera and
     * any other item the album.
     */
    fun uploadPicture() {
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle("请选择图片上传方式")
        builder.setOnCancelListener { uploadFile(null) }
        // 第一项拍照，第二项从相册选取
        val onClick = DialogInterface.OnClickListener { _, which ->
            if (which == 0) {
                takePhoto()
            } else {
                chooseAlbumPic()
            }
        }
        builder.setItems(arrayOf<String>("相机拍照", "相册选取"), onClick)
        builder.create().show()
    }

    /**
     * Error handler for the compression chain, logging under TAG.
     */
    private object LogErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            LogUtils.log(TAG, t.toString())
        }

    }

    /**
     * Turns the compressed file's path into a file Uri.
     */
    private object FileToUriMapper : Function<String, Uri> {
        override fun apply(imgPath: String): Uri {
            return Uri.fromFile(File(imgPath))
        }

    }
}
