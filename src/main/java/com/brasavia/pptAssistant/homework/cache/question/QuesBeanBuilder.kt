/*
 * Builds and maintains a two-level homework structure: each picked question becomes a small
 * question appended to a big question that groups questions of the same type, and a new big
 * question is created when none matches. addQuesToHomeWork is the entry point: findBigQues looks
 * for a matching group, createBigQues starts a new one titled by its position, and addSmallQues
 * fills in answers, option counts and scores from either of two question models, then recomputes
 * the group total. buildHomeWork sends a whole list down that path, then sorts and reindexes the
 * groups, so the indexes set while adding only hold until sortBigQues runs. The other helpers
 * merge and remove selected questions, check count limits and classify homework type codes for
 * half marks and auto-scoring.
 */
package com.brasavia.pptAssistant.homework.cache.question

import android.text.TextUtils
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.homework.cache.HomeWorkCache
import com.brasavia.pptAssistant.homework.cache.question.JyeooTypeChecker
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SSQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

/**
 * 大题小题组装算法
 */
object QuesBeanBuilder {
    /**
     * Upper limits on the total number of selected questions; checkQuesLimit chooses between them
     * by isSmallQues.
     */
    private const val MAX_QUES_COUNT_LARGE = 100
    private const val MAX_QUES_COUNT_SMALL = 40

    @JvmStatic
    fun addQuesToHomeWork(homeWorkBean: HomeWorkBean, quesModel: BaseTikuQuesModel) {
        // A matching group gets the question appended. Otherwise a fresh group is built and
        // filled, and only then added to quesdatas, so createBigQues sees the old list size as the
        // new group's index.
        var bigQuesBean = findBigQues(homeWorkBean, quesModel)
        if (bigQuesBean != null) {
            addSmallQues(homeWorkBean.hwTypeCode, quesModel, bigQuesBean)
        } else {
            bigQuesBean = createBigQues(homeWorkBean, quesModel)
            addSmallQues(homeWorkBean.hwTypeCode, quesModel, bigQuesBean)
            homeWorkBean.quesdatas.add(bigQuesBean)
        }
    }

    @JvmStatic
    fun checkQuesLimit(
        selectedCount: Int,
        selectedList: List<BaseTikuQuesModel>,
        isSmallQues: Boolean
    ): Boolean {
        // The count already chosen plus the new selection is compared with the limit. For example,
        // 35 chosen plus 6 new with isSmallQues gives 41, which is over 40, so a toast is shown
        // and true is returned; reaching exactly the limit passes.
        val total = selectedCount + selectedList.size
        if (isSmallQues) {
            if (total > MAX_QUES_COUNT_SMALL) {
                ToastUtils.showMessage(
                    String.format("最多支持添加%s道题目", MAX_QUES_COUNT_SMALL)
                )
                // true means the limit was exceeded and the caller should reject the addition.
                return true
            }
        } else if (total > MAX_QUES_COUNT_LARGE) {
            ToastUtils.showMessage(
                String.format("最多支持添加%s道题目", MAX_QUES_COUNT_LARGE)
            )
            return true
        }
        return false
    }

    private fun createBigQues(
        homeWork: HomeWorkBean,
        quesModel: BaseTikuQuesModel
    ): BigQuesBean {
        // The group takes its type fields from the first question placed in it, and the caller
        // adds that question right after.
        val quesBean = BigQuesBean()
        quesBean.id = StringUtils.getUUID()
        quesBean.version = 3
        if (quesModel is YQTikuQuesModel) {
            // The bid is kept so that findBigQues can also match groups by it for the 104 homework
            // type.
            quesBean.bid = quesModel.data.bId
        }
        if (quesModel is YQTikuQuesModel) {
            quesBean.typeid = quesModel.data.type
            quesBean.typename = getTypeName(quesModel)
            quesBean.subtype = quesModel.data.subtype
        } else if (quesModel is JYTiKuQuesModel) {
            quesBean.typeid = quesModel.cate
            // JYTiKu models take their type from cate, and the name is looked up through
            // JyeooTypeChecker. Subtype is fixed at 1, so every such group shares one subtype.
            quesBean.typename = JyeooTypeChecker.findDataBeanByTypeId(quesModel.cate).jyeooTypeName
            quesBean.subtype = 1
        }
        // Zero-based index, equal to the number of groups before this one is added.
        quesBean.bigIndex = homeWork.quesdatas.size
        // School questions keep their own group name as the title. Others get a Chinese numeral
        // from the 1-based position plus the type name; for example, index 2 gives the numeral for
        // 3, then "、", then the type name.
        if (quesModel is YQTikuQuesModel && quesModel.isSchool) {
            quesBean.title = quesModel.data.bName
        } else {
            quesBean.title = StringUtils.toChineseNumber(quesBean.bigIndex + 1) + "、" + quesBean.typename
        }
        quesBean.ques = ArrayList()
        quesBean.quecount = 0
        return quesBean
    }

