/*
 * Models a question-type list reply: the shared ApiResponse fields plus a list of DataBean
 * entries. Each entry holds a type id, a name, a score and an objOrSub value.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.response;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

public class JyeooQuesTypeResponse extends ApiResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Describes one question type. The constructor sets score, name and id but not objOrSub, which
     * stays 0 unless setObjOrSub is called.
     */
    public static class DataBean {

        private int jyeooTypeId;
        private int objOrSub;
        private String jyeooTypeName;
        private int score;

        /**
         * Takes score, name and id in that order, the reverse of the field declarations, so
         * callers must match this order.
         */
        public DataBean(int score, String jyeooTypeName, int jyeooTypeId) {
            this.score = score;
            this.jyeooTypeName = jyeooTypeName;
            this.jyeooTypeId = jyeooTypeId;
        }

        public int getJyeooTypeId() {
            return jyeooTypeId;
        }

        public String getJyeooTypeName() {
            return jyeooTypeName;
        }

        public int getObjOrSub() {
            return objOrSub;
        }

        public int getScore() {
            return score;
        }

        public void setJyeooTypeId(int jyeooTypeId) {
            this.jyeooTypeId = jyeooTypeId;
        }

        public void setJyeooTypeName(String jyeooTypeName) {
            this.jyeooTypeName = jyeooTypeName;
        }

        public void setObjOrSub(int objOrSub) {
            this.objOrSub = objOrSub;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
