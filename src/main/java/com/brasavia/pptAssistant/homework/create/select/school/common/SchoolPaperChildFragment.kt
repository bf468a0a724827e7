/*
 * Shows a paged list of school test papers filtered by grade, subject and type, and opens a
 * question chooser for a tapped paper. initView hides the tag bar, sets up the list and calls
 * sendBookTagRequest. That call loads the filter options, rebuilds the three TagSelectPopupView
 * dropdowns and then starts a fresh list request. Each dropdown choice is stored in a selected*
 * field and refreshes the list through sendBookListRequest, while scrolling to the end loads the
 * next page with the same filters. Two disposables stop tag and list requests from overlapping and
 * are disposed when the view is destroyed.
 */
package com.brasavia.pptAssistant.homework.create.select.school.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.http.NetWorkThrowable
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.view.CommonLoadView
import com.brasavia.common.view.pop.TreePopBean
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.create.choose.tiku.ChooseQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.school.common.bean.SchoolPaperListBean
import com.brasavia.pptAssistant.homework.create.select.school.common.response.SchoolPaperListResponse
import com.brasavia.pptAssistant.homework.create.select.school.common.response.SchoolPaperTagResponse
import com.brasavia.pptAssistant.homework.view.TagView
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import razerdp.basepopup.BasePopupWindow

/**
 * The fragment itself is the click listener for the three filter tags and the swipe-refresh
 * listener.
 */
