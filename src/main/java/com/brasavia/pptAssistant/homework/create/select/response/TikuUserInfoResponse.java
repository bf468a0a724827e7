/*
 * Holds the payload of a user-info reply. HomeWorkReviewFragment parses it with GsonUtil.fromJson
 * and reads only getData().getTexbook_ver() to fill its publisher label. The other fields are kept
 * alongside it: area names, schooling stage and subject.
 */
package com.brasavia.pptAssistant.homework.create.select.response;

import com.brasavia.common.http.ApiResponse;

public class TikuUserInfoResponse extends ApiResponse {

    /**
     * Nested payload object. The review fragment calls getData() and then reads the textbook
     * version straight from it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private AreaInfoBean area_info;
        /**
         * Primitive int, so it reads 0 when it was never set.
         */
        private int schooling_stage;
        private String subject;
        /**
         * The fragment shows this string unchanged as the current publisher.
         */
        private String texbook_ver;

        public AreaInfoBean getArea_info() {
            return area_info;
        }

        public int getSchooling_stage() {
            return schooling_stage;
        }

        public String getSubject() {
            return subject;
        }

        public String getTexbook_ver() {
            return texbook_ver;
        }

        public void setArea_info(AreaInfoBean area_info) {
            this.area_info = area_info;
        }

        public void setSchooling_stage(int schooling_stage) {
            this.schooling_stage = schooling_stage;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setTexbook_ver(String texbook_ver) {
            this.texbook_ver = texbook_ver;
        }

        /**
         * Location names for the user: city, county and province. None of the shown code reads
         * them.
         */
        public static class AreaInfoBean {

            private String city_name;
            private String county;
            private String province_name;

            public String getCity_name() {
                return city_name;
            }

            public String getCounty() {
                return county;
            }

            public String getProvince_name() {
                return province_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }
        }
    }
}