    private fun addSmallQues(
        quesType: String?,
        quesModel: BaseTikuQuesModel,
        quesBean: BigQuesBean
    ) {
        val smallQuesBean = SmallQuesBean()
        smallQuesBean.id = StringUtils.getUUID()
        smallQuesBean.questionId = quesModel.id
        // smallIndex is 1-based, so the first question in an empty group gets 1, which later
        // decides whether it sets the group's per-question score.
        smallQuesBean.smallIndex = quesBean.ques.size + 1
        smallQuesBean.bigIndex = quesBean.bigIndex
        smallQuesBean.typeid = quesBean.typeid

        // YQTiku models get isphoto and iscorrect set to 1, while JYTiKu models below get 0 for
        // both.
        if (quesModel is YQTikuQuesModel) {
            smallQuesBean.difficulty = quesModel.data.difficulty.toFloat()
            smallQuesBean.isphoto = 1
            smallQuesBean.iscorrect = 1
            // A single-part question copies its answer, details, option count and score from its
            // first qs entry. Otherwise each qs entry becomes a sub-question, and the small
            // question's score is their sum.
            if (isSingleSubQues(quesBean.typeid, quesModel)) {
                val bean: YQTikuQuesModel.DataBean.QsBean =
                    quesModel.data.qs.get(0)
                smallQuesBean.answer =
                    formatAnswer(quesModel.data.customType, bean.ans)
                smallQuesBean.answerDetail = bean.ans_details.toMutableList()
                smallQuesBean.optioncount = getOptionCount(quesModel.data.customType, bean)
                smallQuesBean.score = bean.score
                smallQuesBean.ques = ArrayList()
            } else {
                val ssQuesBeanList: MutableList<SSQuesBean> = ArrayList()
                smallQuesBean.ques = ssQuesBeanList
                // In this branch optioncount holds the number of sub-questions, not answer
                // options.
                smallQuesBean.optioncount = quesModel.data.qs.size

                // Example: sub-question scores of 2, 3 and 5 give the small question a score of 10
                // and an empty answer string.
                var totalScore = 0f
                for (i in quesModel.data.qs.indices) {
                    val bean: YQTikuQuesModel.DataBean.QsBean =
                        quesModel.data.qs.get(i)
                    val ssQuesBean = SSQuesBean()
                    ssQuesBean.answer = formatAnswer(quesModel.data.customType, bean.ans)
                    ssQuesBean.score = bean.score
                    ssQuesBean.optioncount = getOptionCount(quesModel.data.customType, bean)
                    ssQuesBean.difficulty = quesModel.data.difficulty
                    ssQuesBean.answerDetail = bean.ans_details.toMutableList()
                    ssQuesBeanList.add(ssQuesBean)
                    totalScore += bean.score
                }
                smallQuesBean.answer = ""
                smallQuesBean.score = totalScore
            }
        } else if (quesModel is JYTiKuQuesModel) {
            smallQuesBean.difficulty = quesModel.degree
            smallQuesBean.isphoto = 0
            smallQuesBean.iscorrect = 0
            smallQuesBean.ques = ArrayList()
            // A null answers list gives an empty answer and an answer count of 0. The option count
            // is used for optioncount when there is at least one option, and the answer count is
            // used otherwise.
            smallQuesBean.answer =
                if (quesModel.answers == null) "" else formatAnswer(0, quesModel.answers)
            val answerCount = if (quesModel.answers == null) 0 else quesModel.answers.size
            val optionCount = if (quesModel.options == null) 0 else quesModel.options.size
            smallQuesBean.optioncount = if (optionCount != 0) optionCount else answerCount
            // The score comes from the type table entry for the group's typeid, not from the
            // question itself.
            smallQuesBean.score = JyeooTypeChecker.findDataBeanByTypeId(quesBean.typeid).score.toFloat()
        }
        // Where the type allows half marks, halfscore is set to 2 and customscore to half the
        // score; for example, a score of 5 gives 2.5.
        if (needHalfScore(quesType, quesBean.subtype, quesBean.typeid)) {
            smallQuesBean.halfscore = 2
            smallQuesBean.customscore = smallQuesBean.score * 1.0f / 2
        }

        // Only the first question in a group sets perScore and the group's half-mark fields; later
        // questions leave them as that first one set them.
        if (smallQuesBean.smallIndex == 1) {
            quesBean.perScore = smallQuesBean.score
            if (needHalfScore(quesType, quesBean.subtype, quesBean.typeid)) {
                quesBean.halfscore = 2
                quesBean.customscore = quesBean.perScore * 1.0f / 2
            }
        }
        quesBean.ques.add(smallQuesBean)
        // The group score is rebuilt from zero by summing every small question, so it stays
        // correct after each append.
        quesBean.bigscore = 0f
        for (bean in quesBean.ques) {
            quesBean.bigscore += bean.score
        }
        quesBean.quecount = quesBean.ques.size
    }

