/*
 * Leaf row for one student in the statistics details list. It appears under the answer and
 * resource headers and always reports TYPE_STUDENT to the adapter. One constructor sets the basic
 * identity fields. The other also ties the row to a question and its resource list, and a
 * no-argument constructor leaves everything for the caller to fill in.
 */
package com.brasavia.pptAssistant.homework.check.report.section;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkStatisticsDetailsAdapter;
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity;

import java.util.List;

public class HomeWorkStatisticsDetailsStudent implements MultiItemEntity {
    /**
     * name and resourceType start as "" only for the no-argument constructor. The other
     * constructors overwrite them with whatever is passed, including null.
     */
    public String id, name = "", score, resourceType = "";
    public int type;
    public String quesId;
    public int quesLevel, typeId;
    /**
     * This stays null unless it is passed to the question constructor or set later, so callers of
     * getResourceList must handle null.
     */
    private List<HomeWorkAnswerStatisticsEntity.ResourceListBean> resourceList;

    public HomeWorkStatisticsDetailsStudent(String id, String name, String resourceType, int type, String score) {
        this.id = id;
        this.name = name;
        this.resourceType = resourceType;
        this.type = type;
        this.score = score;
    }

    /**
     * A student's answer to one question (quesId at quesLevel: 1 big, 2 small, 3 sub question).
     */
    public HomeWorkStatisticsDetailsStudent(String id, String name, String resourceType, String quesId, int quesLevel,
                                            int typeId, String score,
                                            List<HomeWorkAnswerStatisticsEntity.ResourceListBean> resourceList) {
        // Delegating with type 0 means every row built for a question carries type 0.
        this(id, name, resourceType, 0, score);
        this.quesId = quesId;
        this.quesLevel = quesLevel;
        this.typeId = typeId;
        this.resourceList = resourceList;
    }

    public List<HomeWorkAnswerStatisticsEntity.ResourceListBean> getResourceList() {
        return resourceList;
    }

    /**
     * Returns true if name or id is null or empty. A row from the no-argument constructor keeps a
     * null id, so it counts as empty until id is assigned.
     */
    public boolean isEmptyStudent() {
        return TextUtils.isEmpty(name) || TextUtils.isEmpty(id);
    }

    public HomeWorkStatisticsDetailsStudent() {
    }

    public void setResourceList(List<HomeWorkAnswerStatisticsEntity.ResourceListBean> resourceList) {
        this.resourceList = resourceList;
    }

    @Override
    public int getItemType() {
        return HomeWorkStatisticsDetailsAdapter.TYPE_STUDENT;
    }
}
