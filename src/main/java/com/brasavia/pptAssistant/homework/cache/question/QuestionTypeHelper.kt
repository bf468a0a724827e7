/*
 * Classifies homework questions by their numeric type and subtype codes, names them, and
 * normalises answers into strings. Each function is a stateless lookup or conversion, so calls can
 * be made in any order. Type checks test membership in fixed code lists, so an unlisted code gives
 * false or an empty name rather than an error. Judge answers are carried as the string codes "101"
 * and "102": toJudgeCode produces them and isJudgeAnswer recognises them.
 */
package com.brasavia.pptAssistant.homework.cache.question

import android.text.TextUtils
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

/**
 * 题型判断工具。
 * 纯函数，无副作用，无 Android 依赖（除 TextUtils 外）。
 */
object QuestionTypeHelper {

    /** 返回题目选项个数，选项为空时返回 0 */
    fun getOptionCount(qsBean: YQTikuQuesModel.DataBean.QsBean): Int {
        // A null options list counts as 0, the same as an empty one.
        return qsBean.opts?.size ?: 0
    }

    /**
     * 格式化答案列表：每个元素转字符串后用逗号拼接。
     */
    fun formatAnswer(ansObject: Any): String {
        val arr = mutableListOf<String>()
        // Only an ArrayList is split into elements. Any other value, including another List type,
        // goes to the else branch and is turned into one string as a whole.
        if (ansObject is ArrayList<*>) {
            // Each element loses its own trailing ".0", so [1.0, 2.0] becomes "1" and "2" and then
            // joins as "1,2".
            ansObject.forEach { arr.add(it.toString().removeSuffix(".0")) }
        } else {
            arr.add(ansObject.toString())
        }
        // 去掉 ".0" 后缀
        var answer = TextUtils.join(",", arr)
        // Each element of a list loses its own trailing ".0"; a single Double answer 3.0 gives "3.0"
        // and then "3".
        if (answer.endsWith(".0")) {
            answer = answer.substring(0, answer.length - 2)
        }
        return answer
    }

    /** 判断是否为特殊题型 */
    fun isSpecialQuestion(subtype: Int, type: Int): Boolean {
        // The listed codes count only when subtype is not 1. For example, type 1001 with subtype 1
        // gives false, and with subtype 2 gives true.
        val isListedSpecialType = listOf(1001, 2001, 3001, 4001, 5301, 5302, 5304, 5310, 5323, 5349, 5209).contains(type)
                && subtype != 1
        // Type 2 counts as special whatever the subtype.
        return isListedSpecialType || type == 2
    }

    /** 按 model 中的 subtype 和 type 判断是否为特殊题型 */
    fun isSpecialModel(quesModel: YQTikuQuesModel): Boolean {
        // Delegates to isSpecialQuestion, so the same subtype rule applies to the model's data.
        return isSpecialQuestion(quesModel.data.subtype, quesModel.data.type)
    }

    /** 判断是否为非选择类型（填空/解答/实验/作文等） */
    fun isNonChoiceType(type: Int): Boolean {
        // Some codes, for example 4, 1002 and 5353, are also in the isChoiceType list, so both
        // checks return true for them.
        return listOf(
            4, 5, 6, 8, 9,
            1002, 1003,
            2002, 2003, 2004, 2005, 2006, 2007, 2008, 2009, 2010,
            3002, 3004, 3005, 3006,
            4002, 4003, 4004,
            5318, 5321, 5328, 5329, 5332, 5334, 5335,
            5343, 5344, 5345, 5346, 5347, 5348, 5353,
            5212, 5217, 5227, 5228, 5229, 5230,
            5208,  // 听对话回答问题
            5213   // 阅读完成句子
        ).contains(type)
    }

    /** 判断是否为选择类型 */
    fun isChoiceType(type: Int): Boolean {
        // A code missing from this list returns false here even if isNonChoiceType also returns
        // false for it, as with 9 and 5210.
        return listOf(
            1, 2, 3, 4, 5, 6, 8,
            1001, 2001, 3001, 4001,
            1002, 2002, 3002, 4002,
            3003,
            5206, 5207, 5209, 5216, 5219, 5224, 5225, 5226,
            5301, 5302, 5304, 5310, 5316, 5323,
            5335, 5336, 5340, 5342, 5345, 5349, 5350, 5353
        ).contains(type)
    }

    /** 判断是否为判断题答案 code（"101"=正确, "102"=错误） */
    fun isJudgeAnswer(answer: String?): Boolean {
        // A null answer gives false, because it never equals either non-null code.
        return TextUtils.equals(answer, "101") || TextUtils.equals(answer, "102")
    }

    /** 返回判断题 code：true="101"（正确），false="102"（错误） */
    fun toJudgeCode(isRight: Boolean): String {
        // Its result always passes isJudgeAnswer.
        return if (isRight) "101" else "102"
    }

