/*
 * Shows one of three bundled help images in a BigImageView, picked by an int extra that start puts
 * into the launching intent. initView reads that extra, sets the header title, loads the image
 * through an android.resource URI and turns zoom off once loading succeeds. Only the connect-help
 * variant adds a long-press action sheet. Its single item captures the window, decodes a QR code
 * from it with QrDecodeMapper on the io scheduler, and opens the decoded text as a VIEW intent
 * through joinQQGroup. The dialog and the scan subscription are kept in fields, so the dialog is
 * reused and a running scan blocks a new one.
 */
package com.brasavia.pptAssistant.main.haveclass

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brasavia.common.utils.BitmapUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.isRunning
import com.brasavia.common.utils.kotlinx.show
import com.brasavia.common.view.CommonHeadView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.widget.ActionSheetDialog
import com.github.piasy.biv.loader.ImageLoader
import com.github.piasy.biv.view.BigImageView
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import kotlin.jvm.JvmStatic

class LongPicActivity : BaseActivity(R.layout.activity_connect_help), View.OnClickListener {
    override fun initView() {
        val imageView = findViewById<BigImageView>(R.id.image)
        // Only onSuccess acts, and a failed load leaves the view as it is.
        imageView.setImageLoaderCallback(object : ImageLoader.Callback {
            override fun onCacheHit(imageType: Int, image: File) {}

            override fun onCacheMiss(imageType: Int, image: File) {}

            override fun onStart() {}

            override fun onProgress(progress: Int) {}

            override fun onFinish() {}

            override fun onSuccess(image: File) {
                findViewById<BigImageView>(R.id.image)
                    .ssiv
                    .setZoomEnabled(false)
            }

            override fun onFail(error: Exception) {}
        })

        // A missing extra gives 0, which equals TYPE_CONNECT_HELP, so the connect-help variant is
        // the default.
        val picType = intent.getIntExtra(PIC_TYPE_KEY, 0)
        
        // Any other value, for example 3, matches no branch: no title is set, no image is loaded
        // and only the back button is wired.
        if (picType == TYPE_CONNECT_HELP) {
            // tv_to_use is shown and wired only for this type, and onClick treats it like the back
            // button.
            findViewById<TextView>(R.id.tv_to_use).setOnClickListener(this)
            findViewById<TextView>(R.id.tv_to_use).show()
            // Returning true consumes the long press, so no click fires after it.
            findViewById<BigImageView>(R.id.image).setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    showBottomDialog()
                    return true
                }
            })
            findViewById<CommonHeadView>(R.id.mCommonHeadView).setTitle("连接提示")
            findViewById<BigImageView>(R.id.image)
                .showImage(resourceIdToUri(this@LongPicActivity, R.mipmap.pic_connect_help))
        } else if (picType == TYPE_PHOTO_HELP) {
            findViewById<CommonHeadView>(R.id.mCommonHeadView).setTitle("作答拍照详情")
            findViewById<BigImageView>(R.id.image)
                .showImage(resourceIdToUri(this@LongPicActivity, R.mipmap.pic_custom_photo_help))
        } else if (picType == TYPE_WRONG_HELP) {
            findViewById<CommonHeadView>(R.id.mCommonHeadView).setTitle("错题反馈详情")
            findViewById<BigImageView>(R.id.image)
                .showImage(resourceIdToUri(this@LongPicActivity, R.mipmap.pic_custom_wrong_help))
        }

        findViewById<View>(R.id.iv_back)
            .setOnClickListener(this@LongPicActivity)
    }

    override fun onClick(v: View) {
        val vId: Int = v.id
        if (vId == R.id.iv_back || vId == R.id.tv_to_use) {
            finish()
        }
    }

    private fun showBottomDialog() {
        // The dialog is built on the first long press and then reused for the life of the
        // activity.
        if (mBottomSelectDialog == null) {
            val items = ArrayList<ActionSheetDialog.Item>()
            items.add(ActionSheetDialog.Item(R.string.dialog_scan_qrcode))
            mBottomSelectDialog = ActionSheetDialog(this, object : ActionSheetDialog.OnItemClickListener {
                override fun onItemClick(position: Int, text: String?) {
                    if (position == 0) {
                        // While isRunning holds for the stored subscription, further taps are
                        // ignored. Otherwise the field is replaced, and it becomes null when
                        // scanQrCode returns null.
                        if (disposable.isRunning()) {
                            return
                        }
                        // An empty result means nothing was decoded, because QrDecodeMapper turns
                        // a null decode into "". Errors go to QrScanErrorHandler, which shows the
                        // same message.
                        disposable = scanQrCode(this@LongPicActivity)?.life(this@LongPicActivity)
                            ?.subscribe(Consumer<String> { result: String ->
                                if (result.isEmpty()) {
                                    ToastUtils.showMessage("未识别到图中二维码")
                                } else {
                                    joinQQGroup(this@LongPicActivity, result)
                                    LogUtils.v("识别到二维码 $result")
                                }
                            }, QrScanErrorHandler)
                    }
                }
            }, items)
        }
        // If the dialog is already showing, it is dismissed before show is called again.
        if (mBottomSelectDialog!!.isShowing) {
            mBottomSelectDialog!!.dismiss()
        }
        mBottomSelectDialog!!.show()
    }

    private var mBottomSelectDialog: ActionSheetDialog? = null

    private var disposable: Disposable? = null

    private fun resourceIdToUri(context: Context, resourceId: Int): Uri {
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName +
                    "/" + resourceId
        )
    }

    // Captures the window content and decodes a QR code from it off the main thread
    private fun scanQrCode(activity: Activity): Observable<String>? {
        val view = activity.window.decorView
        val bitmap = BitmapUtils.captureView(view)
        // The bitmap is captured before this check. A decor view that is not a ViewGroup yields
        // null, and the caller's safe calls then skip the subscription.
        return if (view is ViewGroup) {
            // Because observeOn(io) comes before map, the decode runs on an io thread and only the
            // result returns to the main thread.
            Observable.just(bitmap)
                .observeOn(Schedulers.io())
                .map(QrDecodeMapper)
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            null
        }
    }

    companion object {
        const val TYPE_CONNECT_HELP: Int = 0
        const val TYPE_PHOTO_HELP: Int = 1
        const val TYPE_WRONG_HELP: Int = 2
        const val PIC_TYPE_KEY: String = "INTENT_PIC_TYPE"

        @JvmStatic
        fun start(context: Context, picType: Int) {
            val intent = Intent(context, LongPicActivity::class.java)
            intent.putExtra(PIC_TYPE_KEY, picType)
            context.startActivity(intent)
        }
    }

    /**
     * A null or empty url returns false without starting anything. Otherwise the text is parsed as
     * a URI and sent as a browsable VIEW intent.
     */
    fun joinQQGroup(context: Context, url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.addCategory("android.intent.category.BROWSABLE")
        intent.addCategory("android.intent.category.DEFAULT")
        intent.data = Uri.parse(url)
        // If starting the activity throws, for example because no app handles the URI, a toast is
        // shown and false is returned.
        try {
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            ToastUtils.showMessage("QQ打开失败")
            return false
        }
    }
}
