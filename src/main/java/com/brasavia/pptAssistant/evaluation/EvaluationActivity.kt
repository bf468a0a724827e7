/*
 * Hosts the evaluation flow: start() launches the activity, and initView() puts
 * SelectClassFragment into fragment_content as the root fragment and uses horizontal transition
 * animations.
 */
package com.brasavia.pptAssistant.evaluation

import android.content.Context
import android.content.Intent
import com.brasavia.common.report.model.PointNormal
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.helper.FragmentAnimators
import com.brasavia.pptAssistant.evaluation.select_class.SelectClassFragment

class EvaluationActivity : BaseActivity(R.layout.activity_evaluation) {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EvaluationActivity::class.java))
        }
    }

    override fun initView() {
        // The lookup stops a recreated activity, whose fragments were already restored, from
        // loading a second root copy.
        if (findFragment(SelectClassFragment::class.java) == null) {
            loadRootFragment(R.id.fragment_content, SelectClassFragment.newInstance())
        }
        setFragmentAnimator(FragmentAnimators.horizontalAnimator())
        PointNormal.save("0052")
    }
}
