/*
 * Handles taps on child views of a row in the fragment's adapter: the comment icon opens that
 * row's comment, and the micro-lesson icon opens MicroLessonActivity and applies the list it
 * returns.
 */
package com.brasavia.pptAssistant.homework.correction

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.microlesson.MicroLessonActivity
import com.brasavia.pptAssistant.homework.microlesson.model.MicroLessonModel

private class MarkItemChildClickListener(
    private val fragment: HomeWorkCorrectionMarkFragment
) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // A position with no item stops here, so neither branch runs.
        val entity = fragment.mAdapter.getItem(position) ?: return
        when (view.id) {
            R.id.iv_cur_comment -> fragment.showComment(entity.commentBean)
            R.id.iv_cur_micro_lesson -> {
                MicroLessonActivity.start(fragment.requireActivity(), entity.microLessonModel) {
                    // The returned JSON is read as a MicroLessonModel list, and a null parse
                    // becomes an empty list, which clears the lessons.
                    val list = GsonUtil.parseList(
                        it,
                        MicroLessonModel::class.java
                    ) ?: emptyList()
                    // The same list object is assigned to every child under this position in
                    // dataAdapter.
                    fragment.dataAdapter.getChildren(position).forEach { item ->
                        item.microLessonModel = list
                    }
                    // Redraws every row, because the lessons changed outside the adapter.
                    fragment.mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

}
