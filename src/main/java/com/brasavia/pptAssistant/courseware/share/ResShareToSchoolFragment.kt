/*
 * Shares resource records to the school library under a grade, subject, edition, book and chapter
 * chosen in a selector view bound to an activity-scoped CourseWareVM. share is the ShareCallback
 * entry point. It requires a chapter selection and sends one GET request with every selection as a
 * parameter. On success it pops the parent fragment and posts RefreshShareEvent so subscribed
 * resource lists reload.
 */
package com.brasavia.pptAssistant.courseware.share

import androidx.fragment.app.activityViewModels
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.resourcelib.share_record.RefreshShareEvent
import com.weikaiyun.fragmentation.SupportFragment
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_resource_share_2_school.*
import org.greenrobot.eventbus.EventBus

/**
 * 学校共享，选择栏目
 */
class ResShareToSchoolFragment : BaseFragment(R.layout.fragment_resource_share_2_school), ShareCallback {
    /**
     * activityViewModels returns the CourseWareVM instance kept by the host activity, so other
     * fragments in that activity see the same selection state.
     */
    private val viewModel by activityViewModels<CourseWareVM>()
    private var disposable: Disposable? = null

    override fun initView() {
        mSelectBookView.bindViewModel(viewModel)
    }

    override fun lazyInit() {
        super.lazyInit()
        mSelectBookView.setEditable(false)
    }

    override fun share(recordIds: String) {
        if (DisposableUtils.isDisposed(disposable)) return

        // Only the chapter selection is required. The grade, subject, edition and book lookups
        // below use safe calls, so any of them may hand null to addParam.
        if (mSelectBookView.mChapterAdapter.selectedItem() == null) {
            ToastUtils.showMessage("请选择目标章节")
            return
        }

        // The subscription is stored in disposable. recordIds goes unchanged under "id", so
        // several records travel as whatever single string the caller built.
        disposable = HttpOkGoHelper
            .get(ApiUrls.shareResourceToSchool())
            .addParam("id", recordIds)
            .addParam("userId", UserSession.getUserId())
            .addParam("shareRealName", UserSession.getRealname())
            .addParam("gradeId", mSelectBookView.mGradeAdapter.selectedItem()?.id?.toString())
            .addParam("gradeCode", mSelectBookView.mGradeAdapter.selectedItem()?.code)
            .addParam("gradeName", mSelectBookView.mGradeAdapter.selectedItem()?.name)
            .addParam("subjectId", mSelectBookView.mSubjectAdapter.selectedItem()?.id?.toString())
            .addParam("subjectName", mSelectBookView.mSubjectAdapter.selectedItem()?.name)
            .addParam("subjectCode", mSelectBookView.mSubjectAdapter.selectedItem()?.code)
            .addParam("editionCode", mSelectBookView.mPublishAdapter.selectedItem()?.code)
            .addParam("editionName", mSelectBookView.mPublishAdapter.selectedItem()?.name)
            .addParam("bookCode", mSelectBookView.mBookAdapter.selectedItem()?.code)
            .addParam("bookName", mSelectBookView.mBookAdapter.selectedItem()?.name)
            .addParam("cataCode", mSelectBookView.mChapterAdapter.selectedItem()?.code)
            .addParam("cataName", mSelectBookView.mChapterAdapter.selectedItem()?.title)
            .setShowLoading(true)
            .toObservable(ApiResponse::class.java)
            .subscribe({
                ToastUtils.showMessage("分享成功")
                (parentFragment as? SupportFragment)?.pop()
                // Any ResourceFragment registered at this moment receives this and calls onRefresh
                // on its resource view.
                EventBus.getDefault().post(RefreshShareEvent())
            }, { throwable ->
                ToastUtils.showMessage(throwable.message)
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
