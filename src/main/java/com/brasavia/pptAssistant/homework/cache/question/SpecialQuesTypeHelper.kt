/*
 * Answers questions about type codes of the 108 homework type by looking each code up in
 * QuesTypeCache under "108". A code with no entry gives an empty name or false.
 */
package com.brasavia.pptAssistant.homework.cache.question

import android.text.TextUtils
import com.brasavia.pptAssistant.homework.cache.questype.QuesTypeCache
import com.brasavia.pptAssistant.homework.create.questype.bean.QuesTypeBean

/**
 * 特殊试题类型处理
 */
object SpecialQuesTypeHelper {
    @JvmStatic
    fun getQuesTypeName(typeCode: Int): String {
        val bean: QuesTypeBean? = QuesTypeCache.findQuesType("108", typeCode)
        // An entry whose name is null also gives the empty string.
        return if (bean?.queTypeName == null) "" else bean.queTypeName
    }

    @JvmStatic
    fun is108Type(typeCode: String?): Boolean {
        return TextUtils.equals(typeCode, "108")
    }

    fun isDtTypeOne(typeCode: Int): Boolean {
        val bean: QuesTypeBean? = QuesTypeCache.findQuesType("108", typeCode)
        // Only a dtTypeId of exactly 1 counts.
        return bean != null && bean.dtTypeId == 1
    }

    fun isSubOrObjType(typeCode: Int): Boolean {
        val bean: QuesTypeBean? = QuesTypeCache.findQuesType("108", typeCode)
        return bean != null && bean.subOrObj == 1
    }
}
