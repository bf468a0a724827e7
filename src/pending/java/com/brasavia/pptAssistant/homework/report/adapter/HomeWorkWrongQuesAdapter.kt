/*
 * Binds rows of a wrong-question table that shows the knowledge point, question number and score
 * rate. A row flagged empty acts as a header with fixed column titles in grey. Other rows show
 * their data in one colour chosen by score rate, and every row gets an alternating background by
 * position.
 */
package com.brasavia.pptAssistant.homework.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.DimenUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.report.entity.HomeWorkWrongQuesEntity

class HomeWorkWrongQuesAdapter :
    BaseQuickAdapter<HomeWorkWrongQuesEntity, BaseViewHolder>(R.layout.item_home_work_wrong_ques){
    override fun convert(helper: BaseViewHolder, item: HomeWorkWrongQuesEntity) {
        if(item.empty) {
            helper.setText(R.id.tv_knowledge_point,"知识点")
                .setTextColor(R.id.tv_knowledge_point,
                    DimenUtils.getColor(R.color.text_black_999))
                .setText(R.id.tv_sort,"题号")
                .setTextColor(R.id.tv_sort,
                    DimenUtils.getColor(R.color.text_black_999))
                .setText(R.id.tv_score_average,"得分率")
                .setTextColor(R.id.tv_score_average,
                    DimenUtils.getColor(R.color.text_black_999))
        } else {
            // A score rate of 0.6 or more is shown in black; below that the whole row turns red,
            // so 0.59 is red and 0.6 is not.
            val textColor = DimenUtils.getColor(if(item.scoreAverage>=0.6f) R.color.text_black_333 else R.color.text_red)
            helper.setText(R.id.tv_knowledge_point,item.pointName)
                .setTextColor(R.id.tv_knowledge_point,textColor)
                .setText(R.id.tv_sort,item.sort)
                .setTextColor(R.id.tv_sort,textColor)
                .setText(R.id.tv_score_average,DimenUtils.formatNumber(item.scoreAverage*100)+"%")
                .setTextColor(R.id.tv_score_average,textColor)
        }

        helper.itemView.apply {
            // Even adapter positions are white and odd positions use a fixed translucent colour,
            // which gives striped rows.
            setBackgroundColor(when(helper.adapterPosition % 2 ==0){
                true -> DimenUtils.getColor(R.color.white)
                false -> DimenUtils.parseColor("#4DF6F6F6")
            })
        }
    }
}
