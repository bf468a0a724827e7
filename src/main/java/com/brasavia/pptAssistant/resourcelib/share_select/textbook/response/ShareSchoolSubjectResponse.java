/*
 * Wraps an API response whose public data field carries the list of subject entries, read directly
 * by callers.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.textbook.response;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolSubjectBean;

import java.util.List;

public class ShareSchoolSubjectResponse extends ApiResponse {

    public List<ShareSchoolSubjectBean> data;
}
