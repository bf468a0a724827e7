/*
 * Holds one parsed chapter-catalogue reply: a numeric code, a list of chapter beans, a message and
 * a response time. Each field is read and written through plain getters and setters that do no
 * checks.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter.response;

import com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter.bean.JyeooChapterCatalogueBean;

import java.util.List;

public class JyeooChapterCatalogueResponse {

    private int code;
    /**
     * Stays null until it is set. getData hands back this same list reference, so a caller that
     * changes it changes the stored list.
     */
    private List<JyeooChapterCatalogueBean> data;
    private String msg;
    private long responsetime;

    public int getCode() {
        return code;
    }

    public List<JyeooChapterCatalogueBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public long getResponsetime() {
        return responsetime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<JyeooChapterCatalogueBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResponsetime(long responsetime) {
        this.responsetime = responsetime;
    }
}
