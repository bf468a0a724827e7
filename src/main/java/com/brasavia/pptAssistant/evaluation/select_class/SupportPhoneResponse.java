package com.brasavia.pptAssistant.evaluation.select_class;

import com.brasavia.common.http.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * getTechnicalSupport's answer: the support contacts for the app type, the first one is shown.
 */
public class SupportPhoneResponse extends BaseResponse {
    public List<Support> data = new ArrayList<>();

    public static class Support {
        public String userMobile;
    }
}
