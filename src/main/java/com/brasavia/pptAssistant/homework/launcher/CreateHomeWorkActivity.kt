/*
 * Homework creation screen; its companion starts this HomeWorkActivity subclass with
 * HOME_WORK_FRAGMENT_TYPE 0 and the sibling launchers' flags.
 */
package com.brasavia.pptAssistant.homework.launcher

import android.content.Context
import android.content.Intent
import com.brasavia.pptAssistant.homework.HomeWorkActivity

/**
 * 创建作业
 */
class CreateHomeWorkActivity : HomeWorkActivity() {

    companion object {
        fun launch(context: Context) {
            // The built intent goes straight to the given context's startActivity.
            Intent(context, CreateHomeWorkActivity::class.java).apply {
                putExtra("HOME_WORK_FRAGMENT_TYPE", 0)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_TASK_ON_HOME
            }.run(context::startActivity)
        }
    }
}
