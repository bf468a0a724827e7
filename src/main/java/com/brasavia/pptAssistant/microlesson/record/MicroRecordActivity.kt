/*
 * Builds a process-wide list of whiteboard pages from launch extras, then opens the recording
 * screen that hosts MicroRecordFragment. start fills the static page list and checks ImageRecorder
 * before launching. startNewTask launches without touching the pages, so it shows whatever list
 * the last start left. The activity registers a background listener in initView and removes it in
 * onDestroy.
 */
package com.brasavia.pptAssistant.microlesson.record

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import com.brasavia.common.utils.AppUtils
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.microlesson.record.fragment.MicroRecordFragment
import com.brasavia.screenrecorder.recorder.ImageRecorder

class MicroRecordActivity : BaseActivity(R.layout.activity_micro_record, true) {
    companion object {
        private const val TAG = "MicroRecordActivity"
        const val EXTRA_TIKU_QUESTION = "KEY_TIKU_QUESTION"
        const val EXTRA_HWTYPECODE = "KEY_HWTYPECODE"
        const val EXTRA_CUSTOM_QUESTION = "KEY_CUSTOM_QUESTION"
        const val EXTRA_CUSTOM_ANSWER = "KEY_CUSTOM_ANSWER"
        const val EXTRA_STUDENT_ANSWER = "KEY_STUDENT_ANSWER"
        const val EXTRA_FROM_REPORT = "KEY_FROM_REPORT"

        /**
         * Held in the companion object, so the pages outlive any single activity instance and are
         * shared by every caller of getPages.
         */
        private val pageModels: MutableList<PageModel> = ArrayList()

        private var currentPage = 0

        fun getCurrentPage() = currentPage

        fun setCurrentPage(index: Int) {
            currentPage = index
        }

        /**
         * Clears the list in place rather than replacing it, so references handed out by getPages
         * stay valid.
         */
        fun reset() {
            setCurrentPage(0)
            getPages().clear()
        }

        fun getPages(): MutableList<PageModel> = pageModels
        /**
         * Pages are appended in a fixed order: the question-bank question, custom questions,
         * custom answers, then student answers. For example, a tiku string plus two custom answers
         * gives three pages, tiku first. Null or empty extras are skipped.
         */
        private fun fillPagesFromBundle(bundle: Bundle? = null) {
            reset()
            bundle?.apply {
                getString(EXTRA_TIKU_QUESTION)
                    ?.takeIf { it.isNotEmpty() }?.let {
                        getPages().add(
                            PageModel().apply {
                                // The type code may be null if the bundle lacks EXTRA_HWTYPECODE.
                                this.questionInfo = Pair(getString(EXTRA_HWTYPECODE), it)
                                this.group = EXTRA_TIKU_QUESTION
                            })
                    }

                getStringArrayList(EXTRA_CUSTOM_QUESTION)
                    ?.takeIf { it.isNotEmpty() }
                    ?.apply {
                        getPages().addAll(map {
                            PageModel().apply {
                                this.pagePicPath = it
                                this.group = EXTRA_CUSTOM_QUESTION
                            }
                        })
                    }
                getStringArrayList(EXTRA_CUSTOM_ANSWER)
                    ?.takeIf { it.isNotEmpty() }
                    ?.apply {
                        getPages().addAll(map {
                            PageModel().apply {
                                this.pagePicPath = it
                                this.group = EXTRA_CUSTOM_ANSWER
                            }
                        })
                    }
                getStringArrayList(EXTRA_STUDENT_ANSWER)
                    ?.takeIf { it.isNotEmpty() }
                    ?.apply {
                        getPages().addAll(map {
                            PageModel().apply {
                                this.pagePicPath = it
                                this.group = EXTRA_STUDENT_ANSWER
                            }
                        })
                    }
            }
            // Always keep at least one blank white page
            if (getPages().isEmpty()) {
                getPages().add(PageModel(Color.parseColor("#ffffff")))
            }
        }

        /**
         * Pages are filled first so the list is complete before the activity is launched.
         */
        fun start(context: Context, bundle: Bundle? = null) {
            fillPagesFromBundle(bundle)

            ImageRecorder.instance.checkImageRecorder()
            val intent = Intent(context, MicroRecordActivity::class.java)

            context.startActivity(intent)
        }

        /**
         * Adds FLAG_ACTIVITY_NEW_TASK, which Android needs when starting an activity from a
         * non-activity context; the page list is left as is.
         */
        fun startNewTask(context: Context) {
            val intent = Intent(context, MicroRecordActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // Skips adding the fragment when one already exists, such as after the activity is
        // recreated, to avoid a duplicate.
        if (findFragment(MicroRecordFragment::class.java) == null)
            loadRootFragment(R.id.fl_container, MicroRecordFragment())
        AppUtils.registerAppStatusChangedListener(this, MicroRecordBackgroundListener())
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterAppStatusChangedListener(this)
    }

    override fun isUseImmersionBar() = false
}
