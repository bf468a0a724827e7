/*
 * Stateless helpers for the homework screens: they parse and convert homework and fill-in answer
 * JSON, build new question beans, renumber and total questions, format scores, build answer text,
 * and route navigation after a draft is saved. Question builders finish by calling
 * recalcBigQuesScore, so a big question's quecount and bigscore always match its small questions
 * when returned. applyRightAnswerScore changes a small question's score without touching its
 * parent, so recalcBigQuesScore must run afterwards to keep bigscore current. The only shared
 * state touched is HomeWorkCache, in clearDraftCache.
 */
package com.brasavia.pptAssistant.homework.cache.question

import android.app.Dialog
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.WindowManager

import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.homework.cache.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity
import com.brasavia.pptAssistant.homework.create.choose.photosearch.PhotoSearchFragment
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.SentHomeWorkBean
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaComAnswerBean
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaStuAnswerBean
import com.brasavia.pptAssistant.homework.list.HomeWorkCreateListFragment
import com.brasavia.pptAssistant.homework.list.HomeWorkDraftFragment
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.weikaiyun.fragmentation.SupportFragment

import java.util.ArrayList
import java.util.Locale

/**
 * 作业工具
 */
@Suppress("unused")
object HomeWorkHelper {

    /**
     * dialog固定在底部
     */
    @JvmStatic
    fun fitDialogToBottom(dialog: Dialog?) {
        // A null dialog is ignored, and a dialog with no window is left unchanged.
        if (dialog == null) {
            return
        }
        val window = dialog.window
        if (window != null) {
            val wlp = window.attributes
            wlp.gravity = Gravity.BOTTOM
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            val decorView = window.decorView
            // Clearing the decor view padding lets the MATCH_PARENT width reach the screen edges
            // instead of stopping at the window's default inset.
            decorView.setPadding(0, 0, 0, 0)
            // The changed attributes are assigned back so the window applies them.
            window.attributes = wlp
        }
    }

    /**
     * 合并填空评分答案与学生答案
     */
    @JvmStatic
    fun mergeFillEvaAnswers(rightAnswerJson: String?, stuAnswerJson: String?): List<FillEvaComAnswerBean.ComAnswerBean> {
        // Produces one entry per parsed right-answer item and pairs student answers with them by
        // index. If the right-answer JSON does not parse, the result is an empty list, whatever
        // the student JSON holds.
        val list = ArrayList<FillEvaComAnswerBean.ComAnswerBean>()
        val rightAnswerBean = GsonUtil.fromJson(rightAnswerJson, FillEvaRightAnswerBean::class.java)
        val stuAnswerBean = GsonUtil.fromJson(stuAnswerJson, FillEvaStuAnswerBean::class.java)
        if (rightAnswerBean != null) {
            val rightAnswerList = rightAnswerBean.answer
            val stuAnswer = stuAnswerBean?.answer
            for (i in rightAnswerList.indices) {
                val comAnswerBean = FillEvaComAnswerBean.ComAnswerBean()
                val rightAnswerItem = rightAnswerList[i]
                val rightAnswers = ArrayList<FillEvaComAnswerBean.ComAnswerBean.RightAnswerBean>()
                rightAnswerItem.detailAnswer.forEach {
                    val blankRightAnswer = FillEvaComAnswerBean.ComAnswerBean.RightAnswerBean().apply {
                        rightAddress = it.answerAddress
                        rightAnswer = it.blankAnswer
                        containFormula = it.containFormula
                    }
                    rightAnswers.add(blankRightAnswer)
                }
                comAnswerBean.rightAnswers = rightAnswers
                // Student items that are missing, null or beyond the end of the student list get
                // empty answer and address strings, and their score fields keep their defaults.
                // For example, with three right answers and two student answers, the third entry
                // has empty strings.
                if (stuAnswer != null && i < stuAnswer.size && stuAnswer[i] != null) {
                    val fillEvaStuAnswerBean = stuAnswer[i]!!
                    comAnswerBean.stuAnswer = fillEvaStuAnswerBean.stuAnswer
                    comAnswerBean.stuAddress = fillEvaStuAnswerBean.stuAddress
                    comAnswerBean.isRight = fillEvaStuAnswerBean.isRight
                    comAnswerBean.stuScore = fillEvaStuAnswerBean.stuScore
                    comAnswerBean.stuContainFormula = fillEvaStuAnswerBean.containFormula
                } else {
                    comAnswerBean.stuAnswer = ""
                    comAnswerBean.stuAddress = ""
                }
                list.add(comAnswerBean)
            }
        }
        return list
    }

