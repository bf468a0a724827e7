package com.brasavia.pptAssistant.homework.jyeoo.chapter;

import java.util.List;

/**
 * Envelope for the chapter catalogue call. data holds only the top-level nodes; deeper levels
 * arrive nested in each node's childs.
 */
public class JyeooChapterCatalogueResponse {
    private int code;
    private String msg;
    private long responsetime;
    private List<JyeooChapterCatalogueBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<JyeooChapterCatalogueBean> getData() {
        return data;
    }

    public void setData(List<JyeooChapterCatalogueBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getResponsetime() {
        return responsetime;
    }

    public void setResponsetime(long responsetime) {
        this.responsetime = responsetime;
    }
}
