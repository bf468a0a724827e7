package com.brasavia.launcher.theinteraction.analysis.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学生作答统计（大屏的 stu_answers.json）：每个学生一项，作答信息和批改信息
 */
public class AnswerStatistics {

    /**
     * Keyed by the student's user id.
     */
    public Map<String, CalcBean> calcMap = new HashMap<>();

    public static class CalcBean {
        public AnswerInfo answerinfo;
        public CorrectInfo correctinfo;
    }

    public static class AnswerInfo {
        /**
         * Id of the answer the student put on show.
         */
        public String shwId;
        public List<AnswersBean> answers;
    }

    public static class CorrectInfo {
        /**
         * The student whose answer this one corrects (mutual review), empty when none.
         */
        public String correction_stuid;
    }

    public static class AnswersBean {
        /**
         * 1 when the student raised a hand on this answer.
         */
        public int raiseHands;
        /**
         * The pictures of this answer, on the display.
         */
        public List<String> imgpaths = new ArrayList<>();
    }
}