class SchoolPaperChildFragment : BaseFragment(R.layout.fragment_home_work_school_paper_child), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null until the filter options load, and again after clearSelectTag, so a click on the grade
     * tag fetches them first.
     */
    private var gradePop: TagSelectPopupView? = null

    private var subjectPop: TagSelectPopupView? = null

    private var typePop: TagSelectPopupView? = null

    /**
     * Set and not disposed while the filter-option request runs; sendBookTagRequest returns early
     * in that case.
     */
    private var tagDisposable: Disposable? = null

    /**
     * Null sends an empty gradeCode, the same value as the "all grades" entry at index 0.
     */
    private var selectedGrade: TreePopBean? = null

    private var selectedSubject: TreePopBean? = null

    private var selectedType: TreePopBean? = null

    private var gradeList: MutableList<SchoolPaperTagResponse.DataBean.GradeListBean>? = null

    private var subjectList: MutableList<SchoolPaperTagResponse.DataBean.SubListBean>? = null

    private var typeList: MutableList<SchoolPaperTagResponse.DataBean.SourcesBean>? = null

    /**
     * Read from the fragment arguments; sent as type "0" when true and "1" when false.
     */
    private var isMine: Boolean = false

    /**
     * Tracks the running list request; sendBookListRequest skips a call while it is active, so
     * filter clicks dispose it before asking for page 1.
     */
    private var catalogueDisposable: Disposable? = null

    private lateinit var mAdapter: SchoolPaperListAdapter

    /**
     * Sent as limit; a page with fewer rows than this marks the end of the list.
     */
    private val mLimit: Int = 10

    /**
     * Next page to request: reset to 1 on refresh and raised only after a successful response, so
     * a failed load retries the same page.
     */
    private var mPage: Int = 1

    /**
     * A null throwable means the request succeeded with no papers; a NetWorkThrowable shows the
     * network-check text; any other error shows the data-error text plus its message. The
     * RecyclerView is passed only for layout params, and attachToRoot is false so the adapter adds
     * the view.
     */
    private fun getEmptyView(throwable: Throwable?): View {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.item_home_work_empty_view,
            requireView().findViewById(R.id.mRecyclerView),
            false
        )
        val title = view.findViewById<TextView>(R.id.tv_empty_title)
        val bg = view.findViewById<View>(R.id.bg)
        val tvToCreate = view.findViewById<View>(R.id.tv_to_create)
        if (throwable == null) {
            title.text = "没有获取到试卷目录"
        } else if (throwable is NetWorkThrowable) {
            title.setText(R.string.check_network)
        } else {
            title.text = String.format("%s %s", getString(R.string.data_error), throwable.localizedMessage)
        }
        bg.setBackgroundResource(R.mipmap.default_nohomework)
        tvToCreate.visibility = View.GONE
        return view
    }

    /**
     * Builds the grade dropdown from the server list, with an "all grades" entry at index 0 whose
     * value is empty; sourceList must not be null. An earlier popup is asked for the position of
     * its selection in the new data, so the choice survives a reload. When show is true, the tag
     * is clicked in code so onClick opens the new popup.
     */
    private fun initGradePop(sourceList: MutableList<SchoolPaperTagResponse.DataBean.GradeListBean>?, show: Boolean) {
        val data = mutableListOf<TreePopBean>()
        data.add(TreePopBean("全部年级", ""))
        for (bean in sourceList!!) {
            data.add(TreePopBean(bean.greadeName, bean.greadeCode))
        }
        // Example: on the first build gradePop is null, so last is 0 and the tag shows the "all
        // grades" label.
        val last = if (gradePop == null) 0 else gradePop!!.findSelectedPosition(data)
        gradePop = TagSelectPopupView(mContext, data, last)
        gradePop!!.setItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>?, clickedView: View?, position: Int) {
                val tag = requireView().findViewById<TagView>(R.id.ll_grade)
                tag.setTagText(data[position].name)
                selectedGrade = data[position]
                gradePop!!.dismiss()
                // Dispose any list request still in flight; otherwise sendBookListRequest would
                // return early and the new filter would be ignored.
                catalogueDisposable?.let { if (!it.isDisposed) it.dispose() }
                sendBookListRequest(true, selectedGrade, selectedSubject, selectedType)
            }
        })

        // Syncs the label with the restored position; selectedGrade itself is not changed here.
        val tag = requireView().findViewById<TagView>(R.id.ll_grade)
        tag.setTagText(data[last].name)
        // Resets the arrow that onClick turned 180 degrees when the popup opened.
        gradePop!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                val tag = requireView().findViewById<TagView>(R.id.ll_grade)
                tag.setTagImgRotation(0f)
            }
        })
        // gradePop is now set, so the programmatic click takes the showPopupWindow branch in
        // onClick instead of fetching again.
        if (show) {
            requireView().findViewById<TagView>(R.id.ll_grade).performClick()
        }
    }

    /**
     * Must run before any request, because both request methods use mAdapter.
     */
    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mContext)
        mAdapter = SchoolPaperListAdapter()
        // Load-more keeps the current filters and mPage. It does not dispose an active request, so
        // it is dropped while one runs.
        mAdapter.setOnLoadMoreListener({
            sendBookListRequest(false, selectedGrade, selectedSubject, selectedType)
        }, requireView().findViewById(R.id.mRecyclerView))

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Opens the question chooser with the tapped paper's tbName and id.
            item?.let { _mActivity.start(ChooseQuestionFragment.newInstance(5, item.tbName, item.id, "", "")) }
        }
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
    }

    /**
     * Same build as initGradePop, for subjects: an "all subjects" entry first and subjectId as
     * each option's value.
     */
    private fun initSubjectPop(sourceList: MutableList<SchoolPaperTagResponse.DataBean.SubListBean>?, show: Boolean) {
        val data = mutableListOf<TreePopBean>()
        data.add(TreePopBean("全部学科", ""))
        for (bean in sourceList!!) {
            data.add(TreePopBean(bean.subjectName, bean.subjectId))
        }
        val last = if (subjectPop == null) 0 else subjectPop!!.findSelectedPosition(data)
        subjectPop = TagSelectPopupView(mContext, data, last)
        subjectPop!!.setItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>?, clickedView: View?, position: Int) {
                val tag = requireView().findViewById<TagView>(R.id.ll_subject)
                tag.setTagText(data[position].name)
                selectedSubject = data[position]
                subjectPop!!.dismiss()
                catalogueDisposable?.let { if (!it.isDisposed) it.dispose() }
                sendBookListRequest(true, selectedGrade, selectedSubject, selectedType)
            }
        })

        val tag = requireView().findViewById<TagView>(R.id.ll_subject)
        tag.setTagText(data[last].name)
        subjectPop!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                val tag = requireView().findViewById<TagView>(R.id.ll_subject)
                tag.setTagImgRotation(0f)
            }
        })
        if (show) {
            requireView().findViewById<TagView>(R.id.ll_subject).performClick()
        }
    }

    /**
     * Same build for paper types; the id is turned into a string for the option value.
     */
    private fun initTypePop(sourceList: MutableList<SchoolPaperTagResponse.DataBean.SourcesBean>?, show: Boolean) {
        val data = mutableListOf<TreePopBean>()
        data.add(TreePopBean("全部类型", ""))
        for (bean in sourceList!!) {
            data.add(TreePopBean(bean.name, "${bean.id}"))
        }
        val last = if (typePop == null) 0 else typePop!!.findSelectedPosition(data)
        typePop = TagSelectPopupView(mContext, data, last)
        typePop!!.setItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>?, clickedView: View?, position: Int) {
                val tag = requireView().findViewById<TagView>(R.id.ll_type)
                tag.setTagText(data[position].name)
                selectedType = data[position]
                typePop!!.dismiss()
                catalogueDisposable?.let { if (!it.isDisposed) it.dispose() }
                sendBookListRequest(true, selectedGrade, selectedSubject, selectedType)
            }
        })

        val tag = requireView().findViewById<TagView>(R.id.ll_type)
        tag.setTagText(data[last].name)
        typePop!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                val tag = requireView().findViewById<TagView>(R.id.ll_type)
                tag.setTagImgRotation(0f)
            }
        })
        if (show) {
            requireView().findViewById<TagView>(R.id.ll_type).performClick()
        }
    }

    /**
     * Loads one page of papers for the given filters, or page 1 with a cleared list when isRefresh
     * is true. Load-more is disabled during a refresh and re-enabled in doFinally, so it cannot
     * fire against the emptied list mid-request.
     */
    private fun sendBookListRequest(
        isRefresh: Boolean,
        selectGrade: TreePopBean?,
        selectSubject: TreePopBean?,
        selectType: TreePopBean?
    ) {
        // Only one list request runs at a time; callers that must override it dispose
        // catalogueDisposable first.
        if (catalogueDisposable != null && !catalogueDisposable!!.isDisposed) return
        if (isRefresh) {
            mPage = 1
            mAdapter.setNewData(mutableListOf())
            mAdapter.setEnableLoadMore(false)
        }
        // The blocking loader appears only when the list is empty, as on a refresh or first load,
        // not while paging.
        showLoadView(mAdapter.itemCount == 0)
        // A blank empty view hides any earlier message while the request runs.
        mAdapter.setEmptyView(View(mContext))
        // Null filters and the "all" entries both send empty codes.
        catalogueDisposable = HttpOkGoHelper.get(ApiUrls.getTestPaperList())
            .addParam("userId", UserSession.getUserId())
            .addParam("type", if (isMine) "0" else "1")
            .addParam("page", "$mPage")
            .addParam("limit", "$mLimit")
            .addParam("subjectCode", if (selectSubject == null) "" else selectSubject.value)
            .addParam("typeCode", if (selectType == null) "" else "${selectType.value}")
            .addParam("gradeCode", if (selectGrade == null) "" else "${selectGrade.value}")
            .addParam("isUse", "1")
            .toObservable(SchoolPaperListResponse::class.java)
            .map(SchoolPaperRowsMapper)
            .compose(RxTransformers.ioToMainTransformer())
            .doFinally {
                // Runs on success and on error alike.
                showLoadView(false)
                mAdapter.setEnableLoadMore(true)
            }
            .subscribe({
                // Example: page 1 returns 10 rows, so mPage becomes 2 and loadMoreComplete lets
                // the next scroll ask for page 2; if page 2 returns 4 rows, 4 < 10 ends loading.
                mPage++
                requireView().findViewById<LinearLayout>(R.id.ll_tag).visibility = View.VISIBLE

                // Set now, so the real empty view shows only if the list is still empty after
                // addData.
                mAdapter.setEmptyView(getEmptyView(null))
                // isRefresh is passed on to loadMoreEnd, so the adapter handles a short first page
                // differently from a short later page.
                if (it.size < mLimit) mAdapter.loadMoreEnd(isRefresh) else mAdapter.loadMoreComplete()
                mAdapter.addData(it)
            }, {
                // mPage is not raised on failure, so retrying load-more asks for the same page.
                mAdapter.loadMoreFail()
                mAdapter.setEmptyView(getEmptyView(it))
            })
    }

    /**
     * Unwraps the page rows from response.data for the list callback.
     */
    private object SchoolPaperRowsMapper :
        Function<SchoolPaperListResponse, List<SchoolPaperListBean>> {
        @Throws(Exception::class)
        override fun apply(response: SchoolPaperListResponse): List<SchoolPaperListBean> {
            return response.data.rows
        }
    }

    /**
     * True shows the shared loader; false calls dismissAll to close it.
     */
    private fun showLoadView(bShow: Boolean) {
        if (bShow) {
            CommonLoadView.createDefault(mContext)
        } else {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * Forgets all filter choices and popups, so the next tag click fetches the options again and
     * the rebuilt popups start at index 0. Tag labels and the current list are left as they are.
     */
    fun clearSelectTag() {
        selectedGrade = null
        selectedSubject = null
        selectedType = null
        gradePop = null
        subjectPop = null
        typePop = null
    }

    /**
     * Loads the filter options for the user's phase, rebuilds the three popups and then refreshes
     * page 1. Each flag opens the matching popup once it is built, and onClick sets only the flag
     * for the clicked tag. A call made while a tag request is running is ignored.
     */
    fun sendBookTagRequest(showGrade: Boolean, showSubject: Boolean, showType: Boolean) {
        if (tagDisposable != null && !tagDisposable!!.isDisposed) return
        showLoadView(true)
        mAdapter.setEmptyView(View(mContext))
        tagDisposable = HttpOkGoHelper.get(ApiUrls.getTestBankSearchInfo())
            .addParam("phase", UserSession.getPhase())
            .toObservable(SchoolPaperTagResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .subscribe({
                // Without data the popups stay as they were and only the list is refreshed.
                if (null == it.data) {
                    sendBookListRequest(true, selectedGrade, selectedSubject, selectedType)
                    return@subscribe
                }
                gradeList = it.data.gradeList
                initGradePop(gradeList, showGrade)
                subjectList = it.data.subList
                initSubjectPop(subjectList, showSubject)
                typeList = it.data.sources
                initTypePop(typeList, showType)
                // Runs after the popups are built; the init methods do not change the selected*
                // fields, so the current filters carry over.
                sendBookListRequest(true, selectedGrade, selectedSubject, selectedType)
            }, {
                // On failure no list request is made, so the error empty view stays and mPage is
                // unchanged.
                showLoadView(false)
                mAdapter.setEmptyView(getEmptyView(it))
                LogUtils.log(it.message)
            })

    }

    /**
     * The tag bar stays hidden until a page of papers loads successfully. initRecyclerView must
     * come before sendBookTagRequest, which uses mAdapter.
     */
    override fun initView() {
        isMine = requireArguments().getBoolean(HOME_WORK_SCHOOL_PAPER_IS_MINE, false)
        requireView().findViewById<TagView>(R.id.ll_grade).setOnClickListener(this@SchoolPaperChildFragment)
        requireView().findViewById<TagView>(R.id.ll_subject).setOnClickListener(this@SchoolPaperChildFragment)
        requireView().findViewById<TagView>(R.id.ll_type).setOnClickListener(this@SchoolPaperChildFragment)
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener(this)

        requireView().findViewById<LinearLayout>(R.id.ll_tag).visibility = View.GONE
        initRecyclerView()
        sendBookTagRequest(false, false, false)
    }

    /**
     * A tag whose popup is not built yet fetches the options with only its own flag set; the popup
     * then opens through the performClick in its init method.
     */
    override fun onClick(v: View) {
        when {
            v.id == R.id.ll_grade -> {
                if (gradePop == null) {
                    sendBookTagRequest(true, false, false)
                } else {
                    // The arrow turns while the popup is open, and the popup's dismiss listener
                    // turns it back.
                    gradePop!!.showPopupWindow(requireView().findViewById<TagView>(R.id.ll_grade))
                    requireView().findViewById<TagView>(R.id.ll_grade).setTagImgRotation(180f)
                }
            }
            v.id == R.id.ll_subject -> {
                if (subjectPop == null) {
                    sendBookTagRequest(false, true, false)
                } else {
                    subjectPop!!.showPopupWindow(requireView().findViewById<TagView>(R.id.ll_subject))
                    requireView().findViewById<TagView>(R.id.ll_subject).setTagImgRotation(180f)
                }
            }
            v.id == R.id.ll_type -> {
                if (typePop == null) {
                    sendBookTagRequest(false, false, true)
                } else {
                    typePop!!.showPopupWindow(requireView().findViewById<TagView>(R.id.ll_type))
                    requireView().findViewById<TagView>(R.id.ll_type).setTagImgRotation(180f)
                }
            }
        }
    }

    /**
     * Pull-to-refresh reloads the options and page 1. The swipe spinner stops at once, leaving
     * CommonLoadView as the progress indicator.
     */
    override fun onRefresh() {
        sendBookTagRequest(false, false, false)
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setRefreshing(false)
    }

    /**
     * Disposes both requests so their callbacks, which call requireView, cannot run once the view
     * is gone.
     */
    override fun onDestroyView() {
        tagDisposable?.dispose()
        catalogueDisposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        private const val HOME_WORK_SCHOOL_PAPER_IS_MINE = "HOME_WORK_SCHOOL_PAPER_IS_MINE"

        /**
         * initView reads isMine back with requireArguments, so the fragment must be created
         * through this method.
         */
        fun newInstance(isMine: Boolean): SchoolPaperChildFragment {
            val args = Bundle()
            args.putBoolean(HOME_WORK_SCHOOL_PAPER_IS_MINE, isMine)
            val fragment = SchoolPaperChildFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
