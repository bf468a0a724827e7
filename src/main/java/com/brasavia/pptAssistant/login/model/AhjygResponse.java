package com.brasavia.pptAssistant.login.model;

import com.brasavia.common.http.BaseStringResponse;

/**
 * validateTgt's answer: data is the id of the user the ticket belongs to.
 */
public class AhjygResponse extends BaseStringResponse {
    public String getData() {
        return data;
    }
}
