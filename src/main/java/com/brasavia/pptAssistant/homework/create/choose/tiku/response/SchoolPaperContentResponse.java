/*
 * Exposes a flat list of question models through a getter only; with no setter here, data stays
 * null unless filled from outside this class.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku.response;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel;

import java.util.List;

public class SchoolPaperContentResponse extends ApiResponse {

    private List<YQTikuQuesModel> data;

    public List<YQTikuQuesModel> getData() {
        return data;
    }

}
