/*
 * Cloud exam homework screen; its companion starts this HomeWorkActivity subclass with
 * HOME_WORK_FRAGMENT_TYPE set to 2.
 */
package com.brasavia.pptAssistant.homework.launcher

import android.content.Context
import android.content.Intent
import com.brasavia.pptAssistant.homework.HomeWorkActivity

class CloudExamHomeWorkActivity : HomeWorkActivity() {

    companion object {
        /**
         * 启动 云考作业
         * @param context Context
         */
        fun launch(context: Context) {
            Intent(context, CloudExamHomeWorkActivity::class.java).apply {
                putExtra("HOME_WORK_FRAGMENT_TYPE", 2)
                // NEW_TASK allows starting from a non-Activity context, and TASK_ON_HOME places
                // the home screen behind the new task when it is left.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_TASK_ON_HOME
            }.run(context::startActivity)
        }
    }
}
