/*
 * Shows the compared pages from the shared CompareViewModel in a swipeable ViewPager2 detail
 * screen, with page indicator, previous/next buttons, rotation and a pen toolbar for annotating.
 * The page list is read once in initView to build the adapter, and the view model's currentIndex
 * then drives which page is shown. A page-change callback keeps the "n/total" indicator and the
 * arrow visibility in step with swipes and button taps. Write mode shows the pen toolbar and locks
 * swiping so strokes are not taken as page turns.
 */
package com.brasavia.pptAssistant.compare.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.brasavia.common.utils.kotlinx.changeVisible
import com.brasavia.common.utils.kotlinx.reverseVisibility
import com.brasavia.common.view.graffiti2.listener.ViewTouchListener
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.compare.adapter.CompareDetailAdapter
import com.brasavia.pptAssistant.compare.viewmodel.CompareViewModel
import com.brasavia.pptAssistant.widget.pentool.WBPenToolBarView
import kotlinx.android.synthetic.main.fragment_compare_detail.*

class CompareDetailFragment : BaseFragment(R.layout.fragment_compare_detail), View.OnClickListener {
  private var writeMode = false
  private val viewModel by activityViewModels<CompareViewModel>()
  private lateinit var mAdapter: CompareDetailAdapter
  // With a single page there is no list to go back to, so the activity is closed; otherwise the
  // list fragment is shown again.
  private fun back() {
    if (mAdapter.data.size == 1) {
      _mActivity.finish()
      return
    }
    _mActivity.showHideFragment(_mActivity.findFragment(CompareListFragment::class.java))
  }

  @SuppressLint("SetTextI18n")
  private fun setPageIndicatorInfo(position: Int, num: Int) {
    // For example position 2 of 5 gives "3/5", and the span below covers only "3".
    val info = "${position + 1}/$num"
    // Colour the current page number white, up to the separator
    val colorWhiteString = SpannableString(info)
    colorWhiteString.setSpan(
      ForegroundColorSpan(Color.parseColor("#ffffff")),
      0,
      info.indexOf("/"),
      Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    page_indicator?.text = colorWhiteString
  }

  private val penToolBarListener = object : WBPenToolBarView.PenToolBarListener {
    override fun onEraserSelected() {
    }

    override fun onPenSettingChanged(colorMode: String, value: Int) {
    }

    // Both actions act only on the page currently shown; if the adapter has no current view or
    // paint view, the call is skipped.
    override fun onClearAllRequested() {
      mAdapter.currentMatrixView()?.get()?.paintView?.onReset()
    }

    override fun onUndo() {
      mAdapter.currentMatrixView()?.get()?.paintView?.onRefresh()
    }
  }

  private fun setPreNextInfo() {
    // Hides "pre" on the first page and "next" on the last, so a single page hides both.
    pre.changeVisible(view_pager?.currentItem != 0)
    next.changeVisible(view_pager?.currentItem != mAdapter.data.size - 1)
  }

  private fun setWriteMode(wirte: Boolean) {
    writeMode = wirte
    pen_tool_bar.visibility = if (wirte) View.VISIBLE else View.GONE
    stv_write_mode.setText(if (wirte) "退出批注" else "批注")
    pen_tool_bar.setMark(wirte)
    // Swiping is turned off while writing so pen strokes do not turn the page.
    view_pager.isUserInputEnabled = !wirte
  }

  private val onClickListener = object : ViewTouchListener {
    override fun onViewPress(view: View?, x: Float, y: Float) {
      bottom_control_view?.reverseVisibility()
    }
  }

  override fun initView() {
    pre.setOnClickListener(this)
    next.setOnClickListener(this)
    close.setOnClickListener(this)
    img_rotate.setOnClickListener(this)
    stv_write_mode.setOnClickListener(this)
    pen_tool_bar.setPenToolBarListener(penToolBarListener)
    val data = viewModel.pageList.value
    mAdapter = CompareDetailAdapter(data, pen_tool_bar, onClickListener)
    // The callback is registered before the adapter is attached, so it is in place for every page
    // selection that follows.
    view_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        setPageIndicatorInfo(position, mAdapter.data.size)
        setPreNextInfo()
      }
    })
    view_pager.adapter = mAdapter
    setWriteMode(false)
    // Jumps without animation to the index set in the view model and refreshes the indicator there
    // as well.
    viewModel.currentIndex.observe(this, Observer {
      view_pager.setCurrentItem(it, false)
      setPageIndicatorInfo(it, mAdapter.data.size)
    })
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.pre -> view_pager.setCurrentItem(view_pager.currentItem - 1)
      R.id.next -> view_pager.setCurrentItem(view_pager.currentItem + 1)
      R.id.img_rotate -> {
        val data = viewModel.pageList.value
        val item = data?.getOrNull(view_pager.currentItem)
        if (item != null) {
          // Steps by a quarter turn: 90 gives 180, 270 gives 360, and 360 wraps to 90.
          item.rotate = ((item.rotate / 90f) % 4 + 1) * 90f
          mAdapter.notifyItemChanged(view_pager.currentItem)
        }
      }
      R.id.close -> {
        back()
      }
      R.id.stv_write_mode -> {
        setWriteMode(!writeMode)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onBackPressedSupport(): Boolean {
    back()
    // Returning true marks the back press as handled here.
    return true
  }

  companion object {
    fun newInstance(): CompareDetailFragment {
      val args = Bundle()
      val fragment = CompareDetailFragment()
      fragment.arguments = args
      return fragment
    }
  }
}
