/*
 * Response wrapper whose only declared field is the list of catalogue beans. The code, response
 * time and message come from ApiResponse and are exposed here through accessors.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.school.response;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean;

import java.util.List;

public class ShareSchoolCatalogueResponse extends ApiResponse {

    private List<ShareSchoolCatalogueBean> data;

    public int getCode() {
        return code;
    }

    public List<ShareSchoolCatalogueBean> getData() {
        return data;
    }

    public long getResponsetime() {
        return responsetime;
    }

    /**
     * Reads and, through setSg below, writes the inherited msg field under the name Sg.
     */
    public String getSg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<ShareSchoolCatalogueBean> data) {
        this.data = data;
    }

    public void setResponsetime(long responsetime) {
        this.responsetime = responsetime;
    }

    public void setSg(String msg) {
        this.msg = msg;
    }
}
