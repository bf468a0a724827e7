/*
 * Carries a list of StudySituationBean items as data on top of BaseHttpResponse's common fields;
 * data stays null until set.
 */
package com.brasavia.pptAssistant.resourcelib.study_situation.bean;

import com.brasavia.common.http.BaseHttpResponse;

import java.util.List;

/**
 * 学习情况返回bean
 */
public class StudySituationResponseBean extends BaseHttpResponse {

    private List<StudySituationBean> data;

    public List<StudySituationBean> getData() {
        return data;
    }

    public void setData(List<StudySituationBean> data) {
        this.data = data;
    }
}
