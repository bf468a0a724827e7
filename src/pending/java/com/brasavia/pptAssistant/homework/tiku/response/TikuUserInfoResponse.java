/*
 * Holds the parsed user-info response for the question bank: a DataBean with the user's area,
 * schooling stage, subject and textbook version. HomeWorkReviewFragment builds it from the string
 * data of a BaseStringResponse and reads only getTexbook_ver, which becomes the initial publisher
 * label.
 */
package com.brasavia.pptAssistant.homework.tiku.response;

import com.brasavia.common.http.BaseHttpResponse;

public class TikuUserInfoResponse extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the response; field names are kept exactly as spelled, since the fragment reads
     * them through these matching getters.
     */
    public static class DataBean {

        private AreaInfoBean area_info;
        private int schooling_stage;
        private String subject;
        /**
         * Read by HomeWorkReviewFragment.getUserInfo to set the publisher text shown at the top of
         * the review screen.
         */
        private String texbook_ver;

        public AreaInfoBean getArea_info() {
            return area_info;
        }

        public void setArea_info(AreaInfoBean area_info) {
            this.area_info = area_info;
        }

        public int getSchooling_stage() {
            return schooling_stage;
        }

        public void setSchooling_stage(int schooling_stage) {
            this.schooling_stage = schooling_stage;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getTexbook_ver() {
            return texbook_ver;
        }

        public void setTexbook_ver(String texbook_ver) {
            this.texbook_ver = texbook_ver;
        }

        /**
         * Location the user is registered in, given as province, city and county names.
         */
        public static class AreaInfoBean {
            private String city_name;
            private String county;
            private String province_name;

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public String getCounty() {
                return county;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public String getProvince_name() {
                return province_name;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }
        }
    }
}
