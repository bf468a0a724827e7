package com.brasavia.pptAssistant.homework.choose.tiku.response;

import com.brasavia.common.http.BaseHttpResponse;
import com.brasavia.pptAssistant.homework.choose.tiku.bean.YQTikuQuesModel;

import java.util.List;

/**
 * Response whose data is a list of question models. getData returns the field as is, so it is null
 * when never set.
 */
public class SchoolPaperContentResponse extends BaseHttpResponse {
    private List<YQTikuQuesModel> data;

    public List<YQTikuQuesModel> getData() {
        return data;
    }
}
