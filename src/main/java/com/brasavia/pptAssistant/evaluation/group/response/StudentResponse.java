package com.brasavia.pptAssistant.evaluation.group.response;

import com.brasavia.common.http.BaseResponse;
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity;

import java.util.List;

/**
 * The class's students with their praise and criticism totals, in the order asked for.
 */
public class StudentResponse extends BaseResponse {
    private List<StudentEntity> data;

    public List<StudentEntity> getData() {
        return data;
    }
}
