package com.brasavia.pptAssistant.homework.jyeoo.knowledge;

import java.util.List;

/**
 * Gson-mapped envelope of the catalogue request. The select fragment reads only data from it.
 */
public class JyeooKnowledgeCatalogueResponse {

    private int code;
    private String msg;
    private long responsetime;
    private List<JyeooKnowledgeCatalogueBean> data;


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