    /**
     * Rounds to one decimal and drops a trailing ".0". Locale.CHINA keeps the dot as the decimal
     * separator. For example, 2.0 gives "2.0" and then "2", 10.0 gives "10", and 2.5 stays "2.5".
     */
    @JvmStatic
    fun formatScoreText(score: Float): String {
        var scoreStr = String.format(Locale.CHINA, "%.1f", score)
        if (scoreStr.contains(".0")) {
            scoreStr = scoreStr.substring(0, scoreStr.indexOf(".0"))
        }
        return scoreStr
    }

    /**
     * Builds a single blank holding one empty detail answer, with both the total and the blank
     * score set to score. parseRightAnswer uses it with 0 as its fallback.
     */
    fun createRightAnswer(score: Float): FillEvaRightAnswerBean {
        val rightAnswer = FillEvaRightAnswerBean()
        rightAnswer.blankCount = 1
        rightAnswer.score = score
        val answers = ArrayList<FillEvaRightAnswerBean.AnswerBean>()
        val answer = FillEvaRightAnswerBean.AnswerBean()
        answer.blankScore = score
        val detailAnswers = ArrayList<FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean>()
        detailAnswers.add(FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean())
        answer.detailAnswer = detailAnswers
        answers.add(answer)
        rightAnswer.answer = answers
        return rightAnswer
    }

    /**
     * Rounds through the text form, so 3.26 becomes "3.3" and then 3.3, and 4.0 becomes "4" and
     * then 4.
     */
    fun roundScore(f: Float): Float = StringUtils.parseFloat(formatScoreText(f))

    /**
     * Ids 5 and any other unlisted id give an empty name, which leaves callers' titles ending
     * after the separator.
     */
    fun getQuesTypeName(typeId: Int): String = when (typeId) {
        1 -> "多选题"
        2 -> "判断题"
        3 -> "填空题"
        4 -> "语音题"
        6 -> "简答题"
        7 -> "填空题智批"
        8 -> "单选题"
        else -> ""
    }

    /**
     * 是否为填空题、语音题或简答题
     */
    fun isManualScoreType(typeId: Int): Boolean = typeId == 4 || typeId == 6 || typeId == 3

    /**
     * Checks the back stack in a fixed order. If a photo search screen is present, the user sees a
     * toast and the activity closes. Otherwise an existing draft list is popped to. Otherwise a
     * new draft list replaces everything above the create list, or else only the current fragment.
     */
    fun handleSaveResult(fragment: SupportFragment) {
        val photoFragment = fragment.findFragment(PhotoSearchFragment::class.java)
        if (photoFragment != null) {
            ToastUtils.showMessage("保存成功，请到作业中的草稿箱列表进行查看")
            fragment.activity?.finish()
            return
        }
        val draftFragment = fragment.findFragment(HomeWorkDraftFragment::class.java)
        if (draftFragment != null) {
            fragment.popTo(HomeWorkDraftFragment::class.java, false)
            // This runs after popTo, once the draft fragment is back on top.
            draftFragment.notifyChildSearch("")
            return
        }
        val createListFragment = fragment.findFragment(HomeWorkCreateListFragment::class.java)
        if (createListFragment != null) {
            fragment.startWithPopTo(HomeWorkDraftFragment.newInstance(), HomeWorkCreateListFragment::class.java, false)
        } else {
            fragment.startWithPop(HomeWorkDraftFragment.newInstance())
        }
    }

