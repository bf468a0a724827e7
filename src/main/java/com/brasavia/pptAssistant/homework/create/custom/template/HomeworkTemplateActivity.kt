/*
 * Hosts HomeworkTemplateFragment so the user can choose a homework template. createIntent passes a
 * haveOldData flag, which haveOldData reads back and treats as false when missing.
 * replaceAndFinish returns the chosen TemplateBean under EXTRA_SELECT_TEMPLATE with RESULT_OK and
 * closes.
 */
package com.brasavia.pptAssistant.homework.create.custom.template

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.homework.create.custom.template.bean.TemplateBean

class HomeworkTemplateActivity : BaseActivity(R.layout.activity_home_work_template) {

    companion object {
        const val EXTRA_SELECT_TEMPLATE = "INTENT_SELECT_TEMPLATE"
        const val EXTRA_HAVE_OLD_DATA = "INTENT_HAVE_OLD_DATA"

        fun createIntent(context: Context, haveOldData: Boolean): Intent {
            return Intent(context, HomeworkTemplateActivity::class.java).apply {
                putExtra(EXTRA_HAVE_OLD_DATA, haveOldData)
            }
        }
    }

    override fun initView() {
        loadRootFragment(R.id.fl_container, HomeworkTemplateFragment.newInstance())
    }

    fun haveOldData(): Boolean = intent.getBooleanExtra(EXTRA_HAVE_OLD_DATA, false)

    fun replaceAndFinish(item: TemplateBean) {
        // Builds a fresh result Intent that carries only the chosen template.
        setResult(
            Activity.RESULT_OK, Intent().apply {
                putExtra(EXTRA_SELECT_TEMPLATE, item)
            }
        )
        finish()
    }
}
