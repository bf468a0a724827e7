/*
 * Hosts the correction fragment in fl_container and adds it only when none is already attached;
 * start() packs the correction type, work id and exam id into the launching intent's extras, which
 * the fragment is built from.
 */
package com.brasavia.pptAssistant.homework.correction

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity

class HwCorrectExamActivity : BaseActivity(R.layout.activity_home_work, true) {
    override fun initView() {
        var f = findFragment(HwCorrectExamFragment::class.java)
        if (f == null) {
            // The !! means starting this activity without extras throws here.
            f = HwCorrectExamFragment.newInstance(intent.extras!!)
            loadRootFragment(R.id.fl_container, f)
        }
    }

    companion object {
        fun start(context: Context, workId: String, examId: String, type: Int) {
            val i = Intent(context, HwCorrectExamActivity::class.java)
            i.putExtras(
                bundleOf(
                    "HOME_WORK_CORRECTION_TYPE" to type,
                    "HOME_WORK_HW_ID" to workId,
                    "HOME_WORK_EXAM_ID" to examId
                )
            )
            context.startActivity(i)
        }
    }
}
