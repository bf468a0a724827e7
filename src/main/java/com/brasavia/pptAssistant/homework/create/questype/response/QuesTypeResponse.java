package com.brasavia.pptAssistant.homework.create.questype.response;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.homework.create.questype.bean.QuesTypeBean;

import java.util.List;

/**
 * The question types of one question bank.
 */
public class QuesTypeResponse extends ApiResponse {

    public List<QuesTypeBean> data;
}
