/*
 * Level-0 header row in the statistics details list that groups student resources under a label
 * held in type. It expands into HomeWorkStatisticsDetailsStudent children, and getItemType sends
 * it to the adapter's TYPE_RESOURCE layout.
 */
package com.brasavia.pptAssistant.homework.check.report.section;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkStatisticsDetailsAdapter;
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity;

import java.util.List;

public class HomeWorkStatisticsDetailsResLv0 extends AbstractExpandableItem<HomeWorkStatisticsDetailsStudent> implements MultiItemEntity {
    /**
     * These are the expected values for type: Chinese labels meaning "excellent answer" and
     * "typical error". type is a plain String, so the constructor does not check it against them.
     */
    public final static String TYPE_RESOURCE_EXCELLENT = "优秀作答";
    public final static String TYPE_RESOURCE_WRONG = "典型错误";

    public String type;
    /**
     * The list is stored exactly as passed, so a null argument stays null here.
     */
    public List<HomeWorkAnswerStatisticsEntity.StudentResourceEntity> studentResourceEntities;

    public HomeWorkStatisticsDetailsResLv0(String type, List<HomeWorkAnswerStatisticsEntity.StudentResourceEntity> studentResourceEntities) {
        this.type = type;
        this.studentResourceEntities = studentResourceEntities;
    }

    @Override
    public int getItemType() {
        return HomeWorkStatisticsDetailsAdapter.TYPE_RESOURCE;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
