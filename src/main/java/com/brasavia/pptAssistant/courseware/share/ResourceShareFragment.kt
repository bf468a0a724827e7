/*
 * Shows a header with a back button, a pager of share pages linked to a radio-group tab strip, and
 * a share button. The record-id string is passed in as an argument through newInstance. When share
 * is tapped, that string goes to the child fragment found at the adapter's current position, but
 * only if that fragment implements ShareCallback.
 */
package com.brasavia.pptAssistant.courseware.share

import android.view.View
import androidx.core.os.bundleOf
import com.brasavia.common.utils.kotlinx.addOnPageSelected
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.courseware.share.adapter.ResShareFragmentAdapter
import kotlinx.android.synthetic.main.fragment_resource_share_main.*

class ResourceShareFragment : BaseFragment(R.layout.fragment_resource_share_main) {
    private lateinit var mAdapter: ResShareFragmentAdapter

    override fun initView() {
        ch_header.findViewById<View>(R.id.iv_back).setOnClickListener { _mActivity.onBackPressed() }
        mAdapter = ResShareFragmentAdapter(childFragmentManager)
        view_pager.adapter = mAdapter
        view_pager.addOnPageSelected {
            mAdapter.select(it)
        }
        mCustomRadioGroup.setupWithViewPager(view_pager)
        stv_share.setOnClickListener {
            // Nothing happens if the argument is missing, if no child fragment sits at that index,
            // or if it does not implement ShareCallback.
            arguments?.getString(RECORD_IDS_KEY)?.let { s ->
                (childFragmentManager.fragments.getOrNull(mAdapter.currentPosition) as? ShareCallback)?.share(
                    s
                )
            }
        }
    }

    companion object {
        const val RECORD_IDS_KEY = "KEY_RECORD_IDS"

        fun newInstance(recordIds: String) =
            ResourceShareFragment().apply {
                arguments = bundleOf(RECORD_IDS_KEY to recordIds)
            }
    }
}
