/*
 * Hosts ShareRecordFragment in fl_container, passing it the activityType string supplied through
 * start() together with true. The back icon finishes the screen.
 */
package com.brasavia.pptAssistant.resourcelib.share_record

import android.content.Context
import android.content.Intent
import android.view.View
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity

class UnifiedShareActivity : BaseActivity(R.layout.activity_unified_share), View.OnClickListener {

    companion object {
        /**
         * activityType may be null and is stored under the same key that initView reads.
         */
        fun start(context: Context, activityType: String?) {
            val intent = Intent(context, UnifiedShareActivity::class.java)
            intent.putExtra("activityType", activityType)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // getStringExtra returns null when the extra is absent, so activityType can still be null.
        val activityType = if (intent != null) intent.getStringExtra("activityType") else ""
        // The fragment is added only when findFragment returns null, so a fragment that is already
        // attached is not added a second time.
        findFragment(ShareRecordFragment::class.java) ?: run {
            loadRootFragment(
                R.id.fl_container,
                ShareRecordFragment.newInstance(activityType, true)
            )
        }
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
        }
    }

}
