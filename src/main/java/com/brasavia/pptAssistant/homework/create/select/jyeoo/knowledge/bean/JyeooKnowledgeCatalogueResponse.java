/*
 * Wraps the knowledge-point catalogue reply: a code, a message, a response time and the list of
 * top-level nodes, with plain accessors and no checks.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.knowledge.bean;

import java.util.List;

public class JyeooKnowledgeCatalogueResponse {

    private int code;
    /**
     * Holds only the top-level nodes, and deeper levels sit in each bean's children. The fragment
     * loops over this list directly.
     */
    private List<JyeooKnowledgeCatalogueBean> data;
    private String msg;
    private long responsetime;

    public int getCode() {
        return code;
    }

    public List<JyeooKnowledgeCatalogueBean> getData() {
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

    public void setData(List<JyeooKnowledgeCatalogueBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResponsetime(long responsetime) {
        this.responsetime = responsetime;
    }
}
