/*
 * Homework query screen; its companion starts this HomeWorkActivity subclass with
 * HOME_WORK_FRAGMENT_TYPE set to 1.
 */
package com.brasavia.pptAssistant.homework.launcher

import android.content.Context
import android.content.Intent
import com.brasavia.pptAssistant.homework.HomeWorkActivity

/**
 * 作业查询
 */
class CheckHomeWorkActivity : HomeWorkActivity() {

    companion object {
        fun launch(context: Context) {
            Intent(context, CheckHomeWorkActivity::class.java).apply {
                putExtra("HOME_WORK_FRAGMENT_TYPE", 1)
                // NEW_TASK lets a non-Activity context start it; TASK_ON_HOME, valid only with
                // NEW_TASK, puts home behind the task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_TASK_ON_HOME
            }.run(context::startActivity)
        }
    }
}
