package com.brasavia.pptAssistant.homework.check.report.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A student's answer to a fill-in question: one AnswerBean per blank, parsed from the stuAnswer
 * JSON.
 */
public class HomeWorkReviewFullAnswer {

    public List<AnswerBean> answer = new ArrayList<>();

    public static class AnswerBean {
        public int sort;
        public String stuAnswer = "";
        public boolean containFormula;
        /**
         * 1 right, 0 wrong.
         */
        public int isRight;

        public int isRight() {
            return isRight;
        }

        public void setRight(int isRight) {
            this.isRight = isRight;
        }
    }
}
