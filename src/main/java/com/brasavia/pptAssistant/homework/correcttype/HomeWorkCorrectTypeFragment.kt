/*
 * Lets the user pick one of three correction options for a work and saves the choice to the
 * server. newInstance stores the work id and the current type as arguments, and initView reads
 * them back. initView then builds three option beans and marks the one whose position equals the
 * current type. Tapping a row makes it the only selected one, and the right-hand button sends the
 * selected position as the type. On success the fragment posts a CorrectTypeEvent and pops itself;
 * the back icon pops without saving.
 */
package com.brasavia.pptAssistant.homework.correcttype

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.BaseResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.isRunning
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

/**
 * 批改方式选择页面
 */
class HomeWorkCorrectTypeFragment : BaseFragment(R.layout.fragment_home_work_correct_type),
    View.OnClickListener {
    /**
     * Argument keys shared by newInstance and initView.
     */
    companion object {
        private const val HOME_WORK_CORRECT_TYPE = "HOME_WORK_CORRECT_TYPE"
        private const val HOME_WORK_WORK_ID = "HOME_WORK_WORK_ID"

        fun newInstance(workId: String, correctType: Int): HomeWorkCorrectTypeFragment {
            val bundle = Bundle()
            bundle.putString(HOME_WORK_WORK_ID, workId)
            bundle.putInt(HOME_WORK_CORRECT_TYPE, correctType)
            val fragment = HomeWorkCorrectTypeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Position in correctTypes of the selected option; 0 when the argument is missing.
     */
    private var correctType: Int = 0
    private var workId = ""
    /**
     * List order defines the value sent as type: 0 teacher, 1 class, 2 student.
     */
    private val correctTypes = mutableListOf<CorrectTypeBean>()
    private lateinit var mAdapter: CorrectTypeAdapter

    override fun initView() {
        correctType = requireArguments().getInt(HOME_WORK_CORRECT_TYPE, 0)
        workId = requireArguments().getString(HOME_WORK_WORK_ID, "")

        findViewById<View>(R.id.tv_right).setOnClickListener(this)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)

        correctTypes.add(
            CorrectTypeBean(
                R.string.home_work_correct_type_teacher,
                R.string.home_work_correct_type_teacher_detail
            )
        )
        correctTypes.add(
            CorrectTypeBean(
                R.string.home_work_correct_type_class,
                R.string.home_work_correct_type_class_detail
            )
        )
        correctTypes.add(
            CorrectTypeBean(
                R.string.home_work_correct_type_student,
                R.string.home_work_correct_type_student_detail
            )
        )
        // Only the bean at index correctType is selected; a value such as 5 leaves all three
        // unselected.
        correctTypes.forEachIndexed { index, correctTypeBean ->
            correctTypeBean.selected = correctType == index
        }
        val mRecyclerView: RecyclerView = mRootView.findViewById(R.id.mRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = CorrectTypeAdapter(correctTypes)
        // A tap sets the tapped row as the single selection.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            setSelectIndex(position)
        }
        mRecyclerView.adapter = mAdapter
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_right) {
            // getSelectGroupIndex yields -1 when no row is selected, and that -1 is sent as the
            // type.
            saveCorrectType(UserSession.getSchoolId(), workId, getSelectGroupIndex())
        } else if (v.id == R.id.iv_back) {
            pop()
        }
    }

    /**
     * The return inside the inline forEachIndexed lambda exits this function, so the first
     * selected index wins.
     */
    private fun getSelectGroupIndex(): Int {
        correctTypes.forEachIndexed { index, bean ->
            if (bean.selected) return index
        }
        return -1
    }

    private inner class CorrectTypeAdapter(data: MutableList<CorrectTypeBean>) :
        BaseQuickAdapter<CorrectTypeBean, BaseViewHolder>(
            R.layout.item_home_work_correct_type,
            data
        ) {
        /**
         * Selection is shown only through the row view's selected state.
         */
        override fun convert(helper: BaseViewHolder, item: CorrectTypeBean) {
            helper.setText(R.id.tv_name1, item.title)
            helper.setText(R.id.tv_name2, item.detail)
            helper.itemView.isSelected = item.selected
        }
    }

    /**
     * It is an inner class so it can reach mContext, and both strings are resolved once, when the
     * bean is built.
     */
    private inner class CorrectTypeBean(@StringRes titleId: Int, @StringRes detailId: Int) {
        var title = mContext.getString(titleId)
        var detail = mContext.getString(detailId)
        var selected = false
    }

    /**
     * Holds the in-flight save request; while it is running, further taps on save are ignored.
     */
    private var disposable: Disposable? = null
    private fun saveCorrectType(schoolId: String, workId: String, type: Int) {
        // a save request is still running
        if (disposable.isRunning()) return
        // The selected index is sent as a string query parameter, and life(this) ties the
        // subscription to this fragment's lifecycle.
        disposable = HttpOkGoHelper.get(ApiUrls.setCorrectType())
            .addParam("schoolId", schoolId)
            .addParam("workId", workId)
            .addParam("type", "$type")
            .toObservable(BaseResponse::class.java)
            .life(this)
            .subscribe(Consumer {
                // The event is posted before pop so listeners learn the work id and the new type.
                EventBus.getDefault().post(CorrectTypeEvent(workId, type))
                pop()
            }, Consumer<Throwable> { throwable ->
                ToastUtils.showToast("保存失败" + throwable.message)
            })
    }

    /**
     * Clears every other bean, so at most one stays selected. notifyDataSetChanged then rebinds
     * all rows.
     */
    private fun setSelectIndex(selectPos: Int) {
        correctTypes.forEachIndexed { index, bean ->
            bean.selected = selectPos == index
        }
        mAdapter.notifyDataSetChanged()
    }
}
