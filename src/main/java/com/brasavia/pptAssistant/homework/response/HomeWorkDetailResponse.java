/*
 * Response type whose data field carries a HomeWorkDetailModel and stays null until assigned.
 */
package com.brasavia.pptAssistant.homework.response;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.homework.entity.HomeWorkDetailModel;

public class HomeWorkDetailResponse extends ApiResponse {

    public HomeWorkDetailModel data;
}
