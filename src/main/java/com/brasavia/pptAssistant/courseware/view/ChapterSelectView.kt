/*
 * A LinearLayout that shows one book's chapter tree in a RecyclerView, loads it from the server,
 * opens it at the cached chapter and saves a tapped chapter back as the shared cache.
 * bindViewModel must run before any click or jump2Chapter, because both read the lateinit view
 * models. jump2Chapter either reuses the loaded tree for the same book or fetches it through
 * getBookCatalogue, which flattens it into expandData before locateCatalogue expands the path to
 * the chapter. Tapping an item goes through saveCommonCache, which publishes the updated cache to
 * CourseWareVM.bookCache once the server accepts it.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.coorchice.library.SuperTextView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.rxhttp.ResponseParser
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.changeVisible
import com.brasavia.common.utils.kotlinx.isRunning
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.adapter.ChapterAdapter
import com.brasavia.pptAssistant.courseware.dialog.SelectBookDialog
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.courseware.viewmodel.MineVM
import com.brasavia.pptAssistant.homework.response.CommonCacheResponse
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean
import com.rxlife.coroutine.RxLifeScope
import io.reactivex.disposables.Disposable
import rxhttp.toParser
import rxhttp.RxHttp

class ChapterSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    View.OnClickListener {
    private var mCatalogueDisposable: Disposable? = null
    /**
     * Holds the pending save request so saveCommonCache can refuse to start a second one while it
     * runs.
     */
    private var mSaveCacheDisposable: Disposable? = null

    private lateinit var mSchoolResVM: CourseWareVM
    private lateinit var mimeVM: MineVM
    /**
     * The last chapter given to jump2Chapter; its bookCode decides whether the loaded catalogue
     * can be reused.
     */
    private var lastCache: ShareSchoolCacheBean? = null
    /**
     * Every catalogue node at any depth, in pre-order, rebuilt on each fetch so a node can be
     * found by code without walking the tree.
     */
    private val expandData = arrayListOf<ShareSchoolCatalogueBean>()
    private val selectBookDialog by lazy { SelectBookDialog(context, "选择教材") }
    private var adapter = ChapterAdapter()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_book_select, this)
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)

        findViewById<RecyclerView>(R.id.rv_catalogue).adapter = adapter
        // A row tap saves that chapter as the cache, while a tap on a child view only toggles
        // expansion.
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            bean?.let { saveCommonCache(it) }
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            bean?.let { if (it.isExpanded) adapter.collapse(position) else adapter.expand(position) }
        }
        findViewById<ConstraintLayout>(R.id.cl_top_book).setOnClickListener(this)
        findViewById<SuperTextView>(R.id.stv_select_book).setOnClickListener(this)
        findViewById<SuperTextView>(R.id.stv_my_net_disc).setOnClickListener(this)


    }

    /**
     * Splits the chapter's fullCode on "/" into ancestor codes and expands each in turn, looking
     * up its position again each time because earlier expansions shift rows. For "a/b", a is
     * expanded first, then b is found at its new index. The last index found is selected, or row 0
     * if it was not found; if no node has the cached code, nothing changes.
     */
    private fun locateCatalogue(bean: ShareSchoolCacheBean) {
        val catalogue = expandData.firstOrNull { it.code == bean.cataCode }
        catalogue?.fullCode?.split("/")?.let { codes ->
            var index = 0
            codes.forEach { codeItem ->
                index = adapter.data.indexOfFirst { it.code == codeItem }
                adapter.expand(index)
            }
            // 定位
            adapter.setSelectedPosition(if (index != -1) index else 0)
        }
    }

    /**
     * Sets each child's parent and registers it as a sub item so the adapter can expand it, adding
     * parents to expandData before their children.
     */
    private fun flattenCatalogue(bean: ShareSchoolCatalogueBean) {
        expandData.add(bean)
        if (bean.children.isEmpty()) return
        bean.children.forEach {
            it.parentEntity = bean
            bean.addSubItem(it)
            flattenCatalogue(it)
        }
    }

    //保存公共缓存
    private fun saveCommonCache(chapter: ShareSchoolCatalogueBean) {
        // Taps are ignored while an earlier save is still in flight.
        if (mSaveCacheDisposable.isRunning()) return
        // With no current book cache, nothing is saved.
        val d = mSchoolResVM.bookCache.value
        d?.let { b ->
            b.cataCode = chapter.code
            b.cataName = chapter.title
            b.fullName = chapter.getFullTitle()
            mSaveCacheDisposable = HttpOkGoHelper.get(ApiUrls.insertCommonCatch())
                .addParam("uId", UserSession.getUserId())
                .addParam("appType", "113")
                .addParam("catchList", GsonUtil.toJson(b))
                .toObservable(CommonCacheResponse::class.java).subscribe({
                    // The LiveData is reassigned only when the request succeeds, so observers are
                    // notified only then.
                    mSchoolResVM.bookCache.value = b
                }, { })
        }
    }

    fun bindViewModel(mimeVM: MineVM, schoolResVM: CourseWareVM) {
        this.mimeVM = mimeVM
        mSchoolResVM = schoolResVM
    }

    fun change2School() {
        findViewById<SuperTextView>(R.id.stv_my_net_disc).setDrawable(R.mipmap.icon_school_blue)
        findViewById<SuperTextView>(R.id.stv_my_net_disc).text = "学校网盘"
    }

    /**
     * The header shows the chapter panel and the disc button hides it; each writes only when the
     * value differs, so a null value stays null.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_top_book -> {
                if (mimeVM.showChapter.value == false) {
                    mimeVM.showChapter.value = true
                }
            }

            R.id.stv_select_book -> {
                selectBookDialog.showDialog()
            }

            R.id.stv_my_net_disc -> {
                if (mimeVM.showChapter.value == true) {
                    mimeVM.showChapter.value = false
                }
            }
        }
    }

    //获取当前书本目录数据
    private suspend fun getBookCatalogue(chapter: ShareSchoolCacheBean) {
        // Suspends until the list arrives; a failure propagates to jump2Chapter's error callback,
        // which shows its message as a toast.
        val list = (
            RxHttp.get(ApiUrls.getSchoolCatalogue()).add("bookCode", chapter.bookCode)).toParser(
            object : ResponseParser<List<ShareSchoolCatalogueBean>>() {}
        ).await().toMutableList()
        // A prepended entry at position 0, which is also the fallback selection in
        // locateCatalogue.
        ShareSchoolCatalogueBean().apply {
            title = "全部"
            code = ""
            list.add(0, this)
        }
        expandData.clear()
        list.forEach { flattenCatalogue(it) }
        adapter.replaceData(list)
        // Expansion to a chapter happens only when the cache names one.
        if (chapter.cataCode.isNotEmpty()) {
            locateCatalogue(chapter)
        }
    }

    fun jump2Chapter(chapter: ShareSchoolCacheBean) {//跳转到章节目录
        // The title, lastCache and showChapter are updated only after loading finishes without
        // error.
        RxLifeScope().launch({
            //加载目录
            if (adapter.data.isNotEmpty() && lastCache?.bookCode == chapter.bookCode) {
                locateCatalogue(chapter)
            } else {
                getBookCatalogue(chapter)
            }
            //定位 调整选中状态
            lastCache = chapter

            findViewById<TextView>(R.id.tv_book_title).text = chapter.bookName
            mimeVM.showChapter.value = true
        }, { message -> ToastUtils.showMessage(message.message) }, null, null)
    }

    fun showHideNetDisc(show: Boolean) {
        findViewById<SuperTextView>(R.id.stv_my_net_disc).changeVisible(show)
    }

    fun showNoCacheBook(bShow: Boolean) {

    }

    /**
     * Chapter mode shows the left line and tints the header, and other modes clear both.
     */
    fun switchChapter(chapterMode: Boolean) {
        findViewById<View>(R.id.view_left_line).changeVisible(chapterMode)
        findViewById<ConstraintLayout>(R.id.cl_top_book).setBackgroundColor(
            if (chapterMode) CommonUtils.parseColor("#33D9E9F6") else Color.TRANSPARENT
        )

    }


}
