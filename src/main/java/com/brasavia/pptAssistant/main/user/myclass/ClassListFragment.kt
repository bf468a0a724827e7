/*
 * Shows the current user's classes from the server as a sectioned list. The first lazy display and
 * each pull-to-refresh both run getClassList, which splits the response into headed groups and
 * swaps them into the adapter. Tapping a class row pushes MemberListFragment with that class, and
 * the back icon closes the host activity.
 */
package com.brasavia.pptAssistant.main.user.myclass

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.databinding.FragmentMyClassBinding
import com.brasavia.pptAssistant.main.user.myclass.adapter.ClassListAdapter
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.SectionClassModel
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import rxhttp.RxHttp
import rxhttp.toParser

/**
 * 我的班级列表 Fragment
 */
class ClassListFragment : BaseFragment(R.layout.fragment_my_class), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    private val binding by FragmentViewBinding(FragmentMyClassBinding::class.java, this)
    /**
     * Created in initView; the callbacks in getClassList use it, so initView must run before any
     * load.
     */
    private lateinit var adapter: ClassListAdapter

    override fun initView() {
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)

        adapter = ClassListAdapter(ArrayList())
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?, position: Int
            ) {
                // A null item ends the click; header rows carry only a section title, so only
                // class rows open the member list.
                val sectionClass =
                    this@ClassListFragment.adapter.getItem(position) as SectionClassModel? ?: return
                if (sectionClass.isHeader) {
                    return
                }
                _mActivity.start(MemberListFragment.newInstance(sectionClass.t))
            }
        })
        binding.classRecyclerView.adapter = adapter

        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // The distance is in pixels, so the pull needed is fixed rather than scaled by screen
        // density.
        binding.swipeRefreshLayout.setDistanceToTriggerSync(200)
    }

    override fun lazyInit() {
        super.lazyInit()
        // Set by hand because this load is not started by a swipe; the finally callback turns the
        // spinner off.
        binding.swipeRefreshLayout.isRefreshing = true
        getClassList()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            _mActivity.finish()
        }
    }

    override fun onRefresh() {
        getClassList()
    }

    private fun getClassList() {
        // The four lambdas are body, error, start (unused) and finally; finally runs after both
        // success and failure.
        rxLifeScope.launch({
            val classList = RxHttp.get(ApiUrls.getTeacherClassAndStuCount())
                .add("userId", UserSession.getUserId())
                .toParser(ClassListToken())
                .await()
            // Type "1" rows go under one header and type "3" rows under another. Rows of any other
            // type are dropped, and an empty group gets no header; for example, types [1, 3, 1]
            // give header, 1, 1, header, 3.
            val finalList = ArrayList<SectionClassModel>()

            val administrativeClasses = ArrayList<ClassEntity>()
            classList.forEach {
                if (it.classType == "1") {
                    administrativeClasses.add(it)
                }
            }
            val layeredClasses = ArrayList<ClassEntity>()
            classList.forEach {
                if (it.classType == "3") {
                    layeredClasses.add(it)
                }
            }
            if (administrativeClasses.isNotEmpty()) {
                finalList.add(SectionClassModel(true, "行政班"))
                finalList.addAll(administrativeClasses.map { SectionClassModel(it) })
            }
            if (layeredClasses.isNotEmpty()) {
                finalList.add(SectionClassModel(true, "分层班"))
                finalList.addAll(layeredClasses.map { SectionClassModel(it) })
            }
            // Replaces rather than appends, so refreshing never duplicates rows.
            adapter.replaceData(finalList)
        }, {
            ToastUtils.showToast(it.message.orEmpty())
        }, null, {
            binding.swipeRefreshLayout.isRefreshing = false

            // Attached only after the first load ends, so the empty text never shows before data
            // arrives.
            if (adapter.emptyView == null) {
                adapter.setEmptyView(createEmptyView())
            }
        })
    }

    private fun createEmptyView(): View {
        val emptyView =
            LayoutInflater.from(mContext)
                .inflate(R.layout.layout_empty_view, binding.classRecyclerView, false)
        emptyView.findViewById<TextView>(R.id.tv_empty_title).text = "暂无班级"
        return emptyView
    }
}
