/*
 * Lets a teacher pick colleagues of the same school and subject and share one homework with them.
 * loadTeachers fetches the list, drops the current user, sorts by pinyin and feeds both the
 * teacher list and a side index of distinct first letters; tapping a teacher toggles isSelected
 * and refreshCount shows how many are chosen. share posts the selected ids joined by commas,
 * together with the homework id, state, question-bank flag and version that newInstance stored in
 * the arguments, and closes the page on success.
 */
package com.brasavia.pptAssistant.homework.share

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.share.bean.ShareTeacherBean
import com.brasavia.pptAssistant.homework.share.bean.ShareTeacherListResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rxjava.rxlife.life
import kotlinx.android.synthetic.main.fragment_home_work_share_teacher.*
import java.util.Locale

/**
 * 分享作业给本校同学科老师：按拼音排序的老师列表，多选后分享
 */
class HomeWorkShareTeacherFragment : BaseFragment(R.layout.fragment_home_work_share_teacher) {

    companion object {
        @JvmStatic
        fun newInstance(workId: String, state: Int, isTiku: Boolean, version: Int): HomeWorkShareTeacherFragment {
            val fragment = HomeWorkShareTeacherFragment()
            // share() reads these back by the same keys, so a renamed key must change in both
            // places.
            fragment.arguments = bundleOf(
                "HOME_WORK_ID" to workId,
                "HOME_WORK_DRAFT_STATE" to state,
                "HOME_WORK_IS_TIKU" to isTiku,
                "HOME_WORK_TIKU_VERSION" to version
            )
            return fragment
        }
    }

    /**
     * Created with the fragment, before initView, so initView and loadTeachers can use it without
     * a null check.
     */
    private val adapter = ShareTeacherListAdapter(ArrayList())
    /**
     * Each row shows one letter; its data is set in loadTeachers.
     */
    private val letterAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_city_letter) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_city_letter, item)
        }
    }

    override fun initView() {
        rl_title.setTitle("分享老师")
        rl_title.setRightTitle("分享")
        rl_title.setRightVisible(true)
        rl_title.findViewById<View>(R.id.iv_back).setOnClickListener { pop() }
        rl_title.findViewById<View>(R.id.tv_right).setOnClickListener { share() }
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            // Toggling flips the flag stored on the item itself and redraws only that row.
            item.isSelected = !item.isSelected
            adapter.notifyItemChanged(position)
            refreshCount()
        }
        rv_letter.layoutManager = LinearLayoutManager(mContext)
        rv_letter.adapter = letterAdapter
        // A letter jumps to the first teacher whose name starts with it.
        letterAdapter.setOnItemClickListener { _, _, position ->
            val letter = letterAdapter.getItem(position) ?: return@setOnItemClickListener
            // Letters are uppercased in loadTeachers while pinyin may not be, so the prefix match
            // ignores case; no match leaves the scroll where it is.
            val index = adapter.data.indexOfFirst { it.pinyin.startsWith(letter, ignoreCase = true) }
            // Offset 0 puts the matched row at the top of the list rather than just bringing it
            // into view.
            if (index >= 0) (mRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        }
        mSwipeRefreshLayout.setOnRefreshListener { loadTeachers() }
        // Shows the zero count before any data arrives.
        refreshCount()
    }

    override fun lazyInit() {
        super.lazyInit()
        loadTeachers()
    }

    private fun loadTeachers() {
        // Shows the spinner for the first load from lazyInit too, not only for pull-to-refresh;
        // doFinally clears it after success, error or disposal.
        mSwipeRefreshLayout.isRefreshing = true
        HttpOkGoHelper.get(ApiUrls.getTeaListBySubjectId())
            .addParam("userId", UserSession.getUserId())
            .addParam("schoolId", UserSession.getSchoolId())
            .addParam("subjectId", UserSession.getSubjectId())
            .toObservable(ShareTeacherListResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .doFinally { mSwipeRefreshLayout.isRefreshing = false }
            .life(this)
            .subscribe({ response ->
                // The teacher sharing is not offered to themself.
                val teachers = (response.data?.rows ?: emptyList())
                    .filter { it.id != UserSession.getUserId() }
                    .sortedBy { it.pinyin }
                // setNewData replaces the previous item objects, so selections made on them before
                // a refresh are gone.
                adapter.setNewData(teachers)
                // Takes the first character of each sorted pinyin, uppercased with Locale.ROOT so
                // the result does not depend on the device locale, and keeps each letter once;
                // e.g. pinyin li, wang, zhao give L, W, Z, and an empty pinyin gives an empty
                // entry.
                letterAdapter.setNewData(teachers.map { it.pinyin.take(1).uppercase(Locale.ROOT) }.distinct())
                // Recounts the selection against the new rows.
                refreshCount()
            }, { ToastUtils.showMessage(it.message) })
    }

    private fun refreshCount() {
        // Locale.CHINA fixes how %d is formatted, whatever the device locale.
        tv_count.text = String.format(Locale.CHINA, "已选%d人", adapter.getSelectedIds().size)
    }

    private fun share() {
        val ids = adapter.getSelectedIds()
        // An empty selection stops here with a prompt and sends nothing.
        if (ids.isEmpty()) {
            ToastUtils.showMessage("请选择老师")
            return
        }
        // requireArguments throws if the fragment was created without the bundle from newInstance.
        val args = requireArguments()
        // isTiku is sent as 1 or 0 and teaIds as one comma-joined string, e.g. two ids become
        // first,second; getInt gives 0 for a missing state or version.
        HttpOkGoHelper.post(ApiUrls.shareTeaHomeWork())
            .addParam("userId", UserSession.getUserId())
            .addParam("workId", args.getString("HOME_WORK_ID"))
            .addParam("state", args.getInt("HOME_WORK_DRAFT_STATE").toString())
            .addParam("isTiku", if (args.getBoolean("HOME_WORK_IS_TIKU")) "1" else "0")
            .addParam("version", args.getInt("HOME_WORK_TIKU_VERSION").toString())
            .addParam("teaIds", TextUtils.join(",", ids))
            .toObservable(ApiResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .life(this)
            .subscribe({
                // On success the page pops back; on error only a message is shown and the
                // selection stays.
                ToastUtils.showMessage("分享成功")
                pop()
            }, { ToastUtils.showMessage(it.message) })
    }
}
