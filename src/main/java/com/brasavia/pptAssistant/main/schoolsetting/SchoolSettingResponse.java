/*
 * API response whose data payload is a list of school setting entries; getData returns null until
 * the field is filled.
 */
package com.brasavia.pptAssistant.main.schoolsetting;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

public class SchoolSettingResponse extends ApiResponse {
    private List<SchoolSettingModel> data;

    public List<SchoolSettingModel> getData() {
        return data;
    }
}
