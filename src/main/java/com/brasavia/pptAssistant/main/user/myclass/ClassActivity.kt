/*
 * Hosts the class screens: start opens it without extras, and initView sets the class list as the
 * root fragment, with horizontal transitions.
 */
package com.brasavia.pptAssistant.main.user.myclass

import android.content.Context
import android.content.Intent
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.helper.FragmentAnimators

class ClassActivity : BaseActivity(R.layout.activity_class) {

    companion object {
        const val EXTRA_CLASS_MODEL = "CLASS_MODEL"

        fun start(context: Context) {
            val intent = Intent(context, ClassActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // Skipped when a list fragment already exists, so a recreated activity does not stack a
        // second one.
        if (findFragment(ClassListFragment::class.java) == null) {
            loadRootFragment(R.id.fl_container, ClassListFragment())
        }
        setFragmentAnimator(FragmentAnimators.horizontalAnimator())
    }
}
