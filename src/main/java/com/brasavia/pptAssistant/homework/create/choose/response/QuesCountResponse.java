/*
 * Response whose entries expose a question id and its use count through getters only, while the
 * list itself is a public field.
 */
package com.brasavia.pptAssistant.homework.create.choose.response;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

/**
 * How often the teacher has already used each question.
 */
public class QuesCountResponse extends ApiResponse {

    /**
     * Null until parsed; there is no getter, so callers read the field directly.
     */
    public List<DataBean> data;

    public static class DataBean {
        private String questionId;
        private int useCount;

        public String getQuestionId() {
            return questionId;
        }

        public int getUseCount() {
            return useCount;
        }
    }
}
