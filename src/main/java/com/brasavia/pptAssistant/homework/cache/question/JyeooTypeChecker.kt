/*
 * Checks question types for source type 103, and looks up entries of a question-type list from
 * HomeWorkCache by jyeooTypeId.
 */
package com.brasavia.pptAssistant.homework.cache.question

import android.text.TextUtils
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.create.select.jyeoo.response.JyeooQuesTypeResponse

object JyeooTypeChecker {

    /**
     * Returns the first entry with this id. When the list is null or has no match it returns the
     * placeholder DataBean(0, "", 0), so callers never get null.
     */
    @JvmStatic
    fun findDataBeanByTypeId(jyeooTypeId: Int): JyeooQuesTypeResponse.DataBean {
        return HomeWorkCache.getJyeooQuesTypes()?.find {
            it.jyeooTypeId == jyeooTypeId
        } ?: JyeooQuesTypeResponse.DataBean(0, "", 0)
    }

    fun isType103(type: String?): Boolean = TextUtils.equals(type, "103")

    /**
     * True only when the entry's objOrSub is exactly 1.
     */
    fun isObjOrSubType(jyeooTypeId: Int): Boolean {
        val bean = findDataBeanByTypeId(jyeooTypeId)
        return bean.objOrSub == 1
    }

    fun isTypeThree(jyeooTypeId: Int): Boolean = jyeooTypeId == 3

}
