package com.brasavia.pptAssistant.interactive.message

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.RxTransformers
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.interactive.badge.BadgeManager
import com.brasavia.pptAssistant.interactive.message.adapter.MessageStudentAdapter
import com.brasavia.pptAssistant.interactive.message.event.MessageEvent
import com.brasavia.pptAssistant.interactive.message.response.MessageStudentListResponse
import com.rxjava.rxlife.life
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The students of one class (or of all the teacher's classes) with the last message exchanged
 * with each and whether it is unread; a tap opens the conversation. The unread ones of all
 * classes give the app badge.
 */
class MessageListFragment : BaseFragment(R.layout.fragment_interactive_message_list), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        private const val KEY_CLASS_ID = "CLASS_ID"
        private const val KEY_ALL_CLASS = "ALL_CLASS"

        fun newInstance(classId: String?, allClass: Boolean) = MessageListFragment().apply {
            arguments = bundleOf(KEY_CLASS_ID to classId, KEY_ALL_CLASS to allClass)
        }
    }

    private lateinit var adapter: MessageStudentAdapter
    private lateinit var refreshLayout: SwipeRefreshLayout

    override fun initView() {
        adapter = MessageStudentAdapter(requireArguments().getBoolean(KEY_ALL_CLASS))
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                _mActivity.start(MessageChatFragment.newInstance(it.stuId, it.stuName, it.classId, it.className))
            }
        }
        mRootView.findViewById<RecyclerView>(R.id.mRecyclerView).let {
            it.layoutManager = LinearLayoutManager(mContext)
            it.adapter = adapter
        }
        refreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout)
        refreshLayout.setOnRefreshListener(this)
        EventBus.getDefault().register(this)
    }

    override fun lazyInit() {
        super.lazyInit()
        onRefresh()
    }

    override fun onRefresh() {
        refreshLayout.isRefreshing = true
        HttpOkGoHelper.get(ApiUrls.getTeaInteractList())
            .addParam("teaId", UserSession.getUserId())
            .addParam("classId", requireArguments().getString(KEY_CLASS_ID))
            .toObservable(MessageStudentListResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .doFinally { refreshLayout.isRefreshing = false }
            .life(this)
            .subscribe({ response ->
                adapter.setNewData(response.data)
                if (requireArguments().getBoolean(KEY_ALL_CLASS)) {
                    BadgeManager.showBadge(mContext, response.data.count { it.id != 0L && it.isRead == 0 })
                }
            }, { adapter.setNewData(null) })
    }

    /** Messages were sent, forwarded or read: the last messages and unread marks change. */
    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        onRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
