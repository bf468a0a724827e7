/*
 * Lets the user pick a textbook and a catalogue node, then shares a resource to the school space.
 * On lazy init, getCommonCache restores the cached selection into saveBean, and its doFinally
 * always calls getBookCatalogue, which builds the catalogue tree and fills the adapter. Row
 * clicks, catalogue loads and textbook picker results all write into saveBean. The send button
 * reads saveBean in shareToSchool. Each of the three network calls has its own Disposable, so the
 * same request cannot start again while one is still running.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.school

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.http.NetWorkThrowable
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.response.CommonCacheResponse
import com.brasavia.pptAssistant.resourcelib.share_select.ShareSelectMainFragment
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean
import com.brasavia.pptAssistant.resourcelib.share_select.school.response.ShareSchoolCatalogueResponse
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.ShareSchoolTextbookFragment
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.rxjava.rxlife.life
import com.rxjava.rxlife.RxLife
import com.weikaiyun.fragmentation.SupportFragment
import io.reactivex.disposables.Disposable

/**
 * @描述 校网共享
 */

class ShareSchoolFragment : BaseFragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle; it takes no arguments.
         */
        fun newInstance(): ShareSchoolFragment {
            val args = Bundle()
            val fragment = ShareSchoolFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var tvTextbookName: TextView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * A non-null Disposable that is not yet disposed means that request is still in flight; the
     * matching method then returns early.
     */
    private var mGetCacheDisposable: Disposable? = null
    private var mCatalogueDisposable: Disposable? = null
    private var mShareDisposable: Disposable? = null

    /**
     * Holds the current textbook and catalogue selection. It stays null until the cache or the
     * textbook picker supplies one. While it is null, the safe calls that copy catalogue fields
     * into it do nothing.
     */
    private var saveBean: ShareSchoolCacheBean? = null

    private var mAdapter: ShareSchoolCatalogueAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_share_select_school
    }

    override fun initView() {
        findViewById<View>(R.id.tv_change_textbook).setOnClickListener(this)
        findViewById<View>(R.id.tv_send).setOnClickListener(this)
        tvTextbookName = findViewById<TextView>(R.id.tv_textbook_name)
        swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)

        val mRecyclerView = findViewById<RecyclerView>(R.id.rv_catalogue)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = ShareSchoolCatalogueAdapter()
        mRecyclerView.adapter = mAdapter

        // A row click highlights that row and copies its code, title and fullTitle into saveBean,
        // replacing the catalogue that getBookCatalogue preselected.
        mAdapter!!.setOnItemClickListener { _, _, position ->
            val bean = mAdapter!!.getItem(position) as ShareSchoolCatalogueBean?
            if (bean != null) {
                mAdapter!!.selectItem(position)
                saveBean?.cataCode = bean.code
                saveBean?.cataName = bean.title
                saveBean?.fullName = bean.fullTitle
            }
        }

        // A child-view click toggles that node open or closed; the sub-items come from
        // initCatalogueList.
        mAdapter!!.setOnItemChildClickListener { _, _, position ->
            val bean = mAdapter!!.getItem(position) as ShareSchoolCatalogueBean?
            if (bean != null) {
                if (bean.isExpanded) {
                    mAdapter!!.collapse(position)
                } else {
                    mAdapter!!.expand(position)
                }
            }
        }

        swipeRefreshLayout!!.setOnRefreshListener(this)
    }

    override fun lazyInit() {
        super.lazyInit()
        // This is the first load; pull-to-refresh repeats the same path through onRefresh.
        getCommonCache()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_change_textbook -> startChooseTextbookFragment()
            R.id.tv_send -> shareToSchool()
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only a result from the textbook picker is handled, and only when it carries OK and a
        // Bundle.
        if (requestCode == ShareSchoolTextbookFragment.REQUEST_CODE_SELECT && resultCode == Activity.RESULT_OK && data != null) {
            saveBean = data.getParcelable("KEY_TEXTBOOK_SELECTED")
            if (saveBean != null) {
                // Reloads the catalogue for the new book. If an earlier catalogue request is still
                // running, getBookCatalogue returns early and this reload does not happen.
                getBookCatalogue(saveBean!!.bookCode)
                tvTextbookName!!.text = saveBean!!.bookName
            }
        }
    }

    override fun onRefresh() {
        getCommonCache()
    }

    /**
     * 获取缓存的教材
     */
    private fun getCommonCache() {
        val disposable = mGetCacheDisposable
        if (disposable != null && !disposable.isDisposed) return

        // doFinally runs after both success and error, so a catalogue request always follows. It
        // uses an empty bookCode when there is no selection.
        mGetCacheDisposable = HttpOkGoHelper.get(ApiUrls.getCommonCatchList())
            .addParam("uId", UserSession.getUserId())
            .addParam("appType", "113")
            .toObservable(CommonCacheResponse::class.java)
            .doFinally {
                //获取编目
                if (saveBean != null) {
                    getBookCatalogue(saveBean!!.bookCode)
                } else {
                    getBookCatalogue("")
                }
            }
            .`as`(RxLife.`as`(this))
            .subscribe({
                val cacheData = it.data
                // saveBean is only overwritten when the cache has content; an empty cache keeps
                // the previous selection, for example on refresh.
                if (!TextUtils.isEmpty(cacheData.catch_list)) {
                    saveBean = GsonUtil.fromJson(cacheData.catch_list, ShareSchoolCacheBean::class.java)
                }
                if (saveBean != null) {
                    // With a book name, it is shown and the method stops. Otherwise the hint text
                    // is shown and the textbook picker opens automatically.
                    if (!TextUtils.isEmpty(saveBean!!.bookName)) {
                        tvTextbookName!!.text = saveBean!!.bookName
                        return@subscribe
                    }
                }
                tvTextbookName!!.text = getString(R.string.share_school_textbook_tint)
                startChooseTextbookFragment()
            }, {

            })
    }

    /**
     * 编目初始化处理
     */
    private fun initCatalogueList(bean: ShareSchoolCatalogueBean) {
        // Walks the tree depth-first, giving each child its parent and registering it as a
        // sub-item so the adapter can expand it. For example, root A with children B and C, where
        // B has child D, gives A the sub-items B and C, and gives B the sub-item D.
        if (bean.children.isEmpty()) return

        bean.children.forEach {
            it.parentEntity = bean
            bean.addSubItem(it)

            initCatalogueList(it)
        }
    }

    /**
     * 获取某本教材下的编目
     */
    private fun getBookCatalogue(bookCode: String) {
        val disposable = mCatalogueDisposable
        if (disposable != null && !disposable.isDisposed) return

        val mObservable = HttpOkGoHelper.get(ApiUrls.getStructureCatalogList())
            .addParam("bookCode", bookCode)
            .toObservable(ShareSchoolCatalogueResponse::class.java)
            .map {
                //添加一个“不限”的选项
                val bean = ShareSchoolCatalogueBean()
                bean.title = "不限"
                bean.code = ""

                // With no book, the server response is ignored and the list holds only the "不限"
                // entry.
                if (TextUtils.isEmpty(bookCode)) {
                    val list = arrayListOf<ShareSchoolCatalogueBean>()
                    list.add(bean)
                    return@map list
                }

                //都需要额外添加一第“不限”一级目录
                it.data.add(0, bean)

                it.data.forEach {
                    initCatalogueList(it)
                }
                it.data
            }
            .doFinally {
                //结束刷新状态
                swipeRefreshLayout!!.isRefreshing = false
            }

        // life(this) ties the subscription to this fragment's lifecycle.
        mCatalogueDisposable = mObservable.life(this).subscribe({
            mAdapter!!.replaceData(it)
            // Row 0 is always the "不限" entry built in map. Copying it into saveBean resets any
            // earlier catalogue choice whenever the catalogue reloads.
            mAdapter!!.selectItem(0)
            val first = mAdapter!!.getItem(0) as ShareSchoolCatalogueBean?
            if (first != null) {
                saveBean?.cataCode = first.code
                saveBean?.cataName = first.title
                saveBean?.fullName = first.fullTitle
            }

            // On success the empty view shows the no-content text, which the adapter uses only
            // when the list has no rows.
            setEmptyView(null)

        }, {
            setEmptyView(it)
        })
    }

    /**
     * 设置空数据时异常的处理
     */
    private fun setEmptyView(e: Throwable?) {
        // Inflates a fresh view on every call, which replaces the adapter's previous empty view.
        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_textbook_empty, null)
        val tvContent = emptyView.findViewById<TextView>(R.id.tv_empty_tip)

        // The tip is chosen as follows: no error gives the no-content text; a network failure
        // gives the check-network text; any other error gives the data-error text followed by the
        // exception's message.
        when (e) {
            null -> tvContent.setText(R.string.null_content)

            is NetWorkThrowable -> tvContent.setText(R.string.check_network)

            else -> {
                val errorTips = String.format("%s %s", getString(R.string.data_error), e.localizedMessage)
                tvContent.text = errorTips
            }
        }
        mAdapter!!.setEmptyView(emptyView)
    }

    /**
     * 发送到共享空间
     */
    private fun shareToSchool() {
        val disposable = mShareDisposable
        if (disposable != null && !disposable.isDisposed) return

        // The resource id and the micro flag come from the parent. If the parent is not a
        // ShareSelectMainFragment, they fall back to an empty id and false.
        val mParentFragment = parentFragment
        val id = if (mParentFragment is ShareSelectMainFragment) {
            mParentFragment.getResourceId()
        } else {
            ""
        }

        val isMicro = if (mParentFragment is ShareSelectMainFragment) {
            mParentFragment.isMicro()
        } else {
            false
        }

        val selectedTextbook = saveBean
        // Sharing needs a textbook; without one, a toast appears and no request is made.
        if (selectedTextbook == null) {
            ToastUtils.showMessage("请先选择教材")
            return
        }

        // Grade, subject and edition are stored in saveBean as JSON strings. When one is missing
        // or unparsable into a bean, its request params are sent as empty strings.
        val selectedBean = GsonUtil.fromJson(selectedTextbook.gradeInfo, ShareSchoolTextbookBean::class.java)
        val selectedSubject = GsonUtil.fromJson(selectedTextbook.subjectInfo, ShareSchoolTextbookBean::class.java)
        val selectedEdition = GsonUtil.fromJson(selectedTextbook.editionInfo, ShareSchoolTextbookBean::class.java)

        // The two share endpoints use different parameter names for the catalogue fields.
        val paramsCatalogId = if (isMicro) "catalogCode" else "cataCode"
        val paramsCatalogName = if (isMicro) "catalogName" else "cataName"

        // isMicro chooses the endpoint and the names of the id and user parameters. All other
        // parameters are the same for both endpoints.
        mShareDisposable = HttpOkGoHelper.get(if (isMicro){ApiUrls.shareCourseWaresToSchool()}else{ApiUrls.shareResourceToSchool()})
            .addParam(if (isMicro){"courseWaresIds"}else{"id"}, id)
            .addParam(if (isMicro){"shareUserId"}else{"userId"}, UserSession.getUserId())
            .addParam("shareRealName", UserSession.getRealname())
            .addParam("gradeId", if (selectedBean != null) "${selectedBean.id}" else "")
            .addParam("gradeCode", if (selectedBean != null) selectedBean.code else "")
            .addParam("gradeName", if (selectedBean != null) selectedBean.name else "")
            .addParam("subjectId", if (selectedSubject != null) "${selectedSubject.id}" else "")
            .addParam("subjectName", if (selectedSubject != null) selectedSubject.name else "")
            .addParam("subjectCode", if (selectedSubject != null) selectedSubject.code else "")
            .addParam("editionCode", if (selectedEdition != null) "${selectedEdition.code}" else "")
            .addParam("editionName", if (selectedEdition != null) selectedEdition.name else "")
            .addParam("bookCode", selectedTextbook.bookCode)
            .addParam("bookName", selectedTextbook.bookName)
            .addParam(paramsCatalogId, selectedTextbook.cataCode)
            .addParam(paramsCatalogName, selectedTextbook.cataName)
            .toObservable(ApiResponse::class.java)
            .subscribe({
                ToastUtils.showMessage("分享成功")
                // After a successful share, the host activity closes.
                _mActivity.finish()
            }, {
                // On failure, the throwable's message is shown and the screen stays open, so the
                // user can retry.
                ToastUtils.showMessage(it.message)
            })
    }

    /**
     * 开始重新选择的fragment
     */
    private fun startChooseTextbookFragment() {
        // The picker is started from the parent fragment, with the current saveBean passed to it.
        // Its result comes back through onFragmentResult. The cast requires the parent to be a
        // SupportFragment.
        val mParentFragment = parentFragment
        if (mParentFragment != null) {
            (mParentFragment as SupportFragment).startForResult(ShareSchoolTextbookFragment.newInstance(saveBean), ShareSchoolTextbookFragment.REQUEST_CODE_SELECT)
        }
    }
}
