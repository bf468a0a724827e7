/*
 * A list adapter that shows the small questions of one big question as numbered chips. Chips whose
 * smallId is in the big question's selectSmallList are highlighted. updateBigQues must run before
 * any row is bound, because convert reads the stored big question.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.utils.CommonUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.entity.HomeWorkBigQuesBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkSmallQuesBean

class UploadWrongSmallAdapter :
    BaseQuickAdapter<HomeWorkSmallQuesBean, BaseViewHolder>(R.layout.item_upload_wrong_small) {

    /**
     * Set only by updateBigQues; binding a row before that throws.
     */
    private lateinit var bigQues: HomeWorkBigQuesBean

    override fun convert(helper: BaseViewHolder, item: HomeWorkSmallQuesBean) {
        val stvSmall = helper
            .setText(R.id.stv_small_title, item.sort.toString())
            .getView<SuperTextView>(R.id.stv_small_title)
        // Membership is checked by smallId. Selected chips get a red fill, red stroke and white
        // text; others get a white fill and grey stroke and text.
        if (bigQues.selectSmallList.contains(item.smallId)) {
            stvSmall.setSolid(CommonUtils.parseColor("#F56C6C"))
            stvSmall.setStrokeColor(CommonUtils.parseColor("#DE6854"))
            stvSmall.setTextColor(Color.WHITE)
        } else {
            stvSmall.setSolid(Color.WHITE)
            stvSmall.setStrokeColor(CommonUtils.parseColor("#EFEFEF"))
            stvSmall.setTextColor(Color.parseColor("#A6AAB4"))
        }
    }

    /**
     * Stores the big question before replacing the rows, so the rebinding that follows reads the
     * matching selection list.
     */
    fun updateBigQues(bigQues: HomeWorkBigQuesBean) {
        this.bigQues = bigQues
        replaceData(bigQues.smallQuesList)
    }
}
