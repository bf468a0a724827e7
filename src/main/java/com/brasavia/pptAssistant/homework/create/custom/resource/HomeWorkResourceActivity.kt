/*
 * Lets the user pick a resource from the cloud or local store and hands it back to the caller.
 * createIntent stores the cloud flag as an extra. initView reads that flag, loads a
 * BaseResourceFragment in the matching mode and sets the title to match. onSelectResource returns
 * the chosen model with RESULT_OK and closes the screen.
 */
package com.brasavia.pptAssistant.homework.create.custom.resource

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.resourcelib.base.BaseResourceFragment
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

/**
 * describe:资源加载界面
 */
class HomeWorkResourceActivity: BaseActivity(), View.OnClickListener {

    /**
     * Defaults to false, meaning local, when the extra is missing; it is sent back with the
     * selection.
     */
    private var isCloud: Boolean = false

    private val isQuestion = false

    companion object {
        fun createIntent(context: Context?, isCloud: Boolean): Intent {
            return Intent(context, HomeWorkResourceActivity::class.java).apply {
                putExtra("HOME_WORK_SELECT_RESOURCE_IS_CLOUD", isCloud)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_home_work_resource

    override fun initView() {
        val tvTitle: TextView = findViewById(R.id.tv_title)
        intent?.run {
            isCloud = getBooleanExtra("HOME_WORK_SELECT_RESOURCE_IS_CLOUD", false)
            // Loads the fragment only when none is already attached, so running initView again
            // does not stack a second copy.
            if (findFragment(BaseResourceFragment::class.java) == null)
                loadRootFragment(
                    R.id.fl_container,
                    // 2: cloud resources, 1: local resources
                    BaseResourceFragment.newInstance(
                        if (isCloud) 2 else 1,
                        "FROM_HOME_WORK"
                    )
                )
            tvTitle.setText(if (isCloud) R.string.ppt_cloud_disk_resource else R.string.ppt_local_resource)
        }
        // The back button closes the screen without setting a result.
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
    }

    fun onSelectResource(model: ResourceModel?) {
        // Reuses the launching intent as the result, so any extras the caller sent come back along
        // with the selection.
        intent.apply {
            putExtra("SELECT_RESOURCE", model)
            putExtra("HOME_WORK_SELECT_RESOURCE_IS_CLOUD", isCloud)
        }.run {
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
        }
    }
}
