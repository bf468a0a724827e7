/*
 * Extends ApiResponse with the tag choices for one subject's exam papers, held in a nested
 * DataBean: years, companies and provinces.
 */
package com.brasavia.pptAssistant.homework.create.select.review.response;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

/**
 * 获取试卷标签response
 */

public class SuitPaperTagResponse extends ApiResponse {

    /**
     * data
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each list getter returns the stored list itself, so a caller that changes it also changes
     * this response; lists that were never set stay null.
     */
    public static class DataBean {
        /**
         * 学科
         */
        private String subject;

        /**
         * 年份
         */
        private List<Integer> years;

        /**
         * 公司
         */
        private List<String> companies;

        /**
         * 省份
         */
        private List<ProvincesBean> provinces;

        /**
         * Company names are plain strings, the same type as SuitPaperCatalogueBean.company.
         */
        public List<String> getCompanies() {
            return companies;
        }

        public List<ProvincesBean> getProvinces() {
            return provinces;
        }

        public String getSubject() {
            return subject;
        }

        /**
         * Years are boxed Integer values, so an element can be null where a plain int could not.
         */
        public List<Integer> getYears() {
            return years;
        }

        public void setCompanies(List<String> companies) {
            this.companies = companies;
        }

        public void setProvinces(List<ProvincesBean> provinces) {
            this.provinces = provinces;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setYears(List<Integer> years) {
            this.years = years;
        }

        /**
         * Has the same name and _id shape as SuitPaperCatalogueBean.DistrictBean but is a separate
         * type, so one cannot be assigned to the other.
         */
        public static class ProvincesBean {

            private String name;
            private String _id;

            public String getName() {
                return name;
            }

            public String get_id() {
                return _id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void set_id(String _id) {
                this._id = _id;
            }
        }
    }
}
