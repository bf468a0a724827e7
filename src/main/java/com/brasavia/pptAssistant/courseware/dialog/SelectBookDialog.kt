/*
 * Shows a centered popup in which the user picks grade, subject, edition and book, and optionally
 * a chapter, through mSelectBookView, which is bound to the activity-scoped CourseWareVM. Call
 * showDialog after construction: it opens the popup, stores the resource list and loads the picker
 * in the mode set by whether a callback was given. With no callback, confirm builds a
 * ShareSchoolCacheBean from the selections, saves it through ResourceApi.insertCache and, on
 * success, publishes it to the view model's school cache. With a callback, confirm requires a
 * chapter and passes the bean with the stored list to the callback.
 */
package com.brasavia.pptAssistant.courseware.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.common.utils.kotlinx.toJson
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.api.ResourceApi
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import io.reactivex.disposables.Disposable
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.dialog_select_book.*
import razerdp.basepopup.BasePopupWindow

/**
 *
 * 选择教材目录弹窗
 *
 */
class SelectBookDialog constructor(
    context: Context,
    val title: String,
    val block: ((chapter: ShareSchoolCacheBean, data: List<ResourceFile>) -> Unit)? = null,
) : BasePopupWindow(context), LayoutContainer, View.OnClickListener {

    /**
     * Scoped to the activity, so the instance is shared with other users of the same activity; the
     * cast throws if the context is not an AppCompatActivity.
     */
    private val viewModel: CourseWareVM by lazy {
        ViewModelProvider(context as AppCompatActivity).get(CourseWareVM::class.java)
    }

    /**
     * Set by showDialog and passed unchanged to the callback; select-only mode never reads it.
     */
    private var data: List<ResourceFile> = emptyList()

    /**
     * Keeps the pending insert so a repeated confirm cannot start a second one.
     */
    private var mSaveCacheDisposable: Disposable? = null

    // 未传回调时只选择教材
    private fun isOnlySelectBook() = block == null

    init {
        setPopupGravity(Gravity.CENTER)
        // Synthetic view lookups resolve through containerView, so the content view must already
        // exist when this runs.
        tv_top_title.text = title
        stv_cancel.setOnClickListener(this)
        stv_confirm.setOnClickListener(this)
        mSelectBookView.bindViewModel(viewModel)
        // A load error closes the popup before showing the message.
        mSelectBookView.setErrorCallback {
            dismiss()
            ToastUtils.showMessage(it)
        }
    }

    // 保存缓存
    private fun saveCache(cache: ShareSchoolCacheBean) {
        // While a save is still running, the new cache is dropped, not queued.
        if (DisposableUtils.isRunning(mSaveCacheDisposable)) {
            return
        }
        mSaveCacheDisposable = ResourceApi.insertCache(cache).subscribe(
            {
                // Only a successful insert updates the shared school cache; on failure nothing
                // changes.
                viewModel.getSchoolCache().value = cache
            },
            { }
        )
    }

    fun showDialog(data: List<ResourceFile> = emptyList()) {
        super.showPopupWindow()
        this.data = data
        mSelectBookView.loadData(isOnlySelectBook())
    }

    override fun onCreateContentView() =
        createPopupById(R.layout.dialog_select_book)

    override fun onClick(v: View) {
        when (v.id) {
            R.id.stv_cancel -> dismiss()
            R.id.stv_confirm -> {
                // Select-only mode needs no chapter, and any missing selection is stored as an
                // empty string.
                if (isOnlySelectBook()) {
                    dismiss()
                    val cache = ShareSchoolCacheBean()
                    cache.gradeInfo = mSelectBookView.mGradeAdapter.getSelectedTextbook()?.toJson() ?: ""
                    cache.subjectInfo = mSelectBookView.mSubjectAdapter.getSelectedTextbook()?.toJson() ?: ""
                    cache.editionInfo = mSelectBookView.mPublishAdapter.getSelectedTextbook()?.toJson() ?: ""
                    cache.bookCode = mSelectBookView.mBookAdapter.getSelectedTextbook()?.code ?: ""
                    cache.bookName = mSelectBookView.mBookAdapter.getSelectedTextbook()?.name ?: ""
                    saveCache(cache)
                } else {
                    // Without a chapter the popup stays open so the user can pick one.
                    if (mSelectBookView.mChapterAdapter.getSelectedCatalogue() == null) {
                        ToastUtils.showMessage("请选择目标章节")
                    } else {
                        dismiss()
                        block?.invoke(
                            ShareSchoolCacheBean().apply {
                                gradeInfo = mSelectBookView.mGradeAdapter.getSelectedTextbook()?.toJson() ?: ""
                                subjectInfo = mSelectBookView.mSubjectAdapter.getSelectedTextbook()?.toJson() ?: ""
                                editionInfo = mSelectBookView.mPublishAdapter.getSelectedTextbook()?.toJson() ?: ""
                                // Book and chapter fields are set only when something is selected;
                                // otherwise the bean's defaults remain.
                                mSelectBookView.mBookAdapter.getSelectedTextbook()?.let {
                                    bookCode = it.code
                                    bookName = it.name
                                }
                                mSelectBookView.mChapterAdapter.getSelectedCatalogue()?.let {
                                    cataName = it.title
                                    cataCode = it.code
                                }
                                fullName = mSelectBookView.mChapterAdapter.getSelectedCatalogue()?.fullTitle ?: ""
                            } ,
                            data
                        )
                    }
                }
            }
        }
    }

    /**
     * Provides the root view for the synthetic view accessors.
     */
    override val containerView: View?
        get() = getContentView()
}
