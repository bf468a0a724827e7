package com.brasavia.pptAssistant.evaluation.group.response;

import com.brasavia.common.http.BaseResponse;
import com.brasavia.pptAssistant.evaluation.group.model.StudentGroupBean;

import java.util.List;

/**
 * The class's groups with their praise and criticism totals, in the order asked for.
 */
public class StudentGroupResponse extends BaseResponse {
    private List<StudentGroupBean> data;

    public List<StudentGroupBean> getData() {
        return data;
    }
}
