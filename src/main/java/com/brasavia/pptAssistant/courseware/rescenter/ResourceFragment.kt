/*
 * Shows a resource file view, loads its data once the view is set up, and reloads it whenever a
 * RefreshShareEvent is posted on the default EventBus. Registering in initView and unregistering
 * in onDestroyView ties the subscription to the view's lifetime.
 */
package com.brasavia.pptAssistant.courseware.rescenter

import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.courseware.view.ResourceFileView
import com.brasavia.pptAssistant.resourcelib.share_record.RefreshShareEvent
import kotlinx.android.synthetic.main.fragment_sync_resource.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ResourceFragment : BaseFragment(R.layout.fragment_sync_resource) {

    fun findResourceView(): ResourceFileView? = mResourceFileView

    override fun initView() {
        EventBus.getDefault().register(this)
        mResourceFileView.loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ResShareToSchoolFragment posts this event after a successful school share, so the list picks
     * up the new record.
     */
    @Subscribe
    fun subscribeShareEvent(event: RefreshShareEvent) {
        mResourceFileView.onRefresh()
    }
}
