/*
 * API response whose data field holds the student list; getData returns the parsed list as it is.
 */
package com.brasavia.pptAssistant.main.user.myclass.response;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity;

import java.util.List;

/**
 * The students of one class.
 */
public class CStudentResponse extends ApiResponse {

    private List<CStudentEntity> data;

    public List<CStudentEntity> getData() {
        return data;
    }
}
