/*
 * Wraps an API response carrying a list of textbook entries.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.textbook.response;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean;

import java.util.List;

public class ShareSchoolTextbookResponse extends ApiResponse {

    /**
     * Stores the given reference as is, so this response and the caller share one list.
     */
    public ShareSchoolTextbookResponse(List<ShareSchoolTextbookBean> data) {
        this.data = data;
    }

    public List<ShareSchoolTextbookBean> data;

}
