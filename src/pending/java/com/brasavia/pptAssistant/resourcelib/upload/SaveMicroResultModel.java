/*
 * Models a response with a status code, message, extra string, response time and a list of
 * DataBean records. Each record has an id, title, file1, an int length and a creation time as
 * text. All fields use plain getters and setters with no checks, and unset ones stay null or 0.
 */
package com.brasavia.pptAssistant.resourcelib.upload;

import java.util.List;

public class SaveMicroResultModel {

    private int code;
    private String msg;
    private String ext;
    private long responsetime;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getExt() {
        return ext;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setResponsetime(long responsetime) {
        this.responsetime = responsetime;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * No annotation maps these names, so a mapper that binds by field name relies on spellings
     * such as time_long and created_at exactly as written.
     */
    public static class DataBean {

        private int id;
        private String title;
        private String file1;
        private int time_long;
        private String created_at;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getFile1() {
            return file1;
        }

        public int getTime_long() {
            return time_long;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFile1(String file1) {
            this.file1 = file1;
        }

        public void setTime_long(int time_long) {
            this.time_long = time_long;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
