/*
 * Models a response whose data is a list of role entries, unlike the other responses here, which
 * wrap one object. Each DataBean ties a user to a school, subject, phase and year, plus numeric
 * role and user types. The beans are plain holders, with getters and setters and no checks or
 * conversion.
 */
package com.brasavia.pptAssistant.homework.send.bean;

import com.brasavia.common.http.BaseHttpResponse;

import java.util.List;

public class UserRoleResponseBean extends BaseHttpResponse {

    /**
     * A list, so callers iterate it or pick an entry; it stays null until setData runs.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The creat_time name is used as it stands; its getter and setter carry the same spelling.
         */
        private String creat_time;
        /**
         * Ids and codes are Strings, so compare them with equals.
         */
        private String id;
        /**
         * phase, role_type, user_type and year are plain ints and read 0 when never set, which
         * cannot be told apart from a real 0.
         */
        private int phase;
        private int role_type;
        private String school_id;
        private String school_name;
        private String subject_id;
        private String subject_name;
        /**
         * system_code also appears on SendSelectClassBean, with the same String type.
         */
        private String system_code;
        private String user_id;
        private int user_type;
        private int year;

        public String getCreat_time() {
            return creat_time;
        }

        public String getId() {
            return id;
        }

        public int getPhase() {
            return phase;
        }

        public int getRole_type() {
            return role_type;
        }

        public String getSchool_id() {
            return school_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getSubject_id() {
            return subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public String getSystem_code() {
            return system_code;
        }

        public String getUser_id() {
            return user_id;
        }

        public int getUser_type() {
            return user_type;
        }

        public int getYear() {
            return year;
        }

        public void setCreat_time(String creat_time) {
            this.creat_time = creat_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPhase(int phase) {
            this.phase = phase;
        }

        public void setRole_type(int role_type) {
            this.role_type = role_type;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public void setSystem_code(String system_code) {
            this.system_code = system_code;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
}
