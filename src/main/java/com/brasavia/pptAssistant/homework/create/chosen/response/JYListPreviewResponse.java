/*
 * Response whose data field carries the list of JYTiKuQuesModel question entries returned for a
 * bank preview list request.
 */
package com.brasavia.pptAssistant.homework.create.chosen.response;

import com.brasavia.common.http.BaseHttpResponse;
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel;

import java.util.List;

/**
 * 题库预览列表返回
 */
public class JYListPreviewResponse extends BaseHttpResponse {

    /**
     * 列表详细信息
     */
    private List<JYTiKuQuesModel> data;

    public List<JYTiKuQuesModel> getData() {
        return data;
    }

    public void setData(List<JYTiKuQuesModel> data) {
        this.data = data;
    }

}
