package com.brasavia.pptAssistant.version;

import com.brasavia.common.http.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/** getAppinfoByPackageName's answer: the published versions of the asked packages. */
public class VersionResponse extends ApiResponse {
    private List<VersionModel> data = new ArrayList<>();

    public List<VersionModel> getData() {
        return data;
    }
}
