/*
 * Wraps answer-statistics data from one of three levels (a top-level statistics entry, an slist
 * bean or a sub-list bean) and gives the same getters over whichever is set. Most getters try the
 * statistics entry first, then the slist bean, then the sub-list bean. They fall back to an empty
 * string, zero or an empty list. When more than one source is set, an earlier source wins for each
 * field it has, and later sources fill only the gaps it leaves.
 */
package com.brasavia.pptAssistant.homework.check.report.section

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity

class QuestionAnswerWrapper(
    private val statistics: HomeWorkAnswerStatisticsEntity? = null,
    private val slistBean: HomeWorkAnswerStatisticsEntity.SlistBean? = null,
    private val subListBean: HomeWorkAnswerStatisticsEntity.SubListBean? = null
) {
    /**
     * Types 8, 1, 2 and 7 count as objective. A missing type resolves to 0 and so is not
     * objective.
     */
    fun isObjectiveType() = typeId() in listOf(8, 1, 2, 7)

    /**
     * Prefers a non-empty big id, then a non-empty small id. For a sub-list bean, an empty small
     * id falls back to that bean's big id. With no source at all the result is an empty string.
     */
    fun resolveDisplayId(): String = when {
        statistics != null && !statistics.bigId.isNullOrEmpty() -> statistics.bigId
        slistBean != null && !slistBean.smallId.isNullOrEmpty() -> slistBean.smallId
        subListBean != null -> subListBean.smallId.takeIf { it.isNotEmpty() } ?: subListBean.bigId
        else -> ""
    }

    /**
     * Unlike resolveDisplayId, a sub-list bean supplies its small sub id here, not its small id.
     */
    fun resolveBigId(): String = when {
        statistics != null && !statistics.bigId.isNullOrEmpty() -> statistics.bigId
        slistBean != null && !slistBean.smallId.isNullOrEmpty() -> slistBean.smallId
        subListBean != null && !subListBean.smallSubId.isNullOrEmpty() -> subListBean.smallSubId
        else -> ""
    }

    /**
     * Checks only for null, so an empty bigId on the statistics entry is returned rather than
     * skipped.
     */
    fun bigQuestionId() = statistics?.bigId ?: slistBean?.bigId ?: subListBean?.bigId ?: ""

    fun smallId() = slistBean?.smallId ?: subListBean?.smallId ?: ""

    fun smallSubId() = subListBean?.smallSubId ?: ""

    /**
     * At each level, both null and empty question ids are skipped.
     */
    fun questionId() = when {
        statistics != null && !statistics.questionId.isNullOrEmpty() -> statistics.questionId
        slistBean != null && !slistBean.questionId.isNullOrEmpty() -> slistBean.questionId
        subListBean != null && !subListBean.questionId.isNullOrEmpty() -> subListBean.questionId
        else -> ""
    }

    fun title() = statistics?.title ?: slistBean?.title ?: subListBean?.title ?: ""

    fun answer() = slistBean?.answer ?: subListBean?.answer ?: ""

    fun percent() = statistics?.percent ?: slistBean?.percent ?: subListBean?.percent ?: 0f

    // Non-objective questions that have not been corrected yet show a pending label instead of the rate
    fun percentText(): String = when {
        // For example, a subjective entry with isHaveCorrect 0 shows the pending label. A percent
        // of 65.5 with isHaveCorrect 1, or on any objective type, gives "65.5%".
        statistics != null -> if (isObjectiveType() || statistics.isHaveCorrect != 0) "${statistics.percent}%" else "待批改"
        slistBean != null -> if (isObjectiveType() || slistBean.isHaveCorrect != 0) "${slistBean.percent}%" else "待批改"
        subListBean != null -> if (isObjectiveType() || subListBean.isHaveCorrect != 0) "${subListBean.percent}%" else "待批改"
        else -> ""
    }

    /**
     * Returns 1, 2 or 3 for the first non-null source in that order, and 0 when none was given.
     */
    fun sourceLevel(): Int = when {
        statistics != null -> 1
        slistBean != null -> 2
        subListBean != null -> 3
        else -> 0
    }

    /**
     * Any case other than a statistics entry, including no source at all, reports 2.
     */
    fun sourceType(): Int = if (statistics != null) 1 else 2

    /**
     * Takes the first non-null typeid and converts it with toInt. The result is 0 when no source
     * has one.
     */
    fun typeId() = statistics?.typeid?.toInt() ?: slistBean?.typeid?.toInt() ?: subListBean?.typeid?.toInt() ?: 0

    fun optionType() = statistics?.optionType ?: slistBean?.optionType ?: subListBean?.optionType ?: 0

    fun answerList(): List<HomeWorkAnswerStatisticsEntity.AnswerListBean> =
        statistics?.answerList ?: slistBean?.answerList ?: subListBean?.answerList ?: emptyList()

    fun excellentList(): List<HomeWorkAnswerStatisticsEntity.StudentResourceEntity> =
        statistics?.excellentList ?: slistBean?.excellentList ?: subListBean?.excellentList ?: emptyList()

    fun wrongList(): List<HomeWorkAnswerStatisticsEntity.StudentResourceEntity> =
        statistics?.wrongList ?: slistBean?.wrongList ?: subListBean?.wrongList ?: emptyList()

    /**
     * Only the two lower levels carry a full answer, so the result is null when neither of them
     * has one.
     */
    fun fullAnswer(): HomeWorkAnswerStatisticsEntity.FullAnswerBean? =
        slistBean?.fullAnswer ?: subListBean?.fullAnswer

    /**
     * Exposes the raw sources for callers that need fields these getters do not cover.
     */
    fun getSlistBean(): HomeWorkAnswerStatisticsEntity.SlistBean? = slistBean

    fun getSubListBean(): HomeWorkAnswerStatisticsEntity.SubListBean? = subListBean
    fun getStatistics(): HomeWorkAnswerStatisticsEntity? = statistics
}
