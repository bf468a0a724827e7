/*
 * Opens the teacher interaction screen for a class and a target. The companion's start either
 * uploads an image first, sends a screenshot command over the connection, or launches this
 * activity directly with the class and target as extras. The activity then reads KEY_TARGET to
 * pick its theme and to mount the report list, drafts list or exercise fragment, or to add the
 * quick or random dialog. One companion-level disposable is shared by every exercise upload. When
 * the activity is destroyed it sends a false trigger mask over the connection.
 */
package com.brasavia.launcher.theinteraction

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import androidx.core.os.bundleOf
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.getStringRes
import com.brasavia.common.utils.kotlinx.coroutine.Coroutine
import com.brasavia.common.utils.kotlinx.isRunning
import com.brasavia.common.utils.kotlinx.toJson
import com.brasavia.launcher.theinteraction.draftslist.DraftsListFragment
import com.brasavia.launcher.theinteraction.exercise.ExerciseFragment
import com.brasavia.launcher.theinteraction.model.QuestionCommand
import com.brasavia.launcher.theinteraction.quick.QuickDialog
import com.brasavia.launcher.theinteraction.random.RandomDialog
import com.brasavia.launcher.theinteraction.reportlist.ReportListFragment
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.model.NsUploadFile
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TeaInteractionActivity : BaseActivity(R.layout.activity_exercise) {
    companion object {
        /**
         * 图片路径参数
         */
        const val KEY_IMAGE_PATH = "KEY_IMAGE_PATH"

        /**
         * 班级id
         */
        const val KEY_CLASS_ID = "KEY_CLASS_ID"

        /**
         * 班级名称
         */
        const val KEY_CLASS_NAME = "KEY_CLASS_NAME"

        /**
         *工作ID
         */
        const val KEY_WORK_ID = "KEY_WORK_ID"

        /**
         * 跳转页面参数
         */
        const val KEY_TARGET = "KEY_TARGET"

        /**
         * 作业是否大屏
         */
        const val KEY_IS_BIG = "KEY_IS_BIG"

        /**
         * 重启页面
         */
        const val TARGET_RESTART = "TARGET_RESTART"

        /**
         * 图片上传
         */
        const val TARGET_EXERCISE = "TARGET_EXERCISE"

        /**
         * 批阅报告列表
         */
        const val TARGET_REPORT_LIST = "TARGET_REPORT_LIST"

        /**
         * 草稿
         */
        const val TARGET_DRAFTS_LIST = "TARGET_DRAFTS_LIST"

        /**
         * 随机提问
         */
        const val TARGET_RANDOM = "TARGET_RANDOM"

        /**
         * 快速提问
         */
        const val TARGET_QUICK = "TARGET_QUICK"

        /**
         * 截屏分享发送画面
         */
        const val TARGET_SCREENSHOT_SEND = "TARGET_SCREENSHOT_SEND"

        /**
         * Only TARGET_EXERCISE and TARGET_SCREENSHOT_SEND return early; every other target,
         * including unknown strings, falls through to launching the activity with imagePath
         * unchanged. frameType is used only by the screenshot branch.
         */
        fun start(context: Context, classId: String, className: String, target: String, imagePath: String = "", frameType: String) {
            when (target) {
                TARGET_EXERCISE -> {
                    // While the stored upload still reports running, a new exercise request is
                    // ignored; because the field lives in the companion, this holds across all
                    // callers.
                    if (disposable.isRunning()) {
                        return
                    }
                    // The emitted 0 is only a trigger so the blocking upload inside flatMap runs
                    // on the io scheduler.
                    disposable = Observable.just(0)
                            .observeOn(Schedulers.io())
                            .flatMap {
                                // Example: imagePath "/sdcard/a/pic.png" gives
                                // "homework/<today>/<userId>/pic.jpg"; the extension is always
                                // replaced with .jpg whatever the source file was.
                                val path = "homework/${TimeUtils.getNowString("yyyy/MM/dd")}/${UserSession.getUserId()}/${FileUtils.getFileNameNoExtension(imagePath)}.jpg"
                                val uploadResult = OssHelper.syncUpload(path, imagePath)
                                // A false upload result becomes an error, so the subscriber's
                                // error branch shows its message as a toast and no activity is
                                // started.
                                if (uploadResult) {
                                    Observable.just(path)
                                } else {
                                    Observable.error(Throwable("上传失败"))
                                }
                            }
                            .compose(RxTransformers.loadingTransformer("上传中..."))
                            .subscribe({ img ->
                                val bundle = bundleOf(KEY_CLASS_ID to classId, KEY_CLASS_NAME to className, KEY_TARGET to target, KEY_IMAGE_PATH to img)
                                // On success the new activity receives the uploaded object path as
                                // KEY_IMAGE_PATH, not the local file path.
                                val intent = Intent(context, TeaInteractionActivity::class.java)
                                intent.putExtras(bundle)
                                context.startActivity(intent)
                            }, { t ->
                                ToastUtils.showMessage(t.message)
                            })

                    return
                }
                TARGET_SCREENSHOT_SEND -> {
                    // When not connected, nothing is sent and the not-connected toast is shown.
                    if (checkNotConnect()) {
                        return
                    }
                    // The success toast and the report point follow the send call inside the same
                    // async block.
                    Coroutine.async {
                        ConnectManager.getInstance().sendScreenShot(QuestionCommand().apply {
                            workid = StringUtils.getUUID()
                            questype = "share"
                            classid = classId
                            classname = StringUtils.urlEncode(className)
                            workname = "截屏分享"
                            // The local image path is wrapped for upload with channel "cls".
                            imgpaths = listOf(NsUploadFile.toUpload(NsUploadFile(imagePath, channel = "cls")))
                        }.toJson())
                        ToastUtils.showMessage("截屏发送成功")
                        PointNormal.save("0157") {
                            dy_data = mapOf("clazz" to classId, "type" to frameType)
                        }
                    }
                    return
                }
            }
            // Report list, drafts, random, quick, restart and unknown targets all start the
            // activity here with the original image path.
            val bundle = bundleOf(KEY_CLASS_ID to classId, KEY_CLASS_NAME to className, KEY_TARGET to target, KEY_IMAGE_PATH to imagePath)
            val intent = Intent(context, TeaInteractionActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)

        }

        /**
         * Holds the latest exercise upload subscription; it is overwritten on each new upload and
         * otherwise not reset, so isRunning alone decides whether a new upload may begin.
         */
        private var disposable: Disposable? = null

        /**
         * Returns true after showing a toast when there is no connection, so callers return on
         * true.
         */
        private fun checkNotConnect(): Boolean {
            val connectManager = ConnectManager.getInstance()
            if (!connectManager.isConnected()) {
                ToastUtils.showMessage(getStringRes(R.string.connect_not_connect_ns))
                return true
            }
            return false
        }

    }

    /**
     * Quick and random targets only show a dialog and return 0 instead of AppTheme.
     */
    override fun getThemeId(): Int {
        val target = intent.getStringExtra(KEY_TARGET)
        return if (target == TARGET_QUICK || target == TARGET_RANDOM) {
            0
        } else {
            R.style.AppTheme
        }
    }

    override fun initView() {
        // Landscape is requested on every Android version except 8.0 (O).
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE// 横屏
        }
        val target = intent.getStringExtra(KEY_TARGET)
        when (target) {
            TARGET_REPORT_LIST -> {
                setTheme(R.style.AppTheme)
                // The findFragment check keeps a restored fragment from being added a second time
                // after recreation.
                if (findFragment(ReportListFragment::class.java) == null) {
                    loadRootFragment(R.id.fl_container, ReportListFragment.newInstance(intent.extras))
                }
                return
            }
            TARGET_QUICK -> {
                // The dialog is added without a container or setTheme; commitAllowingStateLoss
                // does not throw if state has already been saved.
                supportFragmentManager.beginTransaction()
                        .add(QuickDialog.newInstance(intent.extras), "QuickDialog")
                        .commitAllowingStateLoss()
                return
            }
            TARGET_RANDOM -> {
                supportFragmentManager.beginTransaction()
                        .add(RandomDialog.newInstance(intent.extras), "RandomDialog")
                        .commitAllowingStateLoss()
                return
            }
            TARGET_DRAFTS_LIST -> {
                setTheme(R.style.AppTheme)
                if (findFragment(DraftsListFragment::class.java) == null) {
                    loadRootFragment(R.id.fl_container, DraftsListFragment.newInstance(intent.extras))
                }
                return
            }
        }
        // Exercise, restart, screenshot, null and unknown targets all end here and load
        // ExerciseFragment.
        setTheme(R.style.AppTheme)
        if (findFragment(ExerciseFragment::class.java) == null) {
            loadRootFragment(R.id.fl_container, ExerciseFragment.newInstance(intent.extras))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, whichever target the activity was opened with.
        ConnectManager.getInstance().sendTriggerMask(false)
    }
}