    private fun getOptionCount(
        customType: Int,
        bean: YQTikuQuesModel.DataBean.QsBean
    ): Int {
        // customType picks the helper: 1 and 2 each have their own, and any other value uses the
        // general one. getTypeName, isSingleSubQues and formatAnswer switch on customType the same
        // way.
        return when (customType) {
            1 -> Type104Helper.countOptionHtml(bean)
            2 -> TikuQuestionHelper.getOptionCount(bean)
            else -> QuestionTypeHelper.getOptionCount(bean)
        }
    }

    /**
     * 获取试题类型
     *
     * @return 试题类型
     */
    @JvmStatic
    fun getTypeName(quesModel: YQTikuQuesModel): String {
        // For customType 1 and 2, the group is named by stage through Type104Helper; for other
        // values, the name comes from subtype and type.
        return when (quesModel.data.customType) {
            2, 1 -> Type104Helper.getStageName(quesModel.data.type)
            else -> QuestionTypeHelper.getQuestionTypeName(
                quesModel.data.subtype,
                quesModel.data.type
            )
        }
    }

    private fun findBigQues(
        homeWork: HomeWorkBean,
        quesModel: BaseTikuQuesModel
    ): BigQuesBean? {
        // Returns the first matching group in list order. For the 104 homework type, YQTiku
        // questions must match bid as well as type and subtype; JYTiKu questions match on typeid
        // against cate alone.
        for (quesBean in homeWork.quesdatas) {
            if (quesModel is YQTikuQuesModel) {
                if (Type104Helper.isType104(homeWork.hwTypeCode)) {
                    if (TextUtils.equals(
                            quesBean.bid,
                            quesModel.data.bId
                        ) && quesBean.typeid == quesModel.data.type && quesBean.subtype == quesModel.data.subtype
                    ) {
                        return quesBean
                    }
                } else {
                    if (quesBean.typeid == quesModel.data.type && quesBean.subtype == quesModel.data.subtype) {
                        return quesBean
                    }
                }
            } else if (quesModel is JYTiKuQuesModel) {
                if (quesBean.typeid == quesModel.cate) {
                    return quesBean
                }
            }
        }
        return null
    }

    @JvmStatic
    fun isSpecialUserType(): Boolean {
        // True when the session's subject id equals either of the two listed codes.
        return TextUtils.equals(UserSession.getSubjectId(), "3")
                || TextUtils.equals(UserSession.getSubjectId(), "12")
    }

    private fun isSingleSubQues(
        typeId: Int,
        quesModel: YQTikuQuesModel
    ): Boolean {
        // For customType 1 and 2, a question counts as single-part when its level code is empty;
        // for other values, choice types count as single-part.
        return when (quesModel.data.customType) {
            2 -> TikuQuestionHelper.isLevelCodeEmpty(quesModel)
            1 -> Type104Helper.isLevelCodeEmpty(quesModel)
            else -> QuestionTypeHelper.isChoiceType(typeId)
        }
    }

