/*
 * Shows one school textbook's chapter catalogue as an expandable tree and opens question selection
 * for the node the user taps. initView reads the book code and name that newInstance put in the
 * arguments, sets up the adapter, and starts getTextbooks. getTextbooks fetches the catalogue by
 * book code and links every node's children on an IO thread. Back on the main thread it replaces
 * the adapter data, collapses everything and expands the first node that has children. Swipe
 * refresh reruns the same fetch, and the kept disposable both skips overlapping fetches and is
 * disposed with the view.
 */
package com.brasavia.pptAssistant.homework.create.select.school.textbook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.http.NetWorkThrowable
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.common.view.CommonLoadView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.cache.HomeWorkCache
import com.brasavia.pptAssistant.homework.create.choose.tiku.ChooseQuestionFragment
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.review.adapter.CommonExpandCatalogueAdapter
import com.brasavia.pptAssistant.homework.create.select.review.bean.ICatalogueBean
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean
import com.brasavia.pptAssistant.resourcelib.share_select.school.response.ShareSchoolCatalogueResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlinx.android.synthetic.main.fragment_home_work_school_textbook_catalogue.*
import java.util.Locale

class SchoolTextbookCatalogueFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

  private lateinit var mAdapter: CommonExpandCatalogueAdapter
  private var mCatalogueDisposable: Disposable? = null
  /**
   * Set from the arguments in initView before the first fetch, then sent as the bookCode query
   * parameter and passed on to ChooseQuestionFragment.
   */
  private var bookCode: String = ""

  /**
   * Chooses the empty-state text from the outcome: null means the fetch succeeded with no rows, a
   * NetWorkThrowable gets the network hint, and any other error shows data_error followed by its
   * localized message.
   */
  private fun getEmptyView(throwable: Throwable?): View {
    val emptyView = LayoutInflater.from(mContext).inflate(
      R.layout.item_home_work_empty_view,
      mRecyclerView,
      false
    )
    val tvEmptyTitle = emptyView.findViewById<TextView>(R.id.tv_empty_title)
    val ivEmptyIcon = emptyView.findViewById<View>(R.id.bg)
    val tvEmptyAdd = emptyView.findViewById<View>(R.id.tv_to_create)
    if (throwable == null) {
      tvEmptyTitle.setText(R.string.null_content)
    } else if (throwable is NetWorkThrowable) {
      tvEmptyTitle.setText(R.string.check_network)
    } else {
      tvEmptyTitle.text = String.format("%s %s", getString(R.string.data_error), throwable.localizedMessage)
    }
    ivEmptyIcon.setBackgroundResource(R.mipmap.default_nohomework)
    tvEmptyAdd.visibility = View.GONE
    return emptyView
  }

  /**
   * Walks the tree depth-first, setting each child's parent and adding it as a sub item, so the
   * expandable adapter can unfold nested chapters; a node with no children ends the recursion.
   */
  private fun linkSubItems(bean: ShareSchoolCatalogueBean) {
    if (bean.children.isEmpty()) return
    for (item in bean.children) {
      item.setParentEntity(bean)
      bean.addSubItem(item)
      linkSubItems(item)
    }
  }

  private fun initRecyclerView() {
    mRecyclerView.layoutManager = LinearLayoutManager(mContext)
    mAdapter = CommonExpandCatalogueAdapter(true)
    // A row tap opens ChooseQuestionFragment with the node's name and code plus the book code; the
    // other arguments are passed as they stand.
    mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
      override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bean = mAdapter.getItem(position) as ShareSchoolCatalogueBean?
        if (bean != null) {
          _mActivity.start(
            ChooseQuestionFragment.newInstance(
              6,
              bean.name,
              bean.code,
              "",
              bookCode
            )
          )
        }
      }
    }
    // A child-view click toggles the node at that adapter position, collapsing it if expanded and
    // expanding it otherwise.
    mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
      override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = mAdapter.getItem(position) as ICatalogueBean<*>?
        if (item != null) {
          if (item.isExpanded) {
            mAdapter.collapse(position)
          } else {
            mAdapter.expand(position)
          }
        }
      }

    })
    mRecyclerView.adapter = mAdapter
  }


  /**
   * Hides the preview button when no questions are cached under "104"; for example, 3 cached
   * questions show "预览已选题(3)".
   */
  private fun refreshCount() {
    val count = HomeWorkCache.getSelectedQuesList("104").size
    if (count == 0) {
      tv_chosen.visibility = View.GONE
    } else {
      tv_chosen.visibility = View.VISIBLE
      tv_chosen.text = String.format(Locale.CHINA, "预览已选题(%d)", count)
    }
  }

  private fun showLoadView(bShow: Boolean) {
    if (bShow) {
      CommonLoadView.createDefault(mContext)
    } else {
      CommonLoadView.dismissAll()
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_home_work_school_textbook_catalogue
  }

  fun getTextbooks() {
    // Returns while an earlier request is still running, so repeated refreshes never stack
    // requests.
    if (DisposableUtils.isRunning(mCatalogueDisposable)) return
    showLoadView(true)
    // A blank placeholder stands in as the empty view while loading, so the no-content message
    // cannot appear before the result arrives.
    mAdapter.setEmptyView(View(mContext))
    mCatalogueDisposable = HttpOkGoHelper.get(ApiUrls.getStructureCatalogList())
      .addParam("bookCode", bookCode)
      .toObservable(ShareSchoolCatalogueResponse::class.java)
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.schedulers.Schedulers.io())
      .map(object : Function<ShareSchoolCatalogueResponse, List<ShareSchoolCatalogueBean>> {
        override fun apply(t: ShareSchoolCatalogueResponse): List<ShareSchoolCatalogueBean> {
          val list = t.data
          for (item in list) {
            linkSubItems(item)
          }
          return list
        }

      })
      .observeOn(AndroidSchedulers.mainThread())
      .doFinally(object : Action {
        override fun run() {
          showLoadView(false)
        }

      })
      .subscribe(object : Consumer<List<ShareSchoolCatalogueBean>> {
        override fun accept(t: List<ShareSchoolCatalogueBean>?) {
          mAdapter.replaceData(t)
          // The no-content view is set only after data arrives, so an empty list shows
          // null_content rather than the loading placeholder.
          mAdapter.emptyView = getEmptyView(null)
          // 全部收起
          var size = mAdapter.itemCount
          for (index in 0 until size) {
            val item = mAdapter.getItem(index) as ICatalogueBean<*>
            if (item.isExpanded()) {
              mAdapter.collapse(index)
            }
          }

          // 展开第一个有子集的节点
          size = mAdapter.itemCount
          for (index in 0 until size) {
            val item = mAdapter.getItem(index) as ICatalogueBean<*>
            if (!item.isExpanded()) {
              if (!item.getSubItems().isNullOrEmpty()) {
                mAdapter.expand(index)
                break
              }
            }
          }
        }
      }, object : Consumer<Throwable> {
        override fun accept(t: Throwable) {
          // On failure the empty view describes the error and a toast shows its message.
          mAdapter.emptyView = getEmptyView(t)
          ToastUtils.showShort(t.message)
        }

      })
  }

  override fun initView() {
    // Without arguments the book code falls back to "" and the title to the default name.
    bookCode = requireArguments().getString(HOME_WORK_SCHOOL_TEXTBOOK_ID, "")
    // 教材名称
    val bookName = requireArguments().getString(HOME_WORK_SCHOOL_TEXTBOOK_NAME, "校本教辅")
    findViewById<TextView>(R.id.tv_title).text = bookName
    findViewById<View>(R.id.iv_back).setOnClickListener(this)
    mSwipeRefreshLayout.setOnRefreshListener(this)
    initRecyclerView()
    getTextbooks()

    tv_chosen.setOnClickListener(this)
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.iv_back -> pop()
      R.id.tv_chosen -> _mActivity.start(
          // 预览已选题
          ChosenQuestionFragment.newInstanceForHwType("104")
      )
    }
  }

  /**
   * The swipe indicator is cleared at once because getTextbooks shows its own loading view; if a
   * fetch is still running, no new request starts.
   */
  override fun onRefresh() {
    getTextbooks()
    mSwipeRefreshLayout.isRefreshing = false
  }

  override fun onVisible() {
    super.onVisible()
    // Rereads the count each time the fragment becomes visible, so coming back from question
    // selection shows the updated number.
    refreshCount()
  }

  override fun onDestroyView() {
    // Disposes the pending request before the view goes away, so its callbacks no longer touch the
    // adapter or the views.
    mCatalogueDisposable?.dispose()
    super.onDestroyView()
  }

  companion object {
    private const val HOME_WORK_SCHOOL_TEXTBOOK_ID = "HOME_WORK_SCHOOL_TEXTBOOK_ID"
    private const val HOME_WORK_SCHOOL_TEXTBOOK_NAME = "HOME_WORK_SCHOOL_TEXTBOOK_NAME"

    /**
     * Stores the code and name under the private keys that initView reads back.
     */
    fun newInstance(bookCode: String, bookName: String): SchoolTextbookCatalogueFragment {
      val args = Bundle().also {
        it.putString(HOME_WORK_SCHOOL_TEXTBOOK_ID, bookCode)
        it.putString(HOME_WORK_SCHOOL_TEXTBOOK_NAME, bookName)
      }
      return SchoolTextbookCatalogueFragment().also {
        it.arguments = args
      }
    }
  }
}
