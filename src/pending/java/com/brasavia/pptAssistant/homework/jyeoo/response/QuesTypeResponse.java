/*
 * Maps a reply listing question types, each with an id, a name, a score and an objOrSub value, on
 * top of the fields of BaseHttpResponse.
 */
package com.brasavia.pptAssistant.homework.jyeoo.response;

import com.brasavia.common.http.BaseHttpResponse;

import java.util.List;

public class QuesTypeResponse extends BaseHttpResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int jyeooTypeId;
        private String jyeooTypeName;
        private int objOrSub;
        private int score;

        /**
         * Sets only score, name and id, so objOrSub keeps its default of 0 until setObjOrSub is
         * called. The argument order, score first and id last, differs from the field order, so
         * callers must pass the values in that order.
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