    /**
     * 合并已选题目和新题目
     *
     * @return 合并后的题目
     */
    @JvmStatic
    fun mergeQuesList(
        selected: MutableList<BaseTikuQuesModel>,
        newList: List<BaseTikuQuesModel>,
        isLoadMore: Boolean
    ): MutableList<BaseTikuQuesModel> {
        //新的题目集合中如果已经选择的需要删除以前选择的
        for (bean in newList) {
            // Every id in newList is first removed from selected, so no id appears twice. When
            // isLoadMore is false, the result is selected minus every id in newList.
            val quesId = bean.id
            removeQuesById(selected, quesId)
        }
        if (isLoadMore) {
            selected.addAll(newList)
        }
        // The list passed as selected is changed in place and returned.
        return selected
    }

    /**
     * 根据题目id删除已选列表的题目
     *
     * @param itemBeans 已选题目列表
     * @param id        题目id
     */
    @JvmStatic
    fun removeQuesById(
        itemBeans: MutableList<BaseTikuQuesModel>,
        id: String
    ) {
        // Removes every entry with that id, not just the first, using the iterator so the list can
        // shrink during the scan.
        val iterator = itemBeans.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            if (bean.id == id) {
                iterator.remove()
            }
        }
    }

    @JvmStatic
    fun removeQuesByQuestionId(
        homeWork: HomeWorkBean?,
        questionId: String
    ) {
        // A null homework is ignored.
        if (homeWork == null) {
            return
        }
        val bigQuesIterator = homeWork.quesdatas.iterator()
        while (bigQuesIterator.hasNext()) {
            val quesBean = bigQuesIterator.next()
            val smallQuesIterator = quesBean.ques.iterator()
            while (smallQuesIterator.hasNext()) {
                val smallQues = smallQuesIterator.next()
                // Small questions with an empty questionId never match.
                if (!TextUtils.isEmpty(smallQues.questionId)
                    && smallQues.questionId == questionId
                ) {
                    // Removing the last small question drops the whole group and reindexes the
                    // rest. Otherwise only the small question is removed, and the group score is
                    // recalculated. In both cases the inner scan stops at the first match, while
                    // the outer scan goes on to later groups.
                    if (quesBean.ques.size == 1) {
                        bigQuesIterator.remove()
                        HomeWorkHelper.reindexBigQues(homeWork.quesdatas)
                        break
                    }
                    smallQuesIterator.remove()
                    HomeWorkHelper.recalcBigQuesScore(quesBean)
                    break
                }
            }
        }
    }

    @JvmStatic
    fun clearQuesCache() {
        HomeWorkCache.clear()
    }

    /**
     * 将题目类型进行排序
     *
     * @param homeWork 作业集合实体
     */
    @JvmStatic
    fun sortBigQues(homeWork: HomeWorkBean?) {
        // Nothing happens when the homework or its list is null or empty.
        if (homeWork?.quesdatas == null || homeWork.quesdatas.isEmpty()) {
            return
        }
        // Groups of the 104 homework type keep insertion order; others are sorted by typeid, then
        // by subtype. Reindexing runs in both cases so the indexes follow the final order.
        if (!Type104Helper.isType104(homeWork.hwTypeCode)) {
            homeWork.quesdatas.sortWith(
                BigQuesTypeComparator
            )
        }
        HomeWorkHelper.reindexBigQues(homeWork.quesdatas)
    }

    fun formatAnswer(customType: Int, ansObject: Any?): String {
        return when (customType) {
            // ansObject must be non-null in every branch; a null throws here.
            2 -> TikuQuestionHelper.formatAnswer(ansObject!!)
            1 -> Type104Helper.formatAnswer(ansObject!!)
            else -> QuestionTypeHelper.formatAnswer(ansObject!!)
        }
    }

    /**
     * @param quesId            题目id
     * @param questionItemBeans 题目集合
     * @return 找到的题目，没有则返回null
     */
    fun findQuesById(
        quesId: String?,
        questionItemBeans: List<BaseTikuQuesModel>
    ): BaseTikuQuesModel? {
        // Linear search by id; a -1 from indexOfQuesId becomes null.
        val index = indexOfQuesId(quesId, questionItemBeans)
        return if (index == -1) null else questionItemBeans[index]
    }

    fun indexOfQuesId(
        quesId: String?,
        questionItemBeans: List<BaseTikuQuesModel>
    ): Int {
        for (i in questionItemBeans.indices) {
            // TextUtils.equals treats two nulls as equal, so a null quesId matches only an item
            // whose id is also null.
            if (TextUtils.equals(questionItemBeans[i].id, quesId)) {
                return i
            }
        }
        return -1
    }

    /**
     * 是否需要半对支持
     *
     * @return boolean
     */
    fun needHalfScore(
        quesType: String?,
        subtype: Int,
        typeid: Int
    ): Boolean {
        // The homework type code chooses which helper decides. Only the judge-answer branch looks
        // at subtype, and an unrecognized code gives false.
        return if (QuestionTypeHelper.isJudgeAnswer(quesType)) {
            QuestionTypeHelper.isSpecialQuestion(subtype, typeid)
        } else if (JyeooTypeChecker.isType103(quesType)) {
            JyeooTypeChecker.isTypeThree(typeid)
        } else if (Type104Helper.isType104(quesType)) {
            Type104Helper.isSingleDtType(typeid)
        } else if (TikuQuestionHelper.isType105(quesType)) {
            TikuQuestionHelper.isSingleDtType(typeid)
        } else if (SpecialQuesTypeHelper.is108Type(quesType)) {
            SpecialQuesTypeHelper.isDtTypeOne(typeid)
        } else if (YqTikuHtmlHelper.isType110(quesType)) {
            YqTikuHtmlHelper.isSpecialType(typeid)
        } else false
    }

    /**
     * 是否自动批改的题
     */
    fun isAutoScoreType(quesType: String?, customType: Int): Boolean {
        // Any code not listed gives false.
        return when (quesType) {
            "101", "102" -> {
                QuestionTypeHelper.isNonChoiceType(customType)
            }

            "104" -> {
                Type104Helper.isValidType(customType)
            }

            "105" -> {
                TikuQuestionHelper.isValidType(customType)
            }

            "108" -> {
                SpecialQuesTypeHelper.isSubOrObjType(customType)
            }

            "110" -> {
                YqTikuHtmlHelper.isValidType(customType)
            }

            "103" -> {
                JyeooTypeChecker.isObjOrSubType(customType)
            }

            else -> false
        }
    }

    /**
     * 是否为有效的题目类型
     */
    fun isSupportedQuesType(quesType: String?): Boolean {
        // Exactly seven homework type codes are accepted; null gives false.
        return "101" == quesType
                || "102" == quesType
                || "103" == quesType
                || "104" == quesType
                || "105" == quesType
                || "108" == quesType
                || "110" == quesType
    }

    fun clearTypeQues(type: String) {
        // Resets the cache for that type to an empty selection and no homework.
        HomeWorkCache.saveSelectedQuesList(type, ArrayList())
        HomeWorkCache.saveSelectedHomeWork(type, null)
    }

    @JvmStatic
    fun buildHomeWork(questionItemBeans: List<BaseTikuQuesModel>): HomeWorkBean {
        val homeWork = HomeWorkBean()
        // Questions are added in list order, so each group's type fields come from the first
        // question of that kind. Sorting runs once, at the end.
        homeWork.quesdatas = ArrayList()
        for (i in questionItemBeans.indices) {
            addQuesToHomeWork(homeWork, questionItemBeans[i])
        }
        sortBigQues(homeWork)
        return homeWork
    }

    /**
     * Orders groups by typeid ascending, then by subtype when typeid ties; for example, (2,1)
     * comes before (2,3), which comes before (5,0).
     */
    private object BigQuesTypeComparator : Comparator<BigQuesBean> {
        override fun compare(o1: BigQuesBean, o2: BigQuesBean): Int {
            return if (o1.typeid == o2.typeid) {
                o1.subtype.compareTo(o2.subtype)
            } else {
                o1.typeid.compareTo(o2.typeid)
            }
        }
    }
}
