/*
 * Hosts the interactive screen. start launches it, and initView loads InteractiveFragment into
 * fl_container only when none is found, then sets a horizontal fragment animator.
 */
package com.brasavia.pptAssistant.interactive

import android.content.Context
import android.content.Intent
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.helper.FragmentAnimators

class InteractiveActivity : BaseActivity(R.layout.activity_interactive) {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, InteractiveActivity::class.java))
        }
    }

    override fun initView() {
        // Loading only when the fragment is absent keeps a second root from being stacked over one
        // already present.
        if (findFragment(InteractiveFragment::class.java) == null) {
            loadRootFragment(R.id.fl_container, InteractiveFragment.newInstance())
        }

        setFragmentAnimator(FragmentAnimators.horizontalAnimator())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls return the newest one.
        setIntent(intent)
    }
}
