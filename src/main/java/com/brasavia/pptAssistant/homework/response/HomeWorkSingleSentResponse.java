/*
 * Response type whose data field carries one HomeWorkSentEntity, the same type as the rows of the
 * sent list. It stays null until assigned.
 */
package com.brasavia.pptAssistant.homework.response;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity;

/**
 * description: 单个已发布作业信息
 */

public class HomeWorkSingleSentResponse extends ApiResponse {

    public HomeWorkSentEntity data;
}
