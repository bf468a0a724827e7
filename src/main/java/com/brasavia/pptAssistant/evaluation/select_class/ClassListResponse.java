/*
 * Carries the returned class list along with the common ApiResponse fields; SelectClassFragment
 * hands getData straight to its adapter.
 */
package com.brasavia.pptAssistant.evaluation.select_class;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

public class ClassListResponse extends ApiResponse {

    private List<SelcectClassBean> data;

    public List<SelcectClassBean> getData() {
        return data;
    }

    public void setData(List<SelcectClassBean> data) {
        this.data = data;
    }
}