    /**
     * A null bean does nothing. Only the per-blank scores change; the bean's total score is
     * recomputed from them by applyRightAnswerScore.
     */
    fun setAllBlankScores(rightAnswerBean: FillEvaRightAnswerBean?, score: Float) {
        rightAnswerBean?.let {
            it.answer.forEach { answer -> answer.blankScore = score }
        }
    }

    /**
     * Joins the non-empty answers with a separator of newline, bold "或", newline, then prefixes
     * the header. For example, "A", "" and "B" give "正确答案：\nA\n或\nB". With no non-empty answers,
     * only the header remains.
     */
    fun buildComRightAnswerText(rightAnswerBeans: List<FillEvaComAnswerBean.ComAnswerBean.RightAnswerBean>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        rightAnswerBeans.forEachIndexed { index, item ->
            if (!TextUtils.isEmpty(item.rightAnswer)) {
                builder.append(item.rightAnswer)
                val orText = SpannableStringBuilder("\n或\n").apply {
                    // Offsets 1 to 2 cover just the "或" character between the two newlines.
                    setSpan(StyleSpan(Typeface.BOLD), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                builder.append(orText)
            }
        }
        // Removes the three-character separator left after the last answer. Any appended answer
        // makes the length at least 4, so an empty builder is never cut.
        if (builder.length > 3) {
            builder.delete(builder.length - 3, builder.length)
        }
        builder.insert(0, "正确答案：\n")
        return builder
    }

    /**
     * Uses the same joining and trailing-separator removal as buildComRightAnswerText, but reads
     * blankAnswer and adds no header.
     */
    fun buildFillDetailAnswerText(rightAnswerBeans: List<FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        rightAnswerBeans.forEach { item ->
            if (!TextUtils.isEmpty(item.blankAnswer)) {
                builder.append(item.blankAnswer)
                val orText = SpannableStringBuilder("\n或\n").apply {
                    setSpan(StyleSpan(Typeface.BOLD), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                builder.append(orText)
            }
        }
        if (builder.length > 3) {
            builder.delete(builder.length - 3, builder.length)
        }
        return builder
    }

    /**
     * 构建统计详情答案文本
     */
    fun buildStatDetailAnswerText(rightAnswerBeans: List<HomeWorkAnswerStatisticsEntity.FullAnswerBean.AnswerBean.DetailAnswerBean>): SpannableStringBuilder {
        // Same joining as buildFillDetailAnswerText, applied to the statistics entity's detail
        // answers.
        val builder = SpannableStringBuilder()
        rightAnswerBeans.forEach { item ->
            if (!TextUtils.isEmpty(item.blankAnswer)) {
                builder.append(item.blankAnswer)
                val orText = SpannableStringBuilder("\n或\n").apply {
                    setSpan(StyleSpan(Typeface.BOLD), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                builder.append(orText)
            }
        }
        if (builder.length > 3) {
            builder.delete(builder.length - 3, builder.length)
        }
        return builder
    }

    /**
     * 是否型号无或者型号为201
     */
    fun isEmptyOrType201(typeCode: String?) = typeCode.isNullOrEmpty() || typeCode == "201"

    /**
     * 是否为填空题智批
     */
    fun isSmartBlankCheck(typeCode: String?, typeId: Int) = isEmptyOrType201(typeCode) && typeId == 7

    /**
     * 是否为多选题
     */
    fun isMultiChoice(typeCode: String?, typeId: Int) = isEmptyOrType201(typeCode) && typeId == 1

    /**
     * 是否为型号202
     */
    @JvmStatic
    fun isType202(typeCode: String?): Boolean = typeCode == "202"

    /**
     * 是否为型号203
     */
    @JvmStatic
    fun isType203(typeCode: String?): Boolean = typeCode == "203"

    /**
     * 重置作业设置
     */
    @JvmStatic
    fun resetHomeWorkSettings(bean: HomeWorkBean, isAnswer: Boolean) {
        // When isAnswer is false the bean is left untouched. When it is true, the send targets are
        // emptied and the creation, correction, permission and auto-submit settings go back to the
        // values below.
        if (isAnswer) {
            bean.sendType = 1
            bean.classIds = ArrayList()
            bean.stuList = ArrayList()
            bean.creatType = 1
            bean.correctType = 0
            bean.permissionType = 0
            bean.autoSubmit = 0
        }
    }

    /**
     * 将SentHomeWorkBean转换为HomeWorkBean
     */
    fun convertSentToHomeWork(sentHomeWork: SentHomeWorkBean?): HomeWorkBean? {
        // Copies the fields one for one. quesdatas, classes and stuList arrive as JSON strings and
        // are parsed here. classIds and stuList fall back to empty mutable lists when parsing
        // yields null, but quesdatas takes the parser's result as it is.
        if (sentHomeWork == null) {
            return null
        }
        return HomeWorkBean().apply {
            cardId = sentHomeWork.cardId
            title = sentHomeWork.title
            sendType = sentHomeWork.sendType.toInt()
            anwserdocids = sentHomeWork.anwserdocids
            docids = sentHomeWork.docids
            uid = sentHomeWork.uid
            workId = sentHomeWork.workId
            quesdatas = GsonUtil.fromJsonList(sentHomeWork.quesdatas, BigQuesBean::class.java)
            anwsertime = sentHomeWork.anwsertime
            creatType = sentHomeWork.creatType
            endtime = sentHomeWork.endtime
            sendTime = sentHomeWork.sendTime
            classIds = GsonUtil.fromJsonList(sentHomeWork.classes, String::class.java)?.toMutableList() ?: mutableListOf()
            answerType = sentHomeWork.anwserType
            stuList = GsonUtil.fromJsonList(sentHomeWork.stuList, CStudentEntity::class.java)?.toMutableList() ?: mutableListOf()
            hwTypeCode = sentHomeWork.hwTypeCode
            leaderWorkId = sentHomeWork.leaderWorkId
            permissionType = sentHomeWork.permissionType
            correctType = sentHomeWork.correctType
            bankId = sentHomeWork.bankId
            autoSubmit = sentHomeWork.autoSubmit
            remarks = sentHomeWork.remarks
            openId = sentHomeWork.openId
            xkwPaperId = sentHomeWork.xkwPaperId
            queSource = sentHomeWork.queSource
        }
    }

    /**
     * 创建简答题大题（含一个小题）
     */
    fun createShortAnswerQues(): BigQuesBean {
        // The big@ label lets the inner SmallQuesBean read the outer bean's typeid and id, which
        // its own same-named properties would otherwise shadow. The result is one small question
        // worth 10, so recalcBigQuesScore sets quecount to 1 and bigscore to 10, and the small id
        // is the big id plus "_c_1".
        return BigQuesBean().apply big@{
            sort = 0
            id = "ques_0_" + StringUtils.generateId()
            typeid = 6
            title = "1、${getQuesTypeName(typeid)}"
            startsort = 1
            optionscount = "0"
            perScore = 10f
            halfscore = 1
            optiontype = "0"
            isphoto = 1
            iscorrect = 1
            ques.addAll(arrayOf(SmallQuesBean().apply {
                quesort = 1
                typeid = this@big.typeid
                optioncount = 0
                score = 10f
                id = this@big.id + "_c_" + quesort
                isphoto = 0
                iscorrect = 0
            }))
            recalcBigQuesScore(this)
        }
    }

    /**
     * 创建一个题目
     * @param typeId 题型
     */
    fun createBigQues(homeWorkBean: HomeWorkBean, typeId: Int): BigQuesBean {
        // bigSize counts the existing big questions and becomes this question's sort and, plus
        // one, its Chinese numeral. The loop overwrites quesIn each time, so it ends as the last
        // quesort of the last non-empty big question. For example, two existing bigs whose last
        // small has quesort 5 give startsort 6 and numeral three. The new bean is not added to
        // homeWorkBean and has no small questions.
        val bigSize = homeWorkBean.quesdatas.size
        var quesIn = 0
        homeWorkBean.quesdatas.forEach {
            val smallList = it.ques
            if (smallList.isNotEmpty()) {
                quesIn = smallList[smallList.size - 1].quesort
            }
        }
        val number = StringUtils.toChineseNumber(bigSize + 1)
        return BigQuesBean().apply {
            sort = bigSize
            id = "ques_${bigSize}_${StringUtils.generateId()}"
            this.typeid = typeId
            title = number + "、" + getQuesTypeName(typeid)
            startsort = quesIn + 1
            optionscount = "4"
            perScore = 2f
            halfscore = 1
            optiontype = "0"
            // Only fill-in type 3 turns on the photo and correction flags here; other types keep
            // the bean defaults.
            if (typeId == 3) {
                isphoto = 1
                iscorrect = 1
            }
        }
    }

    /**
     * 创建填空题（可选择带 10 个小题）
     */
    fun createFillBlankQues(homeWorkBean: HomeWorkBean, createBlankList: Boolean = false): BigQuesBean {
        // Numbering works as in createBigQues, but the title has the "第X题" form and the type is
        // fixed to 3.
        val bigSize = homeWorkBean.quesdatas.size
        var quesIn = 0
        homeWorkBean.quesdatas.forEach {
            val smallList = it.ques
            if (smallList.isNotEmpty()) {
                quesIn = smallList[smallList.size - 1].quesort
            }
        }
        val number = StringUtils.toChineseNumber(bigSize + 1)
        return BigQuesBean().apply big@{
            sort = bigSize
            id = "ques_${bigSize}_${StringUtils.generateId()}"
            typeid = 3
            title = "第${number}题"
            startsort = quesIn + 1
            perScore = 10f
            halfscore = 5
            isphoto = 1
            iscorrect = 0
            optionscount = ""
            if (createBlankList) {
                val ques = ArrayList<SmallQuesBean>()
                // Builds ten small questions with quesort 1 to 10, empty answers and 10 points
                // each, with ids from the big id plus "_c_" and the quesort.
                for (index in 0 until 10) {
                    ques.add(SmallQuesBean().apply {
                        quesort = index + 1
                        answer = ""
                        score = 10f
                        typeid = this@big.typeid
                        id = this@big.id + "_c_" + quesort
                        isphoto = 0
                        iscorrect = 1
                    })
                }
                this.ques = ques
            }
            // With the ten-blank list this gives quecount 10 and bigscore 100. Without it, the
            // totals reflect whatever ques the new bean already holds.
            recalcBigQuesScore(this)
        }
    }

    /**
     * When GsonUtil.fromJson yields null, callers still get a one-blank answer scored 0, never
     * null.
     */
    fun parseRightAnswer(answerJson: String?): FillEvaRightAnswerBean {
        return GsonUtil.fromJson(answerJson, FillEvaRightAnswerBean::class.java) ?: createRightAnswer(0f)
    }

    /**
     * Tries the editable HomeWorkBean shape first and falls back to the sent-homework shape,
     * converting it. The result is null only when both attempts give nothing.
     */
    fun parseHomeWork(homeworkJson: String?): HomeWorkBean? {
        var homeWork = GsonUtil.fromJson(homeworkJson, HomeWorkBean::class.java)
        if (homeWork == null) {
            val sentHomeWork: SentHomeWorkBean? = GsonUtil.fromJson(homeworkJson, SentHomeWorkBean::class.java)
            homeWork = convertSentToHomeWork(sentHomeWork)
        }
        // Small questions whose typeid is 0 take their value from typeId, so later type checks can
        // read typeid alone.
        homeWork?.quesdatas?.forEach { bigQues: BigQuesBean ->
            bigQues.ques.forEach { smallQues: SmallQuesBean ->
                if (smallQues.typeid == 0) {
                    smallQues.typeid = smallQues.typeId
                }
            }
        }
        return homeWork
    }

    /**
     * Keeps the title text after the first "、" and puts the new Chinese numeral in front of it.
     * For example, "三、填空题" at index 0 becomes "一、填空题". A title with no "、" gives index -1 and
     * substring(0), so the whole title is kept after the numeral. Small-question startsort becomes
     * its zero-based position, as in recalcBigQuesScore.
     */
    fun reindexBigQues(bigQuesBeans: List<BigQuesBean>) {
        bigQuesBeans.forEachIndexed { bIndex, bQues ->
            bQues.bigIndex = bIndex
            val title = bQues.title
            val tipIndex = title.indexOf("、")
            val subTitle = title.substring(tipIndex + 1)
            val chineseNumber = StringUtils.toChineseNumber(bIndex + 1)
            bQues.title = "$chineseNumber、$subTitle"
            bQues.ques.forEachIndexed { sIndex, sQues ->
                sQues.smallIndex = sIndex
                sQues.bigIndex = bIndex
                sQues.startsort = sIndex
            }
        }
    }

    /**
     * Also rewrites each small question's smallIndex and startsort to its position. For example,
     * scores 2 and 3.5 give quecount 2 and bigscore 5.5, and an empty list gives 0 and 0.
     */
    fun recalcBigQuesScore(bigQuesBean: BigQuesBean) {
        var totalScore = 0f
        bigQuesBean.ques.forEachIndexed { index, quesBean ->
            quesBean.smallIndex = index
            quesBean.startsort = index
            totalScore += quesBean.score
        }
        bigQuesBean.quecount = bigQuesBean.ques.size
        bigQuesBean.bigscore = totalScore
    }

    /**
     * 汇总每空分值作为小题分值，并保存正确答案
     */
    fun applyRightAnswerScore(smallQuesBean: SmallQuesBean, rightAnswerBean: FillEvaRightAnswerBean?) {
        // A null answer bean leaves everything unchanged. Otherwise the blank scores are summed
        // into both the answer bean and the small question, and the bean is serialized with that
        // total already set. For example, blanks of 2 and 3 give 5. The parent's bigscore goes
        // stale until recalcBigQuesScore runs.
        rightAnswerBean?.let {
            var totalScore = 0f
            it.answer.forEach { answer ->
                totalScore += answer.blankScore
            }
            it.score = totalScore
            smallQuesBean.apply {
                score = totalScore
                answer = GsonUtil.toJson(rightAnswerBean)
            }
        }
    }

    /**
     * Saving null as the selected custom entry clears it.
     */
    fun clearDraftCache() {
        HomeWorkCache.saveSelectedCustom(null)
    }

    /**
     * 去掉逗号后：若包含分隔符则移除分隔符，否则追加分隔符；
     * 再将各字符排序并以逗号连接
     * @param input 原字符串
     * @param delimiter 分隔符
     */
    fun sortCharsToString(input: String?, delimiter: String): String {
        // For example, "A,C,B" with delimiter "D" becomes "ACB", gains "D", and sorts to
        // "A,B,C,D", while "A,D,B" loses the D and gives "A,B". Null input becomes empty, so the
        // result is just the delimiter's characters. Sorting follows char code order, and each
        // character of a multi-character delimiter ends up as its own item.
        var parseTemp = input?.replace(",", "") ?: ""
        val strings = if (parseTemp.contains(delimiter)) {
            parseTemp = parseTemp.replace(delimiter, "")
            parseTemp.toCharArray()
        } else {
            parseTemp = parseTemp.trim() + delimiter
            parseTemp.trim().toCharArray()
        }
        strings.sort()
        val result = strings.map { "$it" }
        return TextUtils.join(",", result)
    }
}
