/*
 * Binds one school textbook bean to a list row: the title, grade, subject, label and edition text,
 * a fixed cover image loaded through GlideLoader, and a multi-line summary label.
 */
package com.brasavia.pptAssistant.homework.create.select.school.textbook

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.create.select.school.textbook.bean.SchoolTextbookListBean

class SchoolTextbookListAdapter
  : BaseQuickAdapter<SchoolTextbookListBean, BaseViewHolder>(R.layout.item_home_work_school_paper_textbook) {

  override fun convert(helper: BaseViewHolder, item: SchoolTextbookListBean) {
    helper.setText(R.id.tv_title, item.bookAlias)
      .setText(R.id.tv_grade, item.gradeName)
      .setText(R.id.tv_subject, item.subjectName)
      .setText(R.id.tv_label, item.subjectName)
      .setText(R.id.tv_type, item.editionName)
    val ivCover = helper.getView<ImageView>(R.id.iv_cover)
    GlideLoader.loadResource(ivCover, R.mipmap.icon_school_textbook_cover, CommonUtils.dimenToPixelSize(R.dimen.dp_3))
    // The summary is the alias, a "-" line and the edition. A grade line follows, built from
    // gradeName with volumeName and volumename appended when non-empty, and the year is added last
    // when non-empty. For example, alias "A", edition "E", grade "G", volume "V" and an empty year
    // give "A\n-\nE\nGV".
    var text = item.bookAlias + "\n-\n" + item.editionName
    var grade = item.gradeName
    if (item.volumeName.isNotEmpty()) {
      grade += item.volumeName
    }
    if (item.volumename.isNotEmpty()) {
      grade += item.volumename
    }
    if (grade.isNotEmpty()) {
      text += "\n" + grade
    }
    if (item.year.isNotEmpty()) {
      text += "\n" + item.year
    }
    helper.setText(R.id.tv_label2, text)
  }

}
