/*
 * Level-0 row for one answer in the homework statistics details list. It can expand into
 * HomeWorkStatisticsDetailsStudent children, and the adapter picks its layout from getItemType,
 * which returns TYPE_ANSWER.
 */
package com.brasavia.pptAssistant.homework.check.report.section;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkStatisticsDetailsAdapter;
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity;

public class HomeWorkStatisticsDetailsAnsLv0 extends AbstractExpandableItem<HomeWorkStatisticsDetailsStudent> implements MultiItemEntity {

    /**
     * The constructor takes its arguments in the order sort, typeId, answer, optionType, and
     * optionType is not in the same position here, so match arguments by name when building rows.
     */
    public int sort, typeId, optionType;
    public String answer;
    public HomeWorkAnswerStatisticsEntity.AnswerListBean answerListBean;

    public HomeWorkStatisticsDetailsAnsLv0(int sort, int typeId, String answer, int optionType, HomeWorkAnswerStatisticsEntity.AnswerListBean answerListBean) {
        this.sort = sort;
        this.typeId = typeId;
        this.answer = answer;
        this.answerListBean = answerListBean;
        this.optionType = optionType;
    }

    @Override
    public int getItemType() {
        return HomeWorkStatisticsDetailsAdapter.TYPE_ANSWER;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
