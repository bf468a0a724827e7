package com.brasavia.pptAssistant.homework.create.choose.tiku

import android.text.TextUtils
import com.brasavia.pptAssistant.homework.create.choose.tiku.response.SchoolPaperSortResponse
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import io.reactivex.functions.Function

internal class SchoolPaperSortTagApplier2(private val list: List<YQTikuQuesModel>) :
    Function<SchoolPaperSortResponse.DataBean, List<YQTikuQuesModel>> {
    /**
     * Tags the models from the constructor list in place and returns that list; dataBean only
     * supplies the tags.
     */
    override fun apply(dataBean: SchoolPaperSortResponse.DataBean): List<YQTikuQuesModel>? {
        for (model in list) {
            //大题匹配
            for (bean in dataBean.bigList) {
                // There is no break, so when several entries match, the last one in bigList order
                // wins.
                if (model.qId == bean.id) {
                    model.data.bId = bean.id
                    model.data.bName = bean.name
                } else {
                    //小题匹配
                    for (smallBean in bean.smallList) {
                        if (TextUtils.equals(model.qId, smallBean.id)) {
                            // A small question takes its id from bigQuestionId but its name from
                            // the enclosing bean.
                            model.data.bId = smallBean.bigQuestionId
                            model.data.bName = bean.name
                        }
                    }
                }
            }
        }
        return list
    }
}
