/*
 * Read-only response whose data stays null until parsed; its entries expose id, name and parent id
 * through getters only.
 */
package com.brasavia.pptAssistant.homework.create.choose.jyeoo.response;

import androidx.annotation.Keep;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

/**
 * 地区列表（getRegionInfo）：regionId 下一级的地区，每项带自身 id、名称和上级 pid。
 */
public class RegionResponse extends ApiResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Keep
    public static class DataBean {
        private String id;
        private String regionName;
        private String pid;

        public String getId() {
            return id;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getPid() {
            return pid;
        }
    }
}
