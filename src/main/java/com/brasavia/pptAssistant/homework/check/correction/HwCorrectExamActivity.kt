/*
 * Hosts HwCorrectExamFragment in a container. The companion start method packs the correction
 * type, work id, exam id and title into a bundle, which becomes the intent extras. initView
 * forwards those extras unchanged as the fragment's arguments. It also records the code "0202"
 * with PointNormal: mark in initView, then insert in onDestroy.
 */
package com.brasavia.pptAssistant.homework.check.correction

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.brasavia.common.report.model.PointNormal
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity

class HwCorrectExamActivity : BaseActivity(R.layout.activity_home_work, true) {
    override fun initView() {
        // After the activity is recreated the fragment may already exist, so it is loaded only
        // when none is found; this keeps a second copy from being stacked.
        if (findFragment(HwCorrectExamFragment::class.java) == null) {
            // The non-null assertion throws if the activity starts without extras; start always
            // attaches them.
            loadRootFragment(
                R.id.fl_container,
                HwCorrectExamFragment.newInstance(intent.extras!!)
            )
        }
        PointNormal.mark("0202")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the mark call in initView under the same code.
        PointNormal.insert("0202")
    }

    companion object {
        fun start(
                context: Context,
                workId: String,
                examId: String,
                title: String,
                correctionType: Int
        ) {
            // These string keys are how the four values travel to the fragment, so any change here
            // must match wherever they are read.
            val bun = bundleOf(
                    Pair("HOME_WORK_CORRECTION_TYPE", correctionType),
                    Pair("HOME_WORK_HW_ID", workId),
                    Pair("HOME_WORK_EXAM_ID", examId),
                    Pair("HOME_WORK_EXAM_TITLE", title)
            )
            val intent = Intent(context, HwCorrectExamActivity::class.java)
            intent.putExtras(bun)
            context.startActivity(intent)
        }
    }
}
