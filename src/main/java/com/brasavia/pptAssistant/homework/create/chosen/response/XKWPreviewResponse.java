package com.brasavia.pptAssistant.homework.create.chosen.response;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.homework.create.chosen.bean.XKWListBean;

/**
 * The xkw (学科网) paper of a homework: its parts and their questions.
 */
public class XKWPreviewResponse extends ApiResponse {

    public XKWListBean data;
}
