/*
 * Holds the server reply to saving micro content: a numeric code, a message, extra text, a
 * response time and a list of saved items. Each DataBean entry gives one item's id, title,
 * creation time, file reference and length. The class has only plain getters and setters, with no
 * checks and no defaults beyond Java's zero and null.
 */
package com.brasavia.pptAssistant.resourcelib.upload.model;

import java.util.List;

public class SaveMicroResultModel {

    private int code;
    private String ext;
    private String msg;
    private long responsetime;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getExt() {
        return ext;
    }

    public String getMsg() {
        return msg;
    }

    public long getResponsetime() {
        return responsetime;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResponsetime(long responsetime) {
        this.responsetime = responsetime;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One saved item in data. Its length is an int here, while UploadMicroModel sends the length
     * as a string.
     */
    public static class DataBean {

        private String created_at;
        private String file1;
        private String id;
        /**
         * Stays 0 when the field is never set.
         */
        private int time_long;
        private String title;

        public String getCreated_at() {
            return created_at;
        }

        public String getFile1() {
            return file1;
        }

        public String getId() {
            return id;
        }

        public int getTime_long() {
            return time_long;
        }

        public String getTitle() {
            return title;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setFile1(String file1) {
            this.file1 = file1;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTime_long(int time_long) {
            this.time_long = time_long;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
