/*
 * Shows every page to compare in a two-column grid backed by the activity-scoped
 * `CompareViewModel`, and can switch into an annotation mode with a pen toolbar and drawing
 * surface. Tapping a page records its index in the ViewModel and reveals `CompareDetailFragment`.
 * Tapping a page's rotate button turns that page a quarter turn. In annotation mode the rotate
 * buttons are hidden, and they return when annotation mode is left. Pressing back or close
 * finishes the whole activity.
 */
package com.brasavia.pptAssistant.compare.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.kotlinx.changeVisible
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.compare.adapter.CompareItemDecoration
import com.brasavia.pptAssistant.compare.adapter.CompareListAdapter
import com.brasavia.pptAssistant.compare.adapter.CompareListAdapter.Companion.ROTATE_ANGLE
import com.brasavia.pptAssistant.compare.viewmodel.CompareViewModel
import com.brasavia.pptAssistant.widget.pentool.WBPenToolBarView
import kotlinx.android.synthetic.main.fragment_compare_list.*

class CompareListFragment :
    BaseFragment(R.layout.fragment_compare_list),
    View.OnClickListener {
    private lateinit var mAdapter: CompareListAdapter

    private val viewModel: CompareViewModel by activityViewModels()

    override fun initView() {
        ll_expand.setOnClickListener(this)
        ll_pack_up.setOnClickListener(this)
        btn_close.setOnClickListener(this)
        btn_comment.setOnClickListener(this)
        tv_back.setOnClickListener(this)

        // The toolbar's clear action resets the drawing surface and undo calls its refresh. Pen
        // setting and eraser changes are ignored here.
        pen_tool_bar.run {
            setOnClickListener(this@CompareListFragment)

            setPenToolBarListener(
                object : WBPenToolBarView.PenToolBarListener {
                    override fun onClearAllRequested() {
                        paintView?.onReset()
                    }

                    override fun onUndo() {
                        paintView?.onRefresh()
                    }

                    override fun onPenSettingChanged(
                        colorMode: String,
                        value: Int,
                    ) {
                    }

                    override fun onEraserSelected() {
                    }
                })
        }

        // The drawing surface starts on an empty `PageModel`, so annotations are not tied to any
        // compared page.
        paintView.run {
            setPageModel(PageModel())
            penToolBar = pen_tool_bar
        }

        // The adapter gets whatever list the ViewModel holds right now, which may be null, and
        // does not observe later changes.
        mAdapter = CompareListAdapter(viewModel.pageList.value)
        // 设置recycleView的间距
        gv_compare.addItemDecoration(
            CompareItemDecoration(
                CommonUtils.dimenToPixelSize(R.dimen.dp_6),
            ),
        )
        // 生成GridLayoutManager，构造函数传入上下文和每一行的个数
        var layoutManager = GridLayoutManager(mContext, 2)
        layoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // Each cell takes one of the two spans, which matches the half-width cells the
                // adapter sizes. Two spans are returned only when the adapter is empty.
                override fun getSpanSize(i: Int) = if (mAdapter.itemCount < 1) 2 else 1
            }

        gv_compare.run {
            // 设置每行的item个数
            this.layoutManager = layoutManager
            adapter = mAdapter
        }

        mAdapter.setOnItemChildClickListener { _, v, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when (v.id) {
                R.id.iv_background -> {
                    // The index goes into the shared ViewModel before the detail fragment is
                    // shown, so the detail fragment can read which page was chosen.
                    viewModel.selectedIndex.value = position
                    _mActivity.showHideFragment(_mActivity.findFragment(CompareDetailFragment::class.java))
                }

                R.id.iv_rotate -> {
                    // Moves the angle to the next multiple of 90: 0 → 0/90 % 4 + 1 = 1 → 90, and
                    // 270 → 3 + 1 = 4 → 360. Because of the `% 4`, 360 wraps back to 90 on the
                    // next tap, so the values cycle through 90, 180, 270 and 360.
                    item.rotate = (ROTATE_ANGLE * ((item.rotate / ROTATE_ANGLE % 4) + 1))
                    // Rebinds only this cell, so the image is reloaded with the new angle.
                    mAdapter.notifyItemChanged(position)
                }

                else -> {}
            }
        }
    }

    // `true` enters annotation mode: the toolbar, back button and drawing surface show, while the
    // comment and close buttons and all rotate buttons hide. `false` reverses each of these.
    private fun changeVisibility(visible: Boolean) {
        pen_tool_bar.changeVisible(visible)

        tv_back.changeVisible(visible)

        btn_comment.changeVisible(!visible)

        btn_close.changeVisible(!visible)

        paintView.changeVisible(visible)

        mAdapter.setShowRotate(!visible)
    }

    // The function bar and its expand handle are shown in turn, never together.
    private fun switchFunBarVisibility(visible: Boolean) {
        rl_fun_bar.changeVisible(visible)
        ll_expand.changeVisible(!visible)
    }

    // Returning `true` consumes back, so it closes the activity instead of popping fragments.
    override fun onBackPressedSupport(): Boolean {
        _mActivity.finish()
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_close -> _mActivity.finish()

            R.id.btn_comment -> changeVisibility(true)

            R.id.tv_back -> changeVisibility(false)

            R.id.ll_pack_up -> switchFunBarVisibility(false)

            R.id.ll_expand -> switchFunBarVisibility(true)

            else -> {}
        }
    }

    // Redraws all rows each time the fragment becomes visible again, so changes made to the shared
    // page models while it was hidden appear.
    override fun onVisible() {
        super.onVisible()
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * The argument bundle is empty, because the fragment reads its data from the activity's
         * ViewModel.
         */
        fun newInstance(): CompareListFragment {
            val args = Bundle()
            val fragment = CompareListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
