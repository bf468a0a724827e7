package com.brasavia.pptAssistant.homework.check.report.section;

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkReviewFullAnswer;
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkReviewFullStudent;
import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the full review: a student's name (header) or one blank the student filled in.
 */
public class HomeWorkReviewFullSection extends SectionEntity<HomeWorkReviewFullStudent> {

    public HomeWorkReviewFullAnswer.AnswerBean bean;

    public HomeWorkReviewFullSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HomeWorkReviewFullSection(HomeWorkReviewFullStudent student, HomeWorkReviewFullAnswer.AnswerBean bean) {
        super(student);
        this.bean = bean;
    }

    public HomeWorkReviewFullAnswer.AnswerBean getBean() {
        return bean;
    }
}
