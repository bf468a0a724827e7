/*
 * Hosts the micro-recording screen, whose pages live in companion-level state so the fragment
 * reads them directly instead of through the intent. start builds the page list from a bundle,
 * prepares the image recorder and launches the activity. startNewTask launches it from any context
 * and reuses whatever pages are already stored. The activity attaches the recording fragment once.
 * While a recording runs it posts an event when the app goes to the background, and it drops that
 * listener on destroy.
 */
package com.brasavia.pptAssistant.resourcelib.record

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.brasavia.common.utils.AppUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.homework.report.entity.ITikuQuestion
import com.brasavia.pptAssistant.homework.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.report.entity.TiKuQuesModel
import com.brasavia.pptAssistant.resourcelib.record.fragment.MicroRecordFragment
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.screenrecorder.recorder.ImageRecorder
import com.brasavia.screenrecorder.util.RecorderEvent
import org.greenrobot.eventbus.EventBus

class MicroRecordActivity : BaseActivity(R.layout.activity_micro_record, true) {

    companion object {

        private const val TAG = "MicroRecordActivity"
        const val KEY_FROM_REPORT = "KEY_FROM_REPORT"
        const val KEY_STUDENT_ANSWER = "KEY_STUDENT_ANSWER"
        const val KEY_CUSTOM_QUESTION = "KEY_CUSTOM_QUESTION"
        const val KEY_CUSTOM_ANSWER = "KEY_CUSTOM_ANSWER"
        const val KEY_TIKU_QUESTION = "KEY_TIKU_QUESTION"
        const val KEY_HWTYPECODE = "KEY_HWTYPECODE"

        /**
         * Shared by every instance and by the fragment. It outlives the activity and is rebuilt
         * only by resetPages or addPagesFromBundle.
         */
        private val pageModels: MutableList<PageModel> = ArrayList()

        /**
         * Index into pageModels of the page in view; set back to 0 whenever the list is rebuilt.
         */
        private var currentPageIndex = 0

        fun resetPages() {
            currentPageIndex = 0
            pageModels.clear()
        }

        /**
         * Hands out the live list itself, so a change by one caller is seen by every reader.
         */
        fun getPageModels(): MutableList<PageModel> = pageModels

        fun getCurrentPageIndex() = currentPageIndex

        fun setCurrentPageIndex(index: Int) {
            currentPageIndex = index
        }

        /**
         * Pages are appended in a fixed order: the question model, then custom question images,
         * custom answer images and student answer images. Each page is tagged with its bundle key
         * as its group. For example, a question JSON plus two custom question paths gives three
         * pages: index 0 is the question and 1–2 are the images. Empty strings and lists add
         * nothing.
         */
        private fun addPagesFromBundle(bundle: Bundle? = null) {
            resetPages()
            bundle?.apply {
                getString(KEY_TIKU_QUESTION)?.takeIf { it.isNotEmpty() }?.let {
                    // The type code picks the class the JSON is parsed into; any other code,
                    // including a missing one, uses TiKuQuesModel.
                    val tikuQuestionModel: ITikuQuestion = when (getString(KEY_HWTYPECODE)) {
                        "103" -> GsonUtil.jsonToBean(
                            it,
                            JYTiKuQuesModel::class.java
                        )

                        else -> GsonUtil.jsonToBean(
                            it,
                            TiKuQuesModel::class.java
                        )
                    }
                    getPageModels().add(PageModel().apply {
                        this.questionInfo = tikuQuestionModel
                        this.group = KEY_TIKU_QUESTION
                    })
                }

                getStringArrayList(KEY_CUSTOM_QUESTION)?.takeIf { it.isNotEmpty() }?.let {
                    getPageModels().addAll(it.map { path ->
                        PageModel().apply {
                            this.pagePicPath = path
                            this.group = KEY_CUSTOM_QUESTION
                        }
                    })
                }

                getStringArrayList(KEY_CUSTOM_ANSWER)?.takeIf { it.isNotEmpty() }?.let {
                    getPageModels().addAll(it.map { path ->
                        PageModel().apply {
                            this.pagePicPath = path
                            this.group = KEY_CUSTOM_ANSWER
                        }
                    })
                }

                getStringArrayList(KEY_STUDENT_ANSWER)?.takeIf { it.isNotEmpty() }?.let {
                    getPageModels().addAll(it.map { path ->
                        PageModel().apply {
                            this.pagePicPath = path
                            this.group = KEY_STUDENT_ANSWER
                        }
                    })
                }
            }
            //至少保留一张白色画板
            if (getPageModels().isEmpty()) {
                getPageModels().add(PageModel(Color.parseColor("#ffffff")))
            }
        }

        fun start(context: Context, bundle: Bundle? = null) {
            // Pages must be in place before launch, since the new activity reads them from the
            // companion rather than from the intent.
            addPagesFromBundle(bundle)
            ImageRecorder.getInstance().prepare()
            context.startActivity(Intent(context, MicroRecordActivity::class.java))
        }

        /**
         * Leaves pageModels untouched, so the screen shows whatever pages the last start call
         * built. The new-task flag lets a context that is not an activity start it.
         */
        fun startNewTask(context: Context) {
            val intent = Intent(context, MicroRecordActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // Skips attaching when the fragment already exists, such as after the activity is
        // recreated, so no second copy is stacked in the container.
        if (findFragment(MicroRecordFragment::class.java) == null) {
            loadRootFragment(R.id.fl_container, MicroRecordFragment())
        }
        AppUtils.registerAppStatusChangedListener(this, object : Utils.OnAppStatusChangedListener {
            override fun onForeground() {}

            override fun onBackground() {
                // Only acts while a recording is running, posting a RecorderEvent so subscribers
                // can react to the app leaving the foreground mid-recording.
                if (ImageRecorder.getInstance().isRecording()) {
                    LogUtils.w(TAG, "onBackground")
                    EventBus.getDefault()
                        .post(RecorderEvent(4, "FLOAT_MODE_WB_SHOW"))
                }
            }
        })
    }

    override fun isUseImmersionBar() = false

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView, so the listener stops referring to this
        // activity once it is destroyed.
        AppUtils.unregisterAppStatusChangedListener(this)
    }

}
