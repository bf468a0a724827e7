/*
 * Wraps an API response whose data holds the class groups, each with its students, read and
 * written through accessors.
 */
package com.brasavia.pptAssistant.resourcelib.study_situation.bean;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

public class StudySituationResponse extends ApiResponse {

    private List<StudySituationBean> data;

    public List<StudySituationBean> getData() {
        return data;
    }

    public void setData(List<StudySituationBean> data) {
        this.data = data;
    }
}
