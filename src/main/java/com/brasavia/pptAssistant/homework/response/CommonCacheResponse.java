/*
 * Response type whose data holds a single record with an int id and four string fields, each with
 * a plain getter and setter.
 */
package com.brasavia.pptAssistant.homework.response;

import com.brasavia.common.http.ApiResponse;

/**
 * description: 常用缓存schoolId
 */
public class CommonCacheResponse extends ApiResponse {

    /**
     * Stays null unless assigned, so check it before reading any field.
     */
    public DataBean data;

    public static class DataBean {

        private int id;
        private String school_id;
        /**
         * Held as one String, whatever its name suggests. Any structure inside it is left for the
         * caller to read.
         */
        private String catch_list;
        private String app_type;
        /**
         * Kept as a String, not a number, like school_id.
         */
        private String uid;

        public int getId() {
            return id;
        }

        public String getSchool_id() {
            return school_id;
        }

        public String getCatch_list() {
            return catch_list;
        }

        public String getApp_type() {
            return app_type;
        }

        public String getUid() {
            return uid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public void setCatch_list(String catch_list) {
            this.catch_list = catch_list;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
