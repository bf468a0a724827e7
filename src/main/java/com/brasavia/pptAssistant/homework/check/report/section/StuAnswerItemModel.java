/*
 * Row model for a list of student answers. The adapter's view type is whatever type the caller
 * passes in. The constructor fills the question content, the correct answer and the student's
 * answer. Duration, resource type, revise count and title are set afterwards through setters and
 * stay at 0 or null until then.
 */
package com.brasavia.pptAssistant.homework.check.report.section;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.pptAssistant.homework.entity.HomeWorkInfoBean;

public class StuAnswerItemModel implements MultiItemEntity {

    public String optionType, title, content, answer, stuAnswer;
    /**
     * comment starts as "" while the other Strings start as null, so it can be displayed without a
     * null check.
     */
    public String comment = "";
    public int type, duration, reviseNumber, resType;
    public HomeWorkInfoBean workInfo;

    /**
     * @param type         条目类型
     * @param workInfo     作业信息
     * @param exerciseName 内容
     * @param oName        答案
     * @param stuAnswer    学生答案
     */
    public StuAnswerItemModel(int type, HomeWorkInfoBean workInfo, String exerciseName, String oName, String stuAnswer) {
        this.type = type;
        this.workInfo = workInfo;
        // exerciseName becomes content and oName becomes answer, so the parameter names differ
        // from the fields they fill.
        content = exerciseName;
        answer = oName;
        this.stuAnswer = stuAnswer;
    }

    @Override
    public int getItemType() {
        // Because the caller supplies the view type, the adapter must have a layout registered for
        // every type value used.
        return type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setReviseNumber(int reviseNumber) {
        this.reviseNumber = reviseNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
