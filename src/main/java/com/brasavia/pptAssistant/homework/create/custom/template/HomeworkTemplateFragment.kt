/*
 * Lists the teacher's saved answer-sheet templates page by page and lets each one be used, renamed
 * or deleted. The refresh layout drives paging: lazyInit starts it, its refresh and load-more
 * callbacks call loadTemplates, and the rows or error are handed back to it. Using a template goes
 * through the hosting HomeworkTemplateActivity, which reports whether a sheet already exists and
 * finishes with the choice. Rename and delete call the server first and change the local row only
 * after success.
 */
package com.brasavia.pptAssistant.homework.create.custom.template

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.ConfirmDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.create.custom.dialog.TemplateNameDialog
import com.brasavia.pptAssistant.homework.create.custom.template.bean.TemplateBean
import com.brasavia.pptAssistant.homework.create.custom.template.bean.TemplateListResponse
import com.brasavia.pptAssistant.widget.ActionSheetDialog
import com.rxjava.rxlife.life
import kotlinx.android.synthetic.main.fragment_home_work_template.*

/**
 * 答题卡模板：使用、重命名、删除
 */
class HomeworkTemplateFragment : BaseFragment(R.layout.fragment_home_work_template) {

    companion object {
        fun newInstance(): HomeworkTemplateFragment = HomeworkTemplateFragment()
    }

    private val adapter = HomeworkTemplateAdapter()

    override fun initView() {
        rl_title.setTitle("答题卡模板")
        // Back finishes the activity without choosing a template.
        rl_title.findViewById<View>(R.id.iv_back).setOnClickListener { _mActivity.finish() }
        mRefreshLayout.setLayoutManager(LinearLayoutManager(mContext))
            .setEmptyView("暂无模板")
            .setAdapter(adapter)
            .addOnRecyclerViewListener {
                setOnRefresh { loadTemplates(true) }
                setOnLoadMore { loadTemplates(false) }
            }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.stv_use -> useTemplate(item)
                R.id.iv_more -> showMoreDialog(item, position)
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // The first load starts here through the refresh layout, not in initView.
        mRefreshLayout.start()
    }

    private fun loadTemplates(isRefresh: Boolean) {
        // page and limit come from the refresh layout. isRefresh is passed through to onSuccess
        // along with the rows, and a missing data object gives an empty list.
        HttpOkGoHelper.get(ApiUrls.getTeaCardTemplateList())
            .addParam("userId", UserSession.getUserId())
            .addParam("page", mRefreshLayout.page.toString())
            .addParam("limit", mRefreshLayout.limit.toString())
            .toObservable(TemplateListResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .doFinally { mRefreshLayout.onFinally() }
            .life(this)
            .subscribe({ mRefreshLayout.onSuccess(it.data?.rows ?: emptyList(), isRefresh) }, { mRefreshLayout.onError(it) })
    }

    /**
     * A template replaces the sheet already set, so that case asks first.
     */
    private fun useTemplate(item: TemplateBean) {
        // The cast assumes this fragment is hosted by HomeworkTemplateActivity.
        val activity = _mActivity as HomeworkTemplateActivity
        if (activity.haveOldData()) {
            ConfirmDialog.create(mContext, "使用模板将替换已设置的答题卡，确定使用吗？", "使用") {
                activity.replaceAndFinish(item)
            }
        } else {
            activity.replaceAndFinish(item)
        }
    }

    private fun showMoreDialog(item: TemplateBean, position: Int) {
        val items = listOf(ActionSheetDialog.Item("重命名"), ActionSheetDialog.Item("删除"))
        ActionSheetDialog(mContext, object : ActionSheetDialog.OnItemClickListener {
            override fun onItemClick(index: Int, text: String?) {
                // Index 0 is rename, and any other index is delete, matching the two items above.
                if (index == 0) showRenameDialog(item, position) else showDeleteDialog(item, position)
            }
        }, items).show()
    }

    private fun showRenameDialog(item: TemplateBean, position: Int) {
        val dialog = TemplateNameDialog(mContext)
        dialog.show()
        dialog.setInputFilters(arrayOf(TextInputFilters.EmojiInputFilter(), TextInputFilters.MaxLengthInputFilter(20)))
        dialog.setInputText(item.title)
        dialog.setListener(object : TemplateNameDialog.TemplateNameListener {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onConfirm(template: String) {
                if (template.isEmpty()) {
                    ToastUtils.showMessage("请输入模板名称")
                    return
                }
                dialog.dismiss()
                HttpOkGoHelper.post(ApiUrls.editTeaCardTemplate())
                    .addParam("id", item.id)
                    .addParam("title", template)
                    .toObservable(ApiResponse::class.java)
                    .compose(RxTransformers.ioToMainTransformer())
                    .life(this@HomeworkTemplateFragment)
                    .subscribe({
                        // The row's bean is updated in place and only its position is redrawn;
                        // that position was captured when the menu opened.
                        item.title = template
                        adapter.notifyItemChanged(position)
                    }, { ToastUtils.showMessage(it.message) })
            }
        })
    }

    private fun showDeleteDialog(item: TemplateBean, position: Int) {
        ConfirmDialog.create(mContext, "删除后将无法恢复，确定删除该模板吗？", "删除") {
            HttpOkGoHelper.post(ApiUrls.deleteTeaCardTemplate())
                .addParam("id", item.id)
                .toObservable(ApiResponse::class.java)
                .compose(RxTransformers.ioToMainTransformer())
                .life(this)
                .subscribe({ adapter.remove(position) }, { ToastUtils.showMessage(it.message) })
        }
    }
}
