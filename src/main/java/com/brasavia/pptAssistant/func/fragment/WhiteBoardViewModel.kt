package com.brasavia.pptAssistant.func.fragment

import android.graphics.Color
import androidx.lifecycle.ViewModel
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.pptAssistant.widget.graffiti2.MatrixView

/**
 * 白板的页面，和大屏白板的页一一对应；由功能页面的各 fragment 共用
 */
class WhiteBoardViewModel : ViewModel() {

    val pages: MutableList<PageModel> = ArrayList()

    /**
     * The view of the page on screen, set by the board's adapter.
     */
    var currentMatrixView: MatrixView? = null

    var currentPage = 0
        private set

    val pageCount get() = pages.size

    /**
     * Keeps count boards (at least one), adding white pages or dropping the last ones.
     */
    fun resize(count: Int) {
        while (pages.size < maxOf(count, 1)) {
            pages.add(PageModel(Color.WHITE))
        }
        while (pages.size > maxOf(count, 1)) {
            pages.removeAt(pages.size - 1)
        }
        setCurrentPage(currentPage)
    }

    fun setCurrentPage(index: Int) {
        currentPage = index.coerceIn(0, maxOf(pages.size - 1, 0))
    }
}
