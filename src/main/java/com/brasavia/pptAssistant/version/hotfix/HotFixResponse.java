/*
 * Holds a server response whose data is a list of hot-fix patch entries. Each entry, a HotFixItem,
 * carries a download url, md5, version string and versionCode, app id, signature, name,
 * description and creation time. The classes only carry values: getters and setters read and write
 * fields with no checks or conversion, so a field that was never set stays null, or 0 for
 * versionCode.
 */
package com.brasavia.pptAssistant.version.hotfix;

import com.brasavia.common.http.BaseResponse;

import java.util.List;

public class HotFixResponse extends BaseResponse {
    /**
     * Null until setData is called, so callers must check before iterating.
     */
    private List<HotFixItem> data;


    public List<HotFixItem> getData() {
        return data;
    }

    public void setData(List<HotFixItem> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be created without a HotFixResponse instance.
     */
    public static class HotFixItem {
        private String name;
        private String url;
        private String md5;
        private String description;
        private String createTime;
        private String version;
        /**
         * A primitive int, so an unset value reads as 0 rather than null.
         */
        private int versionCode;
        private String appId;
        private String signature;

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersion() {
            return version;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getAppId() {
            return appId;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setSignature(String signature) {
            this.signature = signature;

        }

        public String getSignature() {
            return signature;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }


}
