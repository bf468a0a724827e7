/*
 * Carries a list of evaluation types as the data payload of a BaseResponse. getData returns null
 * until a list is set.
 */
package com.brasavia.pptAssistant.evaluation.edit.response;

import com.brasavia.common.http.BaseResponse;
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationType;

import java.util.List;

public class EvaluationTypeResponse extends BaseResponse {
    private List<EvaluationType> data;

    public List<EvaluationType> getData() {
        return data;
    }

    public void setData(List<EvaluationType> data) {
        this.data = data;
    }
}
