/*
 * Lets the user pick a grade, subject, edition and textbook, each from a four-column grid, and
 * then browse the chosen textbook's chapters as an expandable tree. loadData starts a chain of
 * requests in which each step begins from the previous one's success: grades, then subjects,
 * editions, books and chapters. Each list preselects the row whose code matches the textbook
 * cached in the bound CourseWareVM. A tap re-enters the chain at its own step, so every list below
 * it is reloaded. All requests go through request, which switches schedulers and hands failures to
 * the error callback; bindViewModel should come before loadData, since the cache is read from the
 * view model.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.RxTransformers
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.adapter.ChapterAdapter
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean
import com.brasavia.pptAssistant.resourcelib.share_select.school.response.ShareSchoolCatalogueResponse
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.response.ShareSchoolSubjectResponse
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.response.ShareSchoolTextbookResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.reactivex.Observable

/**
 * 选择教材：grade, subject, edition and book lists, then (unless only a book is chosen) the book's
 * chapters. The choice starts from the activity's cached textbook.
 */
class SelectBookView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** One row of choices; tapping a choice selects it and loads the next row. */
    class TextbookAdapter(private val onSelect: () -> Unit) :
        BaseQuickAdapter<ShareSchoolTextbookBean, BaseViewHolder>(R.layout.item_select_school_book) {
        init {
            // The selection is set before onSelect runs, because each callback starts by reading
            // getSelectedTextbook.
            setOnItemClickListener { _, _, position -> select(position); onSelect() }
        }

        fun select(position: Int) {
            // Keeps at most one row selected: only the row at position is flagged, so a position
            // of -1 clears every row. The whole list is redrawn since any row's flag may have
            // changed.
            data.forEachIndexed { index, bean -> bean.isSelected = index == position }
            notifyDataSetChanged()
        }

        /**
         * indexOfFirst gives -1 when no row carries the code, so a cached code missing from a
         * freshly loaded list, say after the grade changed, leaves that list with nothing selected
         * and the next load step stops.
         */
        fun selectByCode(code: String?) = select(data.indexOfFirst { it.code == code })

        /**
         * Null when no row is selected; the load steps return early on that.
         */
        fun getSelectedTextbook(): ShareSchoolTextbookBean? = data.firstOrNull { it.isSelected }

        fun selectedItem() = getSelectedTextbook()

        override fun convert(helper: BaseViewHolder, item: ShareSchoolTextbookBean) {
            helper.setText(R.id.text, item.name)
            // The view's selected state follows the bean's flag, so the row's look tracks the
            // choice.
            helper.getView<View>(R.id.text).isSelected = item.isSelected
        }
    }

    /**
     * Grade and subject both lead to loadEditions, because editions depend on the pair; an edition
     * leads to its books and a book to its chapters.
     */
    val mGradeAdapter = TextbookAdapter { loadEditions() }
    val mSubjectAdapter = TextbookAdapter { loadEditions() }
    val mPublishAdapter = TextbookAdapter { loadBooks() }
    val mBookAdapter = TextbookAdapter { loadChapters() }
    val mChapterAdapter = ChapterAdapter()
    private var viewModel: CourseWareVM? = null
    private var errorCallback: ((String?) -> Unit)? = null
    private var onlySelectBook = false

    init {
        orientation = VERTICAL
        // The layout is merged into this LinearLayout, so the lookups below find its children
        // directly.
        LayoutInflater.from(context).inflate(R.layout.layout_select_book, this)
        listOf(R.id.rv_grade to mGradeAdapter, R.id.rv_subject to mSubjectAdapter,
            R.id.rv_publish to mPublishAdapter, R.id.rv_book to mBookAdapter).forEach { (id, adapter) ->
            findViewById<RecyclerView>(id).apply { layoutManager = GridLayoutManager(context, 4) }.adapter = adapter
        }
        findViewById<RecyclerView>(R.id.rv_chapter_search).apply { layoutManager = LinearLayoutManager(context) }.adapter = mChapterAdapter
        // Tapping a chapter marks it and writes its full title into the result line.
        mChapterAdapter.setOnItemClickListener { _, _, position ->
            mChapterAdapter.setSelectedPosition(position)
            findViewById<SuperTextView>(R.id.stv_select_chapter_result).text = mChapterAdapter.getSelectedCatalogue()?.fullTitle
        }
        // A click on a child view toggles the row between expanded and collapsed; the row click
        // above only selects.
        mChapterAdapter.setOnItemChildClickListener { _, _, position ->
            mChapterAdapter.getItem(position)?.let { if (it.isExpanded) mChapterAdapter.collapse(position) else mChapterAdapter.expand(position) }
        }
    }

    fun bindViewModel(viewModel: CourseWareVM) {
        this.viewModel = viewModel
    }

    fun setErrorCallback(callback: (String?) -> Unit) {
        errorCallback = callback
    }

    /** Whether the textbook may still be changed; otherwise only its chapters are offered. */
    fun setEditable(editable: Boolean) {
        // Only group_book is toggled; the loading chain runs the same either way.
        findViewById<View>(R.id.group_book).visibility = if (editable) View.VISIBLE else View.GONE
    }

    fun loadData(onlySelectBook: Boolean = false) {
        this.onlySelectBook = onlySelectBook
        // In book-only mode the chapter list is hidden here, and loadChapters also stops before
        // requesting chapters.
        findViewById<View>(R.id.rv_chapter_search).visibility = if (onlySelectBook) View.GONE else View.VISIBLE
        // The cache is read once here for grade and subject; loadEditions and loadBooks read it
        // again when their lists arrive.
        val cache = viewModel?.bookCache?.value
        request(HttpOkGoHelper.get(ApiUrls.getGradeList()).addParam("schoolId", UserSession.getSchoolId())
            .toObservable(ShareSchoolTextbookResponse::class.java).map { it.data }) {
            mGradeAdapter.replaceData(it)
            // gradeInfo holds the grade as JSON; it is parsed back into a bean only to take its
            // code for the preselection.
            mGradeAdapter.selectByCode(cache?.gradeInfo?.let { info -> GsonUtil.fromJson(info, ShareSchoolTextbookBean::class.java)?.code })
            // Subjects are requested only after grades succeed, and loadEditions runs only after
            // subjects, so both selections exist before editions are asked for.
            request(HttpOkGoHelper.get(ApiUrls.getSubjects()).addParam("userId", UserSession.getUserId())
                .toObservable(ShareSchoolSubjectResponse::class.java)
                .map { response -> response.data.map { s -> ShareSchoolTextbookBean(s.code, s.name, s.id) } }) { subjects ->
                mSubjectAdapter.replaceData(subjects)
                mSubjectAdapter.selectByCode(cache?.subjectInfo?.let { info -> GsonUtil.fromJson(info, ShareSchoolTextbookBean::class.java)?.code })
                loadEditions()
            }
        }
    }

    private fun loadEditions() {
        // Returns without a request while grade or subject is unselected, for example a grade
        // tapped while no subject is chosen; the lists below then keep their old rows.
        val grade = mGradeAdapter.getSelectedTextbook() ?: return
        val subject = mSubjectAdapter.getSelectedTextbook() ?: return
        request(HttpOkGoHelper.get(ApiUrls.getEditionList()).addParam("schoolId", UserSession.getSchoolId())
            .addParam("gradeCode", grade.code).addParam("subjectCode", subject.code)
            .toObservable(ShareSchoolTextbookResponse::class.java).map { it.data }) {
            mPublishAdapter.replaceData(it)
            val cache = viewModel?.bookCache?.value
            // The cached edition is reapplied on every reload, so after a grade change the same
            // edition stays chosen if the new list contains it.
            mPublishAdapter.selectByCode(cache?.editionInfo?.let { info -> GsonUtil.fromJson(info, ShareSchoolTextbookBean::class.java)?.code })
            loadBooks()
        }
    }

    private fun loadBooks() {
        // With no edition chosen the previous edition's books (and their chapters) are dropped.
        val edition = mPublishAdapter.getSelectedTextbook() ?: return run { mBookAdapter.replaceData(emptyList()); loadChapters() }
        // Grade and subject are read again here rather than passed in, because loadBooks is also
        // reached straight from an edition tap.
        request(HttpOkGoHelper.get(ApiUrls.getBookList()).addParam("schoolId", UserSession.getSchoolId())
            .addParam("gradeCode", mGradeAdapter.getSelectedTextbook()?.code).addParam("subjectCode", mSubjectAdapter.getSelectedTextbook()?.code)
            .addParam("editionCode", edition.code).addParam("userId", "").addParam("type", "2")
            .toObservable(ShareSchoolTextbookResponse::class.java).map { it.data }) {
            mBookAdapter.replaceData(it)
            // bookCode is stored as a plain code, unlike the JSON kept for grade, subject and
            // edition.
            mBookAdapter.selectByCode(viewModel?.bookCache?.value?.bookCode)
            loadChapters()
        }
    }

    private fun loadChapters() {
        // With no book chosen, the result line and the chapter tree are emptied, so nothing from
        // an earlier book remains.
        val book = mBookAdapter.getSelectedTextbook() ?: return run {
            findViewById<SuperTextView>(R.id.stv_select_book_result).text = ""
            mChapterAdapter.replaceData(emptyList())
        }
        findViewById<SuperTextView>(R.id.stv_select_book_result).text = book.name
        // In book-only mode the book name is shown, but no chapters are fetched.
        if (onlySelectBook) return
        request(HttpOkGoHelper.get(ApiUrls.getStructureCatalogList()).addParam("bookCode", book.code)
            .toObservable(ShareSchoolCatalogueResponse::class.java).map { it.data }) { list ->
            list.forEach { link(it) }
            // The roots were linked to their descendants just above, so the adapter receives a
            // tree that can expand.
            mChapterAdapter.replaceData(list)
            // The selected position is reset to -1 once the new book's chapters are in.
            mChapterAdapter.setSelectedPosition(-1)
        }
    }

    /**
     * Walks the catalogue depth-first, giving each child its parent and adding it as a sub-item of
     * that parent, so expand and collapse work through nested chapters. A bean with no children
     * ends the recursion.
     */
    private fun link(bean: ShareSchoolCatalogueBean) {
        bean.children.forEach {
            it.parentEntity = bean
            bean.addSubItem(it)
            link(it)
        }
    }

    private fun <T> request(observable: Observable<T>, onSuccess: (T) -> Unit) {
        // A failure passes only its message to errorCallback and is dropped when no callback is
        // set.
        observable.compose(RxTransformers.switchSchedulers()).subscribe({ onSuccess(it) }, { errorCallback?.invoke(it.message) })
    }
}