    /**
     * 根据 subtype 和 type 返回题型名称。
     */
    fun getQuestionTypeName(subtype: Int, type: Int): String {
        // Types 8 and 9 return before the when, so subtype is never read for them.
        if (type == 8) return "连线题"
        if (type == 9) return "复合题"
        // Subtype matters only for 1001, 2001, 3001 and 4001. Any other unlisted type gives an
        // empty string.
        return when (type) {
            1 -> "单选题"
            2 -> "多选题"
            3 -> "判断题"
            4 -> "填空题"
            5 -> "解答题"
            6 -> "作文题"
            // These four codes share names chosen by subtype. For example, 2001 with subtype 2
            // gives "双项选择题", and a subtype outside 1 to 4 gives "".
            1001, 2001, 3001, 4001 -> when (subtype) {
                1 -> "单项选择题"
                2 -> "双项选择题"
                3 -> "多项选择题"
                4 -> "不定项选择题"
                else -> ""
            }
            1002 -> "填空题"
            1003 -> "解答题"
            2002 -> "填空题"
            2003 -> "解答题"
            2004 -> "实验题"
            2005 -> "模块选做题"
            2006 -> "作图题"
            2007 -> "科普阅读题"
            2008 -> "简答题"
            2009 -> "计算题"
            2010 -> "综合应用题"
            3002 -> "填空题"
            3003 -> "判断题"
            3004 -> "简答题"
            3005 -> "非选择题"
            3006 -> "连线题"
            4002 -> "填空题"
            4003 -> "非选择题"
            4004 -> "计算题"
            // The 5201–5230 and 5301–5353 ranges reuse some names, so 5209 and 5323 both give
            // "单项选择". A name cannot be mapped back to a single code.
            5201 -> "听对话选择最佳答案"
            5202 -> "听独白选择最佳答案"
            5203 -> "听对话填表格"
            5204 -> "听独白填表格"
            5205 -> "听对话完成句子"
            5206 -> "听独白完成句子"
            5207 -> "听独白补全短文"
            5208 -> "听对话回答问题"
            5209 -> "单项选择"
            5210 -> "完形填空"
            5211 -> "阅读理解-阅读选择"
            5212 -> "阅读理解-阅读回答问题"
            5213 -> "阅读理解-阅读完成句子"
            5214 -> "阅读理解-阅读填表格"
            5215 -> "阅读理解-阅读判断"
            5216 -> "阅读理解-信息匹配"
            5217 -> "混合型阅读"
            5218 -> "单词连线"
            5219 -> "句子填空"
            5220 -> "对话填空"
            5221 -> "短文填空"
            5222 -> "选词填空"
            5223 -> "句型转换"
            5224 -> "完成句子"
            5225 -> "完成对话"
            5226 -> "补全对话"
            5227 -> "汉译英"
            5228 -> "英译汉"
            5229 -> "改错"
            5230 -> "书面表达"
            5301 -> "听句子选图片"
            5302 -> "听句子选最佳选项"
            5303 -> "听句子看图片选句子"
            5304 -> "听对话选图片"
            5305 -> "听对话选最佳选项"
            5306 -> "听对话表格选择"
            5307 -> "听独白选最佳选项"
            5308 -> "听独白选最佳选项填表格"
            5309 -> "听独白选择意思相近的词语"
            5310 -> "听音辩词"
            5311 -> "听力排序"
            5312 -> "听力判断"
            5313 -> "听对话填表格"
            5314 -> "听独白填表格"
            5315 -> "听对话完成句子"
            5316 -> "听句子完成句子"
            5317 -> "听独白完成句子"
            5318 -> "听独白问题填空"
            5319 -> "听对话补全对话"
            5320 -> "听独白补全短文"
            5321 -> "听力信息转述"
            5322 -> "听句子连线"
            5323 -> "单项选择"
            5324 -> "完形填空"
            5325 -> "阅读理解-阅读判断"
            5326 -> "阅读理解-阅读连线"
            5327 -> "阅读理解-阅读选择"
            5328 -> "阅读理解-阅读n选n"
            5329 -> "阅读理解-阅读回答问题"
            5330 -> "阅读理解-阅读完成句子"
            5331 -> "阅读理解-表格信息"
            5332 -> "阅读理解-阅读翻译句子"
            5333 -> "阅读理解-短文排序"
            5334 -> "混合型阅读"
            5335 -> "语音与单词"
            5336 -> "句子填空"
            5337 -> "对话填空"
            5338 -> "短文填空"
            5339 -> "方框选词"
            5340 -> "句型运用"
            5341 -> "补全对话"
            5342 -> "完成句子"
            5343 -> "汉译英"
            5344 -> "英译汉"
            5345 -> "词组互译"
            5346 -> "连词成句"
            5347 -> "短文改错"
            5348 -> "书面表达"
            5349 -> "听独白选图片"
            5350 -> "听力写字母"
            5351 -> "语法填空"
            5352 -> "阅读理解-阅读完成短文"
            5353 -> "句子改错"
            else -> ""
        }
    }
}
